package brisanor.gui;

import java.awt.Color;

public enum GUICommon$ImageViewerElement$TimeMarker$TimeTypes {
    /**
     * Rows 0 to 3 give each time type its own row; keep them unique.
     */
    BrisaNor(0, Color.ORANGE),
    Unused1(1, Color.CYAN),
    Unused2(2, Color.MAGENTA),
    Unused3(3, Color.BLUE);

    public final int row;
    public final Color color;

    private GUICommon$ImageViewerElement$TimeMarker$TimeTypes(int row, Color color) {
        this.row = row;
        this.color = color;
    }
}
