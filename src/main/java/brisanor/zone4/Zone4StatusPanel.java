/*
 * Draws one of two fixed images in the top-left corner, picked by a connection flag on the view at
 * each repaint.
 */
package brisanor.zone4;

import java.awt.Graphics;

import javax.swing.JPanel;

import brisanor.gui.BrisaNorView;

/**
 *
 * Panel that displays the current connection status to the server.
 *
 */
public class Zone4StatusPanel extends JPanel {
    private final BrisaNorView view;

    public Zone4StatusPanel(BrisaNorView view) {
        this.view = view;
    }

    @Override
    public void paintComponent(Graphics g) {

        // The flag is read on every paint, so the image changes only on repaint.
        if (view.z4.connected)
            g.drawImage(Zone4Common.StatusPanel.Zone4ConnectedImage,0,0,null);
        else
            g.drawImage(Zone4Common.StatusPanel.Zone4DisconnectedImage,0,0,null);
    }
}
