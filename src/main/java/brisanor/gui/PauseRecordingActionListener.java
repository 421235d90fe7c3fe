/*
 * Holds one view so that a Swing action source can reach the static pauseRecording handler, which
 * needs that view as its argument.
 */
package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to BrisaNorView.pauseRecording, ignoring the event.
 */
final class PauseRecordingActionListener implements ActionListener {

    private BrisaNorView view;

    PauseRecordingActionListener(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        BrisaNorView.pauseRecording(view);
    }
    
}
