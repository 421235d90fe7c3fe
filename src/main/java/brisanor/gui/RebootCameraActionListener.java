/*
 * Lets a Swing action source trigger the static rebootCamera handler by holding the view that
 * handler needs, set once in the constructor.
 */
package brisanor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to BrisaNorView.rebootCamera, ignoring the event.
 */
final class RebootCameraActionListener implements ActionListener {

    private BrisaNorView view;

    RebootCameraActionListener(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        BrisaNorView.rebootCamera(view);
    }
    
}
