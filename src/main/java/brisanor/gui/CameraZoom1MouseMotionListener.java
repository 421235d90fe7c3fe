package brisanor.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards drag and move events of the first camera zoom panel to cameraZoom1MouseDragged/Moved.
 */
final class CameraZoom1MouseMotionListener extends MouseMotionAdapter {

    private BrisaNorView brisaNorView;

    CameraZoom1MouseMotionListener(BrisaNorView brisaNorView) {
        this.brisaNorView = brisaNorView;
    }

    @Override
    public final void mouseDragged(MouseEvent e) {
        BrisaNorView.cameraZoom1MouseDragged(brisaNorView, e);
    }

    @Override
    public final void mouseMoved(MouseEvent e) {
        BrisaNorView.cameraZoom1MouseMoved(brisaNorView, e);
    }
}
