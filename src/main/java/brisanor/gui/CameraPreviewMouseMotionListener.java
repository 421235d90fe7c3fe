/*
 * Relays pointer motion over the camera preview to the view's static handlers, passing both the
 * view and the event so they can read the pointer position.
 */
package brisanor.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards drag and move events of the camera preview panel to cameraPreviewMouseDragged/Moved.
 */
final class CameraPreviewMouseMotionListener extends MouseMotionAdapter {

    private BrisaNorView brisaNorView;

    CameraPreviewMouseMotionListener(BrisaNorView brisaNorView) {
        this.brisaNorView = brisaNorView;
    }

    @Override
    public final void mouseDragged(MouseEvent e) {
        // Drags come while a button is held and moves while none is; each goes to its own handler.
        BrisaNorView.cameraPreviewMouseDragged(brisaNorView, e);
    }

    @Override
    public final void mouseMoved(MouseEvent e) {
        BrisaNorView.cameraPreviewMouseMoved(brisaNorView, e);
    }
}
