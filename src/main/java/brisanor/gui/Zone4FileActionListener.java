package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Unlike most action listeners here, passes the ActionEvent on to its handler zone4FileChosen.
 */
final class Zone4FileActionListener implements ActionListener {

    private BrisaNorView view;

    Zone4FileActionListener(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        BrisaNorView.zone4FileChosen(view, actionEvent);
    }
    
}
