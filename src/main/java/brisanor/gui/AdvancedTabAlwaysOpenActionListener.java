/*
 * Each listener serves one view: every action runs the handler for the view stored at
 * construction.
 */
package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to BrisaNorView.advancedTabAlwaysOpenChanged, ignoring the event.
 */
final class AdvancedTabAlwaysOpenActionListener implements ActionListener {

    private BrisaNorView view;

    AdvancedTabAlwaysOpenActionListener(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        // The handler is static, so the view goes in as its argument.
        BrisaNorView.advancedTabAlwaysOpenChanged(view);
    }
    
}
