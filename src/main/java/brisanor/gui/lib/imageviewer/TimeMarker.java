package brisanor.gui.lib.imageviewer;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;

import javax.swing.JOptionPane;

import brisanor.db.time.Time;
import brisanor.gui.GUICommon;

/** Widget for displaying time data over an image.
 * Location is relative to the image you're overlaying it on instead of to IV.
 * Used to display time data over preview and zooms
 * */
public class TimeMarker extends ImageViewerElement {
    public Time t;                                       // Underlying data
    private final GUICommon.ImageViewerElement.TimeMarker.TimeTypes timeType;   // Time type (indicating row to display)
    private Polygon previewBox, previewHitBox;          // Bib box and line hit box for preview
    private Polygon zoom1Box, zoom1HitBox;
    private Polygon zoom2Box, zoom2HitBox;
    private char[] bibChars;                             // Chars to display in the bib box

    // Creates a new Time Marker
    public TimeMarker(ImageViewer iv, int x, Time t, GUICommon.ImageViewerElement.TimeMarker.TimeTypes timeType) {
        super(iv, true, x);
        this.t = t;
        this.timeType = timeType;
        this.previewBox = new Polygon();
        this.previewHitBox = new Polygon();
        this.zoom1Box = new Polygon();
        this.zoom1HitBox = new Polygon();
        this.zoom2Box = new Polygon();
        this.zoom2HitBox = new Polygon();
        // Only sets the bib; nothing is persisted here
        updateBib(t.bib);
    }

    /** Changes the value of this element's time marker */
    public void setBib(String bibText) {
        if (GUICommon.ImageViewerElement.TimeMarker.validBib(bibText)) {
            updateBib(Short.valueOf(bibText));
        } else if (bibText.length()==0) {
            // A blank field clears the bib
            updateBib((short)-1);
        } else {
            // Invalid bib, return early to avoid persisting changes
            return;
        }
        persistTime();
    }
    
    /** Changes the x-axis value of this element's time marker */
    public void setTime(double timeValue) {
        // Persists only when the value actually changes, so repeated drags to the same position
        // cause no database or z4 write.
        if (t.time != timeValue) {
            t.time = timeValue;
            persistTime();
        }
    }

    /**
     * Change the value of the bib number.
     * @param newBib The new bib value to update
     */
    private void updateBib(short newBib) {
        this.t.bib = newBib;
        // -1 is the "no bib" value. It is shown as empty text, so the box is painted with nothing
        // inside it.
        if (newBib==-1) {
            bibChars = "".toCharArray();
        } else {
            bibChars = String.valueOf(newBib).toCharArray();
        }
    }

    /**
     *  Given the state of the time marker, update the appropriate
     *  underlying database and z4 data
     */
    private void persistTime() {
        // id -1 means the time is not stored yet, and bib -1 means the bib was cleared. New with a
        // bib inserts, stored with a bib updates, and stored without a bib deletes only after the
        // user confirms. New without a bib writes nothing.
        if (this.t.id==-1 && this.t.bib!=-1) {
            this.iv.db.times.insert(this.t);         // New Time
            this.iv.z4.saveTime(this.t);
        } else if (this.t.id!=-1 && this.t.bib==-1) {
            int confirm = JOptionPane.showConfirmDialog(this.iv, GUICommon.ImageViewerElement.TimeMarker.DeleteBibMessage,
                    GUICommon.Message.Title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (confirm==JOptionPane.YES_OPTION) {
                this.iv.db.times.delete(this.t);
            }
        } else if (this.t.id!=-1 && this.t.bib!=-1) {
            this.iv.db.times.update(this.t);
            this.iv.z4.saveTime(this.t);
        }
    }

    @Override
    public void paintComponent(Graphics g, GUICommon.ImageViewer.UISources src) {
        // The polygons are rebuilt on every paint, and intersects reads the ones from the last
        // paint of that source. Before the first paint they are empty and contain no point.
        int boxX=0, boxY=0, boxBottom=0;
        // Calculate xCoord and yCoord based on the UI source
        // Draw next to the position line
        // Draw a box relative to the time type row
        switch (src) {
            case Preview:
                boxX = this.iv.imageToPreviewCoords(this.location);
                // Rows stack downward from a 15px top offset with a 3px gap between them. For
                // example, a box height of 20 and row 2 give 15 + 2*23 = 61.
                boxY = (15 + this.timeType.row * (GUICommon.ImageViewerElement.TimeMarker.BibBoxSize.height + GUICommon.ImageViewerElement.TimeMarker.BibBoxSpacingY));
                // Minus one so the line ends on the last image row rather than one past it.
                boxBottom = this.iv.imageToPreviewCoords(this.iv.imageSize.height)-1;
                // Draw the box itself
                previewBox = new Polygon(GUICommon.ImageViewerElement.TimeMarker.BibBoxXPoints,
                        GUICommon.ImageViewerElement.TimeMarker.BibBoxYPoints,
                        GUICommon.ImageViewerElement.TimeMarker.BibBoxXPoints.length);
                previewBox.translate(boxX, boxY);
                // The hit box is a 3px strip (boxX-1 to boxX+2) running from the box top down to
                // boxBottom, so the one-pixel line can still be grabbed.
                previewHitBox = new Polygon(new int[]{boxX-1, boxX+2, boxX+2, boxX-1},
                        new int[]{boxY, boxY, boxBottom, boxBottom}, 4);
                break;
            case Zoom1:
                // Draw the box itself
                boxX = this.iv.imageToZoom1CoordsX(this.location);
                boxY = (15 + this.timeType.row * (GUICommon.ImageViewerElement.TimeMarker.BibBoxSize.height + GUICommon.ImageViewerElement.TimeMarker.BibBoxSpacingY));
                // Ends on the last pixel row above the zoom panel's 12px bottom margin.
                boxBottom = this.iv.z1p.getHeight()-GUICommon.ImageViewer.BorderSizePlusOne;
                zoom1Box = new Polygon(GUICommon.ImageViewerElement.TimeMarker.BibBoxXPoints,
                        GUICommon.ImageViewerElement.TimeMarker.BibBoxYPoints,
                        GUICommon.ImageViewerElement.TimeMarker.BibBoxXPoints.length);
                zoom1Box.translate(boxX, boxY);
                zoom1HitBox = new Polygon(new int[]{boxX-1, boxX+2, boxX+2, boxX-1},
                        new int[]{boxY, boxY, boxBottom, boxBottom}, 4);
                break;
            case Zoom2:
                // Draw the box itself
                boxX = this.iv.imageToZoom2CoordsX(this.location);
                boxY = (15 + this.timeType.row * (GUICommon.ImageViewerElement.TimeMarker.BibBoxSize.height + GUICommon.ImageViewerElement.TimeMarker.BibBoxSpacingY));
                boxBottom = this.iv.z2p.getHeight()-GUICommon.ImageViewer.BorderSizePlusOne;
                zoom2Box = new Polygon(GUICommon.ImageViewerElement.TimeMarker.BibBoxXPoints,
                        GUICommon.ImageViewerElement.TimeMarker.BibBoxYPoints,
                        GUICommon.ImageViewerElement.TimeMarker.BibBoxXPoints.length);
                zoom2Box.translate(boxX,  boxY);
                zoom2HitBox = new Polygon(new int[]{boxX-1, boxX+2, boxX+2, boxX-1},
                        new int[]{boxY, boxY, boxBottom, boxBottom}, 4);
                break;
        }
        // Draw the box itself
        g.setColor(GUICommon.ImageViewer.TimeMarkerBackgroundColor);
        switch (src) {
            case Preview:   g.fillPolygon(previewBox);      break;
            case Zoom1:     g.fillPolygon(zoom1Box);        break;
            case Zoom2:     g.fillPolygon(zoom2Box);        break;
        }
        g.setColor(this.timeType.color);
        switch (src) {
            case Preview:   g.drawPolygon(previewBox);      break;
            case Zoom1:     g.drawPolygon(zoom1Box);        break;
            case Zoom2:     g.drawPolygon(zoom2Box);        break;
        }
        // Draw the vertical line to align the time/position to the image
        g.drawLine(boxX, boxY, boxX, boxBottom);
        g.setFont(GUICommon.ImageViewerElement.TimeMarker.BibBoxFont);
        // The text starts 4px in from the box's left edge, with its baseline 4px above the box
        // bottom.
        g.drawChars(bibChars, 0, bibChars.length,
                boxX+GUICommon.ImageViewerElement.TimeMarker.BibBoxPaddingX, boxY+GUICommon.ImageViewerElement.TimeMarker.BibBoxSize.height-GUICommon.ImageViewerElement.TimeMarker.BibBoxPaddingY);
    }

    // Determines if a supplied point intersects with this element
    @Override
    public boolean intersects(Point p, GUICommon.ImageViewer.UISources src) {
        // Only BrisaNor markers can be picked; markers of any other type never report a hit.
        if (this.timeType==GUICommon.ImageViewerElement.TimeMarker.TimeTypes.BrisaNor) {
            switch (src) {
                case Preview:   return (previewBox.contains(p) || previewHitBox.contains(p));
                case Zoom1:     return (zoom1Box.contains(p) || zoom1HitBox.contains(p));
                case Zoom2:     return (zoom2Box.contains(p) || zoom2HitBox.contains(p));
            }
        }
        return false;
    }
}
