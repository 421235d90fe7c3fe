package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action event runs the view's updateNow; the event itself is discarded.
 */
final class UpdateNowActionListener implements ActionListener
{
    private BrisaNorView view;

    UpdateNowActionListener(BrisaNorView view)
    {
        this.view = view;
    }

    @Override
    public final void actionPerformed(final ActionEvent evt)
    {
        BrisaNorView.updateNow(view);
    }
}
