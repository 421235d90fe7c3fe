package brisanor.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * All three key event kinds reach one images handler, which must tell them apart itself.
 */
final class AltViewKeyHandler extends KeyAdapter
{
	private BrisaNorView view;

	AltViewKeyHandler(BrisaNorView view)
	{
		this.view = view;
	}


    @Override
	public final void keyPressed(KeyEvent evt)
	{
		this.view.imagesImageViewerKeyChanged(evt);
	}

    @Override
	public final void keyReleased(KeyEvent evt)
	{
		this.view.imagesImageViewerKeyChanged(evt);
	}

    @Override
	public final void keyTyped(KeyEvent evt)
	{
		this.view.imagesImageViewerKeyChanged(evt);
	}
}
