package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action handler that calls the view's openFocusHelper, ignoring the event.
 */
final class OpenFocusHelperActionListener implements ActionListener {

    private BrisaNorView brisaNorView;

    OpenFocusHelperActionListener(BrisaNorView brisaNorView) {
        this.brisaNorView = brisaNorView;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        BrisaNorView.openFocusHelper(brisaNorView);
    }
}
