package brisanor.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Same routing as ViewMouseHandler but to the images handlers. Mouse exit still goes to the shared
 * imageViewerMouseExited.
 */
final class AltViewMouseHandler extends MouseAdapter
{
	private BrisaNorView view;

	AltViewMouseHandler(BrisaNorView view)
	{
		this.view = view;
	}

    @Override
	public final void mouseClicked(MouseEvent evt)
	{
		this.view.imagesImageViewerMouseClicked(evt);
	}

    @Override
	public final void mouseExited(MouseEvent evt)
	{
		this.view.imageViewerMouseExited();
	}

	@Override
	public final void mousePressed(MouseEvent evt)
	{
		this.view.imagesImageViewerMousePressed(evt);
	}

	@Override
	public final void mouseReleased(MouseEvent evt)
	{
		this.view.imagesImageViewerMouseReleased();
	}
}
