package brisanor.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards drag and move events of the second camera zoom panel to cameraZoom2MouseDragged/Moved.
 */
final class CameraZoom2MouseMotionListener extends MouseMotionAdapter {

    private BrisaNorView brisaNorView;

    CameraZoom2MouseMotionListener(BrisaNorView brisaNorView) {
        this.brisaNorView = brisaNorView;
    }

    @Override
    public final void mouseDragged(MouseEvent e) {
        BrisaNorView.cameraZoom2MouseDragged(brisaNorView, e);
    }

    @Override
    public final void mouseMoved(MouseEvent e) {
        BrisaNorView.cameraZoom2MouseMoved(brisaNorView, e);
    }
}
