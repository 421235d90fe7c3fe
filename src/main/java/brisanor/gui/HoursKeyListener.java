package brisanor.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Pressed and typed keys go to hoursKeyPressed and hoursKeyTyped, each receiving the KeyEvent.
 */
final class HoursKeyListener extends KeyAdapter {

    private BrisaNorView view;

    HoursKeyListener(BrisaNorView view) {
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
