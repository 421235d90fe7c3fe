/*
 * JList of check boxes whose first row toggles selecting all or none, followed by one row per
 * string. setItems builds the rows, mousePressed flips one row or every row, and
 * updateSelectAllItem keeps the header's label and check mark in step with whether every item row
 * is checked. Counting and reading selections start at row 1, so the header never shows up in
 * results.
 */
package brisanor.gui.lib;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JList;
import javax.swing.ListModel;

import brisanor.gui.GUICommon;

public class CheckList extends JList implements MouseListener {

    /**
     * The same header object is reused by every setItems call, and updateSelectAllItem rewrites
     * its label.
     */
    private final CheckListItem selectAllItem = new CheckListItem("");

    public CheckList() {
        setCellRenderer(new CheckListCellRenderer());
    }

    public void setItems(ArrayList items) {
        // Empty input gives an empty list with no header row. Otherwise each element is cast to
        // String, and row i shows element i-1.
        if (items.size() > 0) {
            CheckListItem[] checkListItems = new CheckListItem[items.size() + 1];
            checkListItems[0] = selectAllItem;
            for (int i = 1; i <= items.size(); i++) {
                checkListItems[i] = new CheckListItem((String) items.get(i - 1));
            }
            setListData(checkListItems);
            updateSelectAllItem();
        } else {
            setListData(new CheckListItem[0]);
        }
    }

    public int countSelectedItems() {
        int count = 0;

        ListModel listModel = getModel();
        // Starts at 1 to skip the header; on an empty model the loop does not run and the count is
        // 0.
        for (int i = 1; i < listModel.getSize(); i++) {
            CheckListItem checkListItem = (CheckListItem) listModel.getElementAt(i);
            if (checkListItem.selected) {
                count++;
            }
        }

        return count;
    }

    public ArrayList getSelectedItems() {
        ArrayList selectedLabels = new ArrayList();

        ListModel listModel = getModel();
        for (int i = 1; i < listModel.getSize(); i++) {
            CheckListItem checkListItem = (CheckListItem) listModel.getElementAt(i);
            if (checkListItem.selected) {
                selectedLabels.add(checkListItem.label);
            }
        }

        return selectedLabels;
    }

    public void selectAll() {
        ListModel listModel = getModel();
        for (int i = 0; i < listModel.getSize(); i++) {
            CheckListItem checkListItem = (CheckListItem) listModel.getElementAt(i);
            checkListItem.selected = true;
        }

        repaint();
    }

    public void selectNone() {
        ListModel listModel = getModel();
        for (int i = 0; i < listModel.getSize(); i++) {
            CheckListItem checkListItem = (CheckListItem) listModel.getElementAt(i);
            checkListItem.selected = false;
        }

        repaint();
    }

    private void updateSelectAllItem() {
        // With 3 item rows (size 4) and all 3 checked, 3 == 3, so the header is checked and shows
        // SelectNoneLabel; any unchecked row gives SelectAllLabel, unchecked.
        if (getModel().getSize() - 1 == countSelectedItems()) {
            selectAllItem.label = GUICommon.CheckList.SelectNoneLabel;
            selectAllItem.selected = true;
        } else {
            selectAllItem.label = GUICommon.CheckList.SelectAllLabel;
            selectAllItem.selected = false;
        }

        repaint(getCellBounds(0, 0));
    }

    @Override
    public void mouseClicked(MouseEvent me) {
    }

    @Override
    public void mousePressed(MouseEvent me) {
        int index = locationToIndex(me.getPoint());
        // locationToIndex returns -1 when the list is empty.
        if (index < 0) {
            return;
        }

        if (index == 0) {
            if (selectAllItem.selected) {
                selectNone();
            } else {
                selectAll();
            }
        } else {
            CheckListItem checkListItem = (CheckListItem) getModel().getElementAt(index);
            checkListItem.selected = !checkListItem.selected;

            repaint(getCellBounds(index, index));
        }

        // Runs after both branches. For example, with the header unchecked and 1 of 2 rows
        // checked, pressing row 0 checks every row and relabels the header to SelectNoneLabel.
        updateSelectAllItem();
    }

    @Override
    public void mouseReleased(MouseEvent me) {
    }

    @Override
    public void mouseEntered(MouseEvent me) {
    }

    @Override
    public void mouseExited(MouseEvent me) {
    }
}
