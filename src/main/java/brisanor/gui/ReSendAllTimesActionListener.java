/*
 * Lets a Swing action source trigger the static reSendAllTimes handler by holding the view that
 * handler needs, set once in the constructor.
 */
package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to BrisaNorView.reSendAllTimes, ignoring the event.
 */
final class ReSendAllTimesActionListener implements ActionListener {

    private BrisaNorView view;

    ReSendAllTimesActionListener(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        BrisaNorView.reSendAllTimes(view);
    }
    
}
