package brisanor.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Pressed and typed keys go to hoursKeyPressed and hoursKeyTyped, each receiving the KeyEvent.
 */
final class KeyBridge7400 extends KeyAdapter {

    private BrisaNorView view;

    KeyBridge7400(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void keyPressed(KeyEvent keyEvent) {
        BrisaNorView.hoursKeyPressed(view, keyEvent);
    }

    @Override
    public final void keyTyped(KeyEvent keyEvent) {
        BrisaNorView.hoursKeyTyped(view, keyEvent);
    }
    
}
