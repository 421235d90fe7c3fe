/*
 * Collects, as static constants, the SQL text and column metadata for a race file database with
 * the tables groupings, images, properties, times and racers, along with driver names,
 * connection-string pieces and user-facing messages. Each table's nested DD enum lists its columns
 * with SQL name, SQL type, Java class and display header. The CREATE and SELECT strings are built
 * from those entries when each nested class initializes, so a column renamed in DD flows into
 * every statement built from it. Several strings are incomplete and expect a value appended by the
 * caller. Results and Upgrade define no table of their own; they reuse the column entries of Time,
 * Racer, Grouping and Property.
 */
package brisanor.db;

import java.util.HashSet;
import java.util.ResourceBundle;

/**
 * A class holding generic objects utilized in database routines such as table names create tables and so on.
 */
public abstract class DBCommon{

    /**
     * Contains driver class names & connection strings for a few database variations.
     */
    public static class Driver{

        /**
         * Passing this name to Class.forName loads the H2 driver so DriverManager can resolve URLs
         * that start with jdbc:h2:.
         */
        public static final String H2ClassName = "org.h2.Driver";

        /**
         * Bridge driver class that goes with AccessConnectionString; it resolves URLs of the form
         * jdbc:odbc:...
         */
        public static final String AccessClassName = "sun.jdbc.odbc.JdbcOdbcDriver";

        /**
         * Shared URL prefix: a connection string is this prefix, then an engine part such as
         * H2ConnectionString or AccessConnectionString, then the database location, so an H2
         * database at path race gives jdbc:h2:race.
         */
        public static final String JDBCConnectionString = "jdbc:";

        public static final String H2ConnectionString = "h2:";

        //the connection string actually ends with the database file location & name: append the file name to this string
        public static final String AccessConnectionString = "odbc:Driver={Microsoft Access Driver (*.mdb)};DBQ=";
    }

    /**
     * Contains gets & statements to create, get & execute grouping related database processes.
     */
    public static class Grouping{

        //list of column IDs for Grouping table
        public enum DD{

            /**
             * The id column of every table here uses the same AUTO_INCREMENT primary key
             * definition, so inserts may leave id out and the engine supplies it.
             */
            id("id", "INT NOT NULL PRIMARY KEY AUTO_INCREMENT", Integer.class, "ID"),
            /**
             * Refers to an images row by value only, with no FOREIGN KEY declared.
             * SQLGetImageGroupings ends with imageID=, so appending 5 selects the groupings whose
             * imageID is 5; the appended text goes into the SQL unquoted.
             */
            imageID("imageID", "INT", Integer.class, "Image ID"),
            time("time", "DOUBLE", Double.class, "Time"),
            /**
             * VARCHAR(128) caps a stored name at 128 characters; longer text is handled according
             * to the engine's rules for that type.
             */
            name("name", "VARCHAR(128)", String.class, "Name"),

            ;

            /**
             * dbName is the column name used in SQL text, dbType the definition placed after it in
             * CREATE TABLE, javaType the Java class matching its values and displayName the header
             * shown to users.
             */
            public final String dbName;
            public final String dbType;
            public final Class javaType;
            public final String displayName;

            /**
             * Enum constructors are implicitly private and run once per constant, in declaration
             * order, when DD is first used.
             */
            DD (String dbName, String dbType, Class javaType, String displayName){
                this.dbName = dbName;
                this.dbType = dbType;
                this.javaType = javaType;
                this.displayName = displayName;
            }

            /**
             * A static field in an enum is initialized after all constants, which works here
             * because the constructors never read it. The CREATE and SELECT strings write the same
             * name as a literal, so both must change together.
             */
            public static final String tableName = "groupings";
        }

        //creates the table
        public static final String SQLCreateTable = new StringBuilder()
                .append("CREATE TABLE groupings (")
                .append(DD.id.dbName).append(" ").append(DD.id.dbType)
                .append(", ").append(DD.imageID.dbName).append(" ").append(DD.imageID.dbType)
                .append(", ").append(DD.time.dbName).append(" ").append(DD.time.dbType)
                .append(", ").append(DD.name.dbName).append(" ").append(DD.name.dbType)
                .append(")")
                .toString();

        //used to retrieve the groupings of one image
        //the image ID has to be appended to this string
        public static String SQLGetImageGroupings = new StringBuilder()
                .append("SELECT ").append(DD.id.dbName)
                .append(", ").append(DD.imageID.dbName)
                .append(", ").append(DD.time.dbName).append(", ")
                .append(DD.name.dbName)
                .append(" FROM groupings WHERE ").append(DD.imageID.dbName).append("=")
                .toString();
   }

    /**
     * Contains the column names, types & display headers used to reference an image record.
     */
    public static class Image{

        //list of column IDs for Image table
        public enum DD{

            /**
             * SQLCreateTable and SQLGetAll list their columns in this same order, so result-set
             * positions 1 to 3 match id, leftTime and rightTime.
             */
            id("id", "INT NOT NULL PRIMARY KEY AUTO_INCREMENT", Integer.class, "ID"),
            leftTime("leftTime", "DOUBLE", Double.class, "Left Time"),
            rightTime("rightTime", "DOUBLE", Double.class, "Right Time")

            ;

            public final String dbName;
            public final String dbType;
            public final Class javaType;
            public final String displayName;

            DD (String dbName, String dbType, Class javaType, String displayName){
                this.dbName = dbName;
                this.dbType = dbType;
                this.javaType = javaType;
                this.displayName = displayName;
            }

            /**
             * Every statement in Image spells out images literally rather than reading this field,
             * so renaming the table means editing each of them.
             */
            public static final String tableName = "images";
        }

        /**
         * Built in DD order, this gives CREATE TABLE images (id INT NOT NULL PRIMARY KEY
         * AUTO_INCREMENT, leftTime DOUBLE, rightTime DOUBLE).
         */
        public static final String SQLCreateTable = new StringBuilder()
                .append("CREATE TABLE images (")
                .append(DD.id.dbName).append(" ").append(DD.id.dbType)
                .append(", ").append(DD.leftTime.dbName).append(" ").append(DD.leftTime.dbType)
                .append(", ").append(DD.rightTime.dbName).append(" ").append(DD.rightTime.dbType)
                .append(")")
                .toString();

        //used to retrieve all info on all images
        public static final String SQLGetAll = new StringBuilder()
                .append("SELECT ").append(Image.DD.id.dbName)
                .append(", ").append(Image.DD.leftTime.dbName).append(", ")
                .append(Image.DD.rightTime.dbName)
                .append(" FROM images")
                .toString();

        //used to retrieve all image IDs in ascending order
        public static final String SQLGetImageIDs = new StringBuilder()
                .append("SELECT ").append(Image.DD.id.dbName)
                .append(" FROM images ORDER BY ").append(Image.DD.id.dbName)
                .toString();

    }

    /**
     * Contains the column names, types & display headers used to reference a database property record.
     */
    public static class Property{

        //list of column IDs for Property table
        public enum DD{

            /**
             * Property rows are key/value pairs: id picks a setting from Parameters and value
             * holds its text whatever the setting's type, so Mirror is stored as the text false.
             */
            id("id", "INT NOT NULL PRIMARY KEY AUTO_INCREMENT", Integer.class, "ID"),
            value("value", "VARCHAR(128)", String.class, "Value")

            ;

            public final String dbName;
            public final String dbType;
            public final Class javaType;
            public final String displayName;

            DD (String dbName, String dbType, Class javaType, String displayName){
                this.dbName = dbName;
                this.dbType = dbType;
                this.javaType = javaType;
                this.displayName = displayName;
            }

            public static final String tableName = "properties";
        }

        /**
         * Ties each setting to a fixed row id in properties and to the text written there when a
         * race file is created; ids 1 to 7 are distinct and SQLCreateTable inserts them directly.
         */
        public enum Parameters{

            /**
             * Initializing Parameters reads the version from the BrisaNorApp resource bundle; a
             * missing bundle or key throws MissingResourceException and class initialization
             * fails. Each single quote is doubled, so 2'b becomes 2''b and can sit inside a quoted
             * SQL literal.
             */
            DatabaseVersion(1, ResourceBundle.getBundle("brisanor/resources/BrisaNorApp").getString("Application.version.db.structure").replaceAll("'", "''")),

            /**
             * These three defaults come from constants in the camera code, turned to text with
             * String.valueOf, so changing those constants changes what new race files store.
             */
            FinishLineLocation(2, String.valueOf(brisanor.cam.CamCommon.Parameter.DefaultFinishLineLocation)),
            ScanAreaTopLocation(3, String.valueOf(brisanor.cam.CamCommon.Parameter.DefaultScanAreaTopLocation)),
            ScanAreaBottomLocation(4, String.valueOf(brisanor.cam.CamCommon.Parameter.DefaultScanAreaBottomLocation)),
            /**
             * Stored as the text 10f, a Java float literal form; Float.parseFloat accepts that
             * trailing f, so reading it back with that method yields 10.0.
             */
            CrossingTime(5, "10f"),

            Mirror(6, "false"), //whether imager is mirrored or not

            /**
             * This value is drawn once per run and is not stored: Property.SQLCreateTable inserts
             * RANDOM_UUID() instead, so every race file created gets an identifier of its own.
             */
            UUID(7, java.util.UUID.randomUUID().toString()) //a unique identifier of the race file
            ;

            /**
             * id is the primary key of this setting's row in properties; defaultValue is the text
             * inserted for it when the table is created.
             */
            public final int id;
            public final String defaultValue;

            Parameters(int id, String defaultValue){
                this.id = id;
                this.defaultValue = defaultValue;
            }
        }

        //select all properties
        public static final String SQLGetAll = new StringBuilder()
                .append("SELECT ").append(DD.id.dbName).append(", ")
                .append(DD.value.dbName)
                .append(" FROM properties")
                .toString();

        /**
         * This string holds one CREATE TABLE and seven INSERT statements separated by semicolons,
         * so the engine must accept several statements in one execute call. Ids are inserted
         * explicitly despite AUTO_INCREMENT so that rows line up with Parameters.id. Default
         * values are placed between single quotes without further escaping; the UUID row takes a
         * fresh RANDOM_UUID() on each execution.
         */
        public static final String SQLCreateTable = new StringBuilder()
                .append("CREATE TABLE properties (")
                    .append(DD.id.dbName).append(" ").append(DD.id.dbType)
                    .append(", ").append(DD.value.dbName).append(" ").append(DD.value.dbType)
                .append(");")
                .append("INSERT INTO properties(").append(DD.id.dbName).append(", ")
                    .append(DD.value.dbName).append(") VALUES(")
                    .append(Parameters.DatabaseVersion.id).append(", '").append(Parameters.DatabaseVersion.defaultValue).append("')")
                .append(";")
                .append("INSERT INTO properties(").append(DD.id.dbName).append(", ")
                    .append(DD.value.dbName).append(") VALUES(")
                    .append(Parameters.FinishLineLocation.id).append(", '").append(Parameters.FinishLineLocation.defaultValue).append("')")
                .append(";")
                .append("INSERT INTO properties(").append(DD.id.dbName).append(", ")
                    .append(DD.value.dbName).append(") VALUES(")
                    .append(Parameters.ScanAreaTopLocation.id).append(", '").append(Parameters.ScanAreaTopLocation.defaultValue).append("')")
                .append(";")
                .append("INSERT INTO properties(").append(DD.id.dbName).append(", ")
                    .append(DD.value.dbName).append(") VALUES(")
                    .append(Parameters.ScanAreaBottomLocation.id).append(", '").append(Parameters.ScanAreaBottomLocation.defaultValue).append("')")
                .append(";")
                .append("INSERT INTO properties(").append(DD.id.dbName).append(", ")
                    .append(DD.value.dbName).append(") VALUES(")
                    .append(Parameters.CrossingTime.id).append(", '").append(Parameters.CrossingTime.defaultValue).append("')")
                .append(";")
                .append("INSERT INTO properties(").append(DD.id.dbName).append(", ")
                    .append(DD.value.dbName).append(") VALUES(")
                    .append(Parameters.Mirror.id).append(", '").append(Parameters.Mirror.defaultValue).append("')")
                .append(";")
                .append("INSERT INTO properties(").append(DD.id.dbName).append(", ")
                    .append(DD.value.dbName).append(") VALUES(")
                    .append(Parameters.UUID.id).append(", RANDOM_UUID())")
                .append(";")
                .toString();

    }

    /**
     * Contains constants utilized when reading or writing race timing database files.
     */
    public static class RaceFile{

        /**
         * The messages below include one for each of these three states: exists, partially exists
         * and doesn't exist.
         */
        public enum RaceFileStates{
            Exists,
            Partial,
            NotExists
        }

        public enum DBFileType{
            H2, //define a file for the H2 embedded database engine
            MV
        }

        /**
         * Keeping the texts as constants gives every caller the same wording; the Exists state has
         * two variants, one of which suggests opening the race instead.
         */
        public static final String RaceExistsTryOpeningErrorMessage = "This race already exists, try opening it instead.";
        public static final String RaceExistsErrorMessage = "This race already exists.";
        public static final String RacePartialErrorMessage = "This race partially exists.";
        public static final String RaceDoesntExistsErrorMessage = "This race doesn't exist.";

        /**
         * Each create-failure message names the stage that failed: the race file, the database
         * connection or the tables.
         */
        public static final String RaceCreateFileErrorMessage = "This race can't be created: the race file can't be created.";
        public static final String DatabaseCreateConnectionErrorMessage = "This race can't be created: the database can't be created.";
        public static final String DatabaseCreateTableErrorMessage = "This race can't be created: the database tables can't be created.";

        public static final String DatabaseOpenConnectionErrorMessage = "This race is already open.";

        /**
         * The three version messages cover a stored structure version newer than the software, one
         * too old to upgrade and one that can't be read or upgraded; Upgrade holds the queries
         * that read and rewrite that stored version.
         */
        public static final String DatabaseNewerThanSoftwareErrorMessage = "This race was made " +
                "by a newer version of this software. Please updgrade to the latest version before opening " +
                "this race.";

        public static final String DatabaseTooOldErrorMessage = "This race was made by very old version of this software and can't be upgraded.";

        public static final String DatabaseVersionErrorMessage = "This race can't be opened: its database version can't be read or upgraded.";

    }

    /**
     * Contains gets & statements to create, get & execute timing data database processes.
     */
    public static class Time{

        //list of column IDs for Time table
        public enum DD{

            /**
             * Each times row is one recorded time; like groupings, imageID refers to an images row
             * by value, and SQLGetImageTimes ends with imageID= so the caller appends the image id
             * unquoted.
             */
            id("id", "INT NOT NULL PRIMARY KEY AUTO_INCREMENT", Integer.class, "ID"),
            imageID("imageID", "INT", Integer.class, "Image ID"),

            time("time", "DOUBLE", Double.class, "Time"),
            /**
             * SMALLINT holds -32768 to 32767, matching Short, so bib numbers outside that range
             * can't be stored.
             */
            bib("bib", "SMALLINT", Short.class, "Bib"),
            description("description", "VARCHAR(128)", String.class, "Description"),

            /**
             * UUID is an H2 column type read on the Java side as java.util.UUID, so SQLCreateTable
             * needs an engine that knows this type.
             */
            uuid("uuid", "UUID", java.util.UUID.class, "UUID"),
            /**
             * pushed is a flag handled by three statements: SQLGetUnpushedTimes selects id, time
             * and bib where pushed=false in time order, SQLSetAllTimesUnpushed sets it false on
             * every row and SQLSetTimesPushed sets it true for chosen ids. Under SQL comparison
             * rules a NULL pushed matches neither =false nor =true.
             */
            pushed("pushed", "BOOLEAN", Boolean.class, "Pushed")

            ;

            public final String dbName;
            public final String dbType;
            public final Class javaType;
            public final String displayName;

            DD (String dbName, String dbType, Class javaType, String displayName){
                this.dbName = dbName;
                this.dbType = dbType;
                this.javaType = javaType;
                this.displayName = displayName;
            }

            public static final String tableName = "times";
        }

        /**
         * Produces CREATE TABLE times (id INT NOT NULL PRIMARY KEY AUTO_INCREMENT, imageID INT,
         * time DOUBLE, bib SMALLINT, description VARCHAR(128), uuid UUID, pushed BOOLEAN). No
         * DEFAULT is given, so a row inserted without pushed holds NULL.
         */
        public static final String SQLCreateTable = new StringBuilder()
                .append("CREATE TABLE times (")
                .append(DD.id.dbName).append(" ").append(DD.id.dbType)
                .append(", ").append(DD.imageID.dbName).append(" ").append(DD.imageID.dbType)
                .append(", ").append(DD.time.dbName).append(" ").append(DD.time.dbType)
                .append(", ").append(DD.bib.dbName).append(" ").append(DD.bib.dbType)
                .append(", ").append(DD.description.dbName).append(" ").append(DD.description.dbType)
                .append(", ").append(DD.uuid.dbName).append(" ").append(DD.uuid.dbType)
                .append(", ").append(DD.pushed.dbName).append(" ").append(DD.pushed.dbType)
                .append(")")
                .toString();

        //used to reference all data fields of the times of one image
        //the image ID has to be appended to this string
        public static String SQLGetImageTimes = new StringBuilder()
                .append("SELECT ").append(DD.id.dbName)
                .append(", ").append(DD.imageID.dbName)
                .append(", ").append(DD.time.dbName)
                .append(", ").append(DD.bib.dbName)
                .append(", ").append(DD.description.dbName)
                .append(", ").append(DD.uuid.dbName)
                .append(", ").append(DD.pushed.dbName)
                .append(" FROM times WHERE ").append(DD.imageID.dbName).append("=")
                .toString();

        //used to get the times & bibs for a CSV export, ordered by time
        public static String SQLGetCSVTimes = new StringBuilder()
                .append("SELECT ").append(DD.time.dbName)
                .append(", ").append(DD.bib.dbName)
                .append(" FROM times ORDER BY ").append(DD.time.dbName)
                .toString();

        //get unpushed times
        public static String SQLGetUnpushedTimes = new StringBuilder()
                .append("SELECT ").append(DD.id.dbName)
                .append(", ").append(DD.time.dbName)
                .append(", ").append(DD.bib.dbName)
                .append(" FROM times WHERE ").append(DD.pushed.dbName).append("=false")
                .append(" ORDER BY ").append(DD.time.dbName)
                .toString();

        //used to set all times to unpushed
        public static String SQLSetAllTimesUnpushed = new StringBuilder()
                .append("UPDATE times SET ").append(DD.pushed.dbName).append("=false")
                .toString();

        //used to set the times with the given IDs to pushed
        public static String SQLSetTimesPushed(HashSet<Integer> pushedIDs){
            // isFirst puts a comma between ids but not before the first.
            boolean isFirst = true;
            // Holds the statement up to the open parenthesis of the IN list.
            String tempString = new StringBuilder()
                    .append("UPDATE times SET ").append(DD.pushed.dbName).append("=true")
                    .append(" WHERE ").append(DD.id.dbName).append(" IN (")
                    .toString();

            // Each element is unboxed to int, so a null element, or a null set, throws
            // NullPointerException. HashSet order is unspecified, which doesn't matter inside IN:
            // ids 3 and 7 give UPDATE times SET pushed=true WHERE id IN (3,7) or the same with
            // 7,3.
            for(int id : pushedIDs){

                if(isFirst){
                    isFirst = false;
                }else{
                    tempString += ",";
                }
                // Each id is appended as plain decimal text, so no quoting is involved.
                tempString += id;
            }
            // Closes the list; with an empty set the text ends in IN (), which is returned as is.
            tempString += ")";
            return tempString;
        }

    }

    /**
     * Contains gets & statements to create, get & execute results database processes.
     * @see brisanor.db.DBCommon.Racer
     */
    public static class Results{

        //columns in generated results table
        public enum DD{

            /**
             * These entries name a table and column to qualify in SQL text instead of defining a
             * table; most copy name, header and Java class from Time.DD or Racer.DD, so renaming a
             * source column renames it here too.
             */
            timeImageID("times", Time.DD.imageID.dbName, "Time Image ID", Integer.class),
            /**
             * Names groupings.imageID, but SQLGetResults joins only racers and times, so this
             * entry is not selected by that query.
             */
            groupingImageID("groupings", Grouping.DD.imageID.dbName, "Grouping Image ID", Integer.class),
            place("", "", "Place", Short.class), //has no database column

            /**
             * bib comes from times, not racers, so each row shows the bib recorded with the time.
             * The RIGHT JOIN keeps every times row, leaving racer columns NULL when no racer has
             * that bib, and a bib shared by two racers yields the time twice.
             */
            bib("times", Time.DD.bib.dbName, Time.DD.bib.displayName, Time.DD.bib.javaType),
            description("times", Time.DD.description.dbName, Time.DD.description.displayName, Time.DD.description.javaType),
            firstName("racers", Racer.DD.firstName.dbName, Racer.DD.firstName.displayName, Racer.DD.firstName.javaType),
            lastName("racers", Racer.DD.lastName.dbName, Racer.DD.lastName.displayName, Racer.DD.lastName.javaType),
            category("racers", Racer.DD.category.dbName, Racer.DD.category.displayName, Racer.DD.category.javaType),
            club("racers", Racer.DD.club.dbName, Racer.DD.club.displayName, Racer.DD.club.javaType),
            /**
             * RacersResultsColumns uses eleven of these entries, from place to gapFormatted,
             * leaving out timeImageID, groupingImageID, finishTime, timeBehind and gap.
             */
            team("racers", Racer.DD.team.dbName, Racer.DD.team.displayName, Racer.DD.team.javaType),

            /**
             * Reads times.time but carries its own header naming the unit, seconds; SQLGetResults
             * orders its rows by this column, ascending.
             */
            finishTime("times", Time.DD.time.dbName, "Finish Time (seconds)", Time.DD.time.javaType),
            /**
             * Like place, this and the timeBehind and gap entries have empty table and column
             * names and are absent from SQLGetResults, so their values can't come from that
             * query's rows.
             */
            finishTimeFormatted("", "", "Finish Time", String.class),

            timeBehind("", "", "Time Behind (seconds)", Time.DD.time.javaType),
            timeBehindFormatted("", "", "Time Behind", String.class),

            gap("", "", "Gap (seconds)", Time.DD.time.javaType),
            gapFormatted("", "", "Gap", String.class),

            ;

            /**
             * tableName qualifies dbName in SQLGetResults, giving for example times.bib; no SQL
             * type is kept, since this enum creates no table.
             */
            public final String tableName;
            public final String dbName;
            public final String displayName;
            public final Class javaType;

            /**
             * Takes displayName before javaType, the reverse of the table DD constructors, so
             * argument order must be checked when adding entries.
             */
            DD (String tableName, String dbName, String displayName, Class javaType){
                this.tableName = tableName;
                this.dbName = dbName;
                this.displayName = displayName;
                this.javaType = javaType;
            }

        }

        //used to make a table of the race results: every time joined with its racer, ordered by finish time
        public static final String SQLGetResults = new StringBuilder()
                .append("SELECT ")
                    .append(DD.timeImageID.tableName).append(".").append(DD.timeImageID.dbName)
                    .append(", ").append(DD.bib.tableName).append(".").append(DD.bib.dbName)
                    .append(", ").append(DD.description.tableName).append(".").append(DD.description.dbName)
                    .append(", ").append(DD.firstName.tableName).append(".").append(DD.firstName.dbName)
                    .append(", ").append(DD.lastName.tableName).append(".").append(DD.lastName.dbName)
                    .append(", ").append(DD.category.tableName).append(".").append(DD.category.dbName)
                    .append(", ").append(DD.club.tableName).append(".").append(DD.club.dbName)
                    .append(", ").append(DD.team.tableName).append(".").append(DD.team.dbName)
                    .append(", ").append(DD.finishTime.tableName).append(".").append(DD.finishTime.dbName)
                .append(" FROM racers")
                .append(" RIGHT JOIN times")
                    .append(" ON racers.").append(Racer.DD.bib.dbName).append("=times.").append(Time.DD.bib.dbName)
                .append(" ORDER BY ")
                    .append(DD.finishTime.tableName).append(".").append(DD.finishTime.dbName)
                .toString();

        //default columns of the results table
        public static final DD[] RacersResultsColumns = {
            DD.place,
            DD.bib,
            DD.description,
            DD.firstName,
            DD.lastName,
            DD.category,
            DD.club,
            DD.team,
            DD.finishTimeFormatted,
            DD.timeBehindFormatted,
            DD.gapFormatted
        };

    }

    /**
     * Contains gets & statements to create, get & execute racer-related database processes.
     */
    public static class Racer{

        //columns in Racer table
        public enum DD{

            /**
             * A racer's id is independent of its bib; racers are matched to times only through
             * bib.
             */
            id("id", "INT NOT NULL PRIMARY KEY AUTO_INCREMENT", Integer.class, "ID"),
            /**
             * Names and category are capped at 32 characters; club, team and descriptors at 128.
             */
            firstName("firstName", "VARCHAR(32)", String.class, "First Name"),
            lastName("lastName", "VARCHAR(32)", String.class, "Last Name"),
            /**
             * Same SMALLINT type as times.bib, so the equality in SQLGetResults compares like
             * types.
             */
            bib("bib", "SMALLINT", Short.class, "Bib"),
            category("category", "VARCHAR(32)", String.class, "Category"),
            club("club", "VARCHAR(128)", String.class, "Club"),
            team("team", "VARCHAR(128)", String.class, "Team"),
            /**
             * descriptors is in SQLGetAll and RacersManageColumns but has no Results.DD entry, so
             * it is not part of the results table.
             */
            descriptors("descriptors", "VARCHAR(128)", String.class, "Descriptors")

            ;

            public final String dbName;
            public final String dbType;
            public final Class javaType;
            public final String displayName;

            DD (String dbName, String dbType, Class javaType, String displayName){
                this.dbName = dbName;
                this.dbType = dbType;
                this.javaType = javaType;
                this.displayName = displayName;
            }

            public static final String tableName = "racers";
        }

        /**
         * Columns appear in DD order, and SQLGetAll selects them in the same order, so result
         * positions 1 to 8 are id, firstName, lastName, bib, category, club, team and descriptors;
         * RacersManageColumns starts with bib and leaves id out.
         */
        public static final String SQLCreateTable = new StringBuilder()
                .append("CREATE TABLE racers (")
                .append(DD.id.dbName).append(" ").append(DD.id.dbType)
                .append(", ").append(DD.firstName.dbName).append(" ").append(DD.firstName.dbType)
                .append(", ").append(DD.lastName.dbName).append(" ").append(DD.lastName.dbType)
                .append(", ").append(DD.bib.dbName).append(" ").append(DD.bib.dbType)
                .append(", ").append(DD.category.dbName).append(" ").append(DD.category.dbType)
                .append(", ").append(DD.club.dbName).append(" ").append(DD.club.dbType)
                .append(", ").append(DD.team.dbName).append(" ").append(DD.team.dbType)
                .append(", ").append(DD.descriptors.dbName).append(" ").append(DD.descriptors.dbType)
                .append(")")
                .toString();

        //used to retrieve all info on all racers
        public static final String SQLGetAll = new StringBuilder()
                .append("SELECT ").append(Racer.DD.id.dbName)
                .append(", ").append(Racer.DD.firstName.dbName).append(", ")
                .append(Racer.DD.lastName.dbName).append(", ")
                .append(Racer.DD.bib.dbName).append(", ")
                .append(Racer.DD.category.dbName).append(", ")
                .append(Racer.DD.club.dbName).append(", ")
                .append(Racer.DD.team.dbName).append(", ")
                .append(Racer.DD.descriptors.dbName)
                .append(" FROM racers")
                .toString();

        //default order for the manage racers page
        public static final DD[] RacersManageColumns = {
            DD.bib,
            DD.firstName,
            DD.lastName,
            DD.category,
            DD.club,
            DD.team,
            DD.descriptors
        };

    }

    /**
     * Contains queries utilized to read & update the database structure version of race files.
     */
    public static class Upgrade{

        /**
         * Yields SELECT value FROM properties WHERE id=1, reading the DatabaseVersion row; the
         * stored text has single quotes, since the doubled quotes in the INSERT literal collapse
         * back to one.
         */
        public static final String SQLFileDBStructureVersion = new StringBuilder()
                .append("SELECT ").append(Property.DD.value.dbName)
                .append(" FROM properties WHERE ").append(Property.DD.id.dbName)
                    .append("=").append(Property.Parameters.DatabaseVersion.id)
                .toString();

        //updates the version number: the new version goes between the prefix and the suffix
        public static final String SQLUpdateFileDBStructureVersionPrefix = new StringBuilder()
                .append("UPDATE properties SET ").append(Property.DD.value.dbName).append("='")
                .toString();
        /**
         * Prefix, new version, then this suffix: appending 3 gives UPDATE properties SET value='3'
         * WHERE id=1. The version text sits inside the quotes without escaping, so any single
         * quote in it must be doubled by the caller.
         */
        public static final String SQLUpdateFileDBStructureVersionSufix = new StringBuilder()
                .append("' WHERE ").append(Property.DD.id.dbName)
                .append("=").append(Property.Parameters.DatabaseVersion.id)
                .toString();

    }

}
