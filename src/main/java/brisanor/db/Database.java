package brisanor.db;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import brisanor.db.grouping.Groupings;
import brisanor.db.image.Images;
import brisanor.db.property.Properties;
import brisanor.db.racer.Racers;
import brisanor.db.time.Times;
import brisanor.file.FileCommon;

public class Database {
    


    // General variables.
    public boolean raceOpen;
    public String raceName;
    public File storeDirectory, imagesDirectory, imagesThumbsDirectory;
    public Racers racers;
    public Images images;
    public Times times;
    public Properties properties;
    public Groupings groupings;
    public String errorMessage;
    
    // Internal variables.
    private File parentDirectory, raceFile;
    private DBCommon.RaceFile.DBFileType fileType;
    private File databaseFile;
    private Connection connection;
    private Statement statement;
    
    
    
    /**
     * Constructor of a Database instance.
     */
    public Database() {
        // Loading the H2 driver class registers it with DriverManager. If it is missing, this is
        // only logged, and openConnection later returns false.
        try {Class.forName(DBCommon.Driver.H2ClassName);}
        catch(ClassNotFoundException ex) {
            Logger.getLogger(Database.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        raceOpen = false;
    }
    
    
    
    /**
     * Create a new race file in a specific location.
     * 
     * @param   nRaceFile   The file representing the new race. Path to image flder and database file will be derived from this file.
     * @return  Whether creating a new race was successful.
     */
    public boolean newRace(File nRaceFile) {
        // Is this file actually an existing race file?
        String extension;
        // Picking an existing .rcr file means opening, not creating, so it is rejected before any
        // path is derived.
        if((extension=FileCommon.Path.getExtension(nRaceFile))!=null && (extension.equals("rcr"))) {
            errorMessage = DBCommon.RaceFile.RaceExistsTryOpeningErrorMessage; return false;
        }

        // Create necessary directories and files and attempt to connect to the database at the specified location.
        setPaths(nRaceFile);
        DBCommon.RaceFile.RaceFileStates stateRF;
        if((stateRF=checkRaceFileStates())==DBCommon.RaceFile.RaceFileStates.Exists) {
            errorMessage = DBCommon.RaceFile.RaceExistsErrorMessage;
            return false;
        }
        else if(stateRF==DBCommon.RaceFile.RaceFileStates.Partial) {
            errorMessage = DBCommon.RaceFile.RacePartialErrorMessage;
            return false;
        }
        
        // Order matters here. The store directory must exist before the race file inside it, and
        // images before its nested thumbs directory. The mkdir results are not checked; a failure
        // shows up at file creation or connection.
        storeDirectory.mkdir();
        try {raceFile.createNewFile();}
        catch(IOException e) {
            errorMessage = DBCommon.RaceFile.RaceCreateFileErrorMessage;
            return false;
        }
        imagesDirectory.mkdir(); imagesThumbsDirectory.mkdir();
        if(!openConnection()) {
            errorMessage = DBCommon.RaceFile.DatabaseCreateConnectionErrorMessage;
            return false;
        }

        // Create the necessary database tables.
        boolean errorFlag = false;
        try {
            statement.execute(DBCommon.Racer.SQLCreateTable);
            statement.execute(DBCommon.Image.SQLCreateTable);
            statement.execute(DBCommon.Time.SQLCreateTable);
            statement.execute(DBCommon.Property.SQLCreateTable);
            statement.execute(DBCommon.Grouping.SQLCreateTable);
        }
        catch(SQLException e) {errorFlag = true;}

        // Did it work? If not, the connection is closed so the database isn't left locked.
        if(errorFlag) {
            errorMessage = DBCommon.RaceFile.DatabaseCreateTableErrorMessage;
            try {connection.close();} catch(SQLException e) {Logger.getLogger(Database.class.getName()).log(Level.SEVERE, null, e);}
            return false;
        }

        // Create helper lists.
        initModules();

        return true;
    }
    
    /**
     * Opens an existing race file.
     * 
     * @param   nRaceFile   The file representing an existing race.
     * @return  Whether opening a race was successful.
     */
    public boolean openRace(File nRaceFile) {
        // Set variables.
        setPaths(nRaceFile.getAbsoluteFile().getParentFile());

        // Check if necessary directories and files exist.
        DBCommon.RaceFile.RaceFileStates stateRF;
        if((stateRF=checkRaceFileStates())==DBCommon.RaceFile.RaceFileStates.NotExists) {
            errorMessage = DBCommon.RaceFile.RaceDoesntExistsErrorMessage;
            return false;
        }
        else if(stateRF==DBCommon.RaceFile.RaceFileStates.Partial) {
            errorMessage = DBCommon.RaceFile.RacePartialErrorMessage;
            return false;
        }
        
        // Open connection.
        if(!openConnection()) {
            errorMessage = DBCommon.RaceFile.DatabaseOpenConnectionErrorMessage;
            return false;
        }
        
        // Check if the database needs data structure upgrading.
        boolean errorFlag = false;
        String
            // Variable definition.
            applicationDBStructureVersion = ResourceBundle.getBundle("brisanor/resources/BrisaNorApp")
                .getString("Application.version.db.structure").replaceAll("'", "''"),
            fileDBStructureVersion = queryStructureVersion();

        // Check if file has no readable or too new database structure.
        if(fileDBStructureVersion == null) {
            errorFlag = true;
            errorMessage = DBCommon.RaceFile.DatabaseVersionErrorMessage;
        }
        else if(applicationDBStructureVersion.compareTo(fileDBStructureVersion) < 0) {
            errorFlag = true;
            errorMessage = DBCommon.RaceFile.DatabaseNewerThanSoftwareErrorMessage;
        }
        
        // Start upgrading, version-by-version.
        else {while(!fileDBStructureVersion.equals(applicationDBStructureVersion)) {
            if(fileDBStructureVersion.equals("1.4.5")) {
                try {nonQuery("ALTER TABLE properties DROP COLUMN key;"+
                    "ALTER TABLE properties DROP COLUMN parameter;"+
                    "DELETE FROM properties WHERE id<>1 AND id<>2 AND id<>3 AND id<>4 AND id<>5 AND id<>6;"+
                    DBCommon.Upgrade.SQLUpdateFileDBStructureVersionPrefix+"1.5.0"+
                        DBCommon.Upgrade.SQLUpdateFileDBStructureVersionSufix);}
                catch(SQLException e) {Logger.getLogger(Database.class.getName()).log(Level.SEVERE, null, e);}
            }
            else if(fileDBStructureVersion.equals("1.5.0")) {
                try {nonQuery("ALTER TABLE racers ADD club VARCHAR(128);"+
                    "ALTER TABLE racers ADD team VARCHAR(128);"+
                    DBCommon.Upgrade.SQLUpdateFileDBStructureVersionPrefix+"1.6.0"+
                        DBCommon.Upgrade.SQLUpdateFileDBStructureVersionSufix);}
                catch(SQLException e) {Logger.getLogger(Database.class.getName()).log(Level.SEVERE, null, e);}
            }
            else if(fileDBStructureVersion.equals("1.6.0")) {
                try {nonQuery("CREATE TABLE groupings (id INT NOT NULL PRIMARY KEY AUTO_INCREMENT, imageID INT, time DOUBLE, name VARCHAR(128));"+
                    "ALTER TABLE times ADD description VARCHAR(128);"+
                    DBCommon.Upgrade.SQLUpdateFileDBStructureVersionPrefix+"2.0.0"+
                        DBCommon.Upgrade.SQLUpdateFileDBStructureVersionSufix);}
                catch(SQLException e) {Logger.getLogger(Database.class.getName()).log(Level.SEVERE, null, e);}
            }
            else if(fileDBStructureVersion.equals("2.0.0")) {
                try {nonQuery("ALTER TABLE racers ADD descriptors VARCHAR(128);"+
                    DBCommon.Upgrade.SQLUpdateFileDBStructureVersionPrefix+"2.0.1"+
                        DBCommon.Upgrade.SQLUpdateFileDBStructureVersionSufix);}
                catch(SQLException e) {Logger.getLogger(Database.class.getName()).log(Level.SEVERE, null, e);}
            }
            else if(fileDBStructureVersion.equals("2.0.1")) {
                try {nonQuery("ALTER TABLE times ADD uuid UUID;"+
                    "UPDATE times SET uuid=RANDOM_UUID();"+
                    DBCommon.Upgrade.SQLUpdateFileDBStructureVersionPrefix+"2.1.0"+
                        DBCommon.Upgrade.SQLUpdateFileDBStructureVersionSufix);}
                catch(SQLException e) {Logger.getLogger(Database.class.getName()).log(Level.SEVERE, null, e);}
            }
            else if(fileDBStructureVersion.equals("2.1.0")) {
                try {nonQuery("INSERT INTO properties(id, value) VALUES(7, RANDOM_UUID());"+
                    DBCommon.Upgrade.SQLUpdateFileDBStructureVersionPrefix+"2.1.1"+
                        DBCommon.Upgrade.SQLUpdateFileDBStructureVersionSufix);}
                catch(SQLException e) {Logger.getLogger(Database.class.getName()).log(Level.SEVERE, null, e);}
            }
            else if(fileDBStructureVersion.equals("2.1.1")) {
                try {nonQuery("UPDATE properties SET value='10.8f' WHERE id=5;"+
                    DBCommon.Upgrade.SQLUpdateFileDBStructureVersionPrefix+"2.1.2"+
                        DBCommon.Upgrade.SQLUpdateFileDBStructureVersionSufix);}
                catch(SQLException e) {Logger.getLogger(Database.class.getName()).log(Level.SEVERE, null, e);}
            }
            else if(fileDBStructureVersion.equals("2.1.2")) {
                try {nonQuery("UPDATE properties SET value='10f' WHERE id=5;"+
                    "ALTER TABLE times ADD pushed BOOLEAN;"+
                    "UPDATE times SET pushed=false;"+
                    DBCommon.Upgrade.SQLUpdateFileDBStructureVersionPrefix+"2.2.0"+
                        DBCommon.Upgrade.SQLUpdateFileDBStructureVersionSufix);}
                catch(SQLException e) {Logger.getLogger(Database.class.getName()).log(Level.SEVERE, null, e);}
            }
            else {
                errorFlag = true;
                errorMessage = DBCommon.RaceFile.DatabaseTooOldErrorMessage;
                break;
            }

            // The version is re-read from the file rather than assumed. A step whose SQL failed
            // leaves the stored version as it was (or unreadable), and the upgrade stops there.
            String stepVersion = fileDBStructureVersion;
            fileDBStructureVersion = queryStructureVersion();
            if(fileDBStructureVersion == null || fileDBStructureVersion.equals(stepVersion)) {
                errorFlag = true;
                errorMessage = DBCommon.RaceFile.DatabaseVersionErrorMessage;
                break;
            }
        }}

        // If an error has ocurred, dont continue, and don't leave the database locked.
        if(errorFlag) {try {connection.close();} catch(SQLException e) {Logger.getLogger(Database.class.getName()).log(Level.SEVERE, null, e);} return false;}

        // If everything goes right, now create helper lists.
        initModules();

        return true;
    }
    
    /**
     * Creates the helper modules working on this database.
     */
    private void initModules() {
        racers = new Racers(this);
        images = new Images(this);
        times = new Times(this);
        properties = new Properties(this);
        groupings = new Groupings(this);
    }

    /**
     * Closes an existing race file.
     */
    public void closeRace() {
        // Close the old connection.
        if(raceOpen) {try {connection.close();} catch(SQLException e) {Logger.getLogger(Database.class.getName()).log(Level.SEVERE, null, e);}}
    }
    

    
    /**
     * Sets paths used by this database file.
     * 
     * @param   nRaceFile   File representing the race that will be opened or created.
     */
    private void setPaths(File nRaceFile) {
        raceName = nRaceFile.getName();
        parentDirectory = nRaceFile.getParentFile();
        // The race is a directory named after the chosen file, holding everything else. For
        // example, /races/Spring gives /races/Spring/BrisaNor.rcr, /races/Spring/images/thumbs and
        // the database file inside /races/Spring.
        storeDirectory = new File(parentDirectory.getPath()+File.separator+nRaceFile.getName());
        raceFile = FileCommon.Path.setExtension(new File(storeDirectory.getPath()+File.separator+"BrisaNor"), "rcr");
        imagesDirectory = new File(storeDirectory.getPath()+File.separator+"images");
        imagesThumbsDirectory = new File(imagesDirectory.getPath()+File.separator+"thumbs");

        // The MV file name is preferred whenever it exists. Otherwise the H2 name is used,
        // including for a new race where neither file exists yet.
        fileType = DBCommon.RaceFile.DBFileType.MV;
        databaseFile = new File(storeDirectory.getPath()+File.separator+"rcdb.mv.db");
        if(!databaseFile.exists()) {
            fileType = DBCommon.RaceFile.DBFileType.H2;
            databaseFile = new File(storeDirectory.getPath()+File.separator+"rcdb.h2.db");
        }
    }
    
    /**
     * Checks which of the files and directories of the race exist.
     * 
     * @return  Whether the race:
     *          1) Already exists (couldn't be created).
     *          2) Doesn't exist (ok to create).
     *          3) Partially exists (something went wrong previously).
     */
    private DBCommon.RaceFile.RaceFileStates checkRaceFileStates() {
        boolean
            // Variable definition.
            raceFileExist = raceFile.exists(),
            storeDirectoryExist = storeDirectory.exists(),
            imagesDirectoryExist = imagesDirectory.exists(),
            imagesThumbsDirectoryExist = imagesThumbsDirectory.exists(),
            databaseFileExist = databaseFile.exists(),
            raceExist = raceFileExist&&storeDirectoryExist&&imagesDirectoryExist&&imagesThumbsDirectoryExist&&databaseFileExist,
            raceNotExist = !raceFileExist&&!storeDirectoryExist&&!imagesDirectoryExist&&!imagesThumbsDirectoryExist&&!databaseFileExist;
        
        // Exists and NotExists need all five items present or all absent. Any mix counts as
        // Partial, which both newRace and openRace refuse.
        if(raceExist) return DBCommon.RaceFile.RaceFileStates.Exists;
        else if(raceNotExist) return DBCommon.RaceFile.RaceFileStates.NotExists;
        else return DBCommon.RaceFile.RaceFileStates.Partial;
    }
    
    /**
     * Open a connection to the database contained in a rcr file.
     * 
     * @return  Whether the connection was succesfully open.
     */
    private boolean openConnection() {
        try {
            switch(fileType) {
                case MV:
                    // The H2 URL takes the path without the storage suffix. replaceAll treats its
                    // first argument as a regular expression, so each dot there matches any
                    // character.
                    connection = DriverManager.getConnection(DBCommon.Driver.JDBCConnectionString+DBCommon.Driver.H2ConnectionString+databaseFile.getPath().replaceAll(".mv.db", ""));
                    break;
                case H2:
                    connection = DriverManager.getConnection(DBCommon.Driver.JDBCConnectionString+DBCommon.Driver.H2ConnectionString+databaseFile.getPath().replaceAll(".h2.db", ""));
                    break;
            }
            // One shared Statement serves every query and nonQuery. Under JDBC, executing it again
            // closes the ResultSet it returned before, so a result must be read before the next
            // call.
            statement = connection.createStatement();
        }
        catch(SQLException e) {return false;}

        return true;
    }
    
    /**
     * Gets the version of the structure of this rcr file.
     * 
     * @return  The version of the structure of this rcr file.
     */
    private String queryStructureVersion() {
        // The version is read from the first column of the first row. On an SQL error it is logged
        // and null is returned.
        try {ResultSet res; (res=query(DBCommon.Upgrade.SQLFileDBStructureVersion)).next(); return res.getString(1);}
        catch(SQLException e) {Logger.getLogger(Database.class.getName()).log(Level.SEVERE, null, e); return null;}
    }

    /**
     * Query this database with a query.
     * 
     * @param   query   The query to be executed.
     * @return  The result set.
     * @throws  java.sql.SQLException
     */
    public ResultSet query(String query) throws SQLException {statement.execute(query); return statement.getResultSet();}
    
    /**
     * Non-query this database with a non-query.
     * 
     * @param   nonQuery    The non-query to be executed.
     * @throws  java.sql.SQLException
     */
    public void nonQuery(String nonQuery) throws SQLException {statement.execute(nonQuery);}

    /**
     * Prepares a statement whose values are given as parameters.
     * 
     * @param   sql The statement, with a ? for each value.
     * @return  The prepared statement.
     * @throws  java.sql.SQLException
     */
    public PreparedStatement prepare(String sql) throws SQLException {return connection.prepareStatement(sql);}
}
