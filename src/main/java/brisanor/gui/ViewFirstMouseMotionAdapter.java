package brisanor.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards drag and move events of the first video label to cameraPreviewMouseDragged/Moved.
 */
final class ViewFirstMouseMotionAdapter extends MouseMotionAdapter {

    private BrisaNorView brisaNorView;

    ViewFirstMouseMotionAdapter(BrisaNorView brisaNorView) {
        this.brisaNorView = brisaNorView;
    }

    @Override
    public final void mouseDragged(MouseEvent e) {
        BrisaNorView.cameraPreviewMouseDragged(brisaNorView, e);
    }

    @Override
    public final void mouseMoved(MouseEvent e) {
        BrisaNorView.cameraPreviewMouseMoved(brisaNorView, e);
    }
}
