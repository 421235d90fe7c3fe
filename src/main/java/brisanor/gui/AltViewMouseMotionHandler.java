package brisanor.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards drag and move events, with the event, to the view's images image-viewer handlers.
 */
final class AltViewMouseMotionHandler extends MouseMotionAdapter
{
	private BrisaNorView view;

	AltViewMouseMotionHandler(BrisaNorView view)
	{
		this.view = view;
	}

    @Override
	public final void mouseDragged(MouseEvent evt)
	{
		this.view.imagesImageViewerMouseDragged(evt);
	}

    @Override
	public final void mouseMoved(MouseEvent evt)
	{
		this.view.imagesImageViewerMouseMoved(evt);
	}
}
