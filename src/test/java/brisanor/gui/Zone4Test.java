/*
 * Drives the File > Zone4 controls of one view, which is started once and shared by every test,
 * and runs each action on the event thread through AppRunner.onEdt. Each test builds a race file
 * with Zone4RaceFile.create in a temporary folder, sometimes alters it with Jackcess, and then
 * chooses it. Results are read back from the view's own database or by reopening the Access file.
 * A test that expects a message dialog calls AppRunner.answerDialog before the step that raises
 * the dialog, then waits up to 30 s for the dialog's text.
 */
package brisanor.gui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JRadioButton;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import brisanor.db.DBCommon;
import brisanor.db.image.Image;
import brisanor.zone4.Zone4Common;
import io.github.spannm.jackcess.DatabaseBuilder;
import io.github.spannm.jackcess.Row;
import io.github.spannm.jackcess.Table;
import zone4file.Zone4RaceFile;

/**
 * File > Zone4 through the Zone4 object the program starts. On Java 17 its constructor shows the
 * Java-version message and never reaches its Class.forName of the bridge, so the tests load the
 * bridge as that line would and then use the (hidden) Zone4 components.
 */
class Zone4Test {

    /**
     * These are static and set once in start, so a race or connection left by one test is still
     * there for the next one.
     */
    static BrisaNorView view;
    static File dir;

    @BeforeAll
    static void start() throws Exception {
        view = AppRunner.start("-n");
        dir = AppRunner.tempDir();
        Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
    }

    @BeforeEach
    void disconnect() throws Exception {
        // Choosing a connected file a second time disconnects it, as the first test shows, so each
        // test is reset to unconnected here.
        AppRunner.onEdt(() -> view.z4.disconnect());
    }

    @Test
    void connectShowsTheIconAndListsTheDescriptorsAndDisconnectEmptiesThem() throws Exception {
        assertEquals(Zone4Common.Connection.JavaVersionErrorMessage, view.fileZone4Title.getText());
        assertEquals("This Zone4 race file doesn't exist.", chooseAnswering(new File(dir, "none.rac")));
        File text = new File(dir, "text.rac");
        Files.writeString(text.toPath(), "not an Access file");
        // Only the prefix is checked, because the message can carry more text after it.
        assertTrue(chooseAnswering(text).startsWith(Zone4Common.Connection.CantConnectErrorMessage));

        File rac = Zone4RaceFile.create(new File(dir, "connect.rac"));
        choose(rac);
        assertTrue(view.z4.connected);
        // Compares the status icon's painted pixels with the connected image painted alone.
        assertArrayEquals(icon(Zone4Common.StatusPanel.Zone4ConnectedImage), icon(null));
        // descriptors() skips list row 0, so these are rows 1 to 3.
        assertEquals(List.of("Gender", "YOB", "Nation"), descriptors());
        choose(rac);
        assertFalse(view.z4.connected);
        assertArrayEquals(icon(Zone4Common.StatusPanel.Zone4DisconnectedImage), icon(null));
        assertEquals(List.of(), descriptors());
    }

    @Test
    void importRacersBringsClubTeamAndTheSelectedDescriptors() throws Exception {
        newRace("Import");
        choose(Zone4RaceFile.create(new File(dir, "import.rac")));
        // Rows 1 and 3 are Gender and Nation, so YOB is left out. For example, "F NOR " is
        // Ingrid's gender and nation, and Lukas's "M  " has an empty nation.
        check(1);
        check(3);
        clickImport();
        assertEquals(new TreeSet<>(List.of(
                "11 Ingrid Halvorsen U18 Women|Fjellstua SK|North|F NOR ",
                "12 Mateo Arrieta U18 Men|Club Nordico||M ESP ",
                "23 Aiko Tanabe Senior Women||East|F JPN ",
                "24 Lukas Brenner Senior Men|Fjellstua SK|North|M  ",
                "35 Sophie O'Neill Masters Women|Glen Nordic|West|F IRL ")), racers());
    }

    @Test
    void importTakesNoClubWhenTheFileDoesNotIncludeIt() throws Exception {
        newRace("NoClub");
        File rac = Zone4RaceFile.create(new File(dir, "noclub.rac"));
        // The try block closes the file before choose, so the program opens it with Include
        // already false for the Club field.
        try (io.github.spannm.jackcess.Database access = DatabaseBuilder.open(rac)) {
            Table fields = access.getTable("Fields");
            for (Row row : fields)
                if (row.getString("Name").equals("Club")) {
                    row.put("Include", false);
                    fields.updateRow(row);
                }
        }
        choose(rac);
        clickImport();
        // The descriptors part is empty because no descriptor was checked in this test.
        assertTrue(racers().contains("11 Ingrid Halvorsen U18 Women||North|"), racers().toString());
    }

    @Test
    void aTimeEnteredOnZoomIsSavedWithTheSummitDeviceAndTimeType() throws Exception {
        newRace("Times");
        File rac = Zone4RaceFile.create(new File(dir, "times.rac"));
        choose(rac);
        AppRunner.onEdt(() -> {
            view.fileZone4SettingsSummitDeviceNumberTextField.setText("7");
            // setText fires no key event, so a key release is handed to the listeners to make them
            // read the new number.
            release(view.fileZone4SettingsSummitDeviceNumberTextField, KeyEvent.VK_7);
            // Clicks the first radio button in the settings panel other than the bib-time one.
            find(view.fileZone4SettingsPanel, JRadioButton.class, view.fileZone4BibTimeRadioButton).doClick();
            view.db.images.insert(new Image(-1, 36000000.0, 36002000.0));
            // The zoom preview needs a loaded image before enterTime can double click it.
            view.izt.loadImage(0);
        });
        double time = enterTime("12");
        // The view's time divided by 1000 matches the Time stored in the file. The row reads bib
        // 12, device 7, channel 1, New true and type p.
        assertEquals(List.of("12 " + time / 1000 + " 7 1 true p"), times(rac));

        AppRunner.onEdt(() -> {
            view.fileZone4SettingsSummitDeviceNumberTextField.setText("x");
            release(view.fileZone4SettingsSummitDeviceNumberTextField, KeyEvent.VK_X);
        });
        // Registered before enterTime, because the dialog opens during that call.
        CompletableFuture<String> message = AppRunner.answerDialog("OK");
        enterTime("13");
        assertTrue(message.get(30, TimeUnit.SECONDS).startsWith("The Summit Device number is invalid"));
        // The invalid device number kept bib 13 out of the file.
        assertEquals(1, times(rac).size());
    }

    @Test
    void deletingTheFileDisconnects() throws Exception {
        File rac = Zone4RaceFile.create(new File(dir, "monitor.rac"));
        choose(rac);
        assertTrue(view.z4.connected);
        Files.delete(rac.toPath());
        // Polls for up to 5000 ms until the program notices the file is gone.
        assertTrue(AppRunner.waitFor(() -> !view.z4.connected, 5000));
    }

    @Test
    void anAccessFileWithoutZone4TablesConnectsEmptyAndItsImportReportsTheFailure() throws Exception {
        newRace("Plain");
        File plain = new File(dir, "plain.rac");
        // An empty Access 2000 file with no Zone4 tables.
        DatabaseBuilder.create(io.github.spannm.jackcess.Database.FileFormat.V2000, plain).close();
        choose(plain);
        assertTrue(view.z4.connected);
        assertEquals(List.of(), descriptors());
        CompletableFuture<String> message = AppRunner.answerDialog("OK");
        clickImport();
        assertEquals(Zone4Common.Connection.Zone4FileDisconnected, message.get(30, TimeUnit.SECONDS));
    }

    @Test
    void aTimeTheFileRefusesIsNotRetriedForever() throws Exception {
        newRace("Refused");
        File rac = Zone4RaceFile.create(new File(dir, "refused.rac"));
        try (io.github.spannm.jackcess.Database access = DatabaseBuilder.open(rac)) {
            // A unique index on Bib makes the file refuse a second row for bib 12.
            new io.github.spannm.jackcess.IndexBuilder("Bib").withColumns("Bib").withUnique().addToTable(access.getTable("Times"));
        }
        choose(rac);
        AppRunner.onEdt(() -> {
            view.fileZone4SettingsSummitDeviceNumberTextField.setText("7");
            release(view.fileZone4SettingsSummitDeviceNumberTextField, KeyEvent.VK_7);
            view.db.images.insert(new Image(-1, 36000000.0, 36002000.0));
            view.izt.loadImage(0);
        });
        enterTime("12");
        // The second entry runs on another thread with a 30 s limit, so an event-thread call that
        // never returns fails the test instead of hanging it.
        CompletableFuture.runAsync(() -> assertDoesNotThrow(() -> AppRunner.onEdt(() -> {
            // x 300 differs from the 220 used for bib 12, so this is a different time for the same
            // bib.
            view.izt.doubleLeftClick(new Point(300, 50));
            view.imagesZoomPreviewBibTextField.setText("12");
            release(view.imagesZoomPreviewBibTextField, KeyEvent.VK_ENTER);
        }))).get(30, TimeUnit.SECONDS);
        assertEquals(1, times(rac).size());
    }

    // As a double click on the zoom preview then a bib and Enter in its bib box do.
    static double enterTime(String bib) throws Exception {
        AppRunner.onEdt(() -> {
            // x is 100 + 10 × bib. For example, bib 12 clicks at 220 and bib 13 at 230.
            view.izt.doubleLeftClick(new Point(100 + 10 * Integer.parseInt(bib), 50));
            view.imagesZoomPreviewBibTextField.setText(bib);
            release(view.imagesZoomPreviewBibTextField, KeyEvent.VK_ENTER);
        });
        // Returns the largest time in the race's times table.
        return AppRunner.onEdt(() -> {
            java.sql.ResultSet r = view.db.query("SELECT MAX(" + DBCommon.Time.DD.time.dbName + ") FROM times");
            r.next();
            return r.getDouble(1);
        });
    }

    /**
     * Reopens the file on each call and joins each Times row as Bib, Time, Device, Channel, New
     * and SummitType, separated by spaces.
     */
    static List<String> times(File rac) throws Exception {
        List<String> rows = new ArrayList<>();
        try (io.github.spannm.jackcess.Database access = DatabaseBuilder.open(rac)) {
            for (Row r : access.getTable("Times"))
                rows.add(r.get("Bib") + " " + r.get("Time") + " " + r.get("Device") + " " + r.get("Channel")
                        + " " + r.get("New") + " " + r.get("SummitType"));
        }
        return rows;
    }

    static void newRace(String name) throws Exception {
        AppRunner.onEdt(() -> {
            view.newRaceFileChooser.setSelectedFile(new File(dir, name));
            view.newRaceFileChooser.approveSelection();
        });
        // Checks that approving the chooser opened the race.
        assertTrue(view.db.raceOpen);
    }

    static void choose(File file) throws Exception {
        AppRunner.onEdt(() -> {
            view.fileZone4FileChooser.setSelectedFile(file);
            view.fileZone4FileChooser.approveSelection();
        });
    }

    static String chooseAnswering(File file) throws Exception {
        // Registered before choose, so the answer is ready when the dialog appears.
        CompletableFuture<String> message = AppRunner.answerDialog("OK");
        choose(file);
        return message.get(30, TimeUnit.SECONDS);
    }

    static List<String> descriptors() throws Exception {
        return AppRunner.onEdt(() -> {
            List<String> items = new ArrayList<>();
            // Starts at 1, leaving out model element 0.
            for (int i = 1; i < view.fileZone4ImportRacersDescriptorsList.getModel().getSize(); i++)
                items.add(view.fileZone4ImportRacersDescriptorsList.getModel().getElementAt(i).toString());
            return items;
        });
    }

    // A click on the descriptor's check box.
    static void check(int row) throws Exception {
        AppRunner.onEdt(() -> {
            Rectangle cell = view.fileZone4ImportRacersDescriptorsList.getCellBounds(row, row);
            // Only a press is sent, 5 px into the cell at half its height, with no release or
            // click after it.
            view.fileZone4ImportRacersDescriptorsList.dispatchEvent(new MouseEvent(view.fileZone4ImportRacersDescriptorsList,
                    MouseEvent.MOUSE_PRESSED, 0, 0, cell.x + 5, cell.y + cell.height / 2, 1, false, MouseEvent.BUTTON1));
        });
    }

    static void clickImport() throws Exception {
        // Clicks the first button in the import panel.
        AppRunner.onEdt(() -> find(view.fileZone4ImportRacersPanel, AbstractButton.class).doClick());
    }

    static TreeSet<String> racers() throws Exception {
        return AppRunner.onEdt(() -> {
            // A TreeSet sorts the rows and drops duplicates, so the order of import has no effect
            // on the comparison.
            TreeSet<String> rows = new TreeSet<>();
            for (int i = 0; i < view.db.racers.size(); i++) {
                StringBuilder s = new StringBuilder();
                for (DBCommon.Racer.DD col : List.of(DBCommon.Racer.DD.bib, DBCommon.Racer.DD.firstName,
                        DBCommon.Racer.DD.lastName, DBCommon.Racer.DD.category))
                    s.append(s.length() > 0 ? " " : "").append(view.db.racers.modelGet(i, col));
                for (DBCommon.Racer.DD col : List.of(DBCommon.Racer.DD.club, DBCommon.Racer.DD.team, DBCommon.Racer.DD.descriptors))
                    s.append('|').append(view.db.racers.modelGet(i, col));
                rows.add(s.toString());
            }
            return rows;
        });
    }

    // The status-bar Zone4 icon as painted now (image null), or the given image painted alone.
    static int[] icon(java.awt.Image image) throws Exception {
        return AppRunner.onEdt(() -> {
            BufferedImage shot = new BufferedImage(24, 24, BufferedImage.TYPE_INT_ARGB);
            if (image == null)
                ((brisanor.zone4.Zone4StatusPanel) view.statusZone4).paintComponent(shot.getGraphics());
            else
                shot.getGraphics().drawImage(image, 0, 0, null);
            // Returns all 576 pixels row by row, ready for assertArrayEquals.
            return shot.getRGB(0, 0, 24, 24, null, 0, 24);
        });
    }

    // A key release reaches the listeners of a hidden component only when handed to them.
    static void release(JComponent c, int key) {
        // Each listener is called directly on the current thread with the given key code and no
        // key character.
        for (KeyListener l : c.getKeyListeners())
            l.keyReleased(new KeyEvent(c, KeyEvent.KEY_RELEASED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
    }

    @SuppressWarnings("unchecked")
    static <T> T find(java.awt.Container c, Class<T> type, Object... not) {
        for (Component child : c.getComponents())
            if (type.isInstance(child) && !List.of(not).contains(child))
                return (T) child;
        return null;
    }
}
