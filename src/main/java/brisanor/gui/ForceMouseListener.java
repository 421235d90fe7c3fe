package brisanor.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Press and release go to forcePressed and forceReleased; plain clicks trigger nothing here.
 */
final class ForceMouseListener extends MouseAdapter {

    private BrisaNorView view;

    ForceMouseListener(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void mousePressed(MouseEvent mouseEvent) {
        BrisaNorView.forcePressed(view);
    }

    @Override
    public final void mouseReleased(MouseEvent mouseEvent) {
        BrisaNorView.forceReleased(view);
    }
    
}
