package brisanor.gui;

/**
 * Empty namespace class for the camera tab's nested constants.
 */
public class GUICommon$CameraTab {
}
