/*
 * Checks the command line. One test runs the program in a second JVM whose working folder is a
 * race folder and passes just the race file's name. The other checks the usage text printed for an
 * unknown option, that -n without a camera leaves the Camera tab off, and that the race named is
 * opened.
 */
package brisanor.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import brisanor.db.Database;

class BrisaNorAppTest {

    /**
     * Started in a JVM of its own from inside a race folder: prints the window's title.
     */
    public static void main(String[] args) throws Exception {
        // The title is the only output the parent test reads, and System.exit ends the child even
        // though the Swing threads are still running.
        System.out.println(AppRunner.start(args).getFrame().getTitle());
        System.exit(0);
    }

    @Test
    void aBareRaceFileNameOpensFromInsideTheRaceFolder() throws Exception {
        File race = new File(AppRunner.tempDir(), "Bare"), out = new File(race.getParentFile(), "out.txt");
        Database db = new Database();
        assertTrue(db.newRace(race), db.errorMessage);
        db.raceOpen = true; // so that closeRace lets the file go
        db.closeRace();
        // The child is given the parent's Java and classpath, preferences stored under
        // target/prefs, this class as its main, and "-n BrisaNor.rcr" with no folder. Only the
        // working directory set by directory(race) lets that name resolve.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                "-Djava.util.prefs.userRoot=" + new File("target/prefs").getAbsolutePath(), getClass().getName(), "-n", "BrisaNor.rcr")
                .directory(race).redirectErrorStream(true).redirectOutput(out).start();
        // A child that hangs is killed after 60 s so the test can go on and fail on its output.
        if (!p.waitFor(60, TimeUnit.SECONDS))
            p.destroyForcibly();
        // The title must hold the race's full path after ": ", which proves the bare name was
        // resolved against the working folder; the whole output is the failure message.
        assertTrue(Files.readString(out.toPath()).contains(": " + race.getPath()), Files.readString(out.toPath()));
    }

    @Test
    void startsWithoutCameraOpensTheRaceGivenAndPrintsUsageForAnUnknownOption() throws Exception {
        File race = new File(AppRunner.tempDir(), "Spring");
        Database db = new Database();
        assertTrue(db.newRace(race), db.errorMessage);
        db.closeRace();

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is captured for the start only, so the usage text printed for "-x" can
        // be searched; the finally block restores it even when start throws.
        System.setOut(new PrintStream(printed, true));
        BrisaNorView view;
        try {
            view = AppRunner.start("-x", "-n", new File(race, "BrisaNor.rcr").getPath());
        } finally {
            System.setOut(out);
        }

        assertTrue(printed.toString().contains("-n"), printed.toString());
        assertEquals("No Camera Mode", view.statusCameraLabel.getText());
        // Index 1 is the Camera tab, which stays disabled when there is no camera.
        assertFalse(view.mainTabPanel.isEnabledAt(1), "Camera tab");
        assertTrue(view.getFrame().getTitle().endsWith("Spring"), view.getFrame().getTitle());
        assertEquals(GUICommon.Tab.Tabs.File_Sync, AppRunner.onEdt(view::getActiveTab));
    }
}
