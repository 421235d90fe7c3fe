package brisanor.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Fires licenseCodeChanged on key release only; the key itself is not passed.
 */
final class KeyReleaseBridge6200 extends KeyAdapter {

    private BrisaNorView view;

    KeyReleaseBridge6200(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void keyReleased(KeyEvent keyEvent) {
        BrisaNorView.licenseCodeChanged(view);
    }
    
}
