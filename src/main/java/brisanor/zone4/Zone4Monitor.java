package brisanor.zone4;

import java.util.logging.Level;
import java.util.logging.Logger;

import brisanor.gui.BrisaNorView;

/**
 * Checks once a second and disconnects, then refreshes the GUI, when the connected file
 * disappears. It reads view.z4 at run time, so it must start after that field is set.
 */
public class Zone4Monitor extends Thread {
	private final BrisaNorView view;
	private Zone4 zone4;
	
	public Zone4Monitor(final BrisaNorView view) {
		super("Zone4Monitor");
		this.view = view;
	}
	
	@Override
	public void run() {
			
		// For shorter access.
		zone4 = view.z4;

		// Check that the currently opened zone4 file
		// still exists periodically.
		while(true) {
			if (zone4.connected && !zone4.file.exists()) {
				zone4.disconnect();
				
				// Update the GUI after disconnecting.
				view.updateGUIState();
			}

			// The loop never exits. An interrupt is logged and polling carries on.
			try {
				sleep(1000);
			} catch (InterruptedException e) {
				Logger.getLogger(Zone4Monitor.class.getName()).
						log(Level.SEVERE, null, e);
			}
		}
	}
}
