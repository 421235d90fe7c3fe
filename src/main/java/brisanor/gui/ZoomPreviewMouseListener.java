package brisanor.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Routes image-viewer mouse events to the view's zoomPreviewMouseClicked/Exited/Pressed/Released
 * handlers. Exit and release pass no event, so the view gets no position for them.
 */
final class ZoomPreviewMouseListener extends MouseAdapter
{
	private BrisaNorView view;

	ZoomPreviewMouseListener(BrisaNorView view)
	{
		this.view = view;
	}

    @Override
	public final void mouseClicked(MouseEvent evt)
	{
		BrisaNorView.zoomPreviewMouseClicked(this.view, evt);
	}

    @Override
	public final void mouseExited(MouseEvent evt)
	{
		BrisaNorView.zoomPreviewMouseExited(this.view);
	}

    @Override
	public final void mousePressed(MouseEvent evt)
	{
		BrisaNorView.zoomPreviewMousePressed(this.view, evt);
	}

    @Override
	public final void mouseReleased(MouseEvent evt)
	{
		BrisaNorView.zoomPreviewMouseReleased(this.view);
	}
}
