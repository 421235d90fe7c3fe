package brisanor.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Fires pushOffsetChanged on key release only; the key itself is not passed.
 */
final class PushOffsetKeyListener extends KeyAdapter {

    private BrisaNorView view;

    PushOffsetKeyListener(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void keyReleased(KeyEvent keyEvent) {
        BrisaNorView.pushOffsetChanged(view);
    }
    
}
