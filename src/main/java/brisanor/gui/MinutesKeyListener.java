package brisanor.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Pressed and typed keys go to minutesKeyPressed and minutesKeyTyped, each receiving the KeyEvent.
 */
final class MinutesKeyListener extends KeyAdapter {

    private BrisaNorView view;

    MinutesKeyListener(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void keyPressed(KeyEvent keyEvent) {
        BrisaNorView.minutesKeyPressed(view, keyEvent);
    }

    @Override
    public final void keyTyped(KeyEvent keyEvent) {
        BrisaNorView.minutesKeyTyped(view, keyEvent);
    }
    
}
