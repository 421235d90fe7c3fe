package brisanor.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key releases to the view's racersKeyReleased; other key events are ignored.
 */
final class RacersTableKeyListener extends KeyAdapter
{
    private BrisaNorView view;

    RacersTableKeyListener(BrisaNorView view)
    {
        this.view = view;
    }

    @Override
    public final void keyReleased(final KeyEvent e)
    {
        BrisaNorView.racersKeyReleased(view, e);
    }
}
