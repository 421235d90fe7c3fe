package brisanor.gui;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Tells the view's thumbsScrolled that a scroll value changed. The event itself is not passed on.
 */
final class ThumbsScrollListener implements AdjustmentListener
{
	private BrisaNorView view;

	ThumbsScrollListener(BrisaNorView view)
	{
		this.view = view;
	}

    @Override
	public final void adjustmentValueChanged(AdjustmentEvent evt)
	{
		BrisaNorView.thumbsScrolled(this.view);
	}
}
