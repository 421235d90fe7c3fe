/*
 * Swing panel showing a sync connected or disconnected image: setConnected stores the state and
 * repaints only when it changes, and paintComponent draws the matching image at the panel's
 * top-left corner.
 */
package brisanor.zone4;

import java.awt.Graphics;

import javax.swing.JPanel;

import brisanor.gui.BrisaNorView;

public class SyncStatusPanel extends JPanel {
	private boolean connected;
	
	public SyncStatusPanel(final BrisaNorView view) {
		
		connected = false;
	}
	
	public void setConnected(final boolean connected) {
		if (this.connected != connected) {
			
			// Update connection status and trigger a re-draw.
			this.connected = connected;
			this.repaint();
		}
	}
	
	@Override
	public void paintComponent(final Graphics g) {
		
		// Draw correct connected/disconnected image.
		if (connected) {
			g.drawImage(Zone4Common.StatusPanel.SyncConnectedImage, 0, 0, null);
		} else {
			g.drawImage(Zone4Common.StatusPanel.SyncDisconnectedImage, 0, 0, null);
		}
	}
}
