package brisanor.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards typed keys to the view's aboutTabKeyTyped; key presses and releases are ignored.
 */
final class ViewKeyTypedListener extends KeyAdapter
{
    private BrisaNorView view;

    ViewKeyTypedListener(BrisaNorView view)
    {
        this.view = view;
    }

    @Override
    public final void keyTyped(final KeyEvent e)
    {
        BrisaNorView.aboutTabKeyTyped(view, e);
    }
}
