package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * One of three action bridges that all call the same timingServerHostSelected.
 */
final class ActionBridge600C implements ActionListener {

    private BrisaNorView view;

    ActionBridge600C(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        BrisaNorView.timingServerHostSelected(view);
    }
    
}
