package brisanor.cam;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import brisanor.cam.CamCommon.Image;
import brisanor.cam.CamCommon.Stages;
import brisanor.gui.CameraTab;
import brisanor.gui.GUICommon;
import brisanor.gui.BrisaNorView;

/**
 * Part of the video stage processing pipeline.
 * 
 */
class MotionDetectionThread extends Thread 
{
    //objects
    private final BrisaNorView view;               //main program
    private CameraTab ct;                        //control panel
    
    //globals
    private final ArrayList<LinkedList> histogramBuckets;
    /**
     * Holds the bucket index of each recorded slice delta, oldest first. Together with
     * histogramBuckets it forms a sliding window of the last 1000 deltas.
     */
    private final LinkedList<Integer> recentBuckets;
    /**
     * A frame that was not kept on its own. It is held until the next frame decides whether to
     * keep it as context.
     */
    private Stages previousStage;
    /**
     * Set from the last slice of a frame, and forces the next frame to be kept.
     */
    private boolean m_ForceKeepNext;
    
    // Queues
    private final LinkedBlockingQueue<Stages> acquiredQueue, keptQueue;
    
    /**
     * Constructor
     * 
     */
    MotionDetectionThread(BrisaNorView view, LinkedBlockingQueue<Stages> acquiredQueue, LinkedBlockingQueue<Stages> keptQueue)
    {
        super("Stage 2: Motion Detection");
        this.view = view;
        
        this.acquiredQueue = acquiredQueue;
        this.keptQueue = keptQueue;
        
        //one list per histogram bucket (22 buckets)
        this.histogramBuckets = new ArrayList(22);
        // Buckets 0..21 are bounded by HistogramBounds.values[0..22], so that table needs at least
        // 23 entries.
        for (int i = 0; i < 22; i += 1)
            this.histogramBuckets.add(i, new LinkedList());
        this.recentBuckets = new LinkedList<Integer>();

        this.m_ForceKeepNext=false;
    }

    /**
     * Main loop.
     * 
     */
    @Override
    public void run()
    {
        this.ct = this.view.ct;
        
        //perpetual
        Stages stageThis = null;
        while (true)
        {   
            //retrieve the next stage, or wait for entry if none left
            try
            {  
                stageThis = acquiredQueue.take();
            }
            catch (InterruptedException e)
            {
                Logger.getLogger(MotionDetectionThread.class.getName()).log(Level.SEVERE, null, e);
            }
            
            
            // Was a record-forcing flag set by the previous stage?
            if (m_ForceKeepNext)
                stageThis.keep = true;
            // The flag applies to exactly one frame.
            m_ForceKeepNext=false;
            
            // Decode the jpeg bytes into an image, then release the byte array
            boolean isDone=false;
            // Repeats the decode after an OutOfMemoryError, once a collection has run. The raw
            // bytes are dropped once decoded; a frame whose bytes don't decode is dropped whole.
            while (!isDone) //keep looping until we have our image
                try 
                {
                    stageThis.image = Image.byteArrayToBufferedImage(stageThis.imageData);
                    stageThis.imageData=null; //delete the byte array describing the jpg
                    isDone=true;
                } 
                catch (OutOfMemoryError e) 
                { 
                    System.gc();    //force garbage collection if we don't have the memory we need (WILL slow us down)
                } 
                catch (IOException e)
                {
                    Logger.getLogger(ProcessingThread.class.getName()).log(Level.SEVERE, null, e);
                    isDone=true;
                }
            if (stageThis.image == null)
                continue;


            /**
             * get diff from one vertical slice to the next (spatial)
             */
            float maxDeltaThisStage = 0; //used to remember how difference compares
            float deltaThisFrame;
            int delta = this.ct.getDelta();
            // Index of the last slice. The rightmost 17 columns are not slice starts. Example:
            // width minus 17 = 623 and delta = 10 give ceil(62.3) - 1 = 62, so slices 0..62 start
            // at x = 0..620.
            int lastColumn = (int) Math.ceil((float) (Image.RecordSize.width - 16 - 1) / delta) - 1;
            try
                {
                    //get vertical slice motion score
                    for (int column = 0; column <= lastColumn; column++) //for each slice
                    {
                        // The last slice compares against the fixed column width - 17 instead of
                        // one step on, so the scan never reads beyond that column.
                        boolean wrappingX = (column == lastColumn);
                        int y;
                        deltaThisFrame = 0;
                        //get diff of slice
                        for (y = Image.RecordSize.height - this.ct.getScanAreaBottomLocation() - 1; y < Image.RecordSize.height - this.ct.getScanAreaTopLocation(); y++) //for each pixel in slice
                        {
                            // The image is not rotated yet (that happens in stage 3), so y runs
                            // along getRGB's first coordinate and the slice position along its
                            // second. The band is mirrored from the tab's top and bottom
                            // locations.
                            int rgb = stageThis.image.getRGB(y, column * delta);
                            int rgbRight;
                            if (wrappingX)
                                rgbRight = stageThis.image.getRGB(y, Image.RecordSize.width - 16 - 1);
                            else
                                rgbRight = stageThis.image.getRGB(y, ((column + 1) * delta));
                            // Only the three low bytes are compared and alpha is ignored, so each
                            // pixel adds 0..765.
                            int blue = rgb & 0xff;
                            int green = (rgb >>> 8) & 0xff;
                            int red = (rgb >>> 16) & 0xff;
                            int blueRight = rgbRight & 0xff;
                            int greenRight = (rgbRight >>> 8) & 0xff;
                            int redRight = (rgbRight >>> 16) & 0xff;
                            deltaThisFrame += Math.abs(red - redRight) + Math.abs(green - greenRight) + Math.abs(blue - blueRight); 
                        }
                        // Averaged over the band. If bottom equals top, the float division gives
                        // infinity, or NaN for 0/0. Either value stays out of the histogram and
                        // makes shouldKeep return true.
                        deltaThisFrame = deltaThisFrame / (this.ct.getScanAreaBottomLocation() - this.ct.getScanAreaTopLocation());
                        
                        //add delta to histogram
                        if (deltaThisFrame < HistogramBounds.values[22])
                        {
                            // Only deltas below values[22] enter the histogram. Larger ones are
                            // always kept but never move the threshold.
                            int bucket = MotionDetectionThread.findBucket(deltaThisFrame);
                            this.histogramBuckets.get(bucket).addLast(deltaThisFrame);
                            this.recentBuckets.addLast(bucket);
                            // Past 1000 entries the oldest delta is removed from its own bucket,
                            // so the bucket sizes always sum to at most 1000.
                            if (this.recentBuckets.size() > 1000)
                                histogramBuckets.get(this.recentBuckets.removeFirst()).removeFirst();
                        }

                        //take stock
                        maxDeltaThisStage = Math.max(maxDeltaThisStage, deltaThisFrame);
                        // The held frame is judged by the first slice of the frame after it. With
                        // a single slice (lastColumn 0), that slice takes this branch and does not
                        // set the force flag.
                        if (previousStage != null && column == 0)     //on the first column, decide whether the previous stage is kept
                        {
                            previousStage.keep = this.shouldKeep(deltaThisFrame, false);      //then check if we need to save
                            if (previousStage.keep)
                            {//if so, put in keptQueue for forward propagation
                                try
                                {
                                    // The held frame is queued before the current one, so stage 3
                                    // receives frames in capture order.
                                    keptQueue.put(previousStage);
                                }
                                catch (InterruptedException e)
                                {
                                    Logger.getLogger(MotionDetectionThread.class.getName()).log(Level.SEVERE, null, e);
                                }
                            }
                            previousStage = null;   //we're done with it
                            System.gc();
                        }
                        else if (wrappingX)
                            m_ForceKeepNext = this.shouldKeep(deltaThisFrame, false);     //on the last column, decide whether the next stage is forced
                    }
                }
                catch (Exception e) //if there is an exception here, print it to the log
                {
                    // An exception ends this frame's scan, but the frame is still judged on the
                    // largest delta seen so far.
                    Logger.getLogger(MotionDetectionThread.class.getName()).log(Level.SEVERE, null, e);
                }
            
            //determine how score compares to threshold, and thus if the keep flag should be set
            if (!stageThis.keep)
                stageThis.keep = this.shouldKeep(maxDeltaThisStage, true);  //decide if the current diff should be kept
            
            //push this frame to next thread
            if (stageThis.keep)
            {//if so, put in keptQueue for forward propagation
                try
                {
                    keptQueue.put(stageThis);              
                }
                catch (InterruptedException e)
                {
                    Logger.getLogger(MotionDetectionThread.class.getName()).log(Level.SEVERE, null, e);
                }
            }
            else//otherwise, this frame will be treated for propagation in the next loop
                previousStage = stageThis;
                
            //null the stageThis so that we don't accidentally use it again; we don't want to propagate it forward this loop
            stageThis=null;
            System.gc();
        }
    }

    /**
     * Keeps a delta whose bucket is more than two above the bucket where the running count from
     * bucket 0 first reaches 500, half the window. Example: 500 is reached at bucket 5, so the
     * threshold is 7 and only bucket 8 and up is kept.
     */
    private boolean shouldKeep(float deltaThisStage, boolean updateText)
    {
        // We need to know what rank this lastDifference was.
        // 1) which bucket does it belong to?
        // 2) how many buckets before it do we have to go to get 500 cases?
        int bucket = findBucket(deltaThisStage);
        int buckets = 0;
        // Used while fewer than 500 deltas are recorded. No bucket exceeds 21, so only deltas at
        // or above values[22] are kept.
        int motionThreshold = 21;
        for (int i = 0; i < 22; i += 1)
        {
            buckets += histogramBuckets.get(i).size();
            if (buckets >= 500)
            {
                motionThreshold = i + 2;    //two buckets above the one where 500 cases are reached
                break;
            }
        }
        
        // Shows this delta's bucket, or K when it has none, and the current threshold.
        if (updateText)
            this.view.statusMotionDetectionLabel.setText((bucket==-1?"K":bucket)+GUICommon.Status.StatusSeperator+motionThreshold);
        if (deltaThisStage < HistogramBounds.values[22])
        {
            if (bucket > motionThreshold)
                return true;
            else
                return false;
        }
        else    //if the delta is at or above the largest table value, default to keep!
            return true;
    }

    /**
     * Returns i where values[i] <= x < values[i+1], or -1 when x is below values[0] or at or above
     * values[22].
     */
    private static int findBucket(float utilFactor)
    {
        for (int i = 0; i < 22; i += 1)
        {//seek the bin matching current util score
            if (utilFactor >= HistogramBounds.values[i] && utilFactor < HistogramBounds.values[i + 1])
            {
                return i;
            }
        }
        return -1;
    }
    
    
}///class MotionDetectionThread
