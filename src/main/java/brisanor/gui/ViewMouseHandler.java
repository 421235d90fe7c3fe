package brisanor.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Routes image-viewer mouse events to the view. Exit and release pass no event, so the view gets
 * no position for them.
 */
final class ViewMouseHandler extends MouseAdapter
{
	private BrisaNorView view;

	ViewMouseHandler(BrisaNorView view)
	{
		this.view = view;
	}

    @Override
	public final void mouseClicked(MouseEvent evt)
	{
		this.view.imageViewerMouseClicked(evt);
	}

    @Override
	public final void mouseExited(MouseEvent evt)
	{
		this.view.imageViewerMouseExited();
	}

    @Override
	public final void mousePressed(MouseEvent evt)
	{
		this.view.imageViewerMousePressed(evt);
	}

    @Override
	public final void mouseReleased(MouseEvent evt)
	{
		this.view.imageViewerMouseReleased();
	}
}
