package brisanor.gui;

public class GUICommon$Button {
    /**
     * The surrounding spaces are part of the label text.
     */
    public static final String Connect = "  Connect  ";
    public static final String Disconnect = "Disconnect";
}
