/*
 * Sets up the finish-line camera and four pipeline threads, then brings them up in order. The
 * constructor hands acquisition acquiredQueue, motion detection acquiredQueue and keptQueue,
 * processing keptQueue and processedQueue, and writing processedQueue, so each queue joins two
 * neighbouring stages. start waits for the camera to answer, sends its exposure settings and
 * clock, and only then starts the four threads and asks the event thread to refresh the GUI.
 */
package brisanor.cam;

import java.util.concurrent.LinkedBlockingQueue;

import brisanor.cam.CamCommon.Status.CameraModes;
import brisanor.gui.BrisaNorView;
import brisanor.gui.GUICommon;
import brisanor.prefs.PrefsCommon;

/**
 * The camera and its recording pipeline: acquisition, motion detection, processing and writing,
 * joined by three queues.
 */
public class Cameras
{
    private final BrisaNorView view;
    public final PhotoFinishCamera pfc;

    /**
     * These queues have no capacity limit, so a slower stage never blocks the one before it;
     * frames wait in memory instead.
     */
    private final LinkedBlockingQueue<CamCommon.Stages> acquiredQueue = new LinkedBlockingQueue<>();
    private final LinkedBlockingQueue<CamCommon.Stages> keptQueue = new LinkedBlockingQueue<>();
    private final LinkedBlockingQueue<CamCommon.Stages> processedQueue = new LinkedBlockingQueue<>();

    private final AcquisitionThread acquisition;
    private final MotionDetectionThread motionDetection;
    private final ProcessingThread processing;
    private final WriteThread write;

    public Cameras(BrisaNorView view)
    {
        this.view = view;
        pfc = new PhotoFinishCamera(view);
        acquisition = new AcquisitionThread(view, acquiredQueue);
        motionDetection = new MotionDetectionThread(view, acquiredQueue, keptQueue);
        processing = new ProcessingThread(keptQueue, processedQueue);
        write = new WriteThread(view, processedQueue);
    }

    /**
     * Brings the camera at the "BrisaNor 1 IP" address up, away from the caller's thread, then
     * enters Configuration mode and starts the pipeline.
     */
    public void start()
    {
        // Read before the start-up thread begins, so every command that thread sends already has
        // an address.
        pfc.ipAddress = view.p.getPreference(PrefsCommon.Keys.BrisaNorIP);
        new Thread("Camera start-up")
        {
            @Override
            public void run()
            {
                pfc.setMode(CameraModes.Searching);
                // Any answer to /status ends the wait. An interrupt ends the thread with the mode
                // left at Searching and no stage started.
                while (!CamCommon.URLs.send(pfc.ipAddress, "/status"))
                {
                    try
                    {
                        sleep(1000);
                    }
                    catch (InterruptedException e)
                    {
                        return;
                    }
                }
                pfc.setMode(CameraModes.Initializing);
                pfc.setParameter("AUTOEXP_ON", view.cameraAutoExposureCheckBox.isSelected() ? 1 : 0, false);
                // Sent only for manual exposure: the combo index picks from ActualValues, so
                // "1/1000" at index 5 sends EXPOS=1000, unsaved.
                if (!view.cameraAutoExposureCheckBox.isSelected())
                    pfc.setParameter("EXPOS", CamCommon.Parameter.Exposure.ActualValues[view.statusFrameRateExposureComboBox.getSelectedIndex()], false);
                pfc.setMode(CameraModes.SettingTime);
                pfc.setTimeToPCTime();
                view.statusCameraLabel.setText(GUICommon.Status.ToConfigurationModeMessage);
                pfc.setMode(CameraModes.Configuration);
                // The mode is already Configuration before any stage starts, so each stage sees
                // that mode from its first look.
                acquisition.start();
                motionDetection.start();
                processing.start();
                write.start();
                // This runs on the start-up thread, so the GUI refresh is queued for the Swing
                // event thread.
                java.awt.EventQueue.invokeLater(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        view.updateGUIState();
                    }
                });
            }
        }.start();
    }
}
