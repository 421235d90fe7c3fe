package brisanor.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Runs minutesFocusGained each time focus arrives; focus loss is ignored.
 */
final class FocusGainBridge7600 extends FocusAdapter {

    private BrisaNorView view;

    FocusGainBridge7600(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void focusGained(FocusEvent focusEvent) {
        BrisaNorView.minutesFocusGained(view);
    }
    
}
