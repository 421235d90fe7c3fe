package brisanor.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Fires clubPinCodeChanged on key release only; the key itself is not passed.
 */
final class ClubPinCodeKeyListener extends KeyAdapter {

    private BrisaNorView view;

    ClubPinCodeKeyListener(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void keyReleased(KeyEvent keyEvent) {
        BrisaNorView.clubPinCodeChanged(view);
    }
    
}
