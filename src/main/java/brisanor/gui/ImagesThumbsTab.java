/*
 * Shows a scrollable grid of image thumbnails from the open race's database and turns a click on
 * the grid into a switch to the zoom tab. start must run before any paint, reset, scroll or click,
 * because it takes the database, zoom tab and scrollbar from the view. Each paint recomputes
 * columns, rows and the scroll range from the panel size, so the scrollbar value counts rows and,
 * after the else branch of a paint, firstIndex is that value times columns. Keys and the wheel
 * move the scrollbar and then call scroll, and zoomIn maps a point back to a list index with the
 * same geometry paint uses.
 */
package brisanor.gui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Scrollbar;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.ArrayList;

import javax.swing.JPanel;

import brisanor.cam.CamCommon;
import brisanor.db.Database;
import brisanor.gui.GUICommon.Tab;

public class ImagesThumbsTab extends JPanel implements KeyListener, MouseWheelListener
{

    private final BrisaNorView view;

    /**
     * Set by start; paint reads raceOpen and the image ID list from it.
     */
    Database db;
    private ImagesZoomTab zoomTab;
    private Scrollbar scrollBar;
    /**
     * Layout values are written only by paintComponent; before the first paint columns is 0, so
     * scroll yields firstIndex 0 and zoomIn loads nothing.
     */
    private int columns;
    private int rows;
    private int perPage;
    private int totalRows;
    private int maxScroll;
    /**
     * Index of the first thumbnail drawn; -1 means no position yet, and the next paint then starts
     * at the top instead of snapping.
     */
    private int firstIndex;

    public ImagesThumbsTab(BrisaNorView mainView)
    {
        view = mainView;
    }

    /**
     * The view must already hold db, izt and imageThumbsScroll, since reset and paint use them
     * directly.
     */
    public void start()
    {
        db = view.db;
        zoomTab = view.izt;
        scrollBar = view.imageThumbsScroll;
    }

    public void reset()
    {
        firstIndex = -1;
        scrollBar.setValue(0);
        scrollBar.setMaximum(1);
    }

    @Override
    public void paintComponent(Graphics g)
    {
        // Outside an open race or another active tab nothing is drawn, not even the background.
        if (db.raceOpen && view.getActiveTab() == Tab.Tabs.Images_Thumbs)
        {
            super.paintComponent(g);

            g.setColor(Color.white);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
            if (db.images.imageIDs.size() > 0)
            {
                ArrayList<ThumbnailItem> tempImages = new ArrayList<>(db.images.imageIDs.size());
                // Columns fit into the width left after the scrollbar and a 24-pixel margin. For
                // example, width 1000, scrollbar 16 and thumb width 160 give 960 / 160 = 6
                // columns. Rows add 12 pixels of spacing per thumbnail. A narrower panel still
                // gets one column.
                columns = Math.max((int) Math.floor((this.getWidth() - view.imageThumbsScroll.getWidth() - 24) / CamCommon.Image.ThumbSize.width), 1);
                // Rows add 12 pixels below each thumbnail, so height 600 with thumb height 120
                // gives 576 / 132 = 4 rows. A panel shorter than one row gives 0 rows and nothing
                // is drawn.
                rows = (int) Math.floor((this.getHeight() - 24) / (CamCommon.Image.ThumbSize.height + 12));
                perPage = columns * rows;
                // totalRows counts all thumbnail rows. The scroll range covers the rows
                // beyond one screen plus two, and is never below 1.
                totalRows = (int) Math.ceil((double) db.images.imageIDs.size() / columns);
                // Example: 50 images in 6 columns give 9 rows; with 4 rows on screen the maximum
                // is 9 - 4 + 2 = 7.
                maxScroll = Math.max(totalRows - rows + 2, 1);
                scrollBar.setMaximum(maxScroll);
                if (firstIndex == -1)
                {
                    firstIndex = 0;
                }
                else
                {
                    // Snap the first visible index to the start of its row
                    firstIndex = (int) Math.floor(firstIndex / columns) * columns;
                    // The AWT scrollbar clamps setValue into its range, and reading it back keeps
                    // firstIndex inside that range after a resize or a shorter list.
                    scrollBar.setValue(firstIndex / columns);
                    firstIndex = scrollBar.getValue() * columns;
                }
                for (int i = firstIndex; i < Math.min(db.images.imageIDs.size(), firstIndex + perPage); i++)
                {
                    int id = db.images.imageIDs.get(i);
                    // Thumbnails that are not ready are skipped, leaving their cell blank.
                    if (db.images.thumbReady(id))
                    {
                        // firstIndex is a multiple of columns, so i % columns is the screen
                        // column. Example: columns 6, firstIndex 12, i 14 gives column 2 and row
                        // 0, drawn at x = 12 + 2 * width, y = 12.
                        tempImages.add(new ThumbnailItem(this, id, 12 + (i % columns) * CamCommon.Image.ThumbSize.width,
                                12 + (int) Math.floor((i - firstIndex) / columns) * (CamCommon.Image.ThumbSize.height + 12)));
                    }
                }
                for (ThumbnailItem tempImage : tempImages)
                {
                    g.drawImage(tempImage.tab.db.images.getThumb(tempImage.imageId), tempImage.x, tempImage.y, null);
                }
                // Overlays are drawn only after every image, so whatever each ThumbnailItem draws
                // sits above all thumbnails.
                for (ThumbnailItem tempImage : tempImages)
                {
                    tempImage.draw(g);
                }
            }
        }
    }

    public void scroll()
    {
        // The scrollbar value is a row number, so it is scaled by columns to get the first index.
        this.firstIndex = scrollBar.getValue() * columns;
        this.repaint();
    }

    /**
     * Maps the click to a grid row and column, then offsets it by firstIndex. A click outside the
     * list or right of the last column still switches to the zoom tab, but no image is loaded.
     */
    public void zoomIn(Point p)
    {
        // Example: thumb 160 by 120, 6 columns, firstIndex 12, click at (350, 150) gives row 138 /
        // 132 = 1, column 338 / 160 = 2, index 6 + 2 + 12 = 20.
        int imageIndex = (int) Math.floor((p.y - 12) / (CamCommon.Image.ThumbSize.height + 12)) * columns + (int) Math.floor((p.x - 12) / CamCommon.Image.ThumbSize.width) + firstIndex;
        if (imageIndex >= 0 && imageIndex < db.images.imageIDs.size() && (p.x - 12) / CamCommon.Image.ThumbSize.width < columns)
        {
            zoomTab.loadImage(imageIndex);
        }
        view.setActiveTab(Tab.Tabs.Images_Zoom);
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent evt)
    {
        // getUnitsToScroll is the scroll amount times the wheel rotation, so this division moves
        // one row per notch.
        scrollBar.setValue(scrollBar.getValue() + evt.getUnitsToScroll() / evt.getScrollAmount());
        this.scroll();
    }

    @Override
    public void keyReleased(KeyEvent evt)
    {
    }

    @Override
    public void keyPressed(KeyEvent evt)
    {
        switch (evt.getKeyCode())
        {
            case KeyEvent.VK_UP:
                scrollBar.setValue(scrollBar.getValue() - 1);
                this.scroll();
                break;
            case KeyEvent.VK_DOWN:
                scrollBar.setValue(scrollBar.getValue() + 1);
                this.scroll();
                break;
            case KeyEvent.VK_PAGE_UP:
                // Page keys move one row less than a screen so one row stays in view; with a
                // single row they do not move.
                scrollBar.setValue(scrollBar.getValue() - (rows - 1));
                this.scroll();
                break;
            case KeyEvent.VK_PAGE_DOWN:
                scrollBar.setValue(scrollBar.getValue() + (rows - 1));
                this.scroll();
                break;
            case KeyEvent.VK_HOME:
                scrollBar.setValue(scrollBar.getMinimum());
                this.scroll();
                break;
            case KeyEvent.VK_END:
                // The last value the range allows; setValue clamps it if the visible amount makes
                // it too large.
                scrollBar.setValue(scrollBar.getMaximum() - 1);
                this.scroll();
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
