package brisanor.gui;

/**
 * Which panel an interaction came from: the preview or one of the two zoom panels.
 */
public enum GUICommon$ImageViewer$UISources {
    Preview,
    Zoom1,
    Zoom2;

}
