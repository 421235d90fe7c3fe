/*
 * Runs the camera jobs as ordered tests against one running program and one CameraStub on 8081, so
 * each test starts from the state the previous one left. @BeforeAll starts the program first,
 * opens a new race while the program is still searching for a camera, and records every text the
 * camera status label shows. Only then does it start the CameraStub. Later tests depend on the
 * clock set to 12:00:00 in test 2 and the sliders moved in test 4, which make auto recording start
 * without warnings in test 7.
 */
package brisanor.gui;

import static brisanor.gui.AppRunner.answerDialog;
import static brisanor.gui.AppRunner.onEdt;
import static brisanor.gui.AppRunner.waitFor;
import static java.awt.event.MouseEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.*;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.*;
import java.util.List;
import java.util.logging.LogRecord;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JComponent;

import org.junit.jupiter.api.*;

import brisanor.cam.CamCommon;
import brisanor.cam.CamCommon.Status.CameraModes;
import brisanor.db.image.Image;
import brisanor.gui.lib.imageviewer.ZoomPanel;
import camera.CameraStub;

/**
 * The camera jobs in a user's order, against the stand-in, which starts after the program.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CameraTest {

    static final long T = 60000;
    static BrisaNorView view;
    static CameraStub cam;
    /**
     * Read on the event thread while the label still shows the searching message, so test 1 can
     * check that the Camera tab was disabled before any camera answered.
     */
    static boolean cameraTabWhileSearching;
    /**
     * Filled on the event thread by the property listener and read by the test thread, so it is
     * synchronized.
     */
    static final List<String> labels = Collections.synchronizedList(new ArrayList<>());

    @BeforeAll
    static void start() throws Exception {
        view = AppRunner.start(Map.of("BrisaNor 1 IP", "127.0.0.1"));
        assertTrue(waitFor(() -> view.statusCameraLabel.getText().equals(GUICommon.Status.SearchingMessage), T));
        File race = new File(AppRunner.tempDir(), "Race");
        onEdt(() -> {
            view.newRaceFileChooser.setSelectedFile(race);
            view.newRaceFileChooser.approveSelection();
            cameraTabWhileSearching = view.mainTabPanel.isEnabledAt(1);
            view.statusCameraLabel.addPropertyChangeListener("text", e -> labels.add((String) e.getNewValue()));
        });
        cam = CameraStub.start(8081);
    }

    @AfterAll
    static void stop() {
        cam.stop();
    }

    static CameraModes mode() {
        return view.c.pfc.getMode();
    }

    /**
     * Searches the frame's content pane on the event thread and returns the component whose
     * setName matches, or null.
     */
    static <T extends Component> T named(String name) throws Exception {
        return onEdt(() -> AppRunner.named(view.getFrame().getContentPane(), name));
    }

    static void click(String name) throws Exception {
        // Queued rather than run with invokeAndWait, because some of these buttons open modal
        // dialogs that would block the test until answerDialog clicked them.
        EventQueue.invokeLater(((AbstractButton) named(name))::doClick);
    }

    static List<Integer> sliders() {
        // Listed in this order: scan area top, scan area bottom, finish line. Test 4 compares
        // whole lists of these values.
        return List.of(view.ct.getScanAreaTopLocation(), view.ct.getScanAreaBottomLocation(), view.ct.getFinishLineLocation());
    }

    static void mouse(Component c, int id, int button, int count, int x, int y) throws Exception {
        // Dispatches a synthetic event with no modifiers straight to the component, so it does not
        // depend on the real mouse or window focus.
        onEdt(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, count, false, button)));
    }

    /**
     * Waits until no frame is fetched and no image written for 2 s.
     */
    static boolean settled() throws Exception {
        // Samples the last-frame marker and the image count, sleeps 2 s, and returns true once
        // both are unchanged across one sleep; after T ms with changes it gives up and returns
        // false.
        for (long end = System.currentTimeMillis() + T; System.currentTimeMillis() < end;) {
            long frame = view.c.pfc.lastFrame, count = view.db.images.imageIDs.size();
            Thread.sleep(2000);
            if (frame == view.c.pfc.lastFrame && count == view.db.images.imageIDs.size())
                return true;
        }
        return false;
    }

    /**
     * Whether the dark runner shows in the scan area of the upright frame.
     */
    static boolean runner(BufferedImage frame) {
        int dark = 0;
        // Samples every 4th pixel of rows 130 to 346 and columns 0 to 636, which is 55 × 160 =
        // 8800 points, and counts a point as dark when red + green + blue is below 240.
        for (int y = 130; y < 350; y += 4)
            for (int x = 0; x < 640; x += 4) {
                Color c = new Color(frame.getRGB(x, y));
                dark += c.getRed() + c.getGreen() + c.getBlue() < 240 ? 1 : 0;
            }
        // Some dark points must be present, but fewer than 2200 (a quarter of the 8800), so an
        // all-dark frame does not count as showing the runner.
        return dark > 0 && dark < 55 * 160 / 4;
    }

    @Test
    @Order(1)
    void startSearchesUntilTheCameraAnswersThenShowsAnUprightPreview() throws Exception {
        // Four label texts are expected: initializing, setting time, to configuration, and
        // configuration; the searching text was shown before the listener was added.
        assertTrue(waitFor(() -> mode() == CameraModes.Configuration && labels.size() >= 4, T));
        assertFalse(cameraTabWhileSearching);
        assertEquals(List.of(GUICommon.Status.InitializingCameraMessage, GUICommon.Status.SettingTimeMessage,
                GUICommon.Status.ToConfigurationModeMessage, GUICommon.Status.ConfigurationModeMessage), labels);
        List<String> sent = cam.commands();
        // with auto exposure on, no exposure is sent
        assertEquals(List.of("/status", "/set?AUTOEXP_ON=1"), sent.subList(0, 2));
        // The third command must be a settime with a two-digit hh:mm:ss time.
        assertTrue(sent.get(2).matches("/settime\\?time=\\d\\d:\\d\\d:\\d\\d"), sent.get(2));
        assertTrue(waitFor(() -> view.mainTabPanel.isEnabledAt(1), T));
        onEdt(() -> view.mainTabPanel.setSelectedIndex(1));
        // the stands (blue-grey) along the top, the track (brown) along the bottom
        assertTrue(waitFor(() -> {
            BufferedImage p = view.ct.image;
            // Confirms the preview is upright: at x = 320, blue beats red by more than 10 at y =
            // 30, and red beats blue by more than 20 at y = 440.
            return p != null && new Color(p.getRGB(320, 30)).getBlue() > new Color(p.getRGB(320, 30)).getRed() + 10
                    && new Color(p.getRGB(320, 440)).getRed() > new Color(p.getRGB(320, 440)).getBlue() + 20;
        }, T));
    }

    @Test
    @Order(2)
    void setTimeTakesThePcTimeOrACustomTimeAndRejectsABadOne() throws Exception {
        var answer = answerDialog("Set to PC Time");
        click("cameraSetTimeButton");
        answer.get();
        // After "/status", "/set?AUTOEXP_ON=1" and the first settime, the PC-time choice must add
        // a fourth command, also a settime.
        assertTrue(waitFor(() -> cam.commands().size() == 4 && cam.commands().get(3).startsWith("/settime?time="), T));
        for (String time : new String[] {"7:65", "12:00:00"}) {
            answer = answerDialog("Set to Custom Time");
            click("cameraSetTimeButton");
            answer.get();
            // With a null button and some input, the answerer types the time into the input
            // dialog's text field and clicks OK.
            answerDialog(null, time).get();
            // Only "7:65" is shorter than 8 characters; it must be rejected with the format
            // message and send nothing.
            if (time.length() < 8)
                assertEquals("The time entered was incorrectly formatted.", answerDialog("OK").get());
        }
        assertTrue(waitFor(() -> cam.commands().contains("/settime?time=12:00:00"), T));
        // Five commands in all: the two first commands, the start-up settime, the PC time and
        // 12:00:00. The rejected "7:65" added none.
        assertEquals(5, cam.commands().size());
    }

    @Test
    @Order(3)
    void autoRecordKeepsFramesWithMotionPauseStopsForceRecordsEveryFrameConfigureReturns() throws Exception {
        var warning = answerDialog("Yes");
        click("statusAutoRecordButton");
        assertTrue(warning.get().startsWith("The finish line slider"));
        // Auto record asks twice, first about the finish line slider and then about the scan area,
        // because the sliders have not been moved yet; each warning is answered Yes.
        assertTrue(answerDialog("Yes").get().startsWith("The motion detection scan area"));
        List<Integer> ids = view.db.images.imageIDs;
        assertTrue(waitFor(() -> ids.size() >= 6, T));
        assertEquals(GUICommon.Status.AutoRecordModeMessage, view.statusCameraLabel.getText());
        int withRunner = 0;
        for (int i = 0; i < 6; i++)
            withRunner += runner(ImageIO.read(new File(view.db.imagesDirectory, ids.get(i) + ".jpg"))) ? 1 : 0;
        // Six frames are read back from disk, and at least 3 must show the runner for motion
        // detection to count as working.
        assertTrue(withRunner >= 3, "frames kept for their motion: " + withRunner + " of 6 show the runner");
        int id = ids.get(0);
        Image image = view.db.images.read(id);
        // Test 2 set the camera clock to 12:00:00, so the time of the first image must fall in
        // [43200000, 43800000) ms, that is, between 12:00:00 and 12:10:00.
        assertTrue(image.leftTime >= 43200000 && image.leftTime < 43800000, "camera clock set to 12:00:00: " + image.leftTime);
        assertEquals(view.ct.getImageTimeWidth(), image.rightTime - image.leftTime, 0.01);
        BufferedImage full = ImageIO.read(new File(view.db.imagesDirectory, id + ".jpg"));
        BufferedImage thumb = ImageIO.read(new File(view.db.imagesThumbsDirectory, id + ".jpg"));
        assertEquals(List.of(640, 480, 160, 120), List.of(full.getWidth(), full.getHeight(), thumb.getWidth(), thumb.getHeight()));
        onEdt(() -> view.mainTabPanel.setSelectedIndex(2));
        // Tab 2 shows the thumbnails; the painted panel at (20, 20) must have the same colour as
        // the first thumbnail at (8, 8).
        assertEquals(view.db.images.getThumb(id).getRGB(8, 8), AppRunner.paint(view.itt).getRGB(20, 20), "first thumbnail shown");

        click("statusPauseButton");
        assertTrue(waitFor(() -> mode() == CameraModes.Paused, T));
        assertTrue(settled(), "paused: no frame fetched, no image written for a while");
        int count = ids.size();

        // held while the scene is still (the runner crosses in the first second of every 4)
        assertTrue(waitFor(() -> System.currentTimeMillis() % 4000 > 1100 && System.currentTimeMillis() % 4000 < 1500, T));
        Component force = named("statusForceButton");
        // Force works only while the button is held, so press and release are dispatched
        // separately rather than as a click.
        mouse(force, MOUSE_PRESSED, BUTTON1, 1, 5, 5);
        assertEquals(GUICommon.Status.ForceModeMessage, view.statusCameraLabel.getText());
        // Holding until past 3600 ms keeps force on for roughly 2.1 to 2.5 s, and all of it falls
        // before the next crossing.
        assertTrue(waitFor(() -> System.currentTimeMillis() % 4000 > 3600, T));
        mouse(force, MOUSE_RELEASED, BUTTON1, 1, 5, 5);
        assertEquals(CameraModes.Paused, mode());
        assertTrue(settled());
        // Auto record would drop still frames, so 5 or more new images show that force keeps every
        // frame.
        assertTrue(ids.size() - count >= 5, "forced still frames kept: " + (ids.size() - count));

        click("cameraConfigureButton");
        assertTrue(waitFor(() -> mode() == CameraModes.Configuration, T));
        assertEquals(GUICommon.Status.ConfigurationModeMessage, view.statusCameraLabel.getText());
    }

    @Test
    @Order(4)
    void slidersMoveByDoubleClicksAndDraggingAndStayWithTheRaceGuidelinesToggle() throws Exception {
        onEdt(() -> view.mainTabPanel.setSelectedIndex(1));
        Component preview = view.cameraPreviewPanel, z1 = view.cameraZoom1Panel, z2 = view.cameraZoom2Panel;
        Point o1 = ((ZoomPanel) z1).location, o2 = ((ZoomPanel) z2).location;
        // For these three clicks the test expects each slider to take the panel's location plus
        // the click coordinate minus 12. Button 1 sets the scan top from y (19 → +7), button 3
        // sets the scan bottom from y (112 → +100), and button 2 sets the finish line from x (42 →
        // +30).
        mouse(z1, MOUSE_CLICKED, BUTTON1, 2, 17, 19);
        mouse(z2, MOUSE_CLICKED, BUTTON3, 2, 17, 112);
        mouse(z2, MOUSE_CLICKED, BUTTON2, 2, 42, 50);
        assertEquals(List.of(o1.y + 7, o2.y + 100, o2.x + 30), sliders());
        // The tab is painted first so the preview has its current layout before clicks on it are
        // turned into slider positions.
        onEdt(() -> view.cameraTab.paintImmediately(view.cameraTab.getBounds()));
        for (int button : new int[] {BUTTON2, BUTTON1}) {
            onEdt(() -> {
                // Each double click is sent the way a real one arrives, with a click count of 1
                // followed by a click count of 2. At (12, 12), button 2 must move the finish line
                // to 0 and button 1 the scan top.
                preview.dispatchEvent(new MouseEvent(preview, MOUSE_CLICKED, 0, 0, 12, 12, 1, false, button));
                preview.dispatchEvent(new MouseEvent(preview, MOUSE_CLICKED, 0, 0, 12, 12, 2, false, button));
            });
            assertTrue(waitFor(() -> (button == BUTTON2 ? view.ct.getFinishLineLocation() : view.ct.getScanAreaTopLocation()) == 0, T));
        }
        onEdt(() -> view.cameraTab.paintImmediately(view.cameraTab.getBounds()));
        // Dragging from x = 13 to x = 60 must carry the finish line past 20.
        mouse(preview, MOUSE_PRESSED, BUTTON1, 1, 13, 100);
        mouse(preview, MOUSE_DRAGGED, BUTTON1, 0, 60, 100);
        mouse(preview, MOUSE_RELEASED, BUTTON1, 1, 60, 100);
        assertTrue(view.ct.getFinishLineLocation() > 20, "dragged to " + view.ct.getFinishLineLocation());

        int guide = GUICommon.ImageViewer.GuidelineColour.getRGB();
        click("cameraGuidelinesCheckBox");
        assertTrue(waitFor(() -> view.cameraGuidelinesCheckBox.isSelected(), T));
        // At (30, 62) the preview must show the guideline colour while the checkbox is ticked and
        // some other colour once it is cleared.
        assertEquals(guide, AppRunner.paint(view.cameraPreviewPanel).getRGB(30, 62));
        click("cameraGuidelinesCheckBox");
        assertTrue(waitFor(() -> !view.cameraGuidelinesCheckBox.isSelected(), T));
        assertNotEquals(guide, AppRunner.paint(view.cameraPreviewPanel).getRGB(30, 62));

        List<Integer> moved = sliders();
        onEdt(() -> {
            // Reopening the race's own file must keep the slider positions set above.
            view.openRaceFileChooser.setSelectedFile(new File(view.db.storeDirectory, "BrisaNor.rcr"));
            view.openRaceFileChooser.approveSelection();
        });
        assertTrue(view.db.raceOpen);
        assertEquals(moved, sliders());
    }

    @Test
    @Order(5)
    void autoExposureAndTheExposureChoiceReachTheCamera() throws Exception {
        onEdt(() -> view.cameraAutoExposureCheckBox.doClick());
        // Turning auto exposure off must send AUTOEXP_ON=0 together with an exposure of 333.
        assertEquals(List.of(0, 333), List.of(cam.parameter("AUTOEXP_ON"), cam.parameter("EXPOS")));
        // Choice 5 must set the camera's exposure to 1000.
        onEdt(() -> view.statusFrameRateExposureComboBox.setSelectedIndex(5));
        assertEquals(1000, cam.parameter("EXPOS"));
        onEdt(() -> view.cameraAutoExposureCheckBox.doClick());
        assertEquals(1, cam.parameter("AUTOEXP_ON"));
        // with auto exposure on, a choice in Configuration mode is not sent
        onEdt(() -> view.statusFrameRateExposureComboBox.setSelectedIndex(0));
        assertEquals(1000, cam.parameter("EXPOS"));
        // Both changes must have been sent with save=1.
        assertTrue(cam.commands().containsAll(List.of("/set?AUTOEXP_ON=0&save=1", "/set?EXPOS=1000&save=1")));
    }

    @Test
    @Order(6)
    void focusHelperOpensTheCamerasPageAndRebootReachesTheCamera() throws Exception {
        // The button is clicked on the event thread while the CamCommon logger is captured.
        List<LogRecord> logged = AppRunner.logged(CamCommon.class,
                () -> ((AbstractButton) AppRunner.named(view.cameraTab, "cameraFocusHelperButton")).doClick());
        // where no browser can show the page, the page is logged
        assertTrue(logged.stream().anyMatch(r -> "http://127.0.0.1:8081/focus".equals(r.getMessage()))
                || waitFor(() -> cam.commands().contains("/focus"), T));
        onEdt(() -> view.aboutCameraBrisaNorRemoteRebootCameraButton.doClick());
        List<String> sent = cam.commands();
        // The reboot button must make "/reboot" the last command the camera received.
        assertEquals("/reboot", sent.get(sent.size() - 1));
    }

    @Test
    @Order(7)
    void aFailedFetchStopsRecordingWithItsMessageAndRecordingGoesOnOnceTheCameraIsBack() throws Exception {
        click("statusAutoRecordButton");
        // The sliders were moved in test 4, so this time no warning dialog appears and auto record
        // starts directly.
        assertTrue(waitFor(() -> mode() == CameraModes.AutoRecord, T), "the moved sliders ask nothing");
        var message = answerDialog("OK");
        // The answerer is waiting before the camera is stopped, and the fetch that then fails must
        // show the slow-network message and put the camera back in Configuration mode.
        cam.stop();
        assertEquals("The network connection to the camera is too slow to support recording.", message.get());
        assertEquals(CameraModes.Configuration, mode());
        // A new CameraStub on the same port must let a second auto record add images again.
        cam = CameraStub.start(8081);
        int count = view.db.images.imageIDs.size();
        click("statusAutoRecordButton");
        assertTrue(waitFor(() -> view.db.images.imageIDs.size() > count, T));
    }
}
