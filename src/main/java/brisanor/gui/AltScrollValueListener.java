package brisanor.gui;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Unlike ScrollValueListener, passes the adjustment event through to the zoomScrolled handler.
 */
final class AltScrollValueListener implements AdjustmentListener {
    private BrisaNorView view;

    AltScrollValueListener(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void adjustmentValueChanged(AdjustmentEvent evt) {
        BrisaNorView.zoomScrolled(this.view, evt);
    }
}
