package brisanor.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Press and release go to forcePressed and forceReleased; plain clicks trigger nothing here.
 */
final class MousePressBridge8500 extends MouseAdapter {

    private BrisaNorView view;

    MousePressBridge8500(BrisaNorView view) {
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
