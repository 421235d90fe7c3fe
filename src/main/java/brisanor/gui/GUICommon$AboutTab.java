package brisanor.gui;

import java.awt.Image;

public class GUICommon$AboutTab {
    /**
     * Loaded once, at class initialisation, from the view's resource map.
     */
    public static final Image FeatureLayoutImage = GUICommon$Resource.BrisaNorViewMap.getImageIcon("AboutFeatureLayoutPanel.Image").getImage();
    public static final String AdvancedFeatureUnlockCode = "rabbitcam";
}
