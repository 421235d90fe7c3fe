package brisanor.gui;

import java.awt.Color;

public class GUICommon$ImageViewer {
    /**
     * The derived sizes below are written as literals; change them together with BorderSize and
     * ZoomSize.
     */
    public static final int BorderSize = 12;
    public static final int NegativeBorderSize = -12;
    public static final int DoubleBorderSize = 24;
    /**
     * 12 / 2 rounds to 6.
     */
    public static final int HalfBorderSize = Math.round(12.0f / 2.0f);
    public static final int BorderSizePlusOne = 13;
    public static final int BorderSizeMinusOne = 11;
    public static final int ZoomSize = 250;
    /**
     * 12 + 250.
     */
    public static final int BorderSizePlusZoomSize = 262;
    /**
     * 250 / 2 rounds to 125.
     */
    public static final int HalfZoomSize = Math.round(250.0f / 2.0f);
    public static final int GuidelineSpacing = 50;
    public static final Color Zoom1Color = Color.GREEN;
    public static final Color Zoom2Color = Color.RED;
    public static final Color SliderHandleColor = Color.BLACK;
    public static final Color Slider1Color = Color.MAGENTA;
    public static final Color Slider2Color = Color.BLUE;
    public static final Color TimeMarkerBackgroundColor = Color.BLACK;
    public static final Color GuidelineColour = Color.DARK_GRAY;
}
