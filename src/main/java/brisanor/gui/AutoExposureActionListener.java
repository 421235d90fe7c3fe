package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action handler that ignores its event and calls the view's autoExposureChanged.
 */
final class AutoExposureActionListener implements ActionListener {

    private BrisaNorView brisaNorView;

    AutoExposureActionListener(BrisaNorView brisaNorView) {
        this.brisaNorView = brisaNorView;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        BrisaNorView.autoExposureChanged(brisaNorView);
    }
}
