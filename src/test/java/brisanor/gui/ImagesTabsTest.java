/*
 * Builds one race holding n synthetic images, then drives Images > Thumbs and Images > Zoom with
 * synthetic key, mouse, wheel and scrollbar events. startWithImages writes a full JPEG and a
 * thumbnail JPEG for each image, registers the thumbnail and records the IDs in order. The event
 * helpers key, mouse, wheel, send and adjust dispatch on the event thread. Results are read from
 * off-screen paints, from rows read back by times(), from files under the race's store directory
 * and from the stored properties. Every test uses the same view and race, and most of them work on
 * different images, so times and exports left by one test stay in place while the others run.
 */
package brisanor.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.swing.JComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import brisanor.db.DBCommon;
import brisanor.db.image.Image;
import brisanor.db.time.Time;
import brisanor.gui.GUICommon.Tab.Tabs;
import brisanor.gui.lib.imageviewer.ZoomPanel;

/**
 * Images > Thumbs and Images > Zoom on a race whose images are stored as WriteThread stores them.
 * Image i spans 640 ms from 10:00:i, one millisecond per pixel.
 */
class ImagesTabsTest {

    /**
     * 36,000,000 ms after midnight is 10:00:00, the start of image 0; image i starts i seconds
     * later.
     */
    static final double T0 = 36000000;
    static BrisaNorView view;
    /**
     * Both are derived from the panel sizes in startWithImages and are then used by the tests to
     * locate rows and images.
     */
    static int n, columns;
    static List<Integer> ids = new ArrayList<>();

    @BeforeAll
    static void startWithImages() throws Exception {
        view = AppRunner.start("-n");
        File dir = AppRunner.tempDir();
        byte[] full = jpg(640, 480), thumb = jpg(160, 120);
        AppRunner.onEdt(() -> {
            view.newRaceFileChooser.setSelectedFile(new File(dir, "Images"));
            view.newRaceFileChooser.approveSelection();
            // So many images that the last grid row holds one: c * (rows on screen - 1) + 1.
            columns = (view.itt.getWidth() - view.imageThumbsScroll.getWidth() - 24) / 160;
            // Worked example: a thumbs panel 1000 wide with a 16-wide scrollbar gives columns =
            // (1000 - 16 - 24) / 160 = 6. A height of 700 gives (700 - 24) / 132 = 5 rows, so n =
            // 6 * 4 + 1 = 25 and the grid needs exactly one row more than fits.
            n = columns * ((view.itt.getHeight() - 24) / 132 - 1) + 1;
            for (int i = 0; i < n; i++) {
                // The ID that insert returns names both JPEG files, and ids keeps the IDs in
                // insertion order, so ids.get(i) is image i.
                int id = view.db.images.insert(new Image(-1, T0 + i * 1000, T0 + i * 1000 + 640));
                ids.add(id);
                Files.write(new File(view.db.imagesDirectory, id + ".jpg").toPath(), full);
                Files.write(new File(view.db.imagesThumbsDirectory, id + ".jpg").toPath(), thumb);
                // The thumbnail is stored twice: once as a file in the thumbs directory and once
                // in the database through addThumb.
                view.db.images.addThumb(id, thumb);
            }
            // The images were added straight to the database, so the thumbs panel, the zoom
            // scrollbar and the GUI state are refreshed here by hand.
            view.itt.repaint();
            view.izt.updateScrollBar();
            view.updateGUIState();
            return null;
        });
    }

    @Test
    void thumbsDrawTheGridWithTimesScrollAndOpenTheClickedImage() throws Exception {
        AppRunner.onEdt(() -> {
            // 80 ms into the second image is 20 of its 160 thumb pixels.
            view.db.times.insert(new Time(-1, ids.get(1), T0 + 1080, (short) 7, ""));
            view.setActiveTab(Tabs.Images_Thumbs);
        });
        BufferedImage shot = AppRunner.paint(view.itt);
        // Pixel (112, 60) lies inside the first thumbnail; jpg fills with Color.GRAY, so the green
        // channel reads 128, and the allowance of 8 absorbs JPEG loss.
        assertEquals(128, shot.getRGB(112, 60) >> 8 & 0xFF, 8, "first thumbnail");
        // The second thumbnail begins at x 172, one 160-pixel column after the first. The time
        // marker is therefore drawn at 172 + 20.
        assertEquals(Color.ORANGE.getRGB(), shot.getRGB(172 + 20, 100), "time line on the second");

        Scrollbar bar = view.imageThumbsScroll;
        // The thumbs scrollbar counts grid rows. Because the grid has exactly one row more than
        // fits on screen, End takes it to 1, and the wheel and the Down key move it by one row
        // each.
        send(view.itt, key(view.itt, KeyEvent.VK_END, 0));
        assertEquals(1, bar.getValue(), "End reaches the last, partial row");
        send(view.itt, wheel(view.itt, -1));
        assertEquals(0, bar.getValue());
        send(view.itt, key(view.itt, KeyEvent.VK_DOWN, 0));
        assertEquals(1, bar.getValue());
        // Setting 0 and then 1 sends two adjustment events, and the grid ends scrolled by one row
        // before the click.
        adjust(bar, 0);
        adjust(bar, 1);
        // With the grid scrolled by one row, the top-left thumbnail is the first image of the
        // second row. That is image index columns, and the zoom scrollbar, which counts images,
        // shows the same value.
        send(view.itt, mouse(view.itt, MouseEvent.MOUSE_PRESSED, 20, 20, 1));
        assertEquals(Tabs.Images_Zoom, AppRunner.onEdt(view::getActiveTab));
        assertEquals(columns, view.imageZoomScroll.getValue(), "the first image of the second row");
    }

    @Test
    void zoomMovesBetweenImagesAddsMovesCancelsAndDeletesTimesAndSavesTheMirror() throws Exception {
        Component z2 = view.imagesZoomZoom2Panel;
        // location.x is the zoom-2 panel's horizontal offset into the image. A click at panel x
        // 112 lands on image pixel 100 + location.x, and at one millisecond per pixel that pixel
        // is also the millisecond offset. For example, with location.x 0 a time marked at 112 on
        // image 3 is 10:00:03.100.
        int x = 100 + ((ZoomPanel) z2).location.x;
        AppRunner.onEdt(() -> view.setActiveTab(Tabs.Images_Zoom));
        // From image 2, Right goes to 3, the wheel moves down to 4 and back up to 3, and the
        // seconds field confirms image 3 with "03".
        adjust(view.imageZoomScroll, 2);
        send(view.izt, key(view.izt, KeyEvent.VK_RIGHT, 0));
        send(view.izt, wheel(view.izt, 1));
        send(view.izt, wheel(view.izt, -1));
        assertEquals("03", view.statusTimeSecondsTextField.getText());
        int id = ids.get(3);

        doubleClick(z2, 112);
        assertTrue(view.imagesZoomZoom2BibTextField.isVisible());
        // Enter stores the time and also appends it to times.txt in the store directory, with the
        // bib, the time and a trailing comma.
        typeBib("42", KeyEvent.VK_ENTER);
        assertEquals(List.of("42 " + (T0 + 3000 + x)), times(id));
        assertTrue(Files.readString(new File(view.db.storeDirectory, "times.txt").toPath()).contains("42,10:00:03." + x + ","));

        // Escape cancels the new marker at 150: the bib box closes, no second time is stored, and
        // only the marker at 112 is drawn in orange.
        doubleClick(z2, 150);
        typeBib("5", KeyEvent.VK_ESCAPE);
        assertFalse(view.imagesZoomZoom2BibTextField.isVisible());
        assertEquals(1, times(id).size());
        BufferedImage shot = AppRunner.paint((JComponent) z2);
        assertEquals(Color.ORANGE.getRGB(), shot.getRGB(112, 200));
        assertNotEquals(Color.ORANGE.getRGB(), shot.getRGB(150, 200), "cancelled marker");

        // Dragging the marker 20 pixels to the right moves the stored time by 20 ms.
        send(z2, mouse(z2, MouseEvent.MOUSE_PRESSED, 112, 200, 1));
        send(z2, mouse(z2, MouseEvent.MOUSE_DRAGGED, 132, 200, 0));
        send(z2, mouse(z2, MouseEvent.MOUSE_RELEASED, 132, 200, 1));
        assertEquals(List.of("42 " + (T0 + 3000 + x + 20)), times(id));

        // Entering an empty bib on an existing marker asks for confirmation, and the Yes answer
        // deletes the time.
        doubleClick(z2, 132);
        CompletableFuture<String> confirm = AppRunner.answerDialog("Yes");
        typeBib("", KeyEvent.VK_ENTER);
        assertEquals("Are you sure you want to delete this time?", confirm.get(30, TimeUnit.SECONDS));
        assertEquals(List.of(), times(id));

        AppRunner.onEdt(() -> view.imagesZoomMirrorCheckBox.doClick());
        assertEquals("true", view.db.properties.read(DBCommon.Property.Parameters.Mirror).value);
    }

    @Test
    void groupingsOfTheShownImageAreDrawnWithTheirNameAndLeaveWithIt() throws Exception {
        Component z2 = view.imagesZoomZoom2Panel;
        // The grouping time is the instant shown at panel x 112 of image 5, using the same
        // pixel-to-millisecond mapping as the zoom test.
        double time = T0 + 5000 + 100 + ((ZoomPanel) z2).location.x;
        // The grouping row is written with plain SQL into the race's H2 database file rcdb while
        // the program is running.
        AppRunner.sql("jdbc:h2:" + new File(view.db.storeDirectory, "rcdb"), "INSERT INTO groupings(imageID, time, name) VALUES(?, ?, ?)", ids.get(5), time, "Lap");
        AppRunner.onEdt(() -> view.setActiveTab(Tabs.Images_Zoom));
        adjust(view.imageZoomScroll, 5);
        BufferedImage shot = AppRunner.paint((JComponent) z2);
        assertEquals(Color.GREEN.getRGB(), shot.getRGB(112, 200), "grouping line");
        int named = 0;
        // Inside its box on row 4 (y 95 to 112) only the name is drawn in green.
        for (int px = 113; px < 150; px++)
            for (int py = 96; py < 112; py++)
                named += shot.getRGB(px, py) == Color.GREEN.getRGB() ? 1 : 0;
        assertTrue(named > 10, "name drawn");
        // Image 6 has no grouping, so after Right the green line at x 112 is gone.
        send(view.izt, key(view.izt, KeyEvent.VK_RIGHT, 0));
        assertNotEquals(Color.GREEN.getRGB(), AppRunner.paint((JComponent) z2).getRGB(112, 200), "on the next image");
    }

    @Test
    void exportJoinsNeighboursAndOnlyTheFirstAndLastFallBackToOneImage() throws Exception {
        AppRunner.onEdt(() -> view.setActiveTab(Tabs.Images_Zoom));
        // Each pair is a navigation key followed by an export key pressed with Ctrl. The expected
        // files show that Ctrl+1 joins the previous image to the shown one and Ctrl+3 joins the
        // shown one to the next. With no neighbour, the first and the last image are written
        // alone.
        for (int[] keys : new int[][] {{KeyEvent.VK_HOME, KeyEvent.VK_1}, {KeyEvent.VK_END, KeyEvent.VK_3},
                {KeyEvent.VK_LEFT, KeyEvent.VK_3}, {KeyEvent.VK_LEFT, KeyEvent.VK_1}}) {
            send(view.izt, key(view.izt, keys[0], 0));
            send(view.izt, key(view.izt, keys[1], InputEvent.CTRL_DOWN_MASK));
        }
        File export = new File(view.db.storeDirectory, "export");
        int last = ids.get(n - 1), before = ids.get(n - 2);
        // Ctrl+1 on image 0 gives 0.jpg, Ctrl+3 on the last image gives last.jpg, Ctrl+3 on n-2
        // gives (n-2)_(n-1).jpg, and Ctrl+1 on n-3 gives (n-4)_(n-3).jpg.
        assertEquals(new TreeSet<>(List.of(ids.get(0) + ".jpg", last + ".jpg", before + "_" + last + ".jpg",
                ids.get(n - 4) + "_" + ids.get(n - 3) + ".jpg")),
                new TreeSet<>(List.of(export.list())));
        assertEquals(638, ImageIO.read(new File(export, before + "_" + last + ".jpg")).getWidth());
    }

    @Test
    void pairExportWithAMissingNeighbourWritesNothing() throws Exception {
        // Image 2's full JPEG is renamed away, so Ctrl+3 on image 1 finds no file for its next
        // neighbour.
        File next = new File(view.db.imagesDirectory, ids.get(2) + ".jpg"), away = new File(next + ".away");
        AppRunner.onEdt(() -> view.setActiveTab(Tabs.Images_Zoom));
        adjust(view.imageZoomScroll, 1);
        assertTrue(next.renameTo(away));
        try {
            send(view.izt, key(view.izt, KeyEvent.VK_3, InputEvent.CTRL_DOWN_MASK));
        } finally {
            // The file is renamed back in finally, so the other tests still find image 2 even if
            // the key press fails.
            away.renameTo(next);
        }
        assertFalse(new File(view.db.storeDirectory, "export/" + ids.get(1) + "_" + ids.get(2) + ".jpg").exists());
    }

    @Test
    void pressingANewMarkerWhileItsBibIsOpenEndsWithoutAnError() throws Exception {
        Component z2 = view.imagesZoomZoom2Panel;
        AppRunner.onEdt(() -> view.setActiveTab(Tabs.Images_Zoom));
        // A double click at 150 opens the bib box for a new marker, and that marker is then
        // dragged while the box is still open. The test passes if these events go through onEdt
        // without an exception and image 6 ends with no stored time.
        adjust(view.imageZoomScroll, 6);
        doubleClick(z2, 150);
        send(z2, mouse(z2, MouseEvent.MOUSE_PRESSED, 150, 200, 1));
        send(z2, mouse(z2, MouseEvent.MOUSE_DRAGGED, 160, 200, 0));
        send(z2, mouse(z2, MouseEvent.MOUSE_RELEASED, 160, 200, 1));
        assertEquals(List.of(), times(ids.get(6)));
    }

    static byte[] jpg(int width, int height) throws Exception {
        // A uniformly gray image, so any pixel of a drawn image reads 128 per channel, up to JPEG
        // loss.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.GRAY);
        g.fillRect(0, 0, width, height);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    static List<String> times(int imageId) throws Exception {
        return AppRunner.onEdt(() -> {
            List<String> rows = new ArrayList<>();
            ResultSet r = view.db.times.getImageTimes(imageId);
            while (r.next())
                rows.add(r.getShort("bib") + " " + r.getDouble("time"));
            return rows;
        });
    }

    // A double click on the zoom 2 panel, painted first as the user sees it.
    static void doubleClick(Component c, int x) throws Exception {
        AppRunner.onEdt(() -> {
            view.izt.paintImmediately(0, 0, view.izt.getWidth(), view.izt.getHeight());
            c.dispatchEvent(mouse(c, MouseEvent.MOUSE_CLICKED, x, 200, 2));
        });
    }

    // Types the bib into the zoom 2 bib box and releases the closing key there.
    static void typeBib(String bib, int close) throws Exception {
        JComponent field = view.imagesZoomZoom2BibTextField;
        AppRunner.onEdt(() -> {
            view.imagesZoomZoom2BibTextField.setText(bib);
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, close, KeyEvent.CHAR_UNDEFINED));
        });
    }

    static void adjust(Scrollbar bar, int value) throws Exception {
        AppRunner.onEdt(() -> {
            // Scrollbar.setValue fires no AdjustmentEvent, so the event is dispatched by hand to
            // reach the view's listeners.
            bar.setValue(value);
            bar.dispatchEvent(new AdjustmentEvent(bar, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, value));
        });
    }

    static void send(Component c, java.awt.AWTEvent e) throws Exception {
        AppRunner.onEdt(() -> c.dispatchEvent(e));
    }

    static KeyEvent key(Component c, int code, int modifiers) {
        // A key press with no character, as the view's key handlers receive it for navigation and
        // Ctrl shortcuts.
        return new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, modifiers, code, KeyEvent.CHAR_UNDEFINED);
    }

    static MouseEvent mouse(Component c, int id, int x, int y, int count) {
        // A left-button event whose count field tells a single click from a double click.
        return new MouseEvent(c, id, 0, 0, x, y, count, false, MouseEvent.BUTTON1);
    }

    static MouseWheelEvent wheel(Component c, int rotation) {
        // A unit scroll of 3 units per notch at (20, 20); a positive rotation scrolls down and a
        // negative one scrolls up.
        return new MouseWheelEvent(c, MouseEvent.MOUSE_WHEEL, 0, 0, 20, 20, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, rotation);
    }
}
