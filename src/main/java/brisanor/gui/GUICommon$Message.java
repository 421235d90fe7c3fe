package brisanor.gui;

public class GUICommon$Message {
    /**
     * Dialog title shared by the messages in this class.
     */
    public static final String Title = "BrisaNor";
    public static final String DeleteRacersConfirmation = "Are you sure you want to delete the selected racer(s)?";
    public static final String DeleteAllRacersConfirmation = "Are you sure you want to delete all racers in this race file?";
    public static final String ResendBrisaNorTimesConfirmation = "Are you sure you want to resend all times to the timing server?";
    public static final String InvalidDeviceNumber = "The Summit Device number is invalid, set it in the File->Zone4 Tab.";
    public static final String SetCameraTime = "How should the camera time be set?";
    /**
     * Order matters: a chosen option index of 0, 1 and 2 means PC time, custom time and cancel.
     */
    public static final Object[] SetCameraTimeOptions = new Object[]{"Set to PC Time", "Set to Custom Time", "Cancel"};
    /**
     * Asks for hh:mm:ss. SetCameraToSetTimeIncorrectlyFormatted is the matching error text.
     */
    public static final String SetCameraToSetTime = "Enter the time the camera should be set to (hh:mm:ss):";
    public static final String SetCameraToSetTimeIncorrectlyFormatted = "The time entered was incorrectly formatted.";
    public static final String NetworkTooSlow = "The network connection to the camera is too slow to support recording.";
    /**
     * The embedded newline puts the question on its own line in this and the next confirmation.
     */
    public static final String ConfirmDefaultFinishLineLocation = "The finish line slider has not been moved from it's default location.\nContinue to recording mode?";
    public static final String ConfirmDefaultScanArea = "The motion detection scan area sliders have not been moved from their default location.\nContinue to recording mode?";
}
