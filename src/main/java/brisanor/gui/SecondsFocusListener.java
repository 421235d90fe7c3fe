package brisanor.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Runs secondsFocusGained each time focus arrives; focus loss is ignored.
 */
final class SecondsFocusListener extends FocusAdapter {

    private BrisaNorView view;

    SecondsFocusListener(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void focusGained(FocusEvent focusEvent) {
        BrisaNorView.secondsFocusGained(view);
    }
    
}
