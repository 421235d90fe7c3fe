package brisanor.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Only key releases reach the bib handler zoomZoom2BibKeyReleased, so Enter and Escape act once.
 */
final class ZoomZoom2BibKeyListener extends KeyAdapter
{
	private BrisaNorView view;

	ZoomZoom2BibKeyListener(BrisaNorView view)
	{
		this.view = view;
	}

    @Override
	public final void keyReleased(KeyEvent evt)
	{
		BrisaNorView.zoomZoom2BibKeyReleased(this.view, evt);
	}
}
