package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to BrisaNorView.rollBack, ignoring the event.
 */
final class RollBackActionListener implements ActionListener {

    private BrisaNorView view;

    RollBackActionListener(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        BrisaNorView.rollBack(view);
    }
    
}
