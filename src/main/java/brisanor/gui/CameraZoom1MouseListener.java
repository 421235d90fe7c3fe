package brisanor.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse events of the first camera zoom panel to cameraZoom1MouseClicked/Pressed/Released.
 * Exit reuses the preview panel's cameraPreviewMouseExited, which all three camera panels share.
 */
final class CameraZoom1MouseListener extends MouseAdapter {

    private BrisaNorView brisaNorView;

    CameraZoom1MouseListener(BrisaNorView brisaNorView) {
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
