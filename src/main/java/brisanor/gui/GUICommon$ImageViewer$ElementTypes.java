package brisanor.gui;

/**
 * Kinds of viewer element, with Nothing standing for no element.
 */
public enum GUICommon$ImageViewer$ElementTypes {
    Nothing,
    ZoomBox,
    Slider,
    TimeMarker;

}
