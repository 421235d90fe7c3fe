package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event, including the event, to the view's openRaceFileChosen.
 */
final class OpenRaceFileActionListener implements ActionListener
{
    private BrisaNorView view;

    OpenRaceFileActionListener(BrisaNorView view)
    {
        this.view = view;
    }

    @Override
    public final void actionPerformed(final ActionEvent evt)
    {
        BrisaNorView.openRaceFileChosen(view, evt);
    }
}
