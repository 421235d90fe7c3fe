package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to BrisaNorView.getLatestInternalBuild, ignoring the event.
 */
final class ActionBridge6800 implements ActionListener {

    private BrisaNorView view;

    ActionBridge6800(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        BrisaNorView.getLatestInternalBuild(view);
    }
    
}
