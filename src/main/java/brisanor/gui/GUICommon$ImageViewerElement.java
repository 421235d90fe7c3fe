package brisanor.gui;

/**
 * Empty namespace class for viewer-element constants.
 */
public class GUICommon$ImageViewerElement {
}
