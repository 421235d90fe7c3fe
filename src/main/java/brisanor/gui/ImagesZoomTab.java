/*
 * Shows one full-size race image at a time, picked by the scrollbar value as an index into the
 * database's image ID list, with time and grouping markers on it and an inline bib entry field.
 * The inherited image viewer supplies the preview and two zoom panels, the marker maps, drag state
 * and coordinate conversions, and start must run before use to wire those panels and the text
 * fields. loadCurrentIndex is the central step: it saves any open bib edit, reads the image record
 * and file, fills the status time fields, derives the seconds-per-pixel scale and rebuilds the
 * markers. Keys, the wheel and loadImage move the scrollbar and then call it, while paint calls it
 * after reset. Ctrl shortcuts export the current image alone or joined with a neighbour.
 */
package brisanor.gui;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Scrollbar;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.JTextField;

import brisanor.cam.CamCommon;
import brisanor.db.grouping.Grouping;
import brisanor.db.image.Image;
import brisanor.db.time.Time;
import brisanor.db.time.TimeCommon;
import brisanor.file.FileCommon.Utilities;
import brisanor.gui.GUICommon.ImageViewer.UISources;
import brisanor.gui.GUICommon.ImagesZoomTab.Export;
import brisanor.gui.GUICommon.Tab;
import brisanor.gui.lib.imageviewer.GroupingMarker;
import brisanor.gui.lib.imageviewer.ImageViewer;
import brisanor.gui.lib.imageviewer.PreviewPanel;
import brisanor.gui.lib.imageviewer.TimeMarker;
import brisanor.gui.lib.imageviewer.ZoomPanel;

public class ImagesZoomTab extends ImageViewer implements KeyListener, MouseWheelListener
{

    /**
     * Its value is the index into db.images.imageIDs, and its maximum is the list size.
     */
    private Scrollbar scrollBar;

    /**
     * The same bib text is shown over the preview and over the second zoom panel, but saveBibBox
     * reads only bibField.
     */
    private JTextField bibField;
    private JTextField zoom2BibField;

    /**
     * Record of the displayed image, null after reset until the next load; it supplies the id and
     * the left and right times.
     */
    private Image currentImage;
    /**
     * Set in loadCurrentIndex as time span over image width; left 100.0 and right 102.0 across
     * 2000 pixels give 0.001 seconds per pixel.
     */
    private double secondsPerPixel;

    private boolean bibBoxOpen;
    /**
     * Key of the marker being edited; -1 marks a new unsaved marker, stored under key -1.
     */
    private int bibTimeId;

    public ImagesZoomTab(BrisaNorView mainView)
    {
        super(mainView, CamCommon.Image.RecordSize);
    }

    public void reset()
    {
        // An empty list keeps a maximum of 1 so the scrollbar has a range. Clearing image makes
        // the next paint load the image at the scrollbar position, if the list has one.
        scrollBar.setValue(0);
        if (db.images.imageIDs.isEmpty())
        {
            scrollBar.setMaximum(1);
        }
        else
        {
            updateScrollBar();
        }
        image = null;
        currentImage = null;
        bibBoxOpen = false;
    }
    
    public void start()
    {
        // The three panels must already exist on the view, since they are cast and handed to the
        // viewer base.
        super.start((PreviewPanel) v.imagesZoomPreviewPanel, (ZoomPanel) v.imagesZoomZoom1Panel, (ZoomPanel) v.imagesZoomZoom2Panel);
        scrollBar = v.imageZoomScroll;
        bibField = v.imagesZoomPreviewBibTextField;
        zoom2BibField = v.imagesZoomZoom2BibTextField;
    }

    @Override
    public void paintComponent(Graphics g)
    {
        if (db.raceOpen && v.getActiveTab() == Tab.Tabs.Images_Zoom)
        {
            super.paintComponent(g);

            // image is null after reset, so the first paint on this tab loads the current index.
            if (image == null)
            {
                loadCurrentIndex();
            }
            // The bib fields follow the edited marker on each paint, for example after a drag or
            // zoom change.
            if (bibBoxOpen)
            {
                bibField.setLocation(imageToPreviewCoords(timeMarkers.get(bibTimeId).getLocation()), 15);
                zoom2BibField.setLocation(imageToZoom2CoordsX(timeMarkers.get(bibTimeId).getLocation()), 15);
            }

            // The mirror checkbox state is copied into the first zoom panel on every paint.
            z1p.mirrored = getMirror();
        }
    }

    public void updateScrollBar()
    {
        scrollBar.setMaximum(db.images.imageIDs.size());
    }

    public void loadCurrentIndex()
    {
        // An open bib edit is saved first, because buildMarkers below replaces the marker it would
        // be written to. An empty list has no entry to load.
        saveBibBox();
        if (db.images.imageIDs.isEmpty())
        {
            return;
        }
        currentImage = db.images.read(db.images.imageIDs.get(scrollBar.getValue()));
        // The status fields show the midpoint of the left and right times; formatTime's first
        // three parts fill the hours, minutes and seconds fields.
        String[] time = TimeCommon.Formatting.formatTime((currentImage.leftTime + currentImage.rightTime) / 2.0);
        v.statusTimeHoursTextField.setText(String.valueOf(time[0]));
        v.statusTimeMinutesTextField.setText(String.valueOf(time[1]));
        v.statusTimeSecondsTextField.setText(String.valueOf(time[2]));
        try
        {
            File imageFile = new File(db.imagesDirectory.getPath() + File.separator + currentImage.id + ".jpg");
            // A missing file leaves image as it was and still rebuilds the markers.
            if (imageFile.exists())
            {
                image = ImageIO.read(imageFile);
            }
        }
        catch (IOException ex)
        {
            Logger.getLogger(ImagesZoomTab.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The scale uses imageSize.width, not the width of the file just read.
        secondsPerPixel = (currentImage.rightTime - currentImage.leftTime) / imageSize.width;
        // Must follow the scale, because timeToPixel divides by secondsPerPixel.
        buildMarkers();
        repaint();
    }

    public void loadImage(int index)
    {
        scrollBar.setValue(index);
        loadCurrentIndex();
    }

    /**
     * Time markers and grouping markers are cleared and reloaded for the current image.
     */
    private void buildMarkers()
    {
        timeMarkers.clear();
        groupingMarkers.clear();
        Time t;
        Grouping g;
        ResultSet result = db.times.getImageTimes(currentImage.id);
        try
        {
            while (result.next())
            {
                t = new Time(result);
                // Markers are keyed by time id; clearing above also drops any key -1 marker from
                // createBibBox.
                timeMarkers.put(t.id, new TimeMarker(this, timeToPixel(t.time), t, GUICommon.ImageViewerElement.TimeMarker.TimeTypes.BrisaNor));
            }
        }
        catch (SQLException ex)
        {
            Logger.getLogger(ImagesZoomTab.class.getName()).log(Level.SEVERE, null, ex);
        }
        result = db.groupings.getImageGroupings(currentImage.id);
        try
        {
            while (result.next())
            {
                g = new Grouping(result);
                groupingMarkers.put(g.id, new GroupingMarker(this, timeToPixel(g.time), g, GUICommon.ImageViewerElement.GroupingMarker.GroupingTypes.Lap));
            }
        }
        catch (SQLException ex)
        {
            Logger.getLogger(ImagesZoomTab.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private double pixelToTime(int pixel)
    {
        // Inverse of timeToPixel; with left 100.0 and 0.001 s per pixel, pixel 500 gives 100.5.
        return pixel * secondsPerPixel + currentImage.leftTime;
    }

    private int timeToPixel(double time)
    {
        // Rounds to the nearest pixel, so time 100.5 gives pixel 500 again.
        return (int) Math.round((time - currentImage.leftTime) / secondsPerPixel);
    }

    public boolean createBibBox(Point point, UISources source)
    {
        // Saving first means at most one bib box is open at a time.
        saveBibBox();
        TimeMarker t;
        int xPoint = 0;
        // The click is turned into an image x for whichever panel sent it; an unknown source
        // leaves 0.
        switch (source)
        {
            case Preview:
                xPoint = previewToImageCoords(point.x);
                break;
            case Zoom1:
                xPoint = zoom1ToImageCoordsX(point.x);
                break;
            case Zoom2:
                xPoint = zoom2ToImageCoordsX(point.x);
                break;
            default:
                break;
        }
        // The first marker under the click wins, and its bib fills both fields.
        for (Iterator it = timeMarkers.values().iterator(); it.hasNext();)
        {
            t = (TimeMarker) it.next();
            if (t.intersects(point, source))
            {
                bibTimeId = t.t.id;
                bibBoxOpen = true;
                bibField.setText(String.valueOf(t.t.bib));
                zoom2BibField.setText(String.valueOf(t.t.bib));
                break;
            }
        }
        // No existing marker was hit, so add a new one at the clicked position
        if (!bibBoxOpen)
        {
            bibTimeId = -1;
            bibBoxOpen = true;
            // A placeholder time with id -1 at the clicked time carries the new marker until it is
            // saved.
            timeMarkers.put(-1, new TimeMarker(this, xPoint,
                    new Time(-1, currentImage.id, pixelToTime(xPoint), (short) (-1), ""), GUICommon.ImageViewerElement.TimeMarker.TimeTypes.BrisaNor));
            bibField.setText("");
            zoom2BibField.setText("");
        }
        // Both fields sit at the marker's x in their panel's coordinates, at a fixed y of 15.
        bibField.setLocation(imageToPreviewCoords(timeMarkers.get(bibTimeId).getLocation()), 15);
        zoom2BibField.setLocation(imageToZoom2CoordsX(timeMarkers.get(bibTimeId).getLocation()), 15);
        bibField.setVisible(true);
        zoom2BibField.setVisible(true);
        bibField.selectAll();
        zoom2BibField.selectAll();
        // Focus goes to the field on the panel clicked; a Zoom1 click focuses neither.
        switch (source)
        {
            case Preview:
                bibField.requestFocus();
                break;
            case Zoom2:
                zoom2BibField.requestFocus();
                break;
            default:
                break;
        }
        repaint();
        
        // True only when a new marker was made; the click handlers then center the second zoom
        // panel on the click.
        if (bibTimeId == -1)
            return true;
        else
            return false;
    }

    public void saveBibBox()
    {
        if (bibBoxOpen)
        {
            timeMarkers.get(bibTimeId).setBib(bibField.getText());
            // The rebuild from the database replaces every marker, the key -1 entry included.
            buildMarkers();
            // A drag begun on a marker that the rebuild dropped (new and unsaved, or deleted) ends
            // here.
            if (currentDraggingElementType == GUICommon.ImageViewer.ElementTypes.TimeMarker && !timeMarkers.containsKey(currentDraggingElement))
            {
                super.mouseReleased();
            }
            bibBoxOpen = false;
            bibField.setVisible(false);
            zoom2BibField.setVisible(false);
            requestFocus();
            repaint();
        }
    }

    /**
     * Nothing is written: a new marker is removed, and an existing one keeps its bib because
     * setBib is never called.
     */
    public void cancelBibBox()
    {
        if (bibBoxOpen)
        {
            if (bibTimeId == -1)
            {
                timeMarkers.remove(-1);
            }
            bibBoxOpen = false;
            bibField.setVisible(false);
            zoom2BibField.setVisible(false);
            requestFocus();
            repaint();
        }
    }

    public boolean getMirror()
    {
        // The mirror setting lives only in the view's checkbox.
        return v.imagesZoomMirrorCheckBox.isSelected();
    }

    public void setMirror(boolean state)
    {
        v.imagesZoomMirrorCheckBox.setSelected(state);
    }

    private void export(Export.ExportTypes type)
    {
        // When the current image is the first or the last in the list, a pair export falls back
        // to the single current image.
        if (type == Export.ExportTypes.Previous_Current && db.images.imageIDs.indexOf(currentImage.id) == 0)
        {
            type = Export.ExportTypes.Current;
        }
        else if (type == Export.ExportTypes.Current_Next && db.images.imageIDs.indexOf(currentImage.id) == db.images.imageIDs.size() - 1)
        {
            type = Export.ExportTypes.Current;
        }
        // mkdir creates only the last folder, so the store directory must exist.
        File exportDir = new File(db.storeDirectory + File.separator + "export");
        if (!exportDir.exists())
        {
            exportDir.mkdir();
        }
        File outFile;
        switch (type)
        {
            case Current:
                try
                {
                    Utilities.copyFile(new File(db.imagesDirectory + File.separator + currentImage.id + ".jpg"),
                            new File(exportDir + File.separator + currentImage.id + ".jpg"));
                }
                catch (IOException ex)
                {
                    Logger.getLogger(ImagesZoomTab.class.getName()).log(Level.SEVERE, null, ex);
                }
                break;
            case Current_Next:
                // The neighbour is id + 1 by arithmetic, not the next list entry; an existing pair
                // file is never rewritten.
                outFile = new File(db.storeDirectory + File.separator + "export" + File.separator + currentImage.id + "_" + (currentImage.id + 1) + ".jpg");
                if (!outFile.exists())
                {
                    exportCombined(currentImage.id, currentImage.id + 1, outFile);
                }
                break;
            case Previous_Current:
                outFile = new File(db.storeDirectory + File.separator + "export" + File.separator + (currentImage.id - 1) + "_" + currentImage.id + ".jpg");
                if (!outFile.exists())
                {
                    exportCombined(currentImage.id - 1, currentImage.id, outFile);
                }
                break;
            default:
                break;
        }
    }

    // Joins the right half of the first image with the left half of the second one
    private void exportCombined(int imageId1, int imageId2, File outFile)
    {
        File inFile1 = new File(db.imagesDirectory + File.separator + imageId1 + ".jpg");
        File inFile2 = new File(db.imagesDirectory + File.separator + imageId2 + ".jpg");
        boolean firstRun = true;
        BufferedImage outImage = null;
        BufferedImage inImage1 = null;
        BufferedImage inImage2 = null;
        try
        {
            inImage1 = ImageIO.read(inFile1);
        }
        catch (IOException ex)
        {
            Logger.getLogger(ImagesZoomTab.class.getName()).log(Level.SEVERE, null, ex);
        }
        // A missing or unreadable source writes no pair file.
        if (inImage1 == null)
        {
            return;
        }

        // Allocation is retried after a garbage collection until it succeeds.
        while (firstRun)
        {
            try
            {
                // Example: width 2000 and crop 40 give output 1960; the first image adds 960
                // pixels from x 1000, the second adds 1000 at x 960, which fits when both share a
                // width.
                outImage = new BufferedImage(inImage1.getWidth() - Export.CropPixelsRight, inImage1.getHeight(), inImage1.getType());
                firstRun = false;
            }
            catch (OutOfMemoryError e)
            {
                System.gc();
            }
        }
        Graphics2D g = (Graphics2D) outImage.getGraphics();
        BufferedImage subImage = inImage1.getSubimage(inImage1.getWidth() / 2, 0, inImage1.getWidth() / 2 - Export.CropPixelsRight, inImage1.getHeight());
        g.drawImage(subImage, 0, 0, null);
        int outLeft = subImage.getWidth();
        // Dropping the first image and its slice before reading the second keeps only one full
        // source in memory.
        subImage = null;
        inImage1 = null;
        System.gc();
        try
        {
            inImage2 = ImageIO.read(inFile2);
        }
        catch (IOException ex)
        {
            Logger.getLogger(ImagesZoomTab.class.getName()).log(Level.SEVERE, null, ex);
        }
        // If the second image cannot be read, nothing is written.
        if (inImage2 == null)
        {
            return;
        }
        subImage = inImage2.getSubimage(0, 0, inImage2.getWidth() / 2, inImage2.getHeight());
        g.drawImage(subImage, outLeft, 0, null);
        inImage2 = null;
        subImage = null;
        System.gc();
        try
        {
            ImageIO.write(outImage, "jpg", outFile);
        }
        catch (IOException ex)
        {
            Logger.getLogger(ImagesZoomTab.class.getName()).log(Level.SEVERE, null, ex);
        }
        outImage = null;
        System.gc();
    }

    @Override
    public void doubleLeftClick(Point point)
    {
        // A new marker from a preview double click also centers the second zoom panel on the
        // click.
        if (doubleLeftClick(point, UISources.Preview))
        {
            z2p.centerPreviewDragOffset();
            z2p.setPreviewLocation(point);
        }
    }

    public boolean doubleLeftClick(Point point, UISources source)
    {
        return createBibBox(point, source);
    }

    @Override
    public void singleMiddleClick(Point point)
    {
    }

    @Override
    public void doubleMiddleClick(Point point)
    {
    }

    @Override
    public void doubleRightClick(Point point)
    {
        if (doubleRightClick(point, UISources.Preview))
        {
            z2p.centerPreviewDragOffset();
            z2p.setPreviewLocation(point);
        }
    }

    public boolean doubleRightClick(Point point, UISources source)
    {
        return createBibBox(point, source);
    }

    @Override
    public void mouseReleased()
    {
        if (currentDraggingElementType == GUICommon.ImageViewer.ElementTypes.TimeMarker)
        {
            // A dragged time marker takes its new time from its final pixel before the base class
            // ends the drag.
            timeMarkers.get(currentDraggingElement).setTime(pixelToTime(timeMarkers.get(currentDraggingElement).getLocation()));
        }
        super.mouseReleased();
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent evt)
    {
        // Steps one image per wheel notch; setValue clamps at either end.
        scrollBar.setValue(scrollBar.getValue() + (evt.getUnitsToScroll() / evt.getScrollAmount()));
        loadCurrentIndex();
    }

    @Override
    public void keyReleased(KeyEvent evt)
    {
    }

    /**
     * Left and right step one image; up, down and the page keys step ten. Escape drops an open
     * bib edit, or else leaves the tab. Ctrl+1, 2 and 3 export previous with current, current
     * alone, and current with next.
     */
    @Override
    public void keyPressed(KeyEvent evt)
    {
        switch (evt.getKeyCode())
        {
            case KeyEvent.VK_LEFT:
                scrollBar.setValue(scrollBar.getValue() - 1);
                loadCurrentIndex();
                break;
            case KeyEvent.VK_RIGHT:
                scrollBar.setValue(scrollBar.getValue() + 1);
                loadCurrentIndex();
                break;
            case KeyEvent.VK_UP: case KeyEvent.VK_PAGE_UP:
                scrollBar.setValue(scrollBar.getValue() - 10);
                loadCurrentIndex();
                break;
            case KeyEvent.VK_DOWN: case KeyEvent.VK_PAGE_DOWN:
                scrollBar.setValue(scrollBar.getValue() + 10);
                loadCurrentIndex();
                break;
            case KeyEvent.VK_HOME:
                scrollBar.setValue(scrollBar.getMinimum());
                loadCurrentIndex();
                break;
            case KeyEvent.VK_END:
                // With the maximum set to the list size this is the last index.
                scrollBar.setValue(scrollBar.getMaximum() - 1);
                loadCurrentIndex();
                break;
            case KeyEvent.VK_BACK_SPACE:
                v.setActiveTab(Tab.Tabs.Images_Thumbs);
                break;
            case KeyEvent.VK_ESCAPE:
                if (bibBoxOpen)
                {
                    cancelBibBox();
                }
                else
                {
                    v.setActiveTab(Tab.Tabs.Images_Thumbs);
                }
                break;
            case KeyEvent.VK_ENTER:
                // Enter saves the open bib edit; with none open it does nothing.
                saveBibBox();
                break;
            case KeyEvent.VK_1:
                if (evt.isControlDown())
                {
                    export(Export.ExportTypes.Previous_Current);
                }
                break;
            case KeyEvent.VK_2:
                if (evt.isControlDown())
                {
                    export(Export.ExportTypes.Current);
                }
                break;
            case KeyEvent.VK_3:
                if (evt.isControlDown())
                {
                    export(Export.ExportTypes.Current_Next);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void keyTyped(KeyEvent evt)
    {
    }
}
