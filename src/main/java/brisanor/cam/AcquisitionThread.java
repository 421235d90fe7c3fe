package brisanor.cam;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

import brisanor.BrisaNorCommon.Utilities;
import brisanor.cam.CamCommon.Image;
import brisanor.cam.CamCommon.Stages;
import brisanor.cam.CamCommon.Status;
import brisanor.db.time.TimeCommon.Conversion;
import brisanor.gui.CameraTab;
import brisanor.gui.GUICommon;
import brisanor.gui.GUICommon.Tab.Tabs;
import brisanor.gui.BrisaNorView;

/**
 * This thread gets pictures. 
 * 
 * <P>Depending on the current mode of the camera, this thread does different things:
 *  <UL>
 *      <LI>Configuration: While the camera tab is shown, the {@link CameraTab} is regularly updated with images from the camera.</LI>
 *      <LI>Record: Images are taken from the camera and passed along to motion detection for later processing.</LI>
 *      <LI>Paused: Very little occurs, though images can be manually forced for passing along for later processing.</LI>
 *  </UL>
 *
 */
class AcquisitionThread extends Thread 
{
    // Objects
    private final BrisaNorView view;                    //main program, used to access GUI objects
    private Cameras c;
    private CameraTab ct;
    
    // URLs read from the camera
    private URL imageUrl = null;
    private URL waitImageUrl = null;
    private URL saveUrl = null;

    // Status
    /**
     * Triggers a collection of images during pause mode.
     */
    public volatile boolean forceRecord;
    
    // Queues
    private final LinkedBlockingQueue<Stages> stagesQueue;
    
    /**
     * Constructor.
     * 
     * @param view reference to GUI class.
     * @param stagesQueue reference to the queue between this thread and {@link MotionDetectionThread}
     */
    AcquisitionThread(BrisaNorView view, LinkedBlockingQueue<Stages> stagesQueue)
    {
        super("Stage 1: Acquisition");
        this.view = view;
        
        this.stagesQueue = stagesQueue;
        
        this.forceRecord = false;
    }

    
    /**
     * Main loop of this thread.
     *
     */
    @Override
    public void run()
    {
        // Camera objects
        c = view.c;
        // These view fields are read only when run starts, so they must already be set before
        // start() is called.
        ct = view.ct;

        //formulate WebCAM urls
        try
        {
            // Built once, from the address present when the thread starts, so a later address
            // change is not seen here. All three URLs use port 8081.
            imageUrl = new URL("http://" + c.pfc.ipAddress + ":8081/img");
            waitImageUrl = new URL("http://" + c.pfc.ipAddress + ":8081/torp/wait/img");
            saveUrl = new URL("http://" + c.pfc.ipAddress + ":8081/torp/meta/next/save");
        }
        catch (MalformedURLException e)
        {
            // On a malformed address the URLs stay null for the rest of the thread's life.
            Logger.getLogger(AcquisitionThread.class.getName()).log(Level.SEVERE, null, e);
        }
        
        //main loop
        while (true)
        {
            // The mode is re-read on every pass, so a mode change takes effect within one frame or
            // one 100 ms sleep.
            switch (c.pfc.getMode())
            {
                case Configuration:
                    // While the camera tab is visible there is no sleep. Frames are fetched back
                    // to back, paced only by how fast the camera answers.
                    if (view.getActiveTab() == Tabs.Camera)                           //if the user is viewing the camera tab
                    {
                        try
                        {
                            // The preview buffer is created once and reused, so each frame is
                            // drawn over the previous one.
                            if (this.ct.image == null)
                                this.ct.image = new BufferedImage(Image.ConfigurationSize.width, Image.ConfigurationSize.height, BufferedImage.TYPE_4BYTE_ABGR);
                            //get image from camera
                            Graphics2D g = ((Graphics2D) this.ct.image.getGraphics());
                            // The rotation and the negative offset of the frame height work as a
                            // pair. ProcessingThread uses the same pair at record size, so change
                            // them together.
                            g.rotate(ImageRotation.angle);
                            g.drawImage(ImageIO.read(imageUrl), -Image.ConfigurationSize.height, 0, null);
                            g.dispose();
                        }
                        catch (IOException e)
                        {
                            Logger.getLogger(AcquisitionThread.class.getName()).log(Level.SEVERE, null, e);
                        }
                        
                        this.ct.repaint();  //trigger a repaint of the camera tab
                    }
                    else
                        try
                        {
                            sleep(100);
                        }
                        catch (InterruptedException e)
                        {
                            Logger.getLogger(AcquisitionThread.class.getName()).log(Level.SEVERE, null, e);
                        }
                    break;
                //<editor-fold defaultstate="collapsed" desc="Paused">
                case Paused:
                    // A forced capture in Paused mode is noticed within about 100 ms.
                    if (this.forceRecord)
                        captureStage();
                    else
                        try
                        {
                            sleep(100);
                        }
                        catch (InterruptedException e)
                        {
                            Logger.getLogger(AcquisitionThread.class.getName()).log(Level.SEVERE, null, e);
                        }
                    break;
                //</editor-fold>
                case ForcedFromRecord:
                // Forced and automatic recording capture frames back to back with no sleep.
                case ForcedFromPaused:
                case AutoRecord:   //regular and forced recording commands
                    captureStage();
                    break;
                default:
                    try
                    {
                        sleep(100);
                    }
                    catch (InterruptedException e)
                    {
                        Logger.getLogger(AcquisitionThread.class.getName()).log(Level.SEVERE, null, e);
                    }
                    break;
            }
        }
    }

    /*
     * Creates and populates a new Stages object, and passes it along to Stage 2.
     * 
     */
    private void captureStage()
    {
        //create new Stages object
        Stages s = new Stages(c.pfc.getMode() == Status.CameraModes.ForcedFromPaused
                || c.pfc.getMode() == Status.CameraModes.ForcedFromRecord 
                || this.forceRecord);                                                           

        // Cleared right after it is copied into the stage, so one request yields exactly one
        // forced frame.
        this.forceRecord = false;

        //get image from camera 
        int numRead;
        try (InputStream is = waitImageUrl.openStream())
        {
            //stream bytevector from the camera
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] byteChunk = new byte[8192];
            // The copy stops when read returns -1 at end of stream, so the whole response body is
            // buffered.
            while ((numRead = is.read(byteChunk)) > 0)
                baos.write(byteChunk, 0, numRead);
            //store result
            s.imageData = baos.toByteArray();
        }
        catch (IOException e)
        {
            Logger.getLogger(AcquisitionThread.class.getName()).log(Level.SEVERE, null, e);
        }

        // A reply under 100 bytes is not treated as a frame. Recording stops by switching to
        // Configuration, and this frame is dropped without reaching the queue.
        if (s.imageData.length < 100){   //if the image is less than 100 bytes, we are likely in error mode
            c.pfc.setMode(Status.CameraModes.Configuration);
            view.updateGUIState();
            JOptionPane.showMessageDialog(null, GUICommon.Message.NetworkTooSlow);
            return;
        }

        /* 
         * METADATA
         */
        //Get the metadata and convert it to a timecode
        try
        {
            // The metadata is fetched as a second request, after the image.
            String data = Utilities.StringFromURL(saveUrl);
            //process it into a timecode
            final String EXIFTAG_BEFORE = "<DateTimeOriginal>\"";
            final String EXIFTAG_AFTER = "\"</DateTimeOriginal>";
            String DateTimeOriginal = data.substring((data.indexOf(EXIFTAG_BEFORE) + EXIFTAG_BEFORE.length()), data.indexOf(EXIFTAG_AFTER));
            // The time of day starts at ExifDateTime.timeStart, as hours:minutes:seconds.
            String TimeText = DateTimeOriginal.substring(ExifDateTime.timeStart);
            final String FIRSTSPLITTER = ":", LASTSPLITTER = ":";
            // Hours end at the first colon and seconds start after the last colon, so the seconds
            // may carry a fraction, which Double.valueOf accepts.
            int firstColon = TimeText.indexOf(FIRSTSPLITTER);
            int lastColon = TimeText.lastIndexOf(LASTSPLITTER);
            // Result in milliseconds. Example: "12:34:56.789" gives 43200000 + 2040000 + 56789 =
            // 45296789.
            s.time =  Double.valueOf(TimeText.substring(0, firstColon)) * Conversion.MinutesPerHour * Conversion.SecondsPerMinute * Conversion.MillisecondsPerSecond;  //hours
            s.time += Double.valueOf(TimeText.substring(firstColon + 1, lastColon)) * Conversion.SecondsPerMinute * Conversion.MillisecondsPerSecond;                  //minutes
            s.time += Double.valueOf(TimeText.substring(lastColon + 1)) * Conversion.MillisecondsPerSecond;                                                            //seconds
            //store frame number for future stages
            final String FRAMETAG_BEFORE = "<FrameNumber>\"";
            final String FRAMETAG_AFTER = "\"</FrameNumber>";
            // lastFrame is updated only after the time has parsed. If the time fails, lastFrame
            // keeps the previous frame's value.
            c.pfc.lastFrame = Long.parseLong(data.substring((data.indexOf(FRAMETAG_BEFORE) + FRAMETAG_BEFORE.length()), data.indexOf(FRAMETAG_AFTER)));
        }
        catch (NumberFormatException | StringIndexOutOfBoundsException e)
        {
            // A parse failure in either the time or the frame number, or a reply without their
            // tags, resets the time to 0, but the frame is still queued.
            s.time = 0;
        }

        //Put the packaged stage in the queue to move onto Stage 2 (else the object is currently lost to garbage collection)
        try
        {
            // Stages enter the queue in capture order.
            stagesQueue.put(s);
        }
        catch (InterruptedException e)
        {
            Logger.getLogger(AcquisitionThread.class.getName()).log(Level.SEVERE, null, e);
        }
    }
}
