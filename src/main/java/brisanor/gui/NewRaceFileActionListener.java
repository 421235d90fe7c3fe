package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Unlike the other action listeners, this one passes its event to the view's newRaceFileChosen.
 */
final class NewRaceFileActionListener implements ActionListener {

    private BrisaNorView brisaNorView;

    NewRaceFileActionListener(BrisaNorView brisaNorView) {
        this.brisaNorView = brisaNorView;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        BrisaNorView.newRaceFileChosen(brisaNorView, e);
    }
}
