package brisanor.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Calls statusSyncClicked on mouse clicks only; presses and releases alone are ignored.
 */
final class StatusSyncMouseListener extends MouseAdapter {

    private BrisaNorView view;

    StatusSyncMouseListener(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void mouseClicked(MouseEvent mouseEvent) {
        BrisaNorView.statusSyncClicked(view);
    }
    
}
