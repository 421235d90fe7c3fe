package brisanor.gui;

public class GUICommon$ImagesZoomTab$Export {
    /**
     * Mutable static, not final: the number of pixels cropped from the right edge on export.
     */
    public static int CropPixelsRight = 2;
}
