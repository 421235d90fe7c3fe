package brisanor.cam;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import brisanor.cam.CamCommon.Stages;
import brisanor.db.Database;
import brisanor.db.image.Image;
import brisanor.gui.CameraTab;
import brisanor.gui.ImagesThumbsTab;
import brisanor.gui.ImagesZoomTab;
import brisanor.gui.BrisaNorView;

/*
 * This thread saves images to 'the database'
 * 
 */
class WriteThread extends Thread 
{
    // Objects
    private final BrisaNorView view;
    private Database database;
    private CameraTab cameraTab;
    private ImagesThumbsTab thumbsTab;
    private ImagesZoomTab zoomTab;
    
    // Queues
    private final LinkedBlockingQueue<Stages> stagesQueue;
    
    // Constructor
    WriteThread(BrisaNorView view, LinkedBlockingQueue<Stages> stagesQueue)
    {
        super("Stage 4: Write");
        this.view = view;
                
        this.stagesQueue = stagesQueue;
    }

    // Main loop
    @Override
    public void run()
    {
        // Camera objects
        database = this.view.db;
        // These view fields are read only when run starts, so they must be set before start() is
        // called.
        cameraTab = this.view.ct;
        thumbsTab = this.view.itt;
        zoomTab = this.view.izt;

        Stages s = null;
        while (true)
        {
            //retrieve the next stage, or wait for entry if none left
            try
            {//blocking call
                s = stagesQueue.take();
            }
            catch (InterruptedException e)
            {
                Logger.getLogger(WriteThread.class.getName()).log(Level.SEVERE, null, e);
            }
            
            // Store image in database and retrieve its unique identifier
            s.id = this.database.images.insert(new Image(-1, s.time, s.time + this.cameraTab.getImageTimeWidth()));
            
            // Save full frame image to disk
            // The database id names both files, so the full image and the thumbnail are both
            // <id>.jpg in separate directories. The inserted record spans s.time to s.time
            // plus the tab's time width.
            try (FileOutputStream fos = new FileOutputStream(this.database.imagesDirectory.getPath() + File.separator + s.id + ".jpg"))
            {
                fos.write(s.imageData);
            }
            catch (IOException e)
            {
                Logger.getLogger(WriteThread.class.getName()).log(Level.SEVERE, null, e);
            }

            // Save thumbnail frame image to disk
            try (FileOutputStream fos = new FileOutputStream(this.database.imagesThumbsDirectory.getPath() + File.separator + s.id + ".jpg"))
            {
                fos.write(s.thumbData);
            }
            catch (IOException e)
            {
                Logger.getLogger(WriteThread.class.getName()).log(Level.SEVERE, null, e);
            }

            // Drop thumbnail image into image thumbnail tab
            this.database.images.addThumb(s.id, s.thumbData);  //add jpg blob to thumbnails
            // The thumbnail bytes are handed to the image store before the stage reference is
            // dropped.
            s = null;   //assume we're done with these big objects

            // Force an immediate repaint of the thumbnails tab and zoom tab scroll bar
            this.thumbsTab.repaint();
            // repaint only queues a paint request, so it can be called from this thread.
            this.zoomTab.updateScrollBar();
            
            // A size of exactly 1 marks the first image, the one point where the image tabs need
            // enabling.
            if (this.database.images.imageIDs.size() == 1)
                this.view.updateGUIState(); //enables image tabs if first image
        }
    }
    
    
}///class WriteThread
