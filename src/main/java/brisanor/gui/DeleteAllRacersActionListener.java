package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action event runs the view's deleteAllRacers; the event itself is ignored.
 */
final class DeleteAllRacersActionListener implements ActionListener
{
    private BrisaNorView view;

    DeleteAllRacersActionListener(BrisaNorView view)
    {
        this.view = view;
    }

    @Override
    public final void actionPerformed(
            final ActionEvent evt)
    {
        BrisaNorView.deleteAllRacers(view);
    }
}
