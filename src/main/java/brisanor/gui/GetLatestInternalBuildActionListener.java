/*
 * Each listener serves one view: every action runs the handler for that stored view, whatever the
 * event carries.
 */
package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to BrisaNorView.getLatestInternalBuild, ignoring the event.
 */
final class GetLatestInternalBuildActionListener implements ActionListener {

    private BrisaNorView view;

    GetLatestInternalBuildActionListener(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        // No event detail reaches the handler, so it can't tell which source fired.
        BrisaNorView.getLatestInternalBuild(view);
    }
    
}
