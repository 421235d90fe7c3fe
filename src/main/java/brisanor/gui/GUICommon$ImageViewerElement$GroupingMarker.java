package brisanor.gui;

/**
 * Empty namespace class for grouping-marker constants.
 */
public class GUICommon$ImageViewerElement$GroupingMarker {
}
