package brisanor.gui;

public class GUICommon$ImageViewerElement$Slider {
    /**
     * Four-point handle polygons as offsets from the slider position. The midpoints use
     * HalfBorderSize (6), and the full extent is about 12.
     */
    public static final int[] HorizontalHandleXPoints = new int[]{0, -11, 0, 12};
    public static final int[] HorizontalHandleYPoints = new int[]{0, GUICommon$ImageViewer.HalfBorderSize, 12, GUICommon$ImageViewer.HalfBorderSize};
    public static final int[] VerticalHandleXPoints = new int[]{GUICommon$ImageViewer.HalfBorderSize, 0, GUICommon$ImageViewer.HalfBorderSize, 12};
    public static final int[] VerticalHandleYPoints = new int[]{-12, 0, 12, 0};
}
