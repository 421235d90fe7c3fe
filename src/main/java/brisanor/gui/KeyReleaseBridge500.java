package brisanor.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Fires clubPinCodeChanged on key release only; the key itself is not passed.
 */
final class KeyReleaseBridge500 extends KeyAdapter {

    private BrisaNorView view;

    KeyReleaseBridge500(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void keyReleased(KeyEvent keyEvent) {
        BrisaNorView.clubPinCodeChanged(view);
    }
    
}
