package brisanor.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Fires deviceNameChanged on key release only; the key itself is not passed.
 */
final class KeyReleaseBridge400 extends KeyAdapter {

    private BrisaNorView view;

    KeyReleaseBridge400(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void keyReleased(KeyEvent keyEvent) {
        BrisaNorView.deviceNameChanged(view);
    }
    
}
