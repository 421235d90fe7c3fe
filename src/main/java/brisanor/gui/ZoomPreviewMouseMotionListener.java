/*
 * Connects one component's mouse-motion callbacks to the view's static zoom preview handlers; each
 * call passes the stored view and the event, so the handlers receive the pointer position.
 */
package brisanor.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards drags and moves, with the event, to zoomPreviewMouseDragged and zoomPreviewMouseMoved.
 */
final class ZoomPreviewMouseMotionListener extends MouseMotionAdapter
{
	private BrisaNorView view;

	ZoomPreviewMouseMotionListener(BrisaNorView view)
	{
		this.view = view;
	}

    @Override
	public final void mouseDragged(MouseEvent evt)
	{
		BrisaNorView.zoomPreviewMouseDragged(this.view, evt);
	}

    @Override
	public final void mouseMoved(MouseEvent evt)
	{
		BrisaNorView.zoomPreviewMouseMoved(this.view, evt);
	}
}
