/*
 * Starts a local TimingServer for the club "Test Club" with pin 1234 and creates the race Spring,
 * which holds one image with one time for bib 7, before the program starts. The tests then drive
 * push sync from File > Sync, Advanced, Images > Zoom and the status-bar icon. They run in Order 1
 * to 6 and depend on each other: the settings typed in the first test stay for the rest, and the
 * bib counts that pushed checks add up across tests. pushed and status poll for up to 20 s,
 * because pushes happen away from the event thread. type sets a field and then sends a key release
 * so that the view notices the new text.
 */
package brisanor.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import brisanor.db.Database;
import brisanor.db.time.Time;
import brisanor.prefs.Prefs;
import brisanor.prefs.PrefsCommon;
import brisanor.zone4.SyncStatusPanel;
import brisanor.zone4.Zone4Common;
import timingserver.TimingServer;
import zone4file.Zone4RaceFile;

/** File > Sync against the timing-server stand-in, from one program start. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SyncPushTest {

    static final double TEN_AM = 36000000.0; // ms after midnight
    static BrisaNorView view;
    static TimingServer server;
    static File race;

    @BeforeAll
    static void start() throws Exception {
        race = new File(AppRunner.tempDir(), "Spring");
        Database db = new Database();
        assertTrue(db.newRace(race), db.errorMessage);
        db.images.insert(new brisanor.db.image.Image(-1, TEN_AM, TEN_AM + 1000));
        // The time and the 1.jpg written next both use image ID 1, which the test takes to be the
        // ID of the only inserted image.
        db.times.insert(new Time(-1, 1, TEN_AM + 500, (short) 7, ""));
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", new File(db.imagesDirectory, "1.jpg"));
        // The race is closed here so that the program can open it through its chooser in the first
        // test.
        db.closeRace();
        // Later steps read the address from server.url(), so the port passed here is not repeated
        // anywhere else.
        server = TimingServer.start("Test Club", "1234", 0);
        // a local host from the start, so that no push can leave this machine if a step fails
        view = AppRunner.start(Map.of(PrefsCommon.Keys.AdvancedTabAlwaysOpen.key, "true",
                PrefsCommon.Keys.TimingServerHost.key, "http://127.0.0.1:9"), "-n");
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    @Test
    @Order(1)
    void statusReadsRaceNotOpenThenPushNotEnabled() throws Exception {
        assertTrue(status("Race file not open"), view.fileSyncStatusLine1.getText());
        AppRunner.onEdt(() -> view.setActiveTab(GUICommon.Tab.Tabs.File_Sync));
        click("fileSyncSettingsTimingServerHostCustomRadioButton");
        type(view.timingServerCustomTextField, server.url());
        type(view.fileSyncSettingsClubPinCodeTextField, "1234");
        type(view.fileSyncSettingsDeviceNameTextField, "Finish");
        // Main tab 5 holds the push offset field; a value of 1.5 shifts every pushed time by 1.5
        // s.
        AppRunner.onEdt(() -> view.mainTabPanel.setSelectedIndex(5));
        type(view.advancedPushOffsetTextField, "1.5");
        AppRunner.onEdt(() -> {
            view.openRaceFileChooser.setSelectedFile(new File(race, "BrisaNor.rcr"));
            view.openRaceFileChooser.approveSelection();
        });
        // The settings are complete and the race is open, but the push check box is still off.
        assertTrue(status("Push not enabled"), view.fileSyncStatusLine1.getText());
    }

    @Test
    @Order(2)
    void pushOnSendsTheTimesShiftedByTheOffsetAndLaterTimesFollow() throws Exception {
        AppRunner.onEdt(() -> view.fileSyncSettingsPushBrisaNorTimesCheckBox.doClick());
        assertTrue(pushed(7, 1), server.records().toString());
        // Worked example: bib 7's time is 10:00:00.500, so the record holds today's 10:00 in local
        // epoch seconds plus 0.5 plus the 1.5 offset.
        double tenAm = LocalDate.now().atTime(10, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
        assertEquals(tenAm + 0.5 + 1.5, server.records().get(0).getDouble("time"), 0.001);
        assertTrue(status("Connected to Test Club"), view.fileSyncStatusLine1.getText());
        assertTrue(AppRunner.waitFor(() -> iconShows(Zone4Common.StatusPanel.SyncConnectedImage), 5000));

        // Bib 8's marker is new after push was turned on, and it arrives on its own without any
        // further action.
        markTime(8);
        assertTrue(pushed(8, 1), server.records().toString());
    }

    @Test
    @Order(3)
    void settingsEnteredAreKeptAsPreferences() {
        // A fresh Prefs reads the stored preferences, showing that the values typed in the first
        // test were saved.
        Prefs prefs = new Prefs();
        assertEquals("true", prefs.getPreference(PrefsCommon.Keys.PushBrisaNorTimes));
        assertEquals(server.url(), prefs.getPreference(PrefsCommon.Keys.TimingServerHost));
        assertEquals("1234", prefs.getPreference(PrefsCommon.Keys.TimingServerClubPinCode));
        assertEquals("Finish", prefs.getPreference(PrefsCommon.Keys.TimingServerDeviceName));
    }

    @Test
    @Order(4)
    void reSendAllTimesAsksThenPushesEveryTimeAgain() throws Exception {
        // the button is enabled while a Zone4 file is connected; on this Java its panel is hidden
        // and the bridge is not loaded, so the bridge is loaded as Zone4's constructor would
        Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
        File rac = Zone4RaceFile.create(new File(AppRunner.tempDir(), "race.rac"));
        AppRunner.onEdt(() -> {
            view.fileZone4FileChooser.setSelectedFile(rac);
            view.fileZone4FileChooser.approveSelection();
        });
        CompletableFuture<String> asked = AppRunner.answerDialog("Yes");
        click("fileSyncSettingsReSendAllTimesButton");
        // Both bibs 7 and 8 now have two records each: the earlier push and the resend.
        assertTrue(asked.get(30, TimeUnit.SECONDS).contains("resend all times"));
        assertTrue(pushed(7, 2) && pushed(8, 2), server.records().toString());
    }

    @Test
    @Order(5)
    void clickingTheSyncIconPushesAtOnce() throws Exception {
        // Push was on, so this click turns it off. Bib 9 is therefore not pushed until the icon is
        // clicked.
        AppRunner.onEdt(() -> view.fileSyncSettingsPushBrisaNorTimesCheckBox.doClick());
        assertTrue(status("Push not enabled"), view.fileSyncStatusLine1.getText());
        markTime(9);
        AppRunner.onEdt(() -> view.statusSync.dispatchEvent(new MouseEvent(view.statusSync, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
        assertTrue(pushed(9, 1), server.records().toString());
    }

    @Test
    @Order(6)
    void wrongPinAndStoppedServerShowTheirProblemsAndRejectedTimesFollowLater() throws Exception {
        AppRunner.onEdt(() -> view.setActiveTab(GUICommon.Tab.Tabs.File_Sync));
        // Push was turned off in the previous test, and this click turns it back on before the
        // wrong pin is typed.
        AppRunner.onEdt(() -> view.fileSyncSettingsPushBrisaNorTimesCheckBox.doClick());
        type(view.fileSyncSettingsClubPinCodeTextField, "999");
        assertTrue(status("Pin code problem"), view.fileSyncStatusLine1.getText());
        assertTrue(iconShows(Zone4Common.StatusPanel.SyncDisconnectedImage));
        markTime(10);
        for (int i = 0; i < 2; i++) { // two more rejected pushes, the second one holding bib 10
            AppRunner.onEdt(() -> view.fileSyncStatusLine3.setText(""));
            assertTrue(AppRunner.waitFor(() -> view.fileSyncStatusLine3.getText().contains("pin"), 20000));
        }
        AppRunner.onEdt(() -> view.setActiveTab(GUICommon.Tab.Tabs.File_Sync));
        type(view.fileSyncSettingsClubPinCodeTextField, "1234");
        // Bib 10 was rejected while the pin was wrong, yet it is recorded exactly once after the
        // right pin is typed.
        assertTrue(pushed(10, 1), server.records().toString());

        server.stop();
        // Typing the pin again starts a new attempt against the stopped server, which shows the
        // network problem.
        type(view.fileSyncSettingsClubPinCodeTextField, "1234");
        assertTrue(status("Network problem"), view.fileSyncStatusLine1.getText());
    }

    // A double click on Images > Zoom (zoom 2 panel), then the bib and Enter in its bib box.
    static void markTime(int bib) throws Exception {
        JComponent panel = view.imagesZoomZoom2Panel, field = view.imagesZoomZoom2BibTextField;
        AppRunner.onEdt(() -> {
            view.setActiveTab(GUICommon.Tab.Tabs.Images_Zoom);
            view.izt.paintImmediately(0, 0, view.izt.getWidth(), view.izt.getHeight());
            // x = 60 + 20 * bib gives each bib its own spot, for example 220 for bib 8 and 260 for
            // bib 10, so the markers never land on each other.
            panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_CLICKED, 0, 0, 60 + 20 * bib, 200, 2, false, MouseEvent.BUTTON1));
        });
        type((JTextField) field, String.valueOf(bib));
        AppRunner.onEdt(() -> key(field, KeyEvent.VK_ENTER));
    }

    static boolean pushed(int bib, long times) throws InterruptedException {
        // Counts the records with this bib and requires an exact count, so a duplicate push fails
        // the wait as well.
        return AppRunner.waitFor(() -> server.records().stream().filter(r -> r.getInt("bib") == bib).count() == times, 20000);
    }

    static boolean status(String text) throws InterruptedException {
        return AppRunner.waitFor(() -> text.equals(view.fileSyncStatusLine1.getText()), 20000);
    }

    static void type(JTextField field, String text) throws Exception {
        AppRunner.onEdt(() -> {
            field.setText(text);
            // setText fires no key events, so a key release is sent to make key listeners pick up
            // the new text.
            key(field, KeyEvent.VK_A);
        });
    }

    static void key(Component c, int code) {
        c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
    }

    static void click(String name) throws Exception {
        // Finds the button by component name anywhere in the frame's content pane.
        AppRunner.onEdt(() -> ((AbstractButton) AppRunner.named(view.getFrame().getContentPane(), name)).doClick());
    }


    static boolean iconShows(Image image) {
        // Paints the status icon and the expected image each into a 32x32 area and compares every
        // pixel. Any other drawing inside that area makes the two differ.
        return Arrays.equals(pixels(g -> ((SyncStatusPanel) view.statusSync).paintComponent(g)),
                pixels(g -> g.drawImage(image, 0, 0, null)));
    }

    static int[] pixels(Consumer<Graphics> paint) {
        // A new transparent image for each call, so earlier paints leave nothing behind.
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
        paint.accept(img.getGraphics());
        return img.getRGB(0, 0, 32, 32, null, 0, 32);
    }
}
