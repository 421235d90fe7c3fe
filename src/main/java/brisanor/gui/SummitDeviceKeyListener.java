package brisanor.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Fires summitDeviceChanged on key release only; the key itself is not passed.
 */
final class SummitDeviceKeyListener extends KeyAdapter {

    private BrisaNorView view;

    SummitDeviceKeyListener(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void keyReleased(KeyEvent keyEvent) {
        BrisaNorView.summitDeviceChanged(view);
    }
    
}
