package brisanor.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Runs minutesFocusGained each time focus arrives; focus loss is ignored.
 */
final class MinutesFocusListener extends FocusAdapter {

    private BrisaNorView view;

    MinutesFocusListener(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void focusGained(FocusEvent focusEvent) {
        BrisaNorView.minutesFocusGained(view);
    }
    
}
