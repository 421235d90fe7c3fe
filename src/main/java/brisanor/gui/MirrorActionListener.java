package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the view's mirrorChanged; the event itself is ignored.
 */
final class MirrorActionListener implements ActionListener
{
    private BrisaNorView view;

    MirrorActionListener(BrisaNorView view)
    {
        this.view = view;
    }

    @Override
    public final void actionPerformed(final ActionEvent evt)
    {
        BrisaNorView.mirrorChanged(view);
    }
}
