/*
 * Starts the program once, from a prepared install folder, and shares it across all tests, driving
 * its About and Advanced tabs through the window's thread. Helpers read labels by component name,
 * read stored preferences, send synthetic key events and pair an action with the answer to the
 * dialog it opens.
 */
package brisanor.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import brisanor.db.Database;
import brisanor.prefs.Prefs;

/**
 * The About and Advanced tabs, in a program started from an install folder whose updater archive
 * holds the builds 99 and 101 around this build (100).
 */
@Timeout(300) // a dialog left open on the window's thread fails the test instead of hanging it
class AboutTabTest {

    /**
     * Shared by every test, so any state one test leaves in the window, such as the Advanced tab
     * or an open race, remains for the others.
     */
    static BrisaNorView view;

    @BeforeAll
    static void start() throws Exception {
        File bin = new File(AppRunner.tempDir(), "bin");
        File archive = new File(bin, "updater/archive");
        assertTrue(archive.mkdirs());
        // A text file sits beside the two build archives and must not change the roll buttons'
        // builds 99 and 101.
        for (String name : List.of("99.zip", "101.zip", "notes.txt"))
            assertTrue(new File(archive, name).createNewFile());
        String userDir = System.getProperty("user.dir");
        // The working directory points at the fake install folder only while the program starts,
        // and is restored in finally.
        System.setProperty("user.dir", bin.getPath());
        try {
            view = AppRunner.start("-n");
            // Waits for the update check to give up, so that later tests see settled version
            // labels and buttons.
            assertTrue(AppRunner.waitFor(() -> view.aboutVersionInfoNewVersionLabel.getText()
                    .equals("Can't connect to update server."), 60000), view.aboutVersionInfoNewVersionLabel.getText());
        } finally {
            System.setProperty("user.dir", userDir);
        }
    }

    static String pref(String key) {
        // Reads the same preferences node the program writes; an absent key gives an empty string.
        return Preferences.userRoot().node(Prefs.class.getName()).get(key, "");
    }

    static String text(String name) throws Exception {
        return AppRunner.onEdt(() -> ((JLabel) AppRunner.named(view.aboutTab, name)).getText());
    }


    /**
     * Sets a text field's whole text first, then sends one key event of the given id per
     * character. AWT requires VK_UNDEFINED as the key code of a KEY_TYPED event, so other ids use
     * VK_A.
     */
    static void type(JComponent c, String text, int id) throws Exception {
        AppRunner.onEdt(() -> {
            if (c instanceof JTextField)
                ((JTextField) c).setText(text);
            for (char ch : text.toCharArray())
                c.dispatchEvent(new KeyEvent(c, id, System.currentTimeMillis(), 0,
                        id == KeyEvent.KEY_TYPED ? KeyEvent.VK_UNDEFINED : KeyEvent.VK_A, ch));
        });
    }

    static String answer(Runnable action, String button) throws Exception {
        // The answerer is armed before the action because the dialog blocks the window's thread;
        // the result must arrive within 30 seconds or the wait fails.
        var dialog = AppRunner.answerDialog(button);
        AppRunner.onEdt(action);
        return dialog.get(30, TimeUnit.SECONDS);
    }

    @Test
    void versionInfoShows() throws Exception {
        List<String> labels = new java.util.ArrayList<>();
        for (String name : List.of("Version", "Build", "DBStructure", "DBEngine", "Date", "Updater"))
            labels.add(text("aboutVersionInfo" + name + "ValueLabel"));
        assertEquals(List.of("1.0.0", "100", "2.2.0", "H2 1.4.200", "2026-12-17", "14"), labels);
        // Only the start of the label is fixed: the running Java version followed by a
        // parenthesised detail.
        assertTrue(text("aboutVersionInfoJavaValueLabel").startsWith(System.getProperty("java.version") + " ("));
    }

    @Test
    void updatesRollBackAndForwardAskFirstAndNoKeepsTheProgramRunning() throws Exception {
        assertTrue(view.aboutVersionInfoRollBackButton.isVisible() && view.aboutVersionInfoRollForwardButton.isVisible());
        assertTrue(view.aboutVersionInfoRollBackButton.getText().endsWith(" 99"), view.aboutVersionInfoRollBackButton.getText());
        assertTrue(view.aboutVersionInfoRollForwardButton.getText().endsWith(" 101"), view.aboutVersionInfoRollForwardButton.getText());
        // With no update server reachable, Update Now stays hidden and the internal-build button
        // stays disabled.
        assertFalse(view.aboutVersionInfoUpdateNowButton.isVisible() || view.advancedVersionGetLatestInternalBuildButton.isEnabled());
        // Answering No to each question leaves the program running, and each question's text names
        // the action.
        assertTrue(answer(view.aboutVersionInfoRollBackButton::doClick, "No").contains("roll back"));
        assertTrue(answer(view.aboutVersionInfoRollForwardButton::doClick, "No").contains("roll forward"));
        // as the checker shows them when the server holds a newer build
        AppRunner.onEdt(() -> view.advancedVersionGetLatestInternalBuildButton.setEnabled(true));
        assertTrue(answer(view.advancedVersionGetLatestInternalBuildButton::doClick, "No").contains("internal build"));
        assertTrue(answer(view.aboutVersionInfoUpdateNowButton::doClick, "Later").contains("new version"));
        // The frame is still displayable, so none of the declined questions closed the program.
        assertTrue(view.getFrame().isDisplayable());
    }

    @Test
    void licenceCodeAndCameraAddressAreKept() throws Exception {
        AppRunner.onEdt(() -> view.mainTabPanel.setSelectedComponent(view.aboutTab));
        type(view.aboutLicensingLicenseCodeTextField, "AB12-CD34", KeyEvent.KEY_RELEASED);
        type(view.aboutCameraBrisaNorIPTextField, "127.0.0.1", KeyEvent.KEY_RELEASED);
        assertEquals(List.of("AB12-CD34", "127.0.0.1"), List.of(pref("License Codes"), pref("BrisaNor 1 IP")));
    }

    @Test
    void openDocumentationFindsTheShippedPage() throws Exception {
        // a missing page throws out of Desktop.open; where no program shows pages, open logs that
        var logged = AppRunner.logged(BrisaNorView.class,
                () -> ((AbstractButton) AppRunner.named(view.aboutTab, "aboutHelpOpenDocumentationButton")).doClick());
        // Exactly one log record is expected, and it carries the page's URL with the space encoded
        // as %20.
        assertEquals(1, logged.size());
        assertTrue(logged.get(0).getThrown().getMessage().endsWith("/docs/BrisaNor%20Documentation.htm"), logged.get(0).getThrown().getMessage());
    }

    @Test
    void hiddenWordAddsTheAdvancedTabWhoseAlwaysOpenAndPushOffsetAreKept() throws Exception {
        AppRunner.onEdt(() -> {
            view.mainTabPanel.setSelectedComponent(view.aboutTab);
            Component picture = AppRunner.named(view.aboutTab, "aboutHelpFeatureLayoutImagePanel");
            // Clicking the feature picture gives the About tab keyboard focus, which the typed
            // word needs.
            picture.dispatchEvent(new MouseEvent(picture, MouseEvent.MOUSE_CLICKED, 0, 0, 9, 9, 1, false));
        });
        assertTrue(AppRunner.waitFor(view.aboutTab::isFocusOwner, 20000), "the picture gives the tab the keys");
        type(view.aboutTab, "rabbitxcam", KeyEvent.KEY_TYPED);
        assertEquals(-1, view.mainTabPanel.indexOfComponent(view.advancedTab));
        type(view.aboutTab, GUICommon.AboutTab.AdvancedFeatureUnlockCode, KeyEvent.KEY_TYPED);
        // The unlock code inserts the Advanced tab at index 5.
        assertEquals(5, view.mainTabPanel.indexOfComponent(view.advancedTab));
        assertEquals("Advanced", view.mainTabPanel.getTitleAt(5));
        AppRunner.onEdt(() -> view.mainTabPanel.setSelectedIndex(5));
        AppRunner.onEdt(() -> view.advancedAlwaysOpenCheckBox.doClick());
        type(view.advancedPushOffsetTextField, "0.25", KeyEvent.KEY_RELEASED);
        assertEquals(List.of("true", "0.25"), List.of(pref("Advanced Tab Always Open"), pref("Push Offset")));
    }

    @Test
    void executeSqlNeedsARaceFillsTheTableRunsOtherStatementsAndShowsErrors() throws Exception {
        JTextField sql = view.advancedExecuteSQLTextField;
        Runnable enter = sql::postActionEvent;
        AppRunner.onEdt(() -> sql.setText("SELECT 1"));
        // With no race open, the SQL field only shows this message.
        assertEquals("A BrisaNor race file is not open.", answer(enter, "OK"));
        File race = new File(AppRunner.tempDir(), "Sql");
        Database db = new Database();
        assertTrue(db.newRace(race), db.errorMessage);
        // The race is created and then closed here so that the view can open it through its file
        // chooser.
        db.closeRace();
        AppRunner.onEdt(() -> {
            view.openRaceFileChooser.setSelectedFile(new File(race, "BrisaNor.rcr"));
            // approveSelection fires the chooser's action, which is how the view opens the chosen
            // race.
            view.openRaceFileChooser.approveSelection();
            sql.setText("CREATE TABLE notes (n INT, word VARCHAR(8))");
            enter.run();
            sql.setText("INSERT INTO notes VALUES (7, 'seven')");
            enter.run();
            sql.setText(" select word AS w, n FROM notes");
            enter.run();
        });
        // Column names come back upper-cased, as H2 does for unquoted aliases, and the leading
        // space and lower-case select still count as a query.
        assertEquals(List.of("W", "N", "seven", 7), AppRunner.onEdt(() -> List.of(view.sqlResultsTable.getColumnName(0),
                view.sqlResultsTable.getColumnName(1), view.sqlResultsTable.getValueAt(0, 0), view.sqlResultsTable.getValueAt(0, 1))));
        AppRunner.onEdt(() -> sql.setText("DELETE FROM nowhere"));
        // A statement on a missing table shows an SQL error dialog.
        assertTrue(answer(enter, "OK").startsWith("An SQL error occued:\n"));
        for (String empty : List.of("SELECT n FROM notes WHERE n < 0", "SELECT NULL FROM notes")) {
            AppRunner.onEdt(() -> { sql.setText(empty); enter.run(); });
            // An empty result and an all-null column both leave the column class as Object.
            assertEquals(Object.class, AppRunner.onEdt(() -> view.sqlResultsTable.getColumnClass(0)));
        }
    }
}
