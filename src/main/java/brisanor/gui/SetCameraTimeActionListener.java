package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action handler that runs the view's setCameraTime; the event itself is not used.
 */
final class SetCameraTimeActionListener implements ActionListener {

    private BrisaNorView brisaNorView;

    SetCameraTimeActionListener(BrisaNorView brisaNorView) {
        this.brisaNorView = brisaNorView;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        BrisaNorView.setCameraTime(brisaNorView);
    }
}
