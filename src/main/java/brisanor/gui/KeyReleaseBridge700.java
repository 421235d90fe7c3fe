package brisanor.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Fires customTimingServerHostChanged on key release only; the key itself is not passed.
 */
final class KeyReleaseBridge700 extends KeyAdapter {

    private BrisaNorView view;

    KeyReleaseBridge700(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void keyReleased(KeyEvent keyEvent) {
        BrisaNorView.customTimingServerHostChanged(view);
    }
    
}
