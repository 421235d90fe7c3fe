package brisanor.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Calls aboutFeaturePanelClicked on mouse clicks only; presses and releases alone are ignored.
 */
final class AboutFeaturePanelMouseListener extends MouseAdapter {

    private BrisaNorView view;

    AboutFeaturePanelMouseListener(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void mouseClicked(MouseEvent mouseEvent) {
        BrisaNorView.aboutFeaturePanelClicked(view);
    }
    
}
