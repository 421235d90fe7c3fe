package brisanor.gui;

public class GUICommon$Status {
    /**
     * Status-bar texts. Those ending in "..." describe a transition still in progress.
     */
    public static final String NoCameraModeMessage = "No Camera Mode";
    public static final String SearchingMessage = "Searching for camera...";
    public static final String InitializingCameraMessage = "Initializing camera...";
    public static final String CheckingLicenseMessage = "Checking License...";
    public static final String SettingTimeMessage = "Setting Time...";
    public static final String ToConfigurationModeMessage = "Entering Configuration Mode...";
    public static final String ConfigurationModeMessage = "Configuration Mode";
    public static final String ToRecordModeMessage = "Entering Record Mode...";
    public static final String AutoRecordModeMessage = "Auto Recording";
    public static final String PauseModeMessage = "Manual Recording";
    public static final String ForceModeMessage = "Recording Forced";
    /**
     * Placed between status fields.
     */
    public static final String StatusSeperator = " | ";
}
