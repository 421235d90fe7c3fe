package brisanor.gui;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Unlike ThumbsScrollListener, passes the adjustment event through to the zoomScrolled handler.
 */
final class ZoomScrollListener implements AdjustmentListener {
    private BrisaNorView view;

    ZoomScrollListener(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void adjustmentValueChanged(AdjustmentEvent evt) {
        BrisaNorView.zoomScrolled(this.view, evt);
    }
}
