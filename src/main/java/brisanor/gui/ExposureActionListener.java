/*
 * Links the exposure control's actions to one fixed view, the one given at construction.
 */
package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to BrisaNorView.exposureSelected, ignoring the event.
 */
final class ExposureActionListener implements ActionListener {

    private BrisaNorView view;

    ExposureActionListener(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        // Static call; the stored view is passed in as its argument.
        BrisaNorView.exposureSelected(view);
    }
    
}
