/*
 * Lets a Swing action source trigger the static startAutoRecord handler by holding the view that
 * handler needs, set once in the constructor.
 */
package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to BrisaNorView.startAutoRecord, ignoring the event.
 */
final class StartAutoRecordActionListener implements ActionListener {

    private BrisaNorView view;

    StartAutoRecordActionListener(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        BrisaNorView.startAutoRecord(view);
    }
    
}
