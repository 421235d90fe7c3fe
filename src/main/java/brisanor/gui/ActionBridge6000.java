package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to BrisaNorView.rollForward, ignoring the event.
 */
final class ActionBridge6000 implements ActionListener {

    private BrisaNorView view;

    ActionBridge6000(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        BrisaNorView.rollForward(view);
    }
    
}
