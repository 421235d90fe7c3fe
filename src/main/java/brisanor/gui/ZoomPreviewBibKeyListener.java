package brisanor.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Only key releases reach the bib handler zoomPreviewBibKeyReleased, so Enter and Escape act once.
 */
final class ZoomPreviewBibKeyListener extends KeyAdapter
{
	private BrisaNorView view;

	ZoomPreviewBibKeyListener(BrisaNorView view)
	{
		this.view = view;
	}


    @Override
	public final void keyReleased(KeyEvent evt)
	{
		BrisaNorView.zoomPreviewBibKeyReleased(this.view, evt);
	}
}
