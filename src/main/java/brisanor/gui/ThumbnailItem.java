/*
 * Holds where one image thumbnail sits and overlays time markers on it. draw looks up the image
 * and its recorded times through the tab's database, then draws a line and a bib label for each
 * time at the matching horizontal position.
 */
package brisanor.gui;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import brisanor.cam.CamCommon;
import brisanor.db.image.Image;
import brisanor.db.time.Time;

final class ThumbnailItem {

    public int imageId, x, y;
    final ImagesThumbsTab tab;

    public ThumbnailItem(ImagesThumbsTab tab, int imageId, int x, int y) {
        this.tab = tab;
        this.imageId = imageId;
        this.x = x;
        this.y = y;
    }

    // Draws a labelled bib marker for every time recorded on the thumbnail at (x, y).
    final void draw(Graphics tempGraphics) {
        Image image = tab.db.images.read(imageId);
        // factor is time units per thumbnail pixel; for example, leftTime 1000, rightTime 2000 and
        // a width of 100 give 10.
        double factor = (image.rightTime - image.leftTime) / CamCommon.Image.ThumbSize.width;
        FontMetrics fontMetrics = tempGraphics.getFontMetrics();
        ResultSet times = tab.db.times.getImageTimes(image.id);

        try {
            Time time;

            while (times.next()) {
                time = new Time(times);

                // With those numbers, a time of 1500 lands 50 pixels right of x.
                int tempX = x + (int) Math.round((time.time - image.leftTime) / (factor));

                Rectangle2D stringBounds = fontMetrics.getStringBounds(String.valueOf(time.bib), tempGraphics);

                // The background box is filled before the text so the bib label stays readable on
                // top of it.
                tempGraphics.setColor(GUICommon.ImageViewer.TimeMarkerBackgroundColor);
                tempGraphics.fillRect(
                        tempX + 3,
                        y + 12 - fontMetrics.getAscent(),
                        (int) stringBounds.getWidth() + 1,
                        (int) stringBounds.getHeight() - 3);

                tempGraphics.setColor(GUICommon.ImageViewerElement.TimeMarker.TimeTypes.BrisaNor.color);
                tempGraphics.drawLine(tempX, y, tempX, y + CamCommon.Image.ThumbSize.height);

                tempGraphics.drawString(String.valueOf(time.bib), tempX + 4, y + 10);
            }
        } catch (SQLException ex) {
            // On a database error the loop stops, and markers already drawn remain.
            Logger.getLogger(ImagesThumbsTab.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
