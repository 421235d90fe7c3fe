package brisanor.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks only to resultsTableMouseClicked; other mouse events do nothing.
 */
final class ResultsTableMouseListener extends MouseAdapter
{
    private BrisaNorView view;

    ResultsTableMouseListener(BrisaNorView view)
    {
        this.view = view;
    }

    @Override
    public final void mouseClicked(final MouseEvent evt)
    {
        BrisaNorView.resultsTableMouseClicked(view, evt);
    }
}
