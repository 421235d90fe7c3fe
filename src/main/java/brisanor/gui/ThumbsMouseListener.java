package brisanor.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Only presses on the film strip go to thumbsMouseClicked; other mouse events do nothing.
 */
final class ThumbsMouseListener extends MouseAdapter {

    private BrisaNorView brisaNorView;

    ThumbsMouseListener(BrisaNorView brisaNorView) {
        this.brisaNorView = brisaNorView;
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        BrisaNorView.thumbsMouseClicked(brisaNorView, e);
    }
}
