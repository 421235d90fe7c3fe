package brisanor.gui;

/**
 * Empty namespace class for the images zoom tab constants.
 */
public class GUICommon$ImagesZoomTab {
}
