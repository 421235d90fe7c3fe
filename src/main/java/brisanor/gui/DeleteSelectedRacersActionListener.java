package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action event calls the view's deleteSelectedRacers, deleting the racers currently selected.
 */
final class DeleteSelectedRacersActionListener implements ActionListener
{
    private BrisaNorView view;

    DeleteSelectedRacersActionListener(BrisaNorView view)
    {
        this.view = view;
    }

    @Override
    public final void actionPerformed(final ActionEvent evt)
    {
        view.deleteSelectedRacers();
    }
}
