package brisanor.cam;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

/**
 * Holder of the camera constants and helpers, as nested classes.
 */
public abstract class CamCommon
{
    public static class Image
    {
        /**
         * Upright sizes; the camera sends its frames turned a quarter (see ImageRotation).
         */
        public static final Dimension ConfigurationSize = new Dimension(640, 480);
        public static final Dimension RecordSize = new Dimension(640, 480);
        public static final Dimension ThumbSize = new Dimension(160, 120);

        public static BufferedImage byteArrayToBufferedImage(byte[] data) throws IOException
        {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
            if (image == null)
                throw new IOException("Not an image.");
            return image;
        }
    }

    /**
     * One frame on its way through the four pipeline threads.
     */
    public static class Stages
    {
        /**
         * Empty until a frame is fetched, so a failed fetch reads as a reply under 100 bytes.
         */
        public byte[] imageData = new byte[0];
        public byte[] thumbData;
        public BufferedImage image;
        /**
         * Milliseconds since midnight, from the camera's clock.
         */
        public double time;
        public boolean keep;
        public int id;

        public Stages(boolean keep)
        {
            this.keep = keep;
        }
    }

    public static class Status
    {
        /**
         * NoCamera until Cameras.start finds one, then the start-up modes in their order.
         */
        public enum CameraModes
        {
            NoCamera,
            Searching,
            Initializing,
            SettingTime,
            Configuration,
            AutoRecord,
            Paused,
            ForcedFromRecord,
            ForcedFromPaused
        }
    }

    public static class Parameter
    {
        /**
         * Slider locations in image pixels: the finish line across x, the scan area across y.
         */
        public static final int DefaultFinishLineLocation = 320;
        public static final int DefaultScanAreaTopLocation = 120;
        public static final int DefaultScanAreaBottomLocation = 360;

        /**
         * Parallel arrays: the combo's choices, the EXPOS value sent to the camera (exposure of
         * one column, in microseconds) and the frame time of one column in milliseconds.
         */
        public static class Exposure
        {
            public static final String[] DisplayValues = {"1/100", "1/200", "1/300", "1/500", "1/750", "1/1000", "1/1500", "1/2000", "1/3000"};
            public static final int[] ActualValues = {10000, 5000, 3333, 2000, 1333, 1000, 667, 500, 333};
            public static final float[] FrameTimeValues = {10F, 5F, 3.333F, 2F, 1.333F, 1F, 0.667F, 0.5F, 0.333F};
        }
    }

    public static class URLs
    {
        /**
         * Opens the camera's focus-helper page in the user's browser; where none can open it,
         * the page is logged.
         */
        public static void openFocusHelper(String ip)
        {
            URI page = URI.create("http://" + ip + ":8081/focus");
            if (Desktop.isDesktopSupported())
            {
                try
                {
                    Desktop.getDesktop().browse(page);
                }
                catch (IOException e)
                {
                    Logger.getLogger(CamCommon.class.getName()).log(Level.SEVERE, page.toString(), e);
                }
                catch (UnsupportedOperationException e)
                {
                    Logger.getLogger(CamCommon.class.getName()).log(Level.SEVERE, page.toString(), e);
                }
            }
        }

        public static void rebootCamera(String ip)
        {
            send(ip, "/reboot");
        }

        /**
         * Sends a command to the camera; true when it answered.
         */
        static boolean send(String ip, String command)
        {
            try
            {
                new URL("http://" + ip + ":8081" + command).openStream().close();
                return true;
            }
            catch (IOException e)
            {
                Logger.getLogger(CamCommon.class.getName()).log(Level.WARNING, null, e);
                return false;
            }
        }
    }
}
