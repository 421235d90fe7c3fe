package brisanor.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key releases to the view's racersKeyReleased; key presses and typed keys are ignored.
 * Used by the racers tab and by its racers table.
 */
final class RacersKeyListener extends KeyAdapter
{
    private BrisaNorView view;

    RacersKeyListener(BrisaNorView view)
    {
        this.view = view;
    }

    @Override
    public final void keyReleased(final KeyEvent e)
    {
        BrisaNorView.racersKeyReleased(view, e);
    }
}
