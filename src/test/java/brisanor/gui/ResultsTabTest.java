/*
 * Creates the race Relay directly through Database before the program starts, then opens it
 * through the program's arguments. Against that race it drives the three Results sub-tabs and the
 * status-bar time fields. The tests run in Order 1 to 5 and depend on each other: the export reads
 * racer 2 as updated there, and the racer test deletes every racer before the time tests run.
 * Input reaches the program as synthetic events on the event thread. click replays press, release
 * and click for each click count, and key and type send key events to whichever component has the
 * focus. focused waits for a component to take the focus and falls back to a real mouse click
 * through Robot.
 */
package brisanor.gui;

import static brisanor.gui.AppRunner.answerDialog;
import static brisanor.gui.AppRunner.onEdt;
import static brisanor.gui.AppRunner.waitFor;
import static java.awt.event.KeyEvent.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import brisanor.db.Database;
import brisanor.db.image.Image;
import brisanor.db.racer.Racer;
import brisanor.db.time.Time;

/**
 * Results > View, Export and Racers, and the status bar's go-to-time fields, on a race with three
 * one-second images (at 10:00:00, :05 and :10) holding a time each (bibs 7, 9 and 3).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ResultsTabTest {

    static BrisaNorView view;
    /**
     * The Results sub-tab pane, at main tab index 3; sub-tab 0 is View, 1 is Export and 2 is
     * Racers.
     */
    static JTabbedPane results;
    /**
     * The status-bar hours, minutes and seconds fields, read together by time().
     */
    static JTextField hours, minutes, seconds;

    @BeforeAll
    static void start() throws Exception {
        File race = new File(AppRunner.tempDir(), "Relay");
        Database db = new Database();
        assertTrue(db.newRace(race), db.errorMessage);
        for (int i = 0; i < 3; i++) {
            int id = db.images.insert(new Image(0, 36000000 + i * 5000, 36001000 + i * 5000));
            for (File dir : new File[] {db.imagesDirectory, db.imagesThumbsDirectory})
                ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(dir, id + ".jpg"));
            // The inline arrays choose, for each image, its offset and its bib. Image 1, for
            // example, gets 36,000,000 + 5,000 + 250 ms, which is 10:00:05.250, for bib 9.
            db.times.insert(new Time(0, id, 36000000 + i * 5000 + new int[] {500, 250, 750}[i], new short[] {7, 9, 3}[i], ""));
        }
        // Only bibs 7 and 9 get racers; bib 3 has none, so its results row has empty name and
        // gender cells.
        db.racers.insert(new Racer(0, "Ann", "Lee", (short) 7, "F"));
        db.racers.insert(new Racer(0, "Bo", "Kim", (short) 9, "M"));
        // The race file path is given as a program argument, so the race is already open when the
        // tests begin.
        view = AppRunner.start("-n", new File(race, "BrisaNor.rcr").getPath());
        results = (JTabbedPane) ((Container) view.mainTabPanel.getComponentAt(3)).getComponent(0);
        hours = view.statusTimeHoursTextField;
        minutes = view.statusTimeMinutesTextField;
        seconds = view.statusTimeSecondsTextField;
    }

    static void showResults(int tab) throws Exception {
        onEdt(() -> {
            view.mainTabPanel.setSelectedIndex(3);
            results.setSelectedIndex(tab);
        });
    }

    static String row(JTable table, int row) {
        List<Object> cells = new ArrayList<>();
        for (int c = 0; c < table.getColumnCount(); c++)
            cells.add(table.getValueAt(row, c));
        // List.toString joins the cells as "[a, b, ...]", which is the form the expected rows are
        // written in.
        return cells.toString();
    }

    static String column(String sql) throws Exception {
        List<String> values = new ArrayList<>();
        ResultSet rs = view.db.query(sql);
        while (rs.next())
            values.add(rs.getString(1));
        return values.toString();
    }


    static void press(Container in, String button) throws Exception {
        onEdt(() -> ((AbstractButton) AppRunner.named(in, button)).doClick());
    }

    static void click(Component c, Rectangle at, int clicks) throws Exception {
        onEdt(() -> {
            // For a double click this sends press, release and click with count 1, then the same
            // three with count 2, as a real double click does. The +2 keeps the point inside the
            // cell rectangle.
            for (int count = 1; count <= clicks; count++)
                for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
                    c.dispatchEvent(new MouseEvent(c, id, 0, 0, at.x + 2, at.y + 2, count, false, MouseEvent.BUTTON1));
        });
    }

    /** Presses, types and releases the key on the component that has the focus. */
    static void key(int code, char ch) throws Exception {
        onEdt(() -> {
            Component c = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
            c.dispatchEvent(new KeyEvent(c, KEY_PRESSED, 0, 0, code, ch));
            // KEY_TYPED is sent only for real characters and carries VK_UNDEFINED, as AWT does for
            // typed events.
            if (ch != CHAR_UNDEFINED)
                c.dispatchEvent(new KeyEvent(c, KEY_TYPED, 0, 0, VK_UNDEFINED, ch));
            c.dispatchEvent(new KeyEvent(c, KEY_RELEASED, 0, 0, code, ch));
        });
    }

    static void type(String text) throws Exception {
        for (char ch : text.toCharArray())
            key(getExtendedKeyCodeForChar(ch), ch);
    }

    /** Xvfb has no window manager to give the window the focus back after a dialog: a click does. */
    static boolean focused(Component c) throws Exception {
        // First waits 2 s for the focus; only if it has not arrived does it click the status
        // camera label with Robot, then waits up to 10 s more.
        if (!waitFor(c::isFocusOwner, 2000)) {
            Point at = onEdt(() -> view.statusCameraLabel.getLocationOnScreen());
            Robot robot = new Robot();
            robot.mouseMove(at.x + 2, at.y + 2);
            robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
            robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        }
        return waitFor(c::isFocusOwner, 10000);
    }

    static void typeTime(String digits) throws Exception {
        // Focusing hours first matters because the typed digits then carry on into minutes and
        // seconds by themselves.
        onEdt(() -> hours.requestFocusInWindow());
        assertTrue(focused(hours));
        type(digits);
    }

    static String time() {
        return hours.getText() + ":" + minutes.getText() + ":" + seconds.getText();
    }

    @Test
    @Order(1)
    void viewListsTheTimesWithRacersAndADoubleClickOpensTheImage() throws Exception {
        showResults(0);
        JTable table = view.resultsTable;
        assertEquals(3, table.getRowCount());
        // The columns end with the time, the gap to the first time and the gap to the previous
        // time. Bib 3, for example, is 10.750 - 0.500 = +10.250 behind the first and 10.750 -
        // 5.250 = +05.500 behind the previous.
        assertEquals("[1, 7, , Ann, Lee, F, , , 10:00:00.500, , ]", row(table, 0));
        assertEquals("[2, 9, , Bo, Kim, M, , , 10:00:05.250, +04.750, +04.750]", row(table, 1));
        assertEquals("[3, 3, , , , , , , 10:00:10.750, +10.250, +05.500]", row(table, 2));

        // A double click on row 1 opens that result's image on Images > Zoom. Image 1 starts at
        // 10:00:05, which the fields then show.
        click(table, table.getCellRect(1, 3, true), 2);
        assertEquals(GUICommon.Tab.Tabs.Images_Zoom, onEdt(view::getActiveTab));
        assertEquals(1, view.imageZoomScroll.getValue());
        assertEquals("10:00:05", time());
    }

    @Test
    @Order(2)
    void exportWritesTheChosenCsvFile() throws Exception {
        File chosen = new File(AppRunner.tempDir(), "results");
        // Racer 2 is given a field holding a comma and quotes, to check CSV quoting.
        view.db.racers.update(new Racer(2, "Bo", "Kim", (short) 9, "M", "Nord, \"Oslo\"", "", ""));
        showResults(1);
        Locale locale = Locale.getDefault();
        // The default Locale is restored in finally, so later tests keep the machine's own locale.
        Locale.setDefault(Locale.GERMANY); // a decimal comma
        try {
            onEdt(() -> {
                view.resultsExportFileChooser.setSelectedFile(chosen);
                view.resultsExportFileChooser.approveSelection();
            });
        } finally {
            Locale.setDefault(locale);
        }
        List<String> lines = Files.readAllLines(new File(chosen.getPath() + ".csv").toPath());
        assertEquals(4, lines.size());
        // Line index 2 is the second result, so the file holds one line more than the three
        // results. The quoted field has its inner quotes doubled. Each time appears twice: as text
        // led by an apostrophe and as a number of seconds with a dot despite the German locale,
        // for example 36005.250 for 10:00:05.250.
        assertEquals("2,9,,Bo,Kim,M,\"Nord, \"\"Oslo\"\"\",,'10:00:05.250,36005.250,'+04.750,4.750,'+04.750,4.750", lines.get(2));
    }

    @Test
    @Order(3)
    void racersAreAddedEditedAndDeletedWithTheButtonsAndTheDeleteKey() throws Exception {
        showResults(2);
        JTable table = (JTable) ((JScrollPane) AppRunner.named(view.resultsRacersTab, "resultsRacersScrollPane")).getViewport().getView();
        assertEquals(2, table.getRowCount());
        press(view.resultsRacersTab, "resultsRacersAddRacerButton");
        assertEquals(3, table.getRowCount());
        // The new racer is edited in row 0, and the database shows its bib and name on the third
        // racer by id, so a new racer is listed at the top.
        onEdt(() -> {
            for (int c = 0; c < 2; c++) {
                table.editCellAt(0, c);
                ((JTextField) table.getEditorComponent()).setText(new String[] {"12", "Cy"}[c]);
                table.getCellEditor().stopCellEditing();
            }
        });
        assertEquals("[7, 9, 12]", column("SELECT bib FROM racers ORDER BY id"));
        assertEquals("[Ann, Bo, Cy]", column("SELECT firstName FROM racers ORDER BY id"));

        var asked = answerDialog("Yes");
        onEdt(() -> table.setRowSelectionInterval(0, 0));
        // Row 0 is still the new racer, so Cy is the one deleted.
        press(view.resultsRacersTab, "resultsRacersDeleteRacersButton");
        assertEquals("Are you sure you want to delete the selected racer(s)?", asked.get(30, TimeUnit.SECONDS));
        assertEquals("[Ann, Bo]", column("SELECT firstName FROM racers ORDER BY id"));

        asked = answerDialog("Yes");
        click(table, table.getCellRect(1, 1, true), 1);
        assertTrue(focused(table));
        // The Delete key asks the same question, and the Yes answer removes one more racer.
        key(VK_DELETE, CHAR_UNDEFINED);
        asked.get(30, TimeUnit.SECONDS);
        asked = answerDialog("No");
        // Switching away from the Racers tab and back moves the focus to the tab itself. Delete
        // there still asks, and the No answer keeps Ann.
        showResults(1);
        showResults(2);
        assertTrue(focused(view.resultsRacersTab));
        onEdt(() -> table.setRowSelectionInterval(0, 0));
        key(VK_DELETE, CHAR_UNDEFINED);
        asked.get(30, TimeUnit.SECONDS);
        assertEquals("[Ann]", column("SELECT firstName FROM racers ORDER BY id"));

        asked = answerDialog("Yes");
        press(view.resultsRacersTab, "resultsRacersDeleteAllRacersButton");
        assertEquals("Are you sure you want to delete all racers in this race file?", asked.get(30, TimeUnit.SECONDS));
        assertEquals(0, table.getRowCount());
        assertEquals("[]", column("SELECT firstName FROM racers"));
    }

    @Test
    @Order(4)
    void goAndEnterShowTheImageNearestTheTimeTyped() throws Exception {
        // The six digits fill hours, minutes and seconds in turn. Go picks image 2, whose start at
        // 10:00:10 is 1 s after 10:00:09, and the fields then show that start.
        typeTime("100009");
        assertEquals("10:00:09", time());
        press(view.getStatusBar(), "statusTimeGoButton");
        assertEquals(GUICommon.Tab.Tabs.Images_Zoom, onEdt(view::getActiveTab));
        assertEquals(2, view.imageZoomScroll.getValue());
        assertEquals("10:00:10", time());

        // 09:59:59 is before every image, so the first one is shown. Enter in the field acts like
        // Go.
        typeTime("095959");
        key(VK_ENTER, '\n');
        assertEquals(0, view.imageZoomScroll.getValue());
        assertEquals("10:00:00", time());
    }

    @Test
    @Order(5)
    void timeFieldsTakeTwoDigitsEachArrowsAndBackspaceCrossAndABadTimeIsRefused() throws Exception {
        // The x is not taken. Two digits fill hours and send the focus to minutes, "34" moves on
        // to seconds, and the 7 in "567" is dropped because seconds already holds two digits.
        typeTime("1x2");
        assertTrue(waitFor(minutes::isFocusOwner, 10000));
        type("34");
        assertTrue(waitFor(seconds::isFocusOwner, 10000));
        type("567");
        assertEquals("12:34:56", time());
        // Two backspaces empty seconds, and the third crosses into minutes and removes its 4,
        // leaving "12:3:".
        type("\b\b\b");
        assertTrue(waitFor(minutes::isFocusOwner, 10000));
        assertEquals("12:3:", time());
        key(VK_LEFT, CHAR_UNDEFINED);
        key(VK_LEFT, CHAR_UNDEFINED);
        assertTrue(waitFor(hours::isFocusOwner, 10000));

        var shown = answerDialog("OK");
        // "12:3:" has an empty seconds field, so Go refuses it with the format dialog.
        press(view.getStatusBar(), "statusTimeGoButton");
        assertEquals("The time entered was incorrectly formatted.", shown.get(30, TimeUnit.SECONDS));
    }
}
