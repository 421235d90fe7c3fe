package brisanor.gui;

import java.awt.Dimension;
import java.awt.Font;

public class GUICommon$ImageViewerElement$TimeMarker {
    public static final Dimension BibBoxSize = new Dimension(38, 17);
    public static final int BibBoxPaddingX = 4;
    public static final int BibBoxPaddingY = 4;
    public static final int BibBoxSpacingY = 3;
    /**
     * Corners of the 38 by 17 bib box: (0,0), (38,0), (38,17), (0,17).
     */
    public static final int[] BibBoxXPoints = new int[]{0, GUICommon$ImageViewerElement$TimeMarker.BibBoxSize.width, GUICommon$ImageViewerElement$TimeMarker.BibBoxSize.width, 0};
    public static final int[] BibBoxYPoints = new int[]{0, 0, GUICommon$ImageViewerElement$TimeMarker.BibBoxSize.height, GUICommon$ImageViewerElement$TimeMarker.BibBoxSize.height};
    /**
     * Not final. Loaded from the view's resource map at class initialisation.
     */
    public static Font BibBoxFont = GUICommon$Resource.BrisaNorViewMap.getFont("imagesZoomBibTextField.font");
    public static final String DeleteBibMessage = "Are you sure you want to delete this time?";

    /**
     * True only for text that parses as a short from 0 to 32767. Null, empty, negative,
     * non-numeric or out-of-range text gives false.
     */
    public static boolean validBib(String bib) {
        try {
            short bibShort = Short.parseShort(bib);
            if (bibShort >= 0) {
                return true;
            }
        }
        catch (NumberFormatException e) {
            return false;
        }
        return false;
    }
}
