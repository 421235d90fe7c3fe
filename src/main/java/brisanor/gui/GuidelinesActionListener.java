package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action handler that calls the view's guidelinesChanged, ignoring the event.
 */
final class GuidelinesActionListener implements ActionListener {

    private BrisaNorView brisaNorView;

    GuidelinesActionListener(BrisaNorView brisaNorView) {
        this.brisaNorView = brisaNorView;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        BrisaNorView.guidelinesChanged(brisaNorView);
    }
}
