package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action event triggers the view's addRacer; the event is ignored.
 */
final class ViewRefreshListener implements ActionListener
{
    private BrisaNorView view;

    ViewRefreshListener(BrisaNorView view)
    {
        this.view = view;
    }

    @Override
    public final void actionPerformed(final ActionEvent evt)
    {
        BrisaNorView.addRacer(view);
    }
}
