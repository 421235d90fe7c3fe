/*
 * Mutable label and flag pair whose toString returns the label for display.
 */
package brisanor.gui.lib;

final class CheckListItem {

    public String label;
    public boolean selected = false;

    CheckListItem(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
