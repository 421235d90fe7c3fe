package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to BrisaNorView.executeSQL, ignoring the event.
 */
final class ExecuteSQLActionListener implements ActionListener {

    private BrisaNorView view;

    ExecuteSQLActionListener(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        BrisaNorView.executeSQL(view);
    }
    
}
