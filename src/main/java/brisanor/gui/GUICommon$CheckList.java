package brisanor.gui;

public class GUICommon$CheckList {
    /**
     * Parenthesised labels for the entries that clear or fill the whole selection.
     */
    public static final String SelectNoneLabel = "(select none)";
    public static final String SelectAllLabel = "(select all)";
}
