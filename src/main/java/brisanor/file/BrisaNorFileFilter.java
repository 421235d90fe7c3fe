/*
 * Filters a Swing file chooser's listing. Directories always pass, so the user can still browse
 * into folders. A file passes only when its extension exactly equals rcr, rac or csv and the
 * matching flag was set in the constructor.
 */
package brisanor.file;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class BrisaNorFileFilter extends FileFilter
{
	private final boolean acceptsRcr, acceptsRac, acceptsCsv;

	public BrisaNorFileFilter(boolean rcr, boolean rac, boolean csv)
	{
		this.acceptsRcr = rcr;
		this.acceptsRac = rac;
		this.acceptsCsv = csv;
	}

	public boolean accept(File f)
	{
		String extension = FileCommon.Path.getExtension(f);

		if (f.isDirectory())
		{
			return true;
		}

		if (extension != null)
		{
			if(extension.compareTo("rcr") == 0  && acceptsRcr ||
			   extension.compareTo("rac") == 0  && acceptsRac ||
			   extension.compareTo("csv") == 0  && acceptsCsv)
			{
				return true;
			}
		}

		return false;
	}

	public String getDescription()
	{
		// Only the first set flag, checked in the order rcr, rac, csv, is described. With no flag
		// set, this returns null.
		if (acceptsRcr)
			return "BrisaNor race file (*.rcr)";
		else if (acceptsRac)
			return "Zone4 race file (*.rac)";
		else if (acceptsCsv)
			return "Comma Separated Value File (*.csv)";
		else
			return null;
	}
}
