package brisanor.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Pressed, released and typed events all reach one view method, which must tell them apart from
 * the event.
 */
final class ViewKeyHandler extends KeyAdapter
{
	private BrisaNorView view;

	ViewKeyHandler(BrisaNorView view)
	{
		this.view = view;
	}

    @Override
	public final void keyPressed(KeyEvent evt)
	{
		this.view.imageViewerKeyChanged(evt);
	}

    @Override
	public final void keyReleased(KeyEvent evt)
	{
		this.view.imageViewerKeyChanged(evt);
	}

    @Override
	public final void keyTyped(KeyEvent evt)
	{
		this.view.imageViewerKeyChanged(evt);
	}
}
