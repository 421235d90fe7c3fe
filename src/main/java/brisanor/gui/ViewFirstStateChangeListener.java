package brisanor.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Change handler that ignores its event and tells the view's mainTabChanged a tab was selected.
 */
final class ViewFirstStateChangeListener implements ChangeListener {

    private BrisaNorView brisaNorView;

    ViewFirstStateChangeListener(BrisaNorView brisaNorView) {
        this.brisaNorView = brisaNorView;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        BrisaNorView.mainTabChanged(brisaNorView);
    }
}
