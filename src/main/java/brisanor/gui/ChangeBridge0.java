package brisanor.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Calls mainTabChanged on every state change, discarding the ChangeEvent details.
 */
final class ChangeBridge0 implements ChangeListener {

    private BrisaNorView view;

    ChangeBridge0(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void stateChanged(ChangeEvent changeEvent) {
        BrisaNorView.mainTabChanged(view);
    }

}
