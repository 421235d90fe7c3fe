package brisanor.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse events of the second camera zoom panel to cameraZoom2MouseClicked/Pressed/Released.
 * Exit reuses the preview panel's cameraPreviewMouseExited, which all three camera panels share.
 */
final class CameraZoom2MouseListener extends MouseAdapter {

    private BrisaNorView brisaNorView;

    CameraZoom2MouseListener(BrisaNorView brisaNorView) {
        this.brisaNorView = brisaNorView;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        BrisaNorView.cameraZoom2MouseClicked(brisaNorView, e);
    }

    @Override
    public final void mouseExited(MouseEvent e) {
        BrisaNorView.cameraPreviewMouseExited(brisaNorView);
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        BrisaNorView.cameraZoom2MousePressed(brisaNorView, e);
    }

    @Override
    public final void mouseReleased(MouseEvent e) {
        BrisaNorView.cameraZoom2MouseReleased(brisaNorView);
    }
}
