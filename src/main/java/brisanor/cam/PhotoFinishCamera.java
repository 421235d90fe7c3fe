package brisanor.cam;

import java.text.SimpleDateFormat;
import java.util.Date;

import brisanor.cam.CamCommon.Status.CameraModes;
import brisanor.gui.BrisaNorView;
import brisanor.gui.GUICommon;

/**
 * The finish-line camera: its mode, which the pipeline threads act on and the status bar shows,
 * and the commands sent to it over HTTP.
 */
public class PhotoFinishCamera
{
    private final BrisaNorView view;
    private volatile CameraModes mode = CameraModes.NoCamera;
    public String ipAddress;
    /**
     * The camera's number of the last frame acquired.
     */
    public long lastFrame;

    PhotoFinishCamera(BrisaNorView view)
    {
        this.view = view;
    }

    public CameraModes getMode()
    {
        return mode;
    }

    public void setMode(CameraModes mode)
    {
        this.mode = mode;
        String message;
        switch (mode)
        {
            case Searching: message = GUICommon.Status.SearchingMessage; break;
            case Initializing: message = GUICommon.Status.InitializingCameraMessage; break;
            case SettingTime: message = GUICommon.Status.SettingTimeMessage; break;
            case Configuration: message = GUICommon.Status.ConfigurationModeMessage; break;
            case AutoRecord: message = GUICommon.Status.AutoRecordModeMessage; break;
            case Paused: message = GUICommon.Status.PauseModeMessage; break;
            case ForcedFromRecord:
            case ForcedFromPaused: message = GUICommon.Status.ForceModeMessage; break;
            default: message = GUICommon.Status.NoCameraModeMessage; break;
        }
        view.statusCameraLabel.setText(message);
    }

    /**
     * Sends NAME=VALUE to the camera; save keeps it over a camera restart.
     */
    public void setParameter(String name, int value, boolean save)
    {
        CamCommon.URLs.send(ipAddress, "/set?" + name + "=" + value + (save ? "&save=1" : ""));
    }

    public void setTimeToPCTime()
    {
        setTimeToSetTime(new SimpleDateFormat("HH:mm:ss").format(new Date()));
    }

    /**
     * Sets the camera's clock to the time of day given as hh:mm:ss; false when the text is not
     * such a time.
     */
    public boolean setTimeToSetTime(String time)
    {
        if (time == null || !time.matches("([01]\\d|2[0-3]):[0-5]\\d:[0-5]\\d"))
            return false;
        return CamCommon.URLs.send(ipAddress, "/settime?time=" + time);
    }
}
