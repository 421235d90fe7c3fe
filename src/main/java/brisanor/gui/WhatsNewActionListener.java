package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to BrisaNorView.whatsNew, ignoring the event.
 */
final class WhatsNewActionListener implements ActionListener {

    private BrisaNorView view;

    WhatsNewActionListener(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        BrisaNorView.whatsNew(view);
    }
    
}
