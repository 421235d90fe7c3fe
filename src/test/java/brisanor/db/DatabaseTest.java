/*
 * Tests Database directly against real race folders in the test temp directory. Stored files and
 * version rows are reshaped through plain JDBC calls, then the tests check that creating and
 * opening races succeed, upgrade or fail with the expected error message.
 */
package brisanor.db;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.time.Duration;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import brisanor.db.DBCommon.Property.Parameters;
import brisanor.db.DBCommon.RaceFile;
import brisanor.db.image.Image;
import brisanor.db.racer.Racer;
import brisanor.db.time.Time;
import brisanor.gui.AppRunner;

/**
 * The race-file rules that no window test reaches: upgrades, refused versions, a partial race.
 */
class DatabaseTest {

    /** A new race, left open as the window's onRaceOpened leaves it. */
    private static Database newRace(File folder) {
        Database db = new Database();
        // The error message is used as the assertion's message, so a failed creation reports its
        // reason.
        assertTrue(db.newRace(folder), db.errorMessage);
        db.raceOpen = true;
        return db;
    }

    /**
     * Collects column 1 of every row as a string; a COUNT(*) query, for example, yields a
     * one-element list such as ["1"].
     */
    private static List<String> column(Database db, String sql) throws SQLException {
        List<String> values = new ArrayList<>();
        ResultSet rs = db.query(sql);
        while (rs.next()) values.add(rs.getString(1));
        return values;
    }

    /**
     * Only an images subfolder exists, so neither creating nor opening the race is allowed, and
     * both report the partial-race message.
     */
    @Test
    void aPartlyExistingRaceIsNeitherMadeNorOpened() throws Exception {
        File half = new File(AppRunner.tempDir(), "Half");
        assertTrue(new File(half, "images").mkdirs());
        Database db = new Database();
        assertFalse(db.newRace(half));
        assertEquals(RaceFile.RacePartialErrorMessage, db.errorMessage);
        assertFalse(db.openRace(new File(half, "BrisaNor.rcr")));
        assertEquals(RaceFile.RacePartialErrorMessage, db.errorMessage);
    }

    @Test
    @Timeout(120)
    void olderRaceFileIsUpgradedStepByStepWhenOpened() throws Exception {
        File race = new File(AppRunner.tempDir(), "Old"), script = new File(race, "old.sql");
        // The race database is named rcdb inside the race folder, which lets plain JDBC reach it
        // outside the Database class.
        String url = "jdbc:h2:" + new File(race, "rcdb");
        Database db = newRace(race);
        // One stored time gives the upgrade an existing row whose new columns it must fill.
        db.times.insert(new Time(-1, 1, 1000, (short) 5, ""));
        db.closeRace();
        // Undo what each upgrade step from 1.4.5 on adds; keep the race in the older .h2.db file.
        AppRunner.sql(url, "ALTER TABLE properties ADD key VARCHAR(32); ALTER TABLE properties ADD parameter VARCHAR(32);"
                + "ALTER TABLE racers DROP COLUMN club; ALTER TABLE racers DROP COLUMN team;"
                + "ALTER TABLE racers DROP COLUMN descriptors; DROP TABLE groupings;"
                + "ALTER TABLE times DROP COLUMN description; ALTER TABLE times DROP COLUMN uuid;"
                + "ALTER TABLE times DROP COLUMN pushed");
        // Row 8 is added and row 7 is removed; after the upgrade, the ids must be exactly 1 to 7.
        AppRunner.sql(url, "INSERT INTO properties(id, value) VALUES(?, ?)", 8, "dropped");
        AppRunner.sql(url, "DELETE FROM properties WHERE id=?", 7);
        AppRunner.sql(url, "UPDATE properties SET value=? WHERE id=?", "12f", 5);
        // Version 1.4.5 in row 1 makes openRace run every upgrade step from that version onward.
        AppRunner.sql(url, "UPDATE properties SET value=? WHERE id=?", "1.4.5", 1);
        // Exporting to a script, deleting the MV-store file and replaying the script with
        // MV_STORE=FALSE rebuilds the same data in the older storage format.
        AppRunner.sql(url, "SCRIPT TO ?", script.getPath());
        assertTrue(new File(race, "rcdb.mv.db").delete());
        AppRunner.sql(url + ";MV_STORE=FALSE", "RUNSCRIPT FROM ?", script.getPath());

        db = new Database();
        // Opening the downgraded race runs the upgrade steps; if opening fails, the assertion
        // shows the error message.
        assertTrue(db.openRace(new File(race, "BrisaNor.rcr")), db.errorMessage);
        assertEquals(List.of("1", "2", "3", "4", "5", "6", "7"), column(db, "SELECT id FROM properties ORDER BY id"));
        assertEquals("2.2.0", db.properties.read(Parameters.DatabaseVersion).value);
        assertEquals("10f", db.properties.read(Parameters.CrossingTime).value);
        // fromString throws for a malformed value, so this line alone fails the test unless a real
        // UUID was stored.
        java.util.UUID.fromString(db.properties.read(Parameters.UUID).value);
        // The one pre-existing time must gain a uuid, have pushed set to false and have no
        // description.
        assertEquals(List.of("1"), column(db,
                "SELECT COUNT(*) FROM times WHERE uuid IS NOT NULL AND pushed=false AND description IS NULL"));
        assertEquals(List.of("0"), column(db, "SELECT COUNT(club) + COUNT(team) + COUNT(descriptors) FROM racers"));
        assertEquals(List.of("0"), column(db, "SELECT COUNT(*) FROM groupings"));
    }

    @Test
    void newerAndTooOldRaceFilesAreRefused() throws Exception {
        File race = new File(AppRunner.tempDir(), "Versions");
        Database db = newRace(race); // stays open while the stored version is set between tries
        // Each pair is a stored version and the error expected for it: 2.3.0 is above this
        // software's 2.2.0, and 1.0.0 is too old.
        for (String[] c : new String[][] {{"2.3.0", RaceFile.DatabaseNewerThanSoftwareErrorMessage},
                {"1.0.0", RaceFile.DatabaseTooOldErrorMessage}}) {
            AppRunner.sql("jdbc:h2:" + new File(race, "rcdb"), "UPDATE properties SET value=? WHERE id=?", c[0], 1);
            Database other = new Database();
            assertFalse(other.openRace(new File(race, "BrisaNor.rcr")), c[0]);
            assertEquals(c[1], other.errorMessage);
        }
    }

    @Test
    void aFailedUpgradeStepIsReportedAndTwoNewRacesGetTheirOwnIdentifiers() throws Exception {
        File race = new File(AppRunner.tempDir(), "Twice");
        // Two new races must get different UUID properties.
        Database db = newRace(race), other = newRace(new File(AppRunner.tempDir(), "Other"));
        assertNotEquals(db.properties.read(Parameters.UUID).value, other.properties.read(Parameters.UUID).value);
        db.closeRace();
        // The 2.0.1 step adds times.uuid, which this race already has.
        AppRunner.sql("jdbc:h2:" + new File(race, "rcdb"), "UPDATE properties SET value=? WHERE id=?", "2.0.1", 1);
        Database again = new Database();
        // openRace runs on another thread with a 30-second limit, so a stuck upgrade fails the
        // test instead of hanging it; the call must return false.
        assertFalse(assertTimeoutPreemptively(Duration.ofSeconds(30), () -> again.openRace(new File(race, "BrisaNor.rcr"))));
        assertEquals(RaceFile.DatabaseVersionErrorMessage, again.errorMessage);
    }

    @Test
    void aFailedInsertOverwritesNoOtherRowAndAnIdEditMovesTheRacer() throws Exception {
        Database db = newRace(new File(AppRunner.tempDir(), "Rows"));
        db.racers.insert(new Racer(0, "Ann", "Lee", (short) 7, "F"));
        db.images.insert(new Image(0, 1000, 2000));
        assertNull(db.images.getThumb(1)); // no thumbnail file
        // With these CHECK constraints added, the two inserts below must leave each table holding
        // only its first row, as the next asserts show.
        db.nonQuery("ALTER TABLE racers ADD CHECK (bib >= 0); ALTER TABLE images ADD CHECK (leftTime > 0)");
        db.racers.insert(new Racer(0, "Bo", "Kim", (short) 9, "M"));
        db.images.insert(new Image(0, 3000, 4000));
        assertEquals(List.of("1 Ann"), column(db, "SELECT id || ' ' || firstName FROM racers"));
        assertEquals(List.of("1000.0"), column(db, "SELECT leftTime FROM images"));
        assertEquals(1000.0, db.images.read(1).leftTime);

        // Row 0's id changes to 5; the next edit on row 0 must still find that racer, leaving one
        // row that carries both changes.
        db.racers.modelUpdate(0, DBCommon.Racer.DD.id, 5);
        db.racers.modelUpdate(0, DBCommon.Racer.DD.firstName, "Cy");
        assertEquals(List.of("5 Cy"), column(db, "SELECT id || ' ' || firstName FROM racers"));
        assertEquals(1, db.racers.size());
    }
}
