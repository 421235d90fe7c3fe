package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the view's exportFileChosen.
 */
final class ExportFileActionListener implements ActionListener
{
    private BrisaNorView view;

    ExportFileActionListener(BrisaNorView view)
    {
        this.view = view;
    }

    @Override
    public final void actionPerformed(final ActionEvent evt)
    {
        BrisaNorView.exportFileChosen(view, evt);
    }
}
