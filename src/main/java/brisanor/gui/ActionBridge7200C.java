package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * One of four action bridges that all call the same goToTime.
 */
final class ActionBridge7200C implements ActionListener {

    private BrisaNorView view;

    ActionBridge7200C(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        BrisaNorView.goToTime(view);
    }
    
}
