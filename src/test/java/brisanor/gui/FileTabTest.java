/*
 * Drives File > New Race, Open Race, closing and Exit on one running program through the File
 * sub-tabs and their file choosers. The checks cover the open-race flag, the race file on disk,
 * the frame title and the dialog texts. All tests share the view, the sub-tab pane and a temporary
 * directory that start sets up once, so each test sees whatever race state the previous one left.
 * choose is the single entry point for the choosers: it selects a sub-tab and approves a file on
 * the event thread. The Exit test carries Order(Integer.MAX_VALUE) so that it runs after the
 * others.
 */
package brisanor.gui;

import static brisanor.gui.AppRunner.answerDialog;
import static brisanor.gui.AppRunner.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.security.Permission;
import java.util.concurrent.TimeUnit;

import javax.swing.JFileChooser;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** File > New Race, Open Race, Close Race and Exit, through the File sub-tabs and their choosers. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class FileTabTest {

    /**
     * One program instance shared by every test; each test first creates its own race folder under
     * dir, so the tests do not reuse each other's races.
     */
    static BrisaNorView view;
    static JTabbedPane fileTabs;
    static File dir;

    @BeforeAll
    static void start() throws Exception {
        dir = AppRunner.tempDir();
        view = AppRunner.start("-n");
        // The File sub-tab pane is the first child of main tab 0. The assertions show which index
        // does what: 0 is New Race, 1 is Open Race, 4 closes the race and 5 exits.
        fileTabs = (JTabbedPane) ((java.awt.Container) view.mainTabPanel.getComponentAt(0)).getComponent(0);
    }

    /** Selects the File sub-tab, then approves the chooser on it with the file. */
    static void choose(int tab, JFileChooser chooser, File file) throws Exception {
        // Each call is followed by assertions that read the result at once, so they depend on the
        // block having run by the time onEdt returns.
        onEdt(() -> {
            fileTabs.setSelectedIndex(tab);
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
    }

    @Test
    void newRaceCreatesAndOpensTheRaceAndRefusesAnExistingOne() throws Exception {
        // New Race on the folder dir/Spring creates Spring/BrisaNor.rcr inside it and puts the
        // folder name at the end of the frame title.
        choose(0, view.newRaceFileChooser, new File(dir, "Spring"));
        assertTrue(view.db.raceOpen);
        assertTrue(new File(dir, "Spring/BrisaNor.rcr").isFile());
        assertTrue(view.getFrame().getTitle().endsWith("Spring"), view.getFrame().getTitle());

        // answerDialog is armed before the action that shows the dialog; its future yields the
        // dialog's message once it has been answered with OK.
        var shown = answerDialog("OK");
        choose(0, view.newRaceFileChooser, new File(dir, "Spring"));
        assertEquals("This race already exists.", shown.get(30, TimeUnit.SECONDS));
        shown = answerDialog("OK");
        choose(0, view.newRaceFileChooser, new File(dir, "Spring/BrisaNor.rcr"));
        assertEquals("This race already exists, try opening it instead.", shown.get(30, TimeUnit.SECONDS));
        // Spring was open before the two refused attempts, yet no race is open afterwards, so a
        // refused New Race still leaves the program without an open race.
        assertFalse(view.db.raceOpen);
    }

    @Test
    void closeRaceClosesTheRaceAndOpenRaceOpensIt() throws Exception {
        File race = new File(dir, "Autumn");
        choose(0, view.newRaceFileChooser, race);
        // Selecting sub-tab 4 closes the race: the title drops back to the bare program name and
        // the active tab falls back to New Race.
        onEdt(() -> fileTabs.setSelectedIndex(4));
        assertFalse(view.db.raceOpen);
        assertEquals("BrisaNor", view.getFrame().getTitle());
        assertEquals(GUICommon.Tab.Tabs.File_NewRace, onEdt(view::getActiveTab));

        choose(1, view.openRaceFileChooser, new File(race, "BrisaNor.rcr"));
        assertTrue(view.db.raceOpen);
        assertTrue(view.getFrame().getTitle().endsWith("Autumn"), view.getFrame().getTitle());

        var shown = answerDialog("OK");
        // The Missing folder was never created, so Open Race refuses it and no race remains open.
        choose(1, view.openRaceFileChooser, new File(dir, "Missing/BrisaNor.rcr"));
        assertEquals("This race doesn't exist.", shown.get(30, TimeUnit.SECONDS));
        assertFalse(view.db.raceOpen);
    }

    @Test
    @Order(Integer.MAX_VALUE)
    void exitClosesTheRaceAndEndsTheProgram() throws Exception {
        // Winter is created first so that Exit has an open race to close, which the last assertion
        // checks.
        choose(0, view.newRaceFileChooser, new File(dir, "Winter"));
        // This manager allows every permission but turns System.exit into a SecurityException that
        // carries the exit status. The exception then comes out of onEdt into assertThrows instead
        // of ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            var exit = assertThrows(SecurityException.class, () -> onEdt(() -> {
                fileTabs.setSelectedIndex(5);
                return null;
            }));
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Runs even when an assertion fails, so exits are not left blocked for the rest of the
            // JVM.
            System.setSecurityManager(null);
        }
        assertFalse(view.db.raceOpen);
    }
}
