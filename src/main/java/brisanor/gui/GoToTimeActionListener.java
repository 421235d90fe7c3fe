package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Used by the hours, minutes and seconds fields and the Go button: forwards every action event to
 * BrisaNorView.goToTime, ignoring the event.
 */
final class GoToTimeActionListener implements ActionListener {

    private BrisaNorView view;

    GoToTimeActionListener(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        BrisaNorView.goToTime(view);
    }
    
}
