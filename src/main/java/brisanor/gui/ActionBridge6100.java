package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to BrisaNorView.rollBack, ignoring the event.
 */
final class ActionBridge6100 implements ActionListener {

    private BrisaNorView view;

    ActionBridge6100(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        BrisaNorView.rollBack(view);
    }
    
}
