package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Used by both Zone4 time type radio buttons: forwards every action event to
 * BrisaNorView.timeTypeSelected, ignoring the event.
 */
final class TimeTypeActionListener implements ActionListener {

    private BrisaNorView view;

    TimeTypeActionListener(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        BrisaNorView.timeTypeSelected(view);
    }
    
}
