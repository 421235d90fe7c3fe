package brisanor.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Same routing as ZoomPreviewMouseListener but to the zoomZoom2MouseClicked/Pressed/Released handlers.
 * Mouse exit still goes to the shared zoomPreviewMouseExited.
 */
final class ZoomZoom2MouseListener extends MouseAdapter
{
	private BrisaNorView view;

	ZoomZoom2MouseListener(BrisaNorView view)
	{
		this.view = view;
	}

    @Override
	public final void mouseClicked(MouseEvent evt)
	{
		BrisaNorView.zoomZoom2MouseClicked(this.view, evt);
	}

    @Override
	public final void mouseExited(MouseEvent evt)
	{
		BrisaNorView.zoomPreviewMouseExited(this.view);
	}

	@Override
	public final void mousePressed(MouseEvent evt)
	{
		BrisaNorView.zoomZoom2MousePressed(this.view, evt);
	}

	@Override
	public final void mouseReleased(MouseEvent evt)
	{
		BrisaNorView.zoomZoom2MouseReleased(this.view);
	}
}
