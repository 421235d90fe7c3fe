package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action event triggers the view's addRacer; the event is ignored.
 */
final class AddRacerActionListener implements ActionListener
{
    private BrisaNorView view;

    AddRacerActionListener(BrisaNorView view)
    {
        this.view = view;
    }

    @Override
    public final void actionPerformed(final ActionEvent evt)
    {
        BrisaNorView.addRacer(view);
    }
}
