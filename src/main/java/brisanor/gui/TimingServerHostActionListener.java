package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Used by all three timing server radio buttons: forwards every action event to
 * BrisaNorView.timingServerHostSelected, ignoring the event.
 */
final class TimingServerHostActionListener implements ActionListener {

    private BrisaNorView view;

    TimingServerHostActionListener(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        BrisaNorView.timingServerHostSelected(view);
    }
    
}
