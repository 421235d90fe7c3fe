package brisanor.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse events of the second video label to cameraZoom1MouseClicked/Pressed/Released.
 * Exit reuses the first label's cameraPreviewMouseExited, which all three label adapters share.
 */
final class ViewSecondMouseAdapter extends MouseAdapter {

    private BrisaNorView brisaNorView;

    ViewSecondMouseAdapter(BrisaNorView brisaNorView) {
        this.brisaNorView = brisaNorView;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        BrisaNorView.cameraZoom1MouseClicked(brisaNorView, e);
    }

    @Override
    public final void mouseExited(MouseEvent e) {
        BrisaNorView.cameraPreviewMouseExited(brisaNorView);
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        BrisaNorView.cameraZoom1MousePressed(brisaNorView, e);
    }

    @Override
    public final void mouseReleased(MouseEvent e) {
        BrisaNorView.cameraZoom1MouseReleased(brisaNorView);
    }
}
