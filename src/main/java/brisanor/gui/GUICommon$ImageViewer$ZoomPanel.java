package brisanor.gui;

import java.awt.Dimension;

public class GUICommon$ImageViewer$ZoomPanel {
    /**
     * ZoomSize 250 plus two BorderSize margins of 12 gives 274.
     */
    public static final Dimension ZoomPanelSize = new Dimension(274, 274);
}
