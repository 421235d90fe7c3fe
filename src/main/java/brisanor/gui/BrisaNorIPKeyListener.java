package brisanor.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Fires brisaNorIPChanged on key release only; the key itself is not passed.
 */
final class BrisaNorIPKeyListener extends KeyAdapter {

    private BrisaNorView view;

    BrisaNorIPKeyListener(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void keyReleased(KeyEvent keyEvent) {
        BrisaNorView.brisaNorIPChanged(view);
    }
    
}
