package brisanor.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse events of the camera preview panel to cameraPreviewMouseClicked/Pressed/Released.
 * Release drops the event, and exit uses cameraPreviewMouseExited, shared by all three camera panels.
 */
final class CameraPreviewMouseListener extends MouseAdapter {

    private BrisaNorView brisaNorView;

    CameraPreviewMouseListener(BrisaNorView brisaNorView) {
        this.brisaNorView = brisaNorView;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        BrisaNorView.cameraPreviewMouseClicked(brisaNorView, e);
    }

    @Override
    public final void mouseExited(MouseEvent e) {
        BrisaNorView.cameraPreviewMouseExited(brisaNorView);
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        BrisaNorView.cameraPreviewMousePressed(brisaNorView, e);
    }

    @Override
    public final void mouseReleased(MouseEvent e) {
        BrisaNorView.cameraPreviewMouseReleased(brisaNorView);
    }
}
