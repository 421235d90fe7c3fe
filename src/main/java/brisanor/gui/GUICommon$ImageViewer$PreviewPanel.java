package brisanor.gui;

import java.awt.Color;

public class GUICommon$ImageViewer$PreviewPanel {
    /**
     * Colour the preview panel is cleared to.
     */
    public static final Color ClearColor = Color.WHITE;
}
