package brisanor.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Calls mainTabChanged on every state change, discarding the ChangeEvent details. Used by the main
 * tab panel and by the file, images and results tab panels.
 */
final class TabChangeListener implements ChangeListener {

    private BrisaNorView view;

    TabChangeListener(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void stateChanged(ChangeEvent changeEvent) {
        BrisaNorView.mainTabChanged(view);
    }

}
