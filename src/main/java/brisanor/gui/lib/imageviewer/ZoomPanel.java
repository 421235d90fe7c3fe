package brisanor.gui.lib.imageviewer;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;

import javax.swing.JPanel;

import brisanor.gui.GUICommon;

/** Image Viewer Zoom Panel.
 * Represents the area (smaller than the original image)
 * that we zoom in to work with.
 * Position of the Java visual panel relative
 * to the window is independent of the location/size of the zoom
 * relative to the image.
 * */
public class ZoomPanel extends JPanel {
    private ImageViewer imageViewer;
    private final boolean overlaysVisible;
    public Point location;                  // Origin in image coordinates
    public boolean mirrored;                // Draw the image mirrored horizontally
    private Color zoomColor;
    private GUICommon.ImageViewer.UISources uiSource;
    private Polygon previewPolygon;         // If the mouse intersects this, then the zoom preview is hovered
    private final Dimension dragOffset;            // Relative offset when dragging

    // Creates a new image viewer element within the provided GUI
    public ZoomPanel(boolean overlaysVisible) {
        this.overlaysVisible = overlaysVisible;
        this.dragOffset = new Dimension();
        this.previewPolygon = new Polygon();
        this.mirrored = false;
    }

    /** Attaches the image viewer and positions the zoom for its source */
    public void start(ImageViewer iv, GUICommon.ImageViewer.UISources uiSource) {
        this.imageViewer = iv;
        this.uiSource = uiSource;
        // Upon start, position the zoom as appropriate for the source
        switch(uiSource) {
            case Zoom1:
                this.zoomColor = GUICommon.ImageViewer.Zoom1Color;
                // Zoom1 is centred at a third of the width and half the height. For example, a
                // width of 1000 gives round(330) = 330, minus HalfZoomSize; with 125 that is 205.
                this.location = new Point(
                        Math.round(this.imageViewer.imageSize.width * 0.33f) - GUICommon.ImageViewer.HalfZoomSize,
                        Math.round(this.imageViewer.imageSize.height * 0.5f) - GUICommon.ImageViewer.HalfZoomSize);
                break;
            case Zoom2:
                this.zoomColor = GUICommon.ImageViewer.Zoom2Color;
                this.location = new Point(
                        Math.round(this.imageViewer.imageSize.width * 0.66f) - GUICommon.ImageViewer.HalfZoomSize,
                        Math.round(this.imageViewer.imageSize.height * 0.5f) - GUICommon.ImageViewer.HalfZoomSize);
                break;
        }
    }

    /** Draws the contents of the panel, and the elements overlaid on it.
     * Sliders and time markers are drawn over unmirrored panels
     * that have overlays enabled.
     * Graphics coordinates of this panel are in zoom panel coordinates,
     * differing from image coordinates: the corners start with a 12px margin gap. */
    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.setColor(this.zoomColor);
        // Filling the whole panel first leaves the 12px margin around the image as a frame in the
        // zoom colour.
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        // Don't try to draw anything if no image was loaded
        if (this.imageViewer.image==null) return;
        if (this.mirrored) {
            // Mirror Draws on a copy, so the panel's graphics stay usable
            Graphics2D g2d = (Graphics2D) g.create();
            g2d.scale(-1, 1);
            // After scale(-1, 1), destination x from -262 to -12 lands on screen at 262 down to
            // 12, so the flipped image fills the same 12..262 area. The 250x250 source is copied
            // 1:1.
            g2d.drawImage(
                    this.imageViewer.image,
                    -GUICommon.ImageViewer.BorderSizePlusZoomSize,
                    GUICommon.ImageViewer.BorderSize,
                    GUICommon.ImageViewer.NegativeBorderSize,
                    GUICommon.ImageViewer.BorderSizePlusZoomSize,
                    this.location.x,
                    this.location.y,
                    this.location.x + GUICommon.ImageViewer.ZoomSize,
                    this.location.y + GUICommon.ImageViewer.ZoomSize,
                    null);
            g2d.dispose();
        } else {
            // Regular draws
            g.drawImage(
                    this.imageViewer.image,
                    GUICommon.ImageViewer.BorderSize,
                    GUICommon.ImageViewer.BorderSize,
                    GUICommon.ImageViewer.BorderSizePlusZoomSize,
                    GUICommon.ImageViewer.BorderSizePlusZoomSize,
                    this.location.x,
                    this.location.y,
                    this.location.x + GUICommon.ImageViewer.ZoomSize,
                    this.location.y + GUICommon.ImageViewer.ZoomSize,
                    null);
        }

        if (this.imageViewer.guidelinesVisible) {
            g.setColor(GUICommon.ImageViewer.GuidelineColour);
            // Lines at 62, 112, 162 and 212 split the 250px image area into five 50px cells. They
            // stop at 261, the last pixel inside the image.
            for (int y = 62; y < GUICommon.ImageViewer.BorderSizePlusZoomSize; y += GUICommon.ImageViewer.GuidelineSpacing) {
                g.drawLine(GUICommon.ImageViewer.BorderSize, y, 261, y);
            }
            for (int x = 62; x < GUICommon.ImageViewer.BorderSizePlusZoomSize; x += GUICommon.ImageViewer.GuidelineSpacing) {
                g.drawLine(x, GUICommon.ImageViewer.BorderSize, x, 261);
            }
        }

        // Sliders and markers compute their x positions for the unflipped image, so they are left
        // off mirrored panels.
        if (!this.mirrored && this.overlaysVisible) {
            for (Slider s : this.imageViewer.sliders.values()) s.paintComponent(g, this.uiSource);
            for (GroupingMarker gm : this.imageViewer.groupingMarkers.values()) gm.paintComponent(g, this.uiSource);
            for (TimeMarker tm : this.imageViewer.timeMarkers.values()) tm.paintComponent(g, this.uiSource);
        }
    }

    /** Upon every drag event, reset the zoom location to
     * the location of the pointer, reconciled with
     * the offset location of where the drag started from within
     * the zoom.
     * */
    public void setPreviewLocation(Point p) {
        // When setting the location based on a drag, we follow the mouse
        // cursor as close as possible. We do this by using an integrated
        // offset that is calculated when the drag is initiated.
        // When dragging the preview, clamping of p to image coordinates
        // happens after the offset is added.
        this.location.x = Math.max(0, this.imageViewer.previewToImageCoords(p.x) + this.dragOffset.width);
        this.location.y = Math.max(0, this.imageViewer.previewToImageCoords(p.y) + this.dragOffset.height);
        // The upper clamp runs after the lower one. When the image is under 250px in that
        // dimension, it wins and the location becomes negative.
        this.location.x = Math.min(this.location.x, this.imageViewer.imageSize.width-GUICommon.ImageViewer.ZoomSize);
        this.location.y = Math.min(this.location.y, this.imageViewer.imageSize.height-GUICommon.ImageViewer.ZoomSize);
    }

    /** Does the given coord land in the zoom box of the preview
     * Only takes parent preview coordinates */
    public boolean intersects(Point p) {
        return (this.previewPolygon.contains(p));
    }

    /** Cursor for this particular element */
    public Cursor getHoverCursor() { return GUICommon.Mouse.NESWCursor; }

    /** Paints the zoom portion of the preview image */
    public void paintPreviewComponent(Graphics g) {
        // When creating the zoom preview, the size of the zoom area is different
        // relative to the original image size.
        int mainZoomSize = Math.round(GUICommon.ImageViewer.ZoomSize / imageViewer.scale);
        int userX = this.imageViewer.imageToPreviewCoords(this.location.x);
        int userY = this.imageViewer.imageToPreviewCoords(this.location.y);
        // The outline is stored for intersects, so hovering only detects it once it has been
        // painted. For example, a scale of 4 gives round(62.5) = 63px per side.
        previewPolygon = new Polygon(
                new int[]{userX, userX, userX+ mainZoomSize, userX+ mainZoomSize},
                new int[]{userY, userY+ mainZoomSize, userY+ mainZoomSize, userY},
                4);
        g.setColor(this.zoomColor);
        g.drawPolygon(previewPolygon);
    }

    /** Sets the relative offset of the preview drag
     * @param p the location of the last encountered mousedown on preview, in preview coordinates
     * */
    public void setPreviewDragOffset(Point p) {
        // The offset is the zoom origin minus the pointer, in image coordinates. Adding it back in
        // setPreviewLocation keeps the grabbed point under the cursor. For example, with
        // location.x at 400 and the pointer at 450, the offset is -50; when the pointer moves to
        // 500, location.x becomes 450.
        this.dragOffset.width = this.location.x - this.imageViewer.previewToImageCoords(p.x);
        this.dragOffset.height = this.location.y - this.imageViewer.previewToImageCoords(p.y);
    }

    /** Sets the drag offset to minus half the zoom size.
     * This is used if you want the zoom location to be centered around the cursor point. */
    public void centerPreviewDragOffset() {
        // With this offset, setPreviewLocation places the origin at the pointer minus
        // HalfZoomSize, which centres the zoom on the cursor.
        this.dragOffset.width = -GUICommon.ImageViewer.HalfZoomSize;
        this.dragOffset.height = -GUICommon.ImageViewer.HalfZoomSize;
    }
}
