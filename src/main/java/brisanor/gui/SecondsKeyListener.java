package brisanor.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Pressed and typed keys go to secondsKeyPressed and secondsKeyTyped, each receiving the KeyEvent.
 */
final class SecondsKeyListener extends KeyAdapter {

    private BrisaNorView view;

    SecondsKeyListener(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void keyPressed(KeyEvent keyEvent) {
        BrisaNorView.secondsKeyPressed(view, keyEvent);
    }

    @Override
    public final void keyTyped(KeyEvent keyEvent) {
        BrisaNorView.secondsKeyTyped(view, keyEvent);
    }
    
}
