package brisanor.gui;

/**
 * Ids -3 to -5 continue after the common element ids 0 to -2; keep all ids distinct.
 */
public enum GUICommon$CameraTab$Elements {
    FinishLineSlider(-3),
    ScanArea1Slider(-4),
    ScanArea2Slider(-5);

    public final int id;

    private GUICommon$CameraTab$Elements(int id) {
        this.id = id;
    }
}
