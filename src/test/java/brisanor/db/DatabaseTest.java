package brisanor.db;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import brisanor.db.DBCommon.Property.Parameters;
import brisanor.db.DBCommon.RaceFile;
import brisanor.db.racer.Racer;
import brisanor.db.tablemodel.ExecuteSQLTableModel;
import brisanor.db.tablemodel.RacerTableModel;
import brisanor.db.tablemodel.ResultsTableModel;
import brisanor.db.time.Time;

/**
 * The race-file jobs, through Database and the table models as the window uses them.
 */
class DatabaseTest {

    static { System.setProperty("java.awt.headless", "true"); } // the CSV export opens no viewer

    private static File tempDir() throws Exception {
        File dir = new File("target/tmp").getAbsoluteFile();
        dir.mkdirs();
        return Files.createTempDirectory(dir.toPath(), "db").toFile();
    }

    /** A new race, left open as the window's onRaceOpened leaves it. */
    private static Database newRace(File folder) {
        Database db = new Database();
        assertTrue(db.newRace(folder), db.errorMessage);
        db.raceOpen = true;
        return db;
    }

    private static List<String> column(Database db, String sql) throws SQLException {
        List<String> values = new ArrayList<>();
        ResultSet rs = db.query(sql);
        while (rs.next()) values.add(rs.getString(1));
        return values;
    }

    @Test
    void newRaceMakesItsFolderFilesTablesAndProperties() throws Exception {
        File race = new File(tempDir(), "Spring");
        Database db = newRace(race);
        for (String name : new String[] {"BrisaNor.rcr", "images", "images/thumbs", "rcdb.mv.db"})
            assertTrue(new File(race, name).exists(), name);
        assertEquals(List.of("GROUPINGS", "IMAGES", "PROPERTIES", "RACERS", "TIMES"), column(db,
                "SELECT TABLE_NAME FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA='PUBLIC' ORDER BY 1"));
        assertEquals(List.of("1", "2", "3", "4", "5", "6", "7"), column(db, "SELECT id FROM properties ORDER BY id"));
        for (Parameters p : Parameters.values())
            assertEquals(p.defaultValue, db.properties.read(p).value, p.name());
        assertEquals("2.2.0", db.properties.read(Parameters.DatabaseVersion).value);
    }

    @Test
    void raceOpensFromItsRcrFile() throws Exception {
        File race = new File(tempDir(), "Open");
        Database db = newRace(race);
        db.racers.insert(new Racer(-1, "Ann", "Lee", (short) 3, "F"));
        db.closeRace();
        db = new Database();
        assertTrue(db.openRace(new File(race, "BrisaNor.rcr")), db.errorMessage);
        assertEquals(List.of(1, "Lee"), List.of(db.racers.size(), db.racers.modelGet(0, DBCommon.Racer.DD.lastName)));
        assertEquals("2.2.0", db.properties.read(Parameters.DatabaseVersion).value);
    }

    @Test
    void existingPartialAndMissingRacesAreRefused() throws Exception {
        File dir = tempDir(), race = new File(dir, "Spring"), half = new File(dir, "Half");
        newRace(race).closeRace();
        Database db = new Database();
        assertFalse(db.newRace(race));
        assertEquals(RaceFile.RaceExistsErrorMessage, db.errorMessage);
        assertFalse(db.newRace(new File(race, "BrisaNor.rcr")));
        assertEquals(RaceFile.RaceExistsTryOpeningErrorMessage, db.errorMessage);
        assertTrue(new File(half, "images").mkdirs());
        assertFalse(db.newRace(half));
        assertEquals(RaceFile.RacePartialErrorMessage, db.errorMessage);
        assertFalse(db.openRace(new File(half, "BrisaNor.rcr")));
        assertEquals(RaceFile.RacePartialErrorMessage, db.errorMessage);
        assertFalse(db.openRace(new File(dir, "None/BrisaNor.rcr")));
        assertEquals(RaceFile.RaceDoesntExistsErrorMessage, db.errorMessage);
    }

    @Test
    @Timeout(120)
    void olderRaceFileIsUpgradedStepByStepWhenOpened() throws Exception {
        File race = new File(tempDir(), "Old"), script = new File(race, "old.sql");
        Database db = newRace(race);
        db.times.insert(new Time(-1, 1, 1000, (short) 5, ""));
        // Undo what each upgrade step from 1.4.5 on adds; keep the race in the older .h2.db file.
        db.nonQuery("ALTER TABLE properties ADD key VARCHAR(32); ALTER TABLE properties ADD parameter VARCHAR(32);"
                + "INSERT INTO properties(id, value) VALUES(8, 'dropped'); DELETE FROM properties WHERE id=7;"
                + "UPDATE properties SET value='12f' WHERE id=5; UPDATE properties SET value='1.4.5' WHERE id=1;"
                + "ALTER TABLE racers DROP COLUMN club; ALTER TABLE racers DROP COLUMN team;"
                + "ALTER TABLE racers DROP COLUMN descriptors; DROP TABLE groupings;"
                + "ALTER TABLE times DROP COLUMN description; ALTER TABLE times DROP COLUMN uuid;"
                + "ALTER TABLE times DROP COLUMN pushed; SCRIPT TO '" + script + "'");
        db.closeRace();
        assertTrue(new File(race, "rcdb.mv.db").delete());
        try (Connection c = DriverManager.getConnection("jdbc:h2:" + new File(race, "rcdb") + ";MV_STORE=FALSE")) {
            c.createStatement().execute("RUNSCRIPT FROM '" + script + "'");
        }

        db = new Database();
        assertTrue(db.openRace(new File(race, "BrisaNor.rcr")), db.errorMessage);
        assertEquals(List.of("1", "2", "3", "4", "5", "6", "7"), column(db, "SELECT id FROM properties ORDER BY id"));
        assertEquals("2.2.0", db.properties.read(Parameters.DatabaseVersion).value);
        assertEquals("10f", db.properties.read(Parameters.CrossingTime).value);
        java.util.UUID.fromString(db.properties.read(Parameters.UUID).value);
        assertEquals(List.of("1"), column(db,
                "SELECT COUNT(*) FROM times WHERE uuid IS NOT NULL AND pushed=false AND description IS NULL"));
        assertEquals(List.of("0"), column(db, "SELECT COUNT(club) + COUNT(team) + COUNT(descriptors) FROM racers"));
        assertEquals(List.of("0"), column(db, "SELECT COUNT(*) FROM groupings"));
    }

    @Test
    void newerAndTooOldRaceFilesAreRefused() throws Exception {
        File race = new File(tempDir(), "Versions");
        Database db = newRace(race); // stays open to set the stored version between tries
        for (String[] c : new String[][] {{"2.3.0", RaceFile.DatabaseNewerThanSoftwareErrorMessage},
                {"1.0.0", RaceFile.DatabaseTooOldErrorMessage}}) {
            db.nonQuery("UPDATE properties SET value='" + c[0] + "' WHERE id=1");
            Database other = new Database();
            assertFalse(other.openRace(new File(race, "BrisaNor.rcr")), c[0]);
            assertEquals(c[1], other.errorMessage);
        }
    }

    @Test
    void racersAreInsertedUpdatedAndDeleted() throws Exception {
        Database db = newRace(new File(tempDir(), "Racers"));
        RacerTableModel model = new RacerTableModel(db);
        db.racers.insert(new Racer()); // as the add racer button
        db.racers.insert(new Racer());
        int lastName = Arrays.asList(DBCommon.Racer.RacersManageColumns).indexOf(DBCommon.Racer.DD.lastName);
        model.setValueAt("O'Neil", 0, lastName); // a cell edit in the racers table
        model.setValueAt((short) 12, 0, 0);
        assertEquals(List.of("-1 ", "12 O'Neil"), column(db, "SELECT bib || ' ' || lastName FROM racers ORDER BY bib"));
        db.racers.modelDelete(new int[] {0}); // the Delete key on the selected row
        assertEquals(List.of(""), column(db, "SELECT lastName FROM racers"));
        db.racers.insert(new Racer(-1, "Ann", "Lee", (short) 3, "F"));
        db.racers.deleteAll();
        assertEquals(0, model.getRowCount());
        assertEquals(List.of("0"), column(db, "SELECT COUNT(*) FROM racers"));
    }

    @Test
    void timesAreInsertedUpdatedDeletedAndWrittenToTimesTxt() throws Exception {
        File race = new File(tempDir(), "Times");
        Database db = newRace(race);
        File txt = new File(race, "times.txt");
        Time late = new Time(-1, 1, 83456.0, (short) 7, ""), early = new Time(-1, 1, 60000.0, (short) 0, "");
        db.times.insert(late); // as a time marker set on an image
        db.times.insert(early);
        assertEquals(List.of("0,00:01:00.000,60.000", "7,00:01:23.456,83.456"), Files.readAllLines(txt.toPath()));
        early.bib = 12;
        early.description = "O'Neil's";
        db.times.update(early);
        assertEquals(List.of("12,00:01:00.000,60.000", "7,00:01:23.456,83.456"), Files.readAllLines(txt.toPath()));
        db.times.delete(late);
        assertEquals(List.of("12,00:01:00.000,60.000"), Files.readAllLines(txt.toPath()));
        ResultSet rs = db.times.getImageTimes(1); // as the image tabs read them back
        assertTrue(rs.next());
        Time read = new Time(rs);
        assertEquals(List.of(12, "O'Neil's", early.uuid), List.of((int) read.bib, read.description, read.uuid));
    }

    @Test
    void resultsGivePlaceTimeBehindAndGapAndExportToCsv() throws Exception {
        File race = new File(tempDir(), "Results");
        Database db = newRace(race);
        db.racers.insert(new Racer(-1, "Ann", "Lee", (short) 3, "F"));
        db.times.insert(new Time(-1, 2, 65000.0, (short) 9, "")); // bib 9 has no racer
        db.times.insert(new Time(-1, 1, 60000.0, (short) 3, ""));
        db.times.insert(new Time(-1, 3, 66500.0, (short) 4, ""));
        ResultsTableModel model = new ResultsTableModel(db);
        model.update();
        List<String> rows = new ArrayList<>();
        for (int r = 0; r < model.getRowCount(); r++)
            rows.add(model.getValueAt(r, 0) + "|" + model.getValueAt(r, 1) + "|" + model.getValueAt(r, 3) + "|"
                    + model.getValueAt(r, 8) + "|" + model.getValueAt(r, 9) + "|" + model.getValueAt(r, 10));
        assertEquals(List.of("1|3|Ann|00:01:00.000||", "2|9||00:01:05.000|+05.000|+05.000",
                "3|4||00:01:06.500|+06.500|+01.500"), rows);
        assertEquals(2, model.getImageID(1));

        model.export(new File(race, "results"));
        List<String> csv = Files.readAllLines(new File(race, "results.csv").toPath());
        assertEquals(List.of("Place,Bib,Description,First Name,Last Name,Category,Club,Team,Finish Time,"
                + "Finish Time (seconds),Time Behind,Time Behind (seconds),Gap,Gap (seconds)",
                "1,3,,Ann,Lee,F,,,'00:01:00.000,60.000,',0.000,',0.000",
                "2,9,,,,,,,'00:01:05.000,65.000,'+05.000,5.000,'+05.000,5.000",
                "3,4,,,,,,,'00:01:06.500,66.500,'+06.500,6.500,'+01.500,1.500"), csv);
    }

    @Test
    void executeSqlShowsTheColumnsAndRowsOfASelect() throws Exception {
        Database db = newRace(new File(tempDir(), "Sql"));
        db.racers.insert(new Racer(-1, "Ann", "Lee", (short) 3, "F"));
        db.racers.insert(new Racer(-1, "Bo", "Ek", (short) 5, "M"));
        ExecuteSQLTableModel model = new ExecuteSQLTableModel(db, "SELECT bib, lastName AS name FROM racers ORDER BY bib");
        assertEquals(List.of("BIB", "NAME"), List.of(model.getColumnName(0), model.getColumnName(1)));
        assertEquals(2, model.getRowCount());
        assertEquals(List.of((short) 5, "Ek"), List.of(model.getValueAt(1, 0), model.getValueAt(1, 1)));
        assertEquals(Short.class, model.getColumnClass(0));
        assertThrows(SQLException.class, () -> new ExecuteSQLTableModel(db, "SELECT nothing FROM racers"));
    }
}
