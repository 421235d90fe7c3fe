package brisanor.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse events of the second video label. Exit reuses the first label's exit handler,
 * which all three label adapters share.
 */
final class ViewSecondMouseAdapter extends MouseAdapter {

    private BrisaNorView brisaNorView;

    ViewSecondMouseAdapter(BrisaNorView brisaNorView) {
        this.brisaNorView = brisaNorView;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        brisaNorView.jLabelVideo2MouseClicked(e);
    }

    @Override
    public final void mouseExited(MouseEvent e) {
        brisaNorView.jLabelVideoMouseExited();
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        brisaNorView.jLabelVideo2MousePressed(e);
    }

    @Override
    public final void mouseReleased(MouseEvent e) {
        brisaNorView.jLabelVideo2MouseReleased();
    }
}
