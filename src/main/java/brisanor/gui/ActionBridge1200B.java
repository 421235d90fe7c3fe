package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * One of two action bridges that both call the same timeTypeSelected.
 */
final class ActionBridge1200B implements ActionListener {

    private BrisaNorView view;

    ActionBridge1200B(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        BrisaNorView.timeTypeSelected(view);
    }
    
}
