/*
 * Runs on its own thread to compare this installation's build with build numbers published on the
 * update server, and shows the results on the view's About and Advanced tabs. run sets the URLs
 * and the install directory, replaces the updater jar if a newer one is published, and scans the
 * local archive through checkLocalVersions. After that, it may offer an update. checkLocalVersions
 * must run before updateNow is used to roll back or forward, because only checkLocalVersions fills
 * rollBackBuild and rollForwardBuild. When the user answers yes, updateNow starts the updater jar
 * as a separate process and exits.
 */
package brisanor.update;

import java.awt.Desktop;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import brisanor.BrisaNorCommon.Utilities;
import brisanor.gui.BrisaNorView;
import brisanor.prefs.PrefsCommon;

public class UpdateChecker extends Thread {
	
	private final BrisaNorView view;
	
	private URL updaterBuildUrl;
	private URL currentBuildUrl;
	private URL internalBuildUrl;
	private URL updaterJarUrl;

	/**
	 * Path of the bin directory with a trailing separator; the updater jar and its archive live
	 * below it.
	 */
	private String installDir;
	
	private int currentBuild;
	/**
	 * Neighbouring builds around currentBuild in the local archive, set by checkLocalVersions;
	 * each equals currentBuild when there is no neighbour on that side.
	 */
	private int rollBackBuild;
	private int rollForwardBuild;

	public UpdateChecker(BrisaNorView view) {
		super("UpdateChecker");
		this.view = view;
	}
	
	@Override
	public void run() {

		// initialize the file locations
		try {
			updaterBuildUrl = new URL("https://updates.example/download/brisanor/updaterBuild.txt");
			currentBuildUrl = new URL("https://updates.example/download/brisanor/currentBuild.txt");
			internalBuildUrl = new URL("https://updates.example/download/brisanor/internalBuild.txt");
			updaterJarUrl = new URL("https://updates.example/download/brisanor/BrisaNorUpdater.jar");
		} catch (MalformedURLException ex) {
			Logger.getLogger(UpdateChecker.class.getName()).log(Level.SEVERE, null, ex);
		}
				
		// get the current build of the BrisaNor software
		currentBuild = Integer.parseInt(
				ResourceBundle.getBundle("brisanor/resources/BrisaNorApp").getString("Application.version.build")
				.replaceAll("'", "''").replaceAll(",", ""));

		// get this installation's directory
		File userDir = new File(System.getProperty("user.dir"));
		// If the working directory is already bin it is used as is; otherwise bin is appended, so
		// /opt/app gives /opt/app/bin/ and /opt/app/bin gives /opt/app/bin/.
		installDir = userDir.getPath() + File.separator;
		if (!userDir.getName().equals("bin"))
			installDir += "bin" + File.separator;
		
		///////////////////////////////
		// check for an updated version
		///////////////////////////////

		// check the updater version
		view.aboutVersionInfoNewVersionLabel.setText("Checking updater version...");
		String updaterBuildStr = view.p.getPreference(PrefsCommon.Keys.UpdaterBuild);
		// With no stored value, the local updater is taken to be build 14, and that value is saved
		// so later runs parse it instead.
		int localUpdaterBuild = updaterBuildStr.isEmpty() ? 14 : Integer.parseInt(updaterBuildStr);
		if (updaterBuildStr.isEmpty()) {
			// no updater build stored yet, so assume this local updater is build 14
			view.p.setPreference(PrefsCommon.Keys.UpdaterBuild, "14");
			view.aboutVersionInfoUpdaterValueLabel.setText("14");
		}
		int updaterBuild = Utilities.IntegerFromURL(updaterBuildUrl);
		// A server result of -1, which run treats as an unreachable server, never exceeds the
		// local build, so no download is tried.
		if (updaterBuild > localUpdaterBuild) {
			// get the new updater file
			view.aboutVersionInfoNewVersionLabel.setText("Updating updater...");
			// The stored updater build only advances after the jar has been written, so a failed
			// download is tried again on the next run.
			if (downloadUpdater()) {
				view.p.setPreference(PrefsCommon.Keys.UpdaterBuild, String.valueOf(updaterBuild));
				view.aboutVersionInfoUpdaterValueLabel.setText(String.valueOf(updaterBuild));
			}
		}
		
		// check for previous updates
		checkLocalVersions();

		// check for a new version of the BrisaNor software
		view.aboutVersionInfoNewVersionLabel.setText("Checking for a new version...");
		int serverBuild = Utilities.IntegerFromURL(currentBuildUrl);
		// A result of -1 means the build number could not be fetched; a lower positive number
		// means this copy is newer than the published release.
		if (serverBuild == -1)
			view.aboutVersionInfoNewVersionLabel.setText("Can't connect to update server.");
		else if (serverBuild > currentBuild) {
			view.aboutVersionInfoNewVersionLabel.setText("A new version is available!");
			view.aboutVersionInfoUpdateNowButton.setVisible(true);
			view.aboutVersionInfoWhatsNewButton.setVisible(true);
			// The update prompt opens at once from this thread; the buttons stay visible so the
			// user can choose later.
			updateNow(UpdateCommon.Updating.UpdateType.Update);
		} else if (serverBuild == currentBuild)
			view.aboutVersionInfoNewVersionLabel.setText("This is the current version.");
		else
			view.aboutVersionInfoNewVersionLabel.setText("This is an internal build."); 

		// enable the get the latest internal build button
		int internalBuild = Utilities.IntegerFromURL(internalBuildUrl);
		if (internalBuild > currentBuild) {
			// The internal-build prompt opens by itself only when the AdvancedTabAlwaysOpen
			// setting reads "true"; otherwise only the button is enabled.
			if (Boolean.parseBoolean(view.p.getPreference(PrefsCommon.Keys.AdvancedTabAlwaysOpen)))
				updateNow(UpdateCommon.Updating.UpdateType.Internal);
			view.advancedVersionGetLatestInternalBuildButton.setEnabled(true);
		}
	}

	private void checkLocalVersions() {
		
		// get a count of the locally available previous versions to roll forward and back
		view.aboutVersionInfoNewVersionLabel.setText("Checking local versions...");
		// Archive entries named like 12.zip yield build numbers; list returns null when the
		// directory is missing, which leaves only the current build.
		String[] backups = (new File(installDir + "updater" + File.separator + "archive")).list();
		ArrayList<Integer> builds = new ArrayList<Integer>();
		if (backups != null) {
			for (String s : backups) {
				try {
					builds.add(Integer.parseInt(s.replace(".zip", "")));
				} catch (NumberFormatException e) {
					// ignore NumberFormatException for non-matching build numbers
				}
			}
		}
		// Adding currentBuild makes sure indexOf finds it, so the neighbour lookups below start
		// from a real position.
		if (!builds.contains(currentBuild))
			builds.add(currentBuild); // we know about it
		Collections.sort(builds);
		// Example: an archive holding 12.zip and 15.zip with current build 14 sorts to [12, 14,
		// 15], so roll back is 12 and roll forward is 15. Clamping to the ends of the list makes a
		// missing side resolve to 14 itself.
		rollBackBuild = builds.get(Math.max(0, builds.indexOf(currentBuild) - 1));
		rollForwardBuild = builds.get(Math.min(builds.size() - 1, builds.indexOf(currentBuild) + 1));
		
		// display roll back and roll forward buttons as appropriate
		for (int build : builds) {
			if (build < currentBuild) {
				// The visibility check appends the build number to the button label only once,
				// even when several older or newer builds exist.
				if (!view.aboutVersionInfoRollBackButton.isVisible()) {
					view.aboutVersionInfoRollBackButton.setText(view.aboutVersionInfoRollBackButton.getText() + rollBackBuild);
					view.aboutVersionInfoRollBackButton.setVisible(true);
				}
			} else if (build > currentBuild) {
				if (!view.aboutVersionInfoRollForwardButton.isVisible()) {
					view.aboutVersionInfoRollForwardButton.setText(view.aboutVersionInfoRollForwardButton.getText() + rollForwardBuild);
					view.aboutVersionInfoRollForwardButton.setVisible(true);
				}
			}
		}
	}
	
	private boolean downloadUpdater() {
		// Overwrites the updater jar in place, copying 8192 bytes at a time.
		String file = installDir + "updater" + File.separator + "BrisaNorUpdater.jar";
		try (BufferedInputStream in = new BufferedInputStream(updaterJarUrl.openStream());
				FileOutputStream fos = new FileOutputStream(file)) {
	        final int BUFFER = 8192;
	        int count;
            byte[] data = new byte[BUFFER];
            while((count = in.read(data, 0, BUFFER)) != -1) {
                fos.write(data, 0, count);
            }
		} catch (IOException ex) {
            Logger.getLogger(UpdateChecker.class.getName()).log(Level.SEVERE, null, ex);
            // Returning false keeps run from recording the new updater build.
            return false;
        }
		return true;
    }
	
	/**
	 * The command is the UpdateCommon prefix, then the jar path and a closing quote. Internal adds
	 * the argument i, and roll back or roll forward add the target build number. A result left at
	 * NO_OPTION, as for any other type, does nothing.
	 */
	public void updateNow(UpdateCommon.Updating.UpdateType updateType) {
		
		// initialize the command line to execute the updater
		String command = UpdateCommon.CommandLine.LaunchUpdaterPrefix + installDir +
				File.separator + "updater" + File.separator + "BrisaNorUpdater.jar\"";
		
		// set a message and secondary arguments based on the update type
		int result = JOptionPane.NO_OPTION;
		switch (updateType) {
			case Update:
				// The option dialog returns the index of the chosen button, so the third entry of
				// UpdateNowOptions comes back as CANCEL_OPTION and opens the what's-new page
				// below; closing the dialog matches no case.
				result = JOptionPane.showOptionDialog(view.getComponent(),
						"A new version of the BrisaNor software is available!\nThe BrisaNor application will automatically be closed, updated and then restarted.\n\nDo you want to proceed with the update?",
						"BrisaNor", JOptionPane.YES_NO_CANCEL_OPTION,
						JOptionPane.QUESTION_MESSAGE, null, UpdateCommon.Message.UpdateNowOptions,
						UpdateCommon.Message.UpdateNowOptions[0]);
				break;
			case Internal:
				command += " i";
				result = JOptionPane.showConfirmDialog(view.getComponent(),
						"A new internal build of the BrisaNor software is available!\nThe BrisaNor application will automatically be closed, updated and then restarted.\n\nDo you want to proceed with the update?",
						"BrisaNor", JOptionPane.YES_NO_OPTION);
				break;
			case RollBack:
				command += " " + rollBackBuild;
				result = JOptionPane.showConfirmDialog(view.getComponent(),
						"This will roll back the BrisaNor software to the previous version available locally.\nThe BrisaNor application will automatically be closed, rolled back and then restarted.\n\nDo you want to proceed with the roll back?",
						"BrisaNor", JOptionPane.YES_NO_OPTION);
				break;
			case RollForward:
				command += " " + rollForwardBuild;
				result = JOptionPane.showConfirmDialog(view.getComponent(),
						"This will roll forward the BrisaNor software to the next version available locally.\nThe BrisaNor application will automatically be closed, rolled forward and then restarted.\n\nDo you want to proceed with the roll forward?",
						"BrisaNor", JOptionPane.YES_NO_OPTION);
				break;
			default:
				break;
		}
			
		// check the user's response
		switch (result) {
			case JOptionPane.YES_OPTION:
				try {
					Runtime.getRuntime().exec(command);
				} catch (IOException ex) {
					Logger.getLogger(BrisaNorView.class.getName()).log(Level.SEVERE, null, ex);
				}
				// The application exits after the launch attempt whether or not the launch worked;
				// a failed launch is only logged.
				System.exit(0);
			case JOptionPane.NO_OPTION:
				break;
			case JOptionPane.CANCEL_OPTION:
				whatsNew();
				break;
		}
	}
	
	public void whatsNew() {
		// Without desktop support, the page is not opened and nothing is reported.
		if( Desktop.isDesktopSupported() ) { // check if Desktop is supported by Platform or not
			try {
				Desktop.getDesktop().browse(new URI("https://updates.example/download/brisanor/whatsNew.htm"));
			} catch( IOException ex ) {
				Logger.getLogger(UpdateChecker.class.getName()).log(Level.SEVERE, null, ex);
			} catch( URISyntaxException ex ) {
				Logger.getLogger(UpdateChecker.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
	}
}
