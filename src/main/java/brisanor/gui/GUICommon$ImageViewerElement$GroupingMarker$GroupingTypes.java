package brisanor.gui;

import java.awt.Color;

public enum GUICommon$ImageViewerElement$GroupingMarker$GroupingTypes {
    /**
     * Every grouping type uses row 4, the row after the time-marker rows 0 to 3.
     */
    Lap(Color.GREEN);

    public final int row;
    public final Color color;

    private GUICommon$ImageViewerElement$GroupingMarker$GroupingTypes(Color color) {
        this.row = 4;
        this.color = color;
    }
}
