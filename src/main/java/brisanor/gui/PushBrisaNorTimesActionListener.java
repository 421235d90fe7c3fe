/*
 * Adapts Swing's ActionListener callback to the static handler pushBrisaNorTimesChanged by
 * supplying the view stored at construction on every call.
 */
package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to BrisaNorView.pushBrisaNorTimesChanged, ignoring the event.
 */
final class PushBrisaNorTimesActionListener implements ActionListener {

    private BrisaNorView view;

    PushBrisaNorTimesActionListener(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        BrisaNorView.pushBrisaNorTimesChanged(view);
    }
    
}
