/*
 * Constants for the Zone4 link, grouped in nested classes. Connection holds the messages Zone4
 * shows in the view title or stores in db.errorMessage. DD names the tables and columns of the
 * race file, and Import and Sync build SQL text from them that Zone4 runs over its JDBC
 * connection. StatusPanel holds the images the status panels draw, while Sync.Pusher and
 * SyncStatus hold timing-server settings, JSON keys and status texts. Every field is a static
 * final, so all values are fixed once the class is initialized.
 */
package brisanor.zone4;

import brisanor.BrisaNorCommon;
import java.awt.Image;
import brisanor.gui.GUICommon;
import brisanor.db.time.Time;
import brisanor.db.time.TimeCommon;

/**
 * Holder of the Zone4 constants, as nested classes.
 */
public abstract class Zone4Common {

    /**
     * Zone4's constructor puts the first two messages in the file chooser title when Zone4 support
     * stays disabled; connect and importRacers store the others in db.errorMessage.
     */
    public static class Connection {


    	// Connection tab messages:
    	public static final String JavaVersionErrorMessage =
    			"<html>" +
    			"Use a 32-bit version of Java 7 (or 6) to connect to a Zone4 " +
    			"race (.rac) file." +
    			"<br>" +
    			"Currently using a " + BrisaNorCommon.Java.javaArch() + "-bit version of Java " +
    			BrisaNorCommon.Java.javaMajorVersion() + "." +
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
    	 * Zone4.connect appends the SQLException's text, so the detail follows the newline.
    	 */
    	public static final String CantConnectErrorMessage =
    			"Can't connect to this Zone4 race file:\n";
    	public static final String Zone4FileDisconnected =
    			"The Zone4 race file was disconnected.";
    }

    /**
     * The tables and codes, as nested enums.
     */
    public static class DD {


        /**
         * Columns of the race file's Fields table, one row per data field; Zone4.updateDescriptors
         * reads Name.dbName from each row, and clubName and teamName are matched against the Name
         * column so club and team get their own queries and never appear as descriptors.
         */
        public enum Fields {

        		Name                ("Name"),
        		Include             ("Include"),
        		FldType             ("FldType");

        		public static final String tableName = "Fields";

        		// Names of the club and team data fields.
        		public static final String clubName = "Club";
        		public static final String teamName = "Team";

        		public final String dbName;

        		private Fields(final String dbName) {
        			this.dbName = dbName;
        		}
        }

        /**
         * Columns of the Racer table; Zone4.importRacers reads Bib with getShort and the rest with
         * getString, reading Club and Team only when their existence query returned a row.
         */
        public enum Racer {

        		FirstName               ("FirstName"),
        		Surname                 ("Surname"),
        		Bib                     ("Bib"),
        		Category                ("Category"),
        		Club                    ("Club"),
        		Team                    ("Team");

        		public static final String tableName = "Racer";

        		public final String dbName;

        		private Racer(final String dbName) {
        			this.dbName = dbName;
        		}
        }

        /**
         * Codes written to the SummitType column of Times; Sync.DefaultTimeType uses the code of
         * BibNumberEnter.
         */
        public enum SummitType {		

        		ImpulseKey              ("S"),
        		BibNumberEnter          ("b"),
        		Switch                  ("s"),
        		Post                    ("p"),
        		Chip                    ("B");

        		public final String code;

        		private SummitType(final String code) {
        			this.code = code;
        		}
        }

        /**
         * Columns written by Sync.SQLInsertToTimesTable, where only the Time column name is
         * wrapped in brackets.
         */
        public enum Times {

        		Bib                     ("Bib"),
        		Time                    ("Time"),
        		Device                  ("Device"),
        		Channel                 ("Channel"),
        		New                     ("New"),
        		SummitType              ("SummitType");

        		public static final String tableName = "Times";

        		public final String dbName;

        		private Times(final String dbName) {
        			this.dbName = dbName;
        		}
        }
    }

    public static class Import {


    	/**
    	 * Gives a row only when the Club field exists with Include true, and Zone4.importRacers
    	 * adds the club column whenever next() succeeds. Built text: SELECT Include FROM Fields
    	 * WHERE Name='Club' AND Include=true.
    	 */
    	public static final String SQLClubColumnExists =
    			"SELECT " + Zone4Common.DD.Fields.Include.dbName + " FROM " +
    			Zone4Common.DD.Fields.tableName + " " + "WHERE " + Zone4Common.DD.Fields.Name.dbName +
    			"='" + Zone4Common.DD.Fields.clubName + "' AND " + Zone4Common.DD.Fields.Include.dbName +
    			"=true";		
    	/**
    	 * Same check for the Team field, matching Name='Team' and Include=true.
    	 */
    	public static final String SQLTeamColumnExists =
    			"SELECT " + Zone4Common.DD.Fields.Include.dbName + " FROM " +
    			Zone4Common.DD.Fields.tableName + " " + "WHERE " + Zone4Common.DD.Fields.Name.dbName +
    			"='" + Zone4Common.DD.Fields.teamName + "' AND " + Zone4Common.DD.Fields.Include.dbName +
    			"=true";

    	// Finds available data fields, used for importing racer descriptors.
    	// 'Include' is true and 'FldType' is 10.
    	// Doesn't select club and team, they are considered independently as these
    	// aren't descriptor values but rather values in their own right.
    	public static final String SQLAvailableDescriptors =
    			// Select all included fields of type 10.
    			"SELECT " + Zone4Common.DD.Fields.Name.dbName + " FROM " +
    			Zone4Common.DD.Fields.tableName + " " + "WHERE " + Zone4Common.DD.Fields.Include.dbName +
    			"=true AND " + Zone4Common.DD.Fields.FldType.dbName +
    			"=10 AND " +
    			// Doesn't select address, contact, licence, club and team fields.
    			Zone4Common.DD.Fields.Name.dbName + "<>'MailAddress' AND " +
    			Zone4Common.DD.Fields.Name.dbName + "<>'City' AND " +
    			Zone4Common.DD.Fields.Name.dbName + "<>'PostalCode' AND " +
    			Zone4Common.DD.Fields.Name.dbName + "<>'Phone' AND " +
    			Zone4Common.DD.Fields.Name.dbName + "<>'ProvLicence' AND " +
    			Zone4Common.DD.Fields.Name.dbName + "<>'" + Zone4Common.DD.Fields.clubName + "' AND " +
    			Zone4Common.DD.Fields.Name.dbName + "<>'" + Zone4Common.DD.Fields.teamName + "'";

    	/**
    	 * Zone4.importRacers joins this prefix, the optional club and team parts, ", " plus each
    	 * selected descriptor, then the suffix. With a club field and one descriptor X the query
    	 * is SELECT FirstName, Surname, Bib, Category, Club, X FROM Racer.
    	 */
    	public static final String SQLImportRacersPrefix =
    			// Common racer fields all race files will use.
    			"SELECT " + Zone4Common.DD.Racer.FirstName.dbName + ", " +
    			Zone4Common.DD.Racer.Surname.dbName + ", " + Zone4Common.DD.Racer.Bib.dbName + ", " +
    			Zone4Common.DD.Racer.Category.dbName;
    	/**
    	 * Starts with a comma so it can follow the prefix or another appended column directly.
    	 */
    	public static final String SQLImportRacersClub =
    			// Club.
    			", " + Zone4Common.DD.Racer.Club.dbName;
    	public static final String SQLImportRacersTeam =
    			// Team.
    			", " + Zone4Common.DD.Racer.Team.dbName;
    	/**
    	 * The leading space keeps FROM apart from the last column name.
    	 */
    	public static final String SQLImportRacersSuffix =
    			// From the Racer table.
    			" FROM " + Zone4Common.DD.Racer.tableName;

    	/**
    	 * Stored when the racer loop in importRacers throws an SQLException, after which it
    	 * returns false.
    	 */
    	public static final String RacerInsertionErrorMessage =
    			"Error inserting racer into BrisaNor race file.";
    }

    /**
     * Zone4.saveTime compares getSQLState() with this value: a match sleeps 100 ms and retries
     * while connected, and any other state is logged and ends the save.
     */
    public static class Query {


    	// Query stuff:
    	public static final String Zone4FileLockedSQLState = "S1000";
    }

    /**
     * Resolved from the view's resource map when this class is first initialized; SyncStatusPanel
     * draws the two sync images.
     */
    public static class StatusPanel {


    	// Status panel stuff:
    	public static final Image SyncDisconnectedImage =
    			GUICommon.Resource.BrisaNorViewMap.
    					getImageIcon("Zone4StatusPanel.SyncDisconnectedImage").getImage();
    	public static final Image SyncConnectedImage =
    			GUICommon.Resource.BrisaNorViewMap.
    					getImageIcon("Zone4StatusPanel.SyncConnectedImage").getImage();
    	public static final Image Zone4DisconnectedImage =
    			GUICommon.Resource.BrisaNorViewMap.
    					getImageIcon("Zone4StatusPanel.Zone4DisconnectedImage").getImage();
    	public static final Image Zone4ConnectedImage =
    			GUICommon.Resource.BrisaNorViewMap.
    					getImageIcon("Zone4StatusPanel.Zone4ConnectedImage").getImage();
    }

    public static class Sync {


    	// Default Summit device number.
    	public static final int DefaultSummitDeviceNumber = 1;

    	// Default Summit type of saved times.
    	public static final String DefaultTimeType =
    			Zone4Common.DD.SummitType.BibNumberEnter.code;

    	/**
    	 * Builds one INSERT as text. For example, bib 12, device 3 and timeType b give INSERT INTO
    	 * Times (Bib, [Time], Device, Channel, New, SummitType) VALUES (12, t, 3, 1, TRUE, 'b'),
    	 * where t is the unquoted result of getZone4Time. Channel is always 1 and New always TRUE.
    	 * String.valueOf turns a null timeType into the text null, and each single quote is
    	 * doubled so it stays inside the literal.
    	 */
    	public static String SQLInsertToTimesTable(final Time time,
    			final int device, final String timeType) {

    		return
    				// Insert in to correct table.
    				"INSERT INTO " + Zone4Common.DD.Times.tableName + " " +

    				// Insert these fields.
    				"(" + Zone4Common.DD.Times.Bib.dbName + ", " +
    				"[" + Zone4Common.DD.Times.Time.dbName + "], " +
    				Zone4Common.DD.Times.Device.dbName + ", " +
    				Zone4Common.DD.Times.Channel.dbName + ", " +
    				Zone4Common.DD.Times.New.dbName + ", " +
    				Zone4Common.DD.Times.SummitType.dbName + ") " +

    				// With these corresponding values.
    				"VALUES " +
    				"(" + time.bib + ", " +
    				TimeCommon.Conversion.getZone4Time(time.time)
    								+ ", " +
    				// Device number.
    				device + ", " +

    				// Channel.
    				"1, " +

    				// New flag.
    				"TRUE, " +

    				// Summit type, with quotes escaped.
    				"'" + String.valueOf(timeType).replace("'", "''") + "')";
    	}

        /**
         * Settings and JSON keys for pushing times to a timing server; TimingServerURL is a path,
         * to be joined to one of the two hosts.
         */
        public static class Pusher {


        	// Server addresses and pushing properties/API.
        	public static final String TimingServerHostWebServer =
        			"https://zone4.ca";
        	public static final String TimingServerHostServerBox =
        			"http://10.23.33.254";
        	public static final String DefaultTimingServerDeviceName =
        			"Photo Finish Camera";
        	public static final String DefaultTimingServerClubPinCode =
        			"";
        	public static final String TimingServerURL =
        			"/api/v1/records";
        	public static final int PushThrottle = 1000;
        	public static final int KeepAlive = 25;

        	// JSON:
        	// Header.
        	public static final String JSONBodyKeyUUID =
        			"uuid";
        	/**
        	 * Key and fixed value naming the device class in the request header.
        	 */
        	public static final String JSONBodyKeyClassname =
        			"classname";
        	public static final String JSONBodyValueClassname =
        			"ElphelCamera";
        	public static final String JSONBodyKeyDeviceName =
        			"name";
        	public static final String JSONBodyKeyClubPinCode =
        			"pin";
        	public static final String JSONBodyKeyTime =
        			"time";
        	public static final String JSONBodyKeyDeviceNumber =
        			"device_num";
        	public static final String JSONBodyKeyRecords =
        			"records";

        	// Time.
        	public static final String JSONTimeKeyTime =
        			"time";
        	/**
        	 * Keys for the fields of one pushed time.
        	 */
        	public static final String JSONTimeKeyBib =
        			"bib";
        	public static final String JSONTimeKeyRecordType =
        			"record_type";

        	// Server response data values:
        	public static final String JSONResponseKeyClubName =
        			"club_name";

        	// Default offset applied to pushed times.
        	public static final double DefaultPushOffset = 0;
        }
    }

    /**
     * ConnectedToTimingServer is a format string taking one %s; each array holds a short title at
     * index 0 and a longer explanation at index 1.
     */
    public static class SyncStatus {


    		// Status.
    		public static final String ConnectedToTimingServer =
    				"Connected to %s";

    		// Status panel stuff:
    		public static final String[] RaceFileNotOpen =
    				{"Race file not open", "BrisaNor time pushing will only be " +
    				"enabled when a BrisaNor race file is open, try opening " +
    				"one."};				
    		public static final String[] PushNotEnabled =
    				{"Push not enabled", "BrisaNor time pushing is not enabled, " +
    				"try enabling it in Sync Settings."};

    		public static final String[] RequestProblem =
    				{"Request problem", "An error occurred building the push " +
    				"request, try closing and re-opening the app or contacting " +
    				"support."};
    		public static final String[] NetworkProblem =
    				{"Network problem", "There is an issue with the computer's " +
    				"network connection. Ensure the computer is connected to a " +
    				"wired or wireless network with timing server access."};
    		public static final String[] ComputerTimeProblem =
    				{"Computer time problem", "The server is rejecting data from " +
    				"this computer because it's time is too far out of sync. Try " +	"synchronizing the computer's clock."};
    		public static final String[] PinCodeProblem =
    				{"Pin code problem", "The server is rejecting data from " +
    				"this computer because the club pin code is incorrect. Enter " +
    				"the correct club pin code found in the Zone4 timing web " +
    				"app."};
    		public static final String[] ServerProblem =
    				{"Server problem", "The server has unexpectedly rejected the " +
    				"push request, try again in a few minutes or contact support."};
    }
}
