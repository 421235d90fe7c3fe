package brisanor.gui;

import java.awt.Cursor;

public class GUICommon$Mouse {
    /**
     * The integer arguments are java.awt.Cursor type constants.
     */
    public static final Cursor DefaultCursor = new Cursor(0);
    public static final Cursor NESWCursor = new Cursor(13);
    public static final Cursor EWCursor = new Cursor(11);
    public static final Cursor NSCursor = new Cursor(8);
    public static final int AdvancedClickHandlerWaitTime = 300;
}
