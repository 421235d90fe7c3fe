package brisanor.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Fires customTimingServerHostChanged on key release only; the key itself is not passed.
 */
final class CustomTimingServerHostKeyListener extends KeyAdapter {

    private BrisaNorView view;

    CustomTimingServerHostKeyListener(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void keyReleased(KeyEvent keyEvent) {
        BrisaNorView.customTimingServerHostChanged(view);
    }
    
}
