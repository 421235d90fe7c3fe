package brisanor.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Holder of the file helpers, as nested classes.
 */
public abstract class FileCommon
{
	public static class Path
	{
		/**
		 * The text after the last dot of the file's name, or null when the name has no dot.
		 */
		public static String getExtension(File f)
		{
			String name = f.getName();
			int dot = name.lastIndexOf('.');
			return dot < 0 ? null : name.substring(dot + 1);
		}

		/**
		 * The same file with its extension set to the one given, in place of any it had.
		 */
		public static File setExtension(File f, String extension)
		{
			String name = f.getName();
			int dot = name.lastIndexOf('.');
			return new File(f.getParentFile(), (dot < 0 ? name : name.substring(0, dot)) + "." + extension);
		}
	}

	public static class Utilities
	{
		public static void copyFile(File source, File destination) throws IOException
		{
			Files.copy(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
