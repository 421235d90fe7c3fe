package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Unlike most bridges here, passes the ActionEvent on to its handler zone4FileChosen.
 */
final class ActionEventBridge900 implements ActionListener {

    private BrisaNorView view;

    ActionEventBridge900(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        BrisaNorView.zone4FileChosen(view, actionEvent);
    }
    
}
