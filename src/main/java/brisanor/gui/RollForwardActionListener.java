package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to BrisaNorView.rollForward, ignoring the event.
 */
final class RollForwardActionListener implements ActionListener {

    private BrisaNorView view;

    RollForwardActionListener(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        BrisaNorView.rollForward(view);
    }
    
}
