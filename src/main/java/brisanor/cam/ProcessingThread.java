package brisanor.cam;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import brisanor.cam.CamCommon.Image;
import brisanor.cam.CamCommon.Stages;

/**
 * Part of the video stage processing pipeline.
 * 
 * <P>Rotates pictures, makes thumbnails of them and encodes both as jpg.
 *
 */
class ProcessingThread extends Thread 
{
    // Queues
    private final LinkedBlockingQueue<Stages> keptQueue, processedQueue;
    
    // Constructor
    ProcessingThread(LinkedBlockingQueue<Stages> keptQueue, LinkedBlockingQueue<Stages> processedQueue)
    {
        super("Stage 3: Processing");
        this.keptQueue = keptQueue;
        this.processedQueue = processedQueue;
    }

    // Main loop
    @Override
    public void run()
    {
        Stages stageThis = null;
        BufferedImage rotatedFullImage=null;
        BufferedImage scaledThumbnailImage=null;
        while (true)
        {
            //retrieve the next stage, or wait for entry if none left
            try
            {//blocking call
                stageThis = keptQueue.take();
            }
            catch (InterruptedException e)
            {
                Logger.getLogger(ProcessingThread.class.getName()).log(Level.SEVERE, null, e);
            }

            //try to initialize output images
            boolean keepTryingToBuild = true;
            while (keepTryingToBuild) //try to build rotated image
            {
                try
                {
                    // New output buffers are made for every frame, with the decoded image's type.
                    // Each OutOfMemoryError triggers a collection and another try, with no limit.
                    rotatedFullImage = new BufferedImage(Image.RecordSize.width, Image.RecordSize.height, stageThis.image.getType());
                    keepTryingToBuild=false;
                }
                catch (OutOfMemoryError e)
                {
                    System.gc();
                }
            }
            keepTryingToBuild=true;
            while (keepTryingToBuild) //try to build thumbnail image
            {
                try
                {
                    scaledThumbnailImage = new BufferedImage(Image.ThumbSize.width, Image.ThumbSize.height, stageThis.image.getType());
                    keepTryingToBuild=false;
                }
                catch (OutOfMemoryError e)
                {
                    System.gc();
                }
            }

            // Same rotation and negative-height offset as the configuration preview, drawn into a
            // RecordSize buffer.
            Graphics2D g = ((Graphics2D) rotatedFullImage.getGraphics());
            g.rotate(ImageRotation.angle);
            g.drawImage(stageThis.image, -Image.RecordSize.height, 0, null);
            g.dispose();
            // The thumbnail is scaled from the rotated image, so both outputs share one
            // orientation.
            scaledThumbnailImage.getGraphics().drawImage(rotatedFullImage, 0, 0, Image.ThumbSize.width, Image.ThumbSize.height, null);

            //store image output to Stages
            try
            {
                ByteArrayOutputStream baosFull = new ByteArrayOutputStream();
                ImageIO.write(rotatedFullImage, "jpg", baosFull);
                // imageData now holds the rotated full JPEG. The camera bytes were already dropped
                // in stage 2.
                stageThis.imageData = baosFull.toByteArray();
                baosFull.close();
                ByteArrayOutputStream baosSmall = new ByteArrayOutputStream();
                ImageIO.write(scaledThumbnailImage, "jpg", baosSmall);
                stageThis.thumbData = baosSmall.toByteArray();
                baosSmall.close();
            }
            catch (IOException e)
            {
                Logger.getLogger(ProcessingThread.class.getName()).log(Level.SEVERE, null, e);
            }

            // Only the encoded bytes travel on. Dropping the buffers here lets the collection
            // below reclaim them before the next blocking take.
            rotatedFullImage=null; //the stageThis's imagedata is what we want, not the object itself
            scaledThumbnailImage=null;
            
            //pass each full image and thumb on to the write stage
            try
            {
                processedQueue.put(stageThis);
            }
            catch (InterruptedException e)
            {
                Logger.getLogger(ProcessingThread.class.getName()).log(Level.SEVERE, null, e);
            }
            
            stageThis=null;

            System.gc();
        }
    }
    
    
}///class ProcessingThread
