package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to BrisaNorView.executeSQL, ignoring the event.
 */
final class ActionBridge7000 implements ActionListener {

    private BrisaNorView view;

    ActionBridge7000(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        BrisaNorView.executeSQL(view);
    }
    
}
