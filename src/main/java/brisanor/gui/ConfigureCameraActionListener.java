package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action handler that ignores its event and calls the view's configureCamera.
 */
final class ConfigureCameraActionListener implements ActionListener {

    private BrisaNorView brisaNorView;

    ConfigureCameraActionListener(BrisaNorView brisaNorView) {
        this.brisaNorView = brisaNorView;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        BrisaNorView.configureCamera(brisaNorView);
    }
}
