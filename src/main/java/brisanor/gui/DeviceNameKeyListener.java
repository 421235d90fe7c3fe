package brisanor.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Fires deviceNameChanged on key release only; the key itself is not passed.
 */
final class DeviceNameKeyListener extends KeyAdapter {

    private BrisaNorView view;

    DeviceNameKeyListener(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void keyReleased(KeyEvent keyEvent) {
        BrisaNorView.deviceNameChanged(view);
    }
    
}
