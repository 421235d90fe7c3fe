/*
 * A single check box is reconfigured and returned for every cell, copying the list's font, colours
 * and enabled state. The check mark comes from the item's own flag, and the JList's isSelected and
 * cellHasFocus are ignored.
 */
package brisanor.gui.lib;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

final class CheckListCellRenderer extends JCheckBox implements ListCellRenderer {

    @Override
    public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        setEnabled(list.isEnabled());
        // Each value must be a CheckListItem, because the cast fails for any other type.
        setSelected(((CheckListItem) value).selected);
        setFont(list.getFont());
        setBackground(list.getBackground());
        setForeground(list.getForeground());
        setText(value.toString()); // checkListItem.label

        return this;
    }
}
