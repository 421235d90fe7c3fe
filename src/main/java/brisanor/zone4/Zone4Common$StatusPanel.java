package brisanor.zone4;

import java.awt.Image;

import brisanor.gui.GUICommon$Resource;

/**
 * Images are loaded once, when this class is first used, from the resource map keys below.
 * SyncStatusPanel draws the Sync pair unscaled.
 */
public class Zone4Common$StatusPanel {
	
	// Status panel stuff:
	public static final Image SyncDisconnectedImage =
			GUICommon$Resource.BrisaNorViewMap.
					getImageIcon("Zone4StatusPanel.SyncDisconnectedImage").getImage();
	public static final Image SyncConnectedImage =
			GUICommon$Resource.BrisaNorViewMap.
					getImageIcon("Zone4StatusPanel.SyncConnectedImage").getImage();
	public static final Image Zone4DisconnectedImage =
			GUICommon$Resource.BrisaNorViewMap.
					getImageIcon("Zone4StatusPanel.Zone4DisconnectedImage").getImage();
	public static final Image Zone4ConnectedImage =
			GUICommon$Resource.BrisaNorViewMap.
					getImageIcon("Zone4StatusPanel.Zone4ConnectedImage").getImage();
	
}
