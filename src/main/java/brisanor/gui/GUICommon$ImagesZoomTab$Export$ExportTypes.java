package brisanor.gui;

/**
 * Which neighbouring images to export together with the current one.
 */
public enum GUICommon$ImagesZoomTab$Export$ExportTypes {
    Previous_Current,
    Current,
    Current_Next;

}
