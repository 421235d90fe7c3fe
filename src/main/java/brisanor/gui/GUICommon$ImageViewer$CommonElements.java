package brisanor.gui;

/**
 * Element ids shared by the viewers. 0 means no element; the negative ids are the two zoom boxes.
 */
public enum GUICommon$ImageViewer$CommonElements {
    Nothing(0),
    Zoom1Box(-1),
    Zoom2Box(-2);

    public final int id;

    private GUICommon$ImageViewer$CommonElements(int id) {
        this.id = id;
    }
}
