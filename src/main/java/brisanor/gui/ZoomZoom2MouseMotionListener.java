/*
 * Connects one component's mouse-motion callbacks to the view's static zoomZoom2 handlers; each
 * call passes the stored view and the event, so the handlers receive the pointer position.
 */
package brisanor.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards drags and moves, with the event, to zoomZoom2MouseDragged and zoomZoom2MouseMoved.
 */
final class ZoomZoom2MouseMotionListener extends MouseMotionAdapter
{
	private BrisaNorView view;

	ZoomZoom2MouseMotionListener(BrisaNorView view)
	{
		this.view = view;
	}

    @Override
	public final void mouseDragged(MouseEvent evt)
	{
		BrisaNorView.zoomZoom2MouseDragged(this.view, evt);
	}

    @Override
	public final void mouseMoved(MouseEvent evt)
	{
		BrisaNorView.zoomZoom2MouseMoved(this.view, evt);
	}
}
