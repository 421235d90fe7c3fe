/*
 * Each action on its source runs the racer import for the view stored at construction.
 */
package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to BrisaNorView.importRacers, ignoring the event.
 */
final class ImportRacersActionListener implements ActionListener {

    private BrisaNorView view;

    ImportRacersActionListener(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        // The handler gets only the view; the event's source and modifiers are dropped.
        BrisaNorView.importRacers(view);
    }
    
}
