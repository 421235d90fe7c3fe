package brisanor.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Any tab change calls the view's mainTabChanged; the event itself is ignored.
 */
final class ViewChangeListener implements ChangeListener
{
    private BrisaNorView view;

    ViewChangeListener(BrisaNorView view)
    {
        this.view = view;
    }

    @Override
    public final void stateChanged(final ChangeEvent evt)
    {
        BrisaNorView.mainTabChanged(view);
    }
}
