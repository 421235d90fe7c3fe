package brisanor.zone4;

import brisanor.BrisaNorCommon$Java;

/**
 * Messages for the Zone4 tabs. The Java version message is built once, at class load, from the
 * running JVM's architecture and version.
 */
public class Zone4Common$Connection {

	// Connection tab messages:
	public static final String JavaVersionErrorMessage =
			"<html>" +
			"Use a 32-bit version of Java 7 (or 6) to connect to a Zone4 " +
			"race (.rac) file." +
			"<br>" +
			"Currently using a " + BrisaNorCommon$Java.javaArch() + "-bit version of Java " +
			BrisaNorCommon$Java.javaMajorVersion() + "." +
			"<br>" +
			"Times can still be pushed to a timing server in the Sync tab." +
			"</html>";
	public static final String NoDriverUnknownErrorMessage =
			"The Java run-time being used does not contain a database " +
			"driver for Microsoft Access.";	
	
	// Import tab messages:
	public static final String FileDoesntExistErrorMessage =
			"This Zone4 race file doesn't exist.";
	/**
	 * Ends in a newline because connect appends the SQLException text.
	 */
	public static final String CantConnectErrorMessage =
			"Can't connect to this Zone4 race file:\n";
	public static final String Zone4FileDisconnected =
			"The Zone4 race file was disconnected.";
	
}
