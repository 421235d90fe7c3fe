package brisanor.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Calls the same mainTabChanged as ViewFirstStateChangeListener, so both sources behave alike.
 */
final class ViewSecondStateChangeListener implements ChangeListener {

    private BrisaNorView brisaNorView;

    ViewSecondStateChangeListener(BrisaNorView brisaNorView) {
        this.brisaNorView = brisaNorView;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        BrisaNorView.mainTabChanged(brisaNorView);
    }
}
