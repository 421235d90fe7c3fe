package brisanor.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Runs hoursFocusGained each time focus arrives; focus loss is ignored.
 */
final class HoursFocusListener extends FocusAdapter {

    private BrisaNorView view;

    HoursFocusListener(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void focusGained(FocusEvent focusEvent) {
        BrisaNorView.hoursFocusGained(view);
    }
    
}
