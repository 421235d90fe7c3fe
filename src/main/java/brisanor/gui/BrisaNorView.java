/*
 * Builds and drives the main window of the timing application. initComponents lays out a tabbed
 * frame (File, Camera, Images, Results, About and an Advanced tab that can be hidden) plus a
 * status bar, and gives each control a listener object that receives this view. The static methods
 * at the end take the view as their first argument and work directly on its fields, mostly by
 * writing a preference, changing the camera mode through c.pfc or calling into db, then refreshing
 * the controls. The constructor builds every component before start() runs, because start() casts
 * the panel fields to ct, itt and izt and then starts the helpers. Opening and closing a race go
 * through onRaceOpened and closeRace, which both end in updateGUIState and setActiveTab, so tabs
 * and buttons follow the race and camera state.
 */
package brisanor.gui;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.text.BadLocationException;

import org.jdesktop.application.Application;
import org.jdesktop.application.FrameView;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.SingleFrameApplication;

import brisanor.BrisaNorApp;
import brisanor.BrisaNorCommon;
import brisanor.cam.CamCommon;
import brisanor.cam.Cameras;
import brisanor.db.DBCommon;
import brisanor.db.Database;
import brisanor.db.property.Property;
import brisanor.db.racer.Racer;
import brisanor.db.tablemodel.ExecuteSQLTableModel;
import brisanor.db.tablemodel.RacerTableModel;
import brisanor.db.tablemodel.ResultsTableModel;
import brisanor.db.time.TimeCommon;
import brisanor.file.BrisaNorFileFilter;
import brisanor.gui.lib.AboutFeatureLayoutPanel;
import brisanor.gui.lib.AsynchronousFocus;
import brisanor.gui.lib.CheckList;
import brisanor.gui.lib.advancedclicker.AdvancedClickHandler;
import brisanor.gui.lib.imageviewer.PreviewPanel;
import brisanor.gui.lib.imageviewer.ZoomPanel;
import brisanor.prefs.Prefs;
import brisanor.prefs.PrefsCommon;
import brisanor.update.UpdateChecker;
import brisanor.update.UpdateCommon;
import brisanor.zone4.SyncStatusPanel;
import brisanor.zone4.Zone4;
import brisanor.zone4.Zone4Common;
import brisanor.zone4.Zone4StatusPanel;

/**
 * A FrameView whose frame content is mainPanel and whose status bar is statusPanel, both set at
 * the end of initComponents. Most widget fields are package-private or public, so the static
 * handlers in this class can reach them through their view argument.
 */
public class BrisaNorView extends FrameView {

	/**
	 * Assigned in the constructor after initComponents, so it is still null while components are
	 * being built. Its raceOpen flag is what updateGUIState, openRace, newRaceFileChosen,
	 * reSendAllTimes and executeSQL test.
	 */
	public Database db;
	/**
	 * Assigned in the constructor with this view passed in. Its pfc member's getMode and setMode
	 * drive the camera-mode switches in updateGUIState, setEnabledTabs, closeRace and the record,
	 * pause and force handlers.
	 */
	public Cameras c;
	/**
	 * Assigned in the constructor. Its connected flag sets the Zone4 chooser's button text and
	 * decides whether re-sending times is allowed. Several sync-settings handlers call its
	 * triggerPushRun after saving a preference.
	 */
	public Zone4 z4;
	/**
	 * Created first in the constructor, before initComponents, because initComponents reads
	 * preferences through getPreference while building controls and writes defaults back with
	 * setPreference.
	 */
	public Prefs p;
	/**
	 * The same object as cameraTab, cast to CameraTab in start(). It is null until then, which is
	 * why mainTabChanged checks it before use.
	 */
	public CameraTab ct;
	/**
	 * The same object as imagesThumbsTab, cast in start(); null before that.
	 */
	public ImagesThumbsTab itt;
	/**
	 * The same object as imagesZoomTab, cast in start(); null before that. Most image-viewer
	 * handlers below forward to it.
	 */
	public ImagesZoomTab izt;
	/**
	 * Assigned in the constructor. The update, roll-forward, roll-back and internal-build handlers
	 * each pass it a different UpdateType.
	 */
	public UpdateChecker uc;
	/**
	 * Null until the first race opens, and onRaceOpened builds a new one for each race.
	 * mainTabChanged checks for null before refreshing it.
	 */
	ResultsTableModel resultsModel;
	/**
	 * Replaced on each race open. resetRacerSort does nothing while it is still null.
	 */
	private RacerTableModel racerModel;
	/**
	 * Replaced by executeSQL for each SELECT statement and then installed as the model of
	 * sqlResultsTable.
	 */
	ExecuteSQLTableModel sqlModel;
	/**
	 * Position in the hidden word of the last matched character, with -1 meaning nothing has
	 * matched yet. aboutTabKeyTyped compares the next key with the character at secretKeyIndex +
	 * 1.
	 */
	int secretKeyIndex = -1;
	private JPanel aboutCameraPanel;
	private JLabel aboutCameraBrisaNorIPLabel;
	/**
	 * Shows the BrisaNorIP preference; brisaNorIPChanged writes edits back to it.
	 */
	JTextField aboutCameraBrisaNorIPTextField;
	public JButton aboutCameraBrisaNorRemoteRebootCameraButton;
	private JLabel aboutCameraTipLabel;
	private JPanel aboutFeaturePanel;
	private JButton aboutHelpOpenDocumentationButton;
	private JLabel aboutLicensingLicenseCodeLabel;
	public JTextField aboutLicensingLicenseCodeTextField;
	private JPanel aboutLicensingPanel;
	private JLabel aboutLicensingTipLabel;
	JPanel aboutTab;
	/**
	 * These version labels are created where they are declared, not in initComponents, which only
	 * styles them and fills in their text.
	 */
	private JLabel aboutVersionInfoBuildKeyLabel = new JLabel();
	private JLabel aboutVersionInfoBuildValueLabel = new JLabel();
	private JLabel aboutVersionInfoDBEngineKeyLabel = new JLabel();
	private JLabel aboutVersionInfoDBEngineValueLabel = new JLabel();
	private JLabel aboutVersionInfoDBStructureKeyLabel = new JLabel();
	private JLabel aboutVersionInfoDBStructureValueLabel = new JLabel();
	private JLabel aboutVersionInfoDateKeyLabel;
	private JLabel aboutVersionInfoDateValueLabel;
	private JLabel aboutVersionInfoJavaKeyLabel;
	private JLabel aboutVersionInfoJavaValueLabel;
	public JLabel aboutVersionInfoNewVersionLabel;
	private JPanel aboutVersionInfoPanel;
	public JButton aboutVersionInfoRollBackButton;
	public JButton aboutVersionInfoRollForwardButton;
	public JButton aboutVersionInfoUpdateNowButton;
	private JLabel aboutVersionInfoUpdaterKeyLabel;
	public JLabel aboutVersionInfoUpdaterValueLabel;
	private JLabel aboutVersionInfoVersionKeyLabel = new JLabel();
	private JLabel aboutVersionInfoVersionValueLabel = new JLabel();
	public JButton aboutVersionInfoWhatsNewButton;
	private JLabel advancedDatabaseExecuteSQLLabel;
	private JScrollPane advancedDatabaseResultsScrollPane;
	/**
	 * SQL text that executeSQL reads when Enter is pressed in the field.
	 */
	JTextField advancedExecuteSQLTextField;
	private JPanel advancedDatabasePanel;
	JTable sqlResultsTable;
	private JPanel advancedPushingPanel;
	private JLabel advancedPushingPushOffsetLabel;
	/**
	 * Shows the PushOffset preference, which pushOffsetChanged writes back.
	 */
	JTextField advancedPushOffsetTextField;
	JPanel advancedTab;
	/**
	 * Shows and stores the AdvancedTabAlwaysOpen preference that start() reads to decide whether
	 * main tab 5 is removed.
	 */
	JCheckBox advancedAlwaysOpenCheckBox;
	public JButton advancedVersionGetLatestInternalBuildButton;
	private JPanel advancedVersionPanel;
	public JCheckBox cameraAutoExposureCheckBox;
	private final JLabel cameraConfigurationLabel = new JLabel();
	private JButton cameraConfigureButton;
	private JButton cameraFocusHelperButton;
	/**
	 * Read by guidelinesChanged. updateGUIState enables it only in Configuration mode.
	 */
	JCheckBox cameraGuidelinesCheckBox;
	public JPanel cameraPreviewPanel;
	private JButton cameraSetTimeButton;
	public JPanel cameraTab;
	public JPanel cameraZoom1Panel;
	public JPanel cameraZoom2Panel;
	private JPanel fileCloseRaceTab;
	private JPanel fileExitTab;
	/**
	 * Embedded in the New Race tab's layout rather than shown as a separate dialog.
	 * newRaceFileChosen reads its selected file.
	 */
	JFileChooser newRaceFileChooser;
	private JPanel fileNewRaceTab;
	private JLabel fileNewRaceTitle;
	JFileChooser openRaceFileChooser;
	private JPanel fileOpenRaceTab;
	private JLabel fileOpenRaceTitle;
	private JLabel fileSyncSettingsClubPinCodeLabel;
	/**
	 * Holds the TimingServerClubPinCode preference; clubPinCodeChanged saves edits.
	 */
	JTextField fileSyncSettingsClubPinCodeTextField;
	private JLabel fileSyncSettingsDeviceNameLabel;
	/**
	 * Holds TimingServerDeviceName, which initComponents seeds with the default when it is empty.
	 */
	JTextField fileSyncSettingsDeviceNameTextField;
	private JPanel fileSyncSettingsPanel;
	public JCheckBox fileSyncSettingsPushBrisaNorTimesCheckBox;
	private JButton fileSyncReSendAllTimesButton;
	/**
	 * Makes the three timing-server radio buttons mutually exclusive. Which one is selected is set
	 * from the TimingServerHost preference at the end of initComponents.
	 */
	private ButtonGroup timingServerHostGroup;
	private JRadioButton timingServerCustomRadioButton;
	/**
	 * Shows the current host for every choice, but it is editable only while the custom button is
	 * selected.
	 */
	JTextField timingServerCustomTextField;
	private JLabel fileSyncSettingsTimingServerHostLabel;
	/**
	 * Preset host choices; timingServerHostSelected stores the matching preset host when one is
	 * picked.
	 */
	JRadioButton timingServerServerBoxRadioButton;
	JRadioButton timingServerWebServerRadioButton;
	public JLabel fileSyncStatusLine1;
	public JTextArea fileSyncStatusLine2;
	public JTextArea fileSyncStatusLine3;
	private JPanel fileSyncStatusPanel;
	private JPanel fileSyncTab;
	public JLabel fileSyncTitle;
	private JPanel fileTab;
	private JTabbedPane fileTabPanel;
	/**
	 * Its approve button text switches between Connect and Disconnect in updateGUIState, according
	 * to z4.connected.
	 */
	public JFileChooser fileZone4FileChooser;
	private JButton fileZone4ImportRacersButton;
	private JLabel fileZone4ImportRacersChooseDescriptorsLabel;
	/**
	 * Declared as JList but created as a CheckList, which is also registered as its own mouse
	 * listener.
	 */
	public JList fileZone4ImportRacersDescriptorsList;
	private JScrollPane fileZone4DescriptorsScrollPane;
	public JPanel fileZone4ImportRacersPanel;
	public JPanel fileZone4SettingsPanel;
	private JLabel fileZone4SettingsSummitDeviceNumberLabel;
	/**
	 * Holds the SummitDevice preference as plain text.
	 */
	JTextField fileZone4SettingsSummitDeviceNumberTextField;
	JRadioButton fileZone4BibTimeRadioButton;
	/**
	 * Groups the bib-time and post-plunge buttons; timeTypeSelected maps the selected one to the
	 * TimeType preference.
	 */
	private ButtonGroup fileZone4TimeTypeGroup;
	/**
	 * Selected at startup only when the stored TimeType equals the Post code.
	 */
	private JRadioButton fileZone4PostPlungeRadioButton;
	private JPanel fileZone4Tab;
	public JLabel fileZone4Title;
	/**
	 * An AWT Scrollbar, not a Swing JScrollBar. initComponents gives it a maximum of 1 and a block
	 * increment of 1.
	 */
	public Scrollbar imageThumbsScroll;
	public Scrollbar imageZoomScroll;
	private JPanel imagesTab;
	private JTabbedPane imagesTabPanel;
	/**
	 * Declared as JPanel but created as ImagesThumbsTab, which is also its own mouse wheel
	 * listener and key listener.
	 */
	public JPanel imagesThumbsTab;
	/**
	 * Wired to mirrorChanged, which stores izt's mirror state with the race.
	 */
	public JCheckBox imagesZoomMirrorCheckBox;
	/**
	 * Sits on imagesZoomPreviewPanel, which has no layout manager, so only setBounds places and
	 * sizes it. Its text is kept equal to imagesZoomZoom2BibTextField.
	 */
	public JTextField imagesZoomPreviewBibTextField;
	public JPanel imagesZoomPreviewPanel;
	public JPanel imagesZoomTab;
	public JPanel imagesZoomZoom1Panel;
	/**
	 * The twin of the preview bib field, on zoom panel 2; both always carry the same text.
	 */
	public JTextField imagesZoomZoom2BibTextField;
	public JPanel imagesZoomZoom2Panel;
	private JScrollPane fileSyncStatusLine2ScrollPane;
	private JScrollPane fileSyncStatusLine3ScrollPane;
	private JPanel mainPanel;
	/**
	 * Tab indexes are fixed by the order in which initComponents adds the tabs: 0 File, 1 Camera,
	 * 2 Images, 3 Results, 4 About, 5 Advanced. setEnabledTabs, getActiveTab, setActiveTab and
	 * start() all rely on these numbers.
	 */
	JTabbedPane mainTabPanel;
	/**
	 * Export chooser; exportFileChosen reads its selected file on approve.
	 */
	JFileChooser resultsExportFileChooser;
	private JPanel resultsExportTab;
	private JLabel resultsExportTitle;
	private JButton resultsRacersAddRacerButton;
	private JButton resultsRacersDeleteAllRacersButton;
	private JButton resultsRacersDeleteRacersButton;
	private JScrollPane racersScrollPane;
	/**
	 * Carries a RacersKeyListener and takes focus when the Racers tab is shown.
	 */
	JPanel resultsRacersTab;
	/**
	 * Sorted through an automatically created row sorter, so view row numbers must be converted to
	 * model rows before they are used to delete.
	 */
	private JTable racersTable;
	private JPanel resultsTab;
	private JTabbedPane resultsTabPanel;
	private JScrollPane resultsViewScrollPane;
	private JPanel resultsViewTab;
	JTable resultsTable;
	private JButton statusAutoRecordButton;
	public JLabel statusCameraLabel;
	/**
	 * Handled by a mouse listener instead of an action listener, so pressing and releasing it are
	 * separate events.
	 */
	private JButton statusForceButton;
	/**
	 * Its selected index is used as an index into CamCommon.Parameter.Exposure.ActualValues by
	 * exposureSelected and autoExposureChanged, so its entries must line up with that array.
	 */
	public JComboBox statusFrameRateExposureComboBox;
	private final JLabel statusFrameRateExposureLabel = new JLabel();
	public JLabel statusLoadLabel;
	public JLabel statusMotionDetectionLabel;
	private JPanel statusPanel;
	private JButton statusPauseButton;
	/**
	 * Created as a SyncStatusPanel that is given this view.
	 */
	public JPanel statusSync;
	private JLabel statusTimeComma1Label;
	private JLabel statusTimeComma2Label;
	private JButton statusTimeGoButton;
	/**
	 * The hours, minutes and seconds fields share one set of rules in the key handlers: digits
	 * only, at most two per field, with the arrow, backspace and delete keys crossing between
	 * fields.
	 */
	public JTextField statusTimeHoursTextField;
	public JTextField statusTimeMinutesTextField;
	public JTextField statusTimeSecondsTextField;
	public JPanel statusZone4;

	/**
	 * The order of steps matters. p must exist before initComponents reads preferences, and db, c,
	 * z4 and uc are created only after every component exists, so they are null while
	 * initComponents runs. No race is opened here; start() does that.
	 */
	public BrisaNorView(SingleFrameApplication app) {
		super(app);
		// Needed by initComponents, which fills several fields from it and writes defaults into
		// it.
		p = new Prefs();
		initComponents();

		// From here on the helpers exist. c, z4 and uc are handed this view, whose widget fields
		// are all built by now.
		db = new Database();
		c = new Cameras(this);
		z4 = new Zone4(this);
		uc = new UpdateChecker(this);
	}

	/**
	 * Runs after construction. It parses the command line, links the typed tab fields, starts each
	 * helper, trims the Advanced tab, and then either opens a race named on the command line or
	 * shows the race-closed state.
	 */
	public void start(final String[] args) {
		// Index in args of the race file to open, where the last argument not starting with '-'
		// wins. For example, {"a", "-n", "b"} opens b and sets noCameraMode.
		int raceIndex = -1;
		boolean noCameraMode = false;
		for (int i = 0; i < args.length; i++) {
			// Only the second character of a dash argument is checked, so -n and -nocamera both
			// select no-camera mode. Any other letter calls Usage(), and once that returns the
			// loop carries on.
			if (args[i].charAt(0) == '-') {
				switch (args[i].charAt(1)) {
				case 'n':
					noCameraMode = true;
					break;
				default:
					BrisaNorCommon.Options.Usage();
					break;
				}
			} else {
				raceIndex = i;
			}
		}

		// These casts cannot fail, because initComponents created the panels as ImagesThumbsTab,
		// ImagesZoomTab and CameraTab. They must come before the start calls below, which go
		// through itt, izt and ct.
		itt = (ImagesThumbsTab)imagesThumbsTab; //pointer to the current thumbnail panel. if another tab needs to access it, it does it here
		izt = (ImagesZoomTab)imagesZoomTab; //point to the current zoom panel
		ct = (CameraTab)cameraTab; //point to the current camera panel

		// In no-camera mode c.start() is skipped, and the camera status label shows the no-camera
		// message instead.
		if (noCameraMode) {
			statusCameraLabel.setText(GUICommon.Status.NoCameraModeMessage);
		} else {
			c.start();
		}
		// Each helper and panel is started once, in this order, before any race is opened.
		z4.start();
		itt.start();
		izt.start();
		ct.start();
		uc.start();
		// Boolean.parseBoolean treats anything but a case-insensitive "true", including null, as
		// false, so a missing preference removes the tab. Index 5 is the sixth tab added in
		// initComponents, and aboutTabKeyTyped can add it back.
		if (!Boolean.parseBoolean(p.getPreference(PrefsCommon.Keys.AdvancedTabAlwaysOpen))) {
			// the advanced tab is the last main tab
			mainTabPanel.removeTabAt(5);
		}
		// Both bib boxes are resized to BibBoxSize plus one pixel in each direction, replacing the
		// 8 by 24 bounds set in initComponents. For example, a 40 by 20 box gives 41 by 21 at the
		// origin.
		imagesZoomPreviewBibTextField.setBounds(0, 0, GUICommon.ImageViewerElement.TimeMarker.BibBoxSize.width + 1, GUICommon.ImageViewerElement.TimeMarker.BibBoxSize.height + 1);
		imagesZoomZoom2BibTextField.setBounds(0, 0, GUICommon.ImageViewerElement.TimeMarker.BibBoxSize.width + 1, GUICommon.ImageViewerElement.TimeMarker.BibBoxSize.height + 1);
		// If the open succeeds, onRaceOpened has already refreshed the controls and picked the
		// race-open tab, so the method returns early. If it fails, db.errorMessage is shown and
		// the race-closed state follows.
		if (raceIndex >= 0) {
			if (openRace(new File(args[raceIndex]))) {
				return;
			} else {
				JOptionPane.showMessageDialog(getComponent(), db.errorMessage, GUICommon.Message.Title, JOptionPane.ERROR_MESSAGE);
			}
		}
		updateGUIState();
		setActiveTab(GUICommon.Tab.DefaultRaceClosedTab);
	}

	/**
	 * Closes any open race first, so a failed open leaves no race open at all. Returns whether
	 * db.openRace succeeded; callers show db.errorMessage when it returns false.
	 */
	final boolean openRace(File raceFile) {
		if (db.raceOpen) {
			closeRace();
		}
		if (db.openRace(raceFile)) {
			onRaceOpened();
			return true;
		}
		return false;
	}

	/**
	 * Shared by the open and new-race paths once db holds a race. It sets the flag, retitles the
	 * frame, installs fresh table models and loads the camera and mirror settings stored with the
	 * race. The property reads parse strings, so a stored value that is not a valid number throws
	 * NumberFormatException before the GUI state is refreshed.
	 */
	final void onRaceOpened() {
		db.raceOpen = true;
		// The title is the application title, then ": ", then the race's store directory. For
		// example, title T and directory /races/spring give "T: /races/spring".
		getFrame().setTitle(GUICommon.Resource.BrisaNorAppMap.getString("Application.title") + ": " + db.storeDirectory.getAbsolutePath());
		// New models are built each time, so the tables never show data from a race opened
		// earlier. Because of setAutoCreateRowSorter(true), setModel on racersTable also gives it
		// a new row sorter.
		resultsModel = new ResultsTableModel(db);
		resultsTable.setModel(resultsModel);
		racerModel = new RacerTableModel(db);
		racersTable.setModel(racerModel);
		// Clears the image viewer state left from any earlier race before the stored camera
		// settings are pushed into ct.
		itt.reset();
		izt.reset();
		ct.setFinishLineLocation(Integer.parseInt(db.properties.read(DBCommon.Property.Parameters.FinishLineLocation).value));
		ct.setScanAreaTopLocation(Integer.parseInt(db.properties.read(DBCommon.Property.Parameters.ScanAreaTopLocation).value));
		ct.setScanAreaBottomLocation(Integer.parseInt(db.properties.read(DBCommon.Property.Parameters.ScanAreaBottomLocation).value));
		ct.setCrossingTime(Float.parseFloat(db.properties.read(DBCommon.Property.Parameters.CrossingTime).value));
		// Mirror is stored as text: mirrorChanged writes it with String.valueOf, and parseBoolean
		// reads it back here.
		izt.setMirror(Boolean.parseBoolean(db.properties.read(DBCommon.Property.Parameters.Mirror).value));
		updateGUIState();
		setActiveTab(GUICommon.Tab.DefaultRaceOpenTab);
	}

	/**
	 * Drops any recording or forced camera mode back to Configuration before db closes the race;
	 * Configuration and other modes are left as they are. It is also reached from exit() and from
	 * selecting the Close Race tab.
	 */
	final void closeRace() {
		switch (c.pfc.getMode()) {
		case AutoRecord:
		case Paused:
		case ForcedFromRecord:
		case ForcedFromPaused:
			c.pfc.setMode(CamCommon.Status.CameraModes.Configuration);
			break;
		}
		db.closeRace();
		// Cleared here so that updateGUIState, called next, takes its race-closed branch.
		db.raceOpen = false;
		getFrame().setTitle(GUICommon.Resource.BrisaNorAppMap.getString("Application.title"));
		updateGUIState();
		setActiveTab(GUICommon.Tab.DefaultRaceClosedTab);
	}

	/**
	 * With no racer model yet it does nothing. It is called after racers are added or deleted and
	 * whenever the Racers tab is shown.
	 */
	final void resetRacerSort() {
		//refresh the racers table and re-apply the sort
		if (racerModel != null) {
			racersTable.tableChanged(null);
			// toggleSortOrder acts on the sorter that setAutoCreateRowSorter(true) installed,
			// making column 0 the sort key.
			racersTable.getRowSorter().toggleSortOrder(0);
		}
	}

	/**
	 * Deletes the racers selected in the table after a yes/no confirmation. With an empty
	 * selection, an empty array is passed to modelDelete.
	 */
	final void deleteSelectedRacers() {
		if (JOptionPane.showConfirmDialog(getComponent(), GUICommon.Message.DeleteRacersConfirmation, GUICommon.Message.Title, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			// Selected rows are view indexes, and the sorter may order rows differently from the
			// model. For example, with three racers sorted in reverse, view row 0 is model row 2,
			// so each index is converted before the delete.
			int[] selectedRows = racersTable.getSelectedRows();
			for (int i = 0; i < selectedRows.length; i++) {
				selectedRows[i] = racersTable.convertRowIndexToModel(selectedRows[i]);
			}
			// resetRacerSort refreshes the table once the model rows are gone.
			db.racers.modelDelete(selectedRows);
			resetRacerSort();
		}
	}

	/**
	 * Recomputes which tabs and controls are usable from three inputs: db.raceOpen, whether any
	 * image ids exist, and the camera mode from c.pfc. The handlers that change the camera mode or
	 * the Zone4 connection each end by calling it.
	 */
	public void updateGUIState() {
		// With no race open, only the initial tabs stay enabled and every recording control is
		// off. The time fields are emptied as well as disabled.
		if (!db.raceOpen) {
			setEnabledTabs(GUICommon.Tab.initialEnabledTabs);
			cameraConfigureButton.setEnabled(false);
			statusTimeGoButton.setEnabled(false);

			statusTimeHoursTextField.setEnabled(false);
			statusTimeMinutesTextField.setEnabled(false);
			statusTimeSecondsTextField.setEnabled(false);
			statusTimeHoursTextField.setText("");
			statusTimeMinutesTextField.setText("");
			statusTimeSecondsTextField.setText("");

			statusFrameRateExposureComboBox.setEnabled(false);
			statusAutoRecordButton.setEnabled(false);
			statusPauseButton.setEnabled(false);
			statusForceButton.setEnabled(false);
			fileSyncReSendAllTimesButton.setEnabled(false);
		} else {
			setEnabledTabs(GUICommon.Tab.raceOpenEnabledTabs);
			// Go-to-time entry needs at least one image id; with none, the time fields are
			// disabled and cleared.
			if (db.images.imageIDs.size() > 0) {
				statusTimeGoButton.setEnabled(true);
				statusTimeHoursTextField.setEnabled(true);
				statusTimeMinutesTextField.setEnabled(true);
				statusTimeSecondsTextField.setEnabled(true);
			} else {
				statusTimeHoursTextField.setEnabled(false);
				statusTimeMinutesTextField.setEnabled(false);
				statusTimeSecondsTextField.setEnabled(false);
				statusTimeHoursTextField.setText("");
				statusTimeMinutesTextField.setText("");
				statusTimeSecondsTextField.setText("");
			}

			// Mode table. The four recording and forced modes enable Configure, exposure, Force
			// and reboot and lock the setup controls. AutoRecord and ForcedFromRecord offer Pause,
			// while Paused and ForcedFromPaused offer AutoRecord. Configuration unlocks the setup
			// controls and AutoRecord but not Pause or Force. Any other mode disables everything
			// listed here.
			switch (c.pfc.getMode()) {
			case AutoRecord:
				cameraConfigureButton.setEnabled(true);
				statusFrameRateExposureComboBox.setEnabled(true);
				statusAutoRecordButton.setEnabled(false);
				statusPauseButton.setEnabled(true);
				statusForceButton.setEnabled(true);

				cameraAutoExposureCheckBox.setEnabled(false);
				cameraGuidelinesCheckBox.setEnabled(false);
				cameraFocusHelperButton.setEnabled(false);
				aboutCameraBrisaNorRemoteRebootCameraButton.setEnabled(true);
				cameraSetTimeButton.setEnabled(false);
				break;
			case Paused:
				cameraConfigureButton.setEnabled(true);
				statusFrameRateExposureComboBox.setEnabled(true);
				statusAutoRecordButton.setEnabled(true);
				statusPauseButton.setEnabled(false);
				statusForceButton.setEnabled(true);

				cameraAutoExposureCheckBox.setEnabled(false);
				cameraGuidelinesCheckBox.setEnabled(false);
				cameraFocusHelperButton.setEnabled(false);
				aboutCameraBrisaNorRemoteRebootCameraButton.setEnabled(true);
				cameraSetTimeButton.setEnabled(false);
				break;
			case ForcedFromRecord:
				cameraConfigureButton.setEnabled(true);
				statusFrameRateExposureComboBox.setEnabled(true);
				statusAutoRecordButton.setEnabled(false);
				statusPauseButton.setEnabled(true);
				statusForceButton.setEnabled(true);

				cameraAutoExposureCheckBox.setEnabled(false);
				cameraGuidelinesCheckBox.setEnabled(false);
				cameraFocusHelperButton.setEnabled(false);
				aboutCameraBrisaNorRemoteRebootCameraButton.setEnabled(true);
				cameraSetTimeButton.setEnabled(false);
				break;
			case ForcedFromPaused:
				cameraConfigureButton.setEnabled(true);
				statusFrameRateExposureComboBox.setEnabled(true);
				statusAutoRecordButton.setEnabled(true);
				statusPauseButton.setEnabled(false);
				statusForceButton.setEnabled(true);

				cameraAutoExposureCheckBox.setEnabled(false);
				cameraGuidelinesCheckBox.setEnabled(false);
				cameraFocusHelperButton.setEnabled(false);
				aboutCameraBrisaNorRemoteRebootCameraButton.setEnabled(true);
				cameraSetTimeButton.setEnabled(false);
				break;
			case Configuration:
				cameraConfigureButton.setEnabled(false);
				statusFrameRateExposureComboBox.setEnabled(true);
				statusAutoRecordButton.setEnabled(true);
				statusPauseButton.setEnabled(false);
				statusForceButton.setEnabled(false);

				cameraAutoExposureCheckBox.setEnabled(true);
				cameraGuidelinesCheckBox.setEnabled(true);
				cameraFocusHelperButton.setEnabled(true);
				aboutCameraBrisaNorRemoteRebootCameraButton.setEnabled(true);
				cameraSetTimeButton.setEnabled(true);
				break;
			default:
				cameraConfigureButton.setEnabled(false);
				statusFrameRateExposureComboBox.setEnabled(false);
				statusAutoRecordButton.setEnabled(false);
				statusPauseButton.setEnabled(false);
				statusForceButton.setEnabled(false);
				cameraAutoExposureCheckBox.setEnabled(false);
				cameraGuidelinesCheckBox.setEnabled(false);
				cameraFocusHelperButton.setEnabled(false);
				aboutCameraBrisaNorRemoteRebootCameraButton.setEnabled(false);
				cameraSetTimeButton.setEnabled(false);
				break;
			}
			// Re-sending times is offered only while z4 reports a connection.
			if (z4.connected) {
				fileSyncReSendAllTimesButton.setEnabled(true);
			} else {
				fileSyncReSendAllTimesButton.setEnabled(false);
			}
		}
		// This runs whether or not a race is open. The Zone4 chooser's approve button reads
		// Disconnect while connected, and zone4FileChosen then treats any chooser action as a
		// disconnect.
		if (z4.connected) {
			fileZone4FileChooser.setApproveButtonText(GUICommon.Button.Disconnect);
		} else {
			fileZone4FileChooser.setApproveButtonText(GUICommon.Button.Connect);
		}
	}

	/**
	 * Enables main tabs and sub-tabs by index from the given list, with two exceptions. Camera
	 * depends only on the camera mode, and Advanced (index 5) is never touched. Images also needs
	 * at least one image id, so a race with no images keeps that tab disabled.
	 */
	public void setEnabledTabs(final GUICommon.Tab.Tabs[] enabledTabs) {
		switch (c.pfc.getMode()) {
		case AutoRecord:
		case Paused:
		case ForcedFromRecord:
		case ForcedFromPaused:
		case Configuration:
			mainTabPanel.setEnabledAt(1, true);
			break;
		default:
			mainTabPanel.setEnabledAt(1, false);
		}
		// Arrays.asList gives a fixed-size view used only for the contains checks. The sub-tab
		// indexes below follow the addTab order in initComponents.
		List<GUICommon.Tab.Tabs> tabs = Arrays.asList(enabledTabs);
		mainTabPanel.setEnabledAt(0, tabs.contains(GUICommon.Tab.Tabs.File));
		mainTabPanel.setEnabledAt(2, tabs.contains(GUICommon.Tab.Tabs.Images) && (db.images.imageIDs.size() > 0));
		mainTabPanel.setEnabledAt(3, tabs.contains(GUICommon.Tab.Tabs.Results));
		mainTabPanel.setEnabledAt(4, tabs.contains(GUICommon.Tab.Tabs.About));
		fileTabPanel.setEnabledAt(0, tabs.contains(GUICommon.Tab.Tabs.File_NewRace));
		fileTabPanel.setEnabledAt(1, tabs.contains(GUICommon.Tab.Tabs.File_OpenRace));
		fileTabPanel.setEnabledAt(2, tabs.contains(GUICommon.Tab.Tabs.File_Sync));
		fileTabPanel.setEnabledAt(3, tabs.contains(GUICommon.Tab.Tabs.File_Zone4));
		fileTabPanel.setEnabledAt(4, tabs.contains(GUICommon.Tab.Tabs.File_CloseRace));
		fileTabPanel.setEnabledAt(5, tabs.contains(GUICommon.Tab.Tabs.File_Exit));
		imagesTabPanel.setEnabledAt(0, tabs.contains(GUICommon.Tab.Tabs.Images_Thumbs));
		imagesTabPanel.setEnabledAt(1, tabs.contains(GUICommon.Tab.Tabs.Images_Zoom));
		resultsTabPanel.setEnabledAt(0, tabs.contains(GUICommon.Tab.Tabs.Results_View));
		resultsTabPanel.setEnabledAt(1, tabs.contains(GUICommon.Tab.Tabs.Results_Export));
		resultsTabPanel.setEnabledAt(2, tabs.contains(GUICommon.Tab.Tabs.Results_Racers));
	}

	/**
	 * Maps the selected main tab and sub-tab indexes back to a Tabs value. Returns null when
	 * nothing matches, for example with the Advanced tab (index 5) selected or a sub-pane
	 * reporting -1.
	 */
	public GUICommon.Tab.Tabs getActiveTab() {
		switch (mainTabPanel.getSelectedIndex()) {
		case 0:
			switch (fileTabPanel.getSelectedIndex()) {
			case 0:
				return GUICommon.Tab.Tabs.File_NewRace;
			case 1:
				return GUICommon.Tab.Tabs.File_OpenRace;
			case 2:
				return GUICommon.Tab.Tabs.File_Sync;
			case 3:
				return GUICommon.Tab.Tabs.File_Zone4;
			case 4:
				return GUICommon.Tab.Tabs.File_CloseRace;
			case 5:
				return GUICommon.Tab.Tabs.File_Exit;
			}
			break;
		case 1:
			return GUICommon.Tab.Tabs.Camera;
		case 2:
			switch (imagesTabPanel.getSelectedIndex()) {
			case 0:
				return GUICommon.Tab.Tabs.Images_Thumbs;
			case 1:
				return GUICommon.Tab.Tabs.Images_Zoom;
			}
			break;
		case 3:
			switch (resultsTabPanel.getSelectedIndex()) {
			case 0:
				return GUICommon.Tab.Tabs.Results_View;
			case 1:
				return GUICommon.Tab.Tabs.Results_Export;
			case 2:
				return GUICommon.Tab.Tabs.Results_Racers;
			}
			break;
		case 4:
			return GUICommon.Tab.Tabs.About;
		}
		return null;
	}

	/**
	 * Selects the main tab first, then the sub-tab for the given value. Values without a case,
	 * such as File_CloseRace and File_Exit, leave the selection unchanged, so this method never
	 * selects those command tabs.
	 */
	public void setActiveTab(final GUICommon.Tab.Tabs tab) {
		switch (tab) {
		case Camera:
			mainTabPanel.setSelectedIndex(1);
			break;
		case Images_Thumbs:
			mainTabPanel.setSelectedIndex(2);
			imagesTabPanel.setSelectedIndex(0);
			break;
		case Images_Zoom:
			mainTabPanel.setSelectedIndex(2);
			imagesTabPanel.setSelectedIndex(1);
			break;
		case Results_View:
			mainTabPanel.setSelectedIndex(3);
			resultsTabPanel.setSelectedIndex(0);
			break;
		case Results_Racers:
			mainTabPanel.setSelectedIndex(3);
			resultsTabPanel.setSelectedIndex(2);
			break;
		case File_NewRace:
			mainTabPanel.setSelectedIndex(0);
			fileTabPanel.setSelectedIndex(0);
			break;
		case File_OpenRace:
			mainTabPanel.setSelectedIndex(0);
			fileTabPanel.setSelectedIndex(1);
			break;
		case File_Sync:
			mainTabPanel.setSelectedIndex(0);
			fileTabPanel.setSelectedIndex(2);
			break;
		case File_Zone4:
			mainTabPanel.setSelectedIndex(0);
			fileTabPanel.setSelectedIndex(3);
			break;
		case Results_Export:
			mainTabPanel.setSelectedIndex(3);
			resultsTabPanel.setSelectedIndex(1);
			break;
		case About:
			mainTabPanel.setSelectedIndex(4);
			break;
		}
	}

	/**
	 * Disconnects Zone4 and closes the race. Ending the process is left to the caller, as
	 * mainTabChanged does straight after.
	 */
	public void exit() {
		z4.disconnect();
		closeRace();
	}

	/**
	 * Creates every widget, then configures and lays out each tab in the order File, Camera,
	 * Images, Results, About, Advanced, and finally the status bar; this addTab order fixes the
	 * indexes other methods use. Several controls are seeded from preferences, with a default
	 * written back first when the stored value is empty. The radio groups are set from preferences
	 * only at the end, once all their buttons exist.
	 */
	private void initComponents() {
		// All fields are created before any is configured, so later steps may refer to any of
		// them.
		this.mainPanel = new JPanel();
		this.mainTabPanel = new JTabbedPane();
		this.fileTab = new JPanel();
		this.fileTabPanel = new JTabbedPane();
		this.fileNewRaceTab = new JPanel();
		this.fileNewRaceTitle = new JLabel();
		this.newRaceFileChooser = new JFileChooser();
		this.fileOpenRaceTab = new JPanel();
		this.fileOpenRaceTitle = new JLabel();
		this.openRaceFileChooser = new JFileChooser();
		this.fileSyncTab = new JPanel();
		this.fileSyncTitle = new JLabel();
		this.fileSyncSettingsPanel = new JPanel();
		this.fileSyncSettingsPushBrisaNorTimesCheckBox = new JCheckBox();
		this.fileSyncSettingsDeviceNameLabel = new JLabel();
		this.fileSyncSettingsDeviceNameTextField = new JTextField();
		this.fileSyncSettingsClubPinCodeLabel = new JLabel();
		this.fileSyncSettingsClubPinCodeTextField = new JTextField();
		this.fileSyncSettingsTimingServerHostLabel = new JLabel();
		this.timingServerWebServerRadioButton = new JRadioButton();
		this.timingServerServerBoxRadioButton = new JRadioButton();
		this.timingServerCustomRadioButton = new JRadioButton();
		this.timingServerCustomTextField = new JTextField();
		this.fileSyncReSendAllTimesButton = new JButton();
		this.fileSyncStatusPanel = new JPanel();
		this.fileSyncStatusLine1 = new JLabel();
		this.fileSyncStatusLine2ScrollPane = new JScrollPane();
		this.fileSyncStatusLine2 = new JTextArea();
		this.fileSyncStatusLine3ScrollPane = new JScrollPane();
		this.fileSyncStatusLine3 = new JTextArea();
		this.fileZone4Tab = new JPanel();
		this.fileZone4Title = new JLabel();
		this.fileZone4FileChooser = new JFileChooser();
		this.fileZone4ImportRacersPanel = new JPanel();
		this.fileZone4ImportRacersChooseDescriptorsLabel = new JLabel();
		this.fileZone4DescriptorsScrollPane = new JScrollPane();
		this.fileZone4ImportRacersDescriptorsList = new CheckList();
		this.fileZone4ImportRacersButton = new JButton();
		this.fileZone4SettingsPanel = new JPanel();
		this.fileZone4SettingsSummitDeviceNumberLabel = new JLabel();
		this.fileZone4SettingsSummitDeviceNumberTextField = new JTextField();
		this.fileZone4BibTimeRadioButton = new JRadioButton();
		this.fileZone4PostPlungeRadioButton = new JRadioButton();
		this.fileCloseRaceTab = new JPanel();
		this.fileExitTab = new JPanel();
		// cameraTab, imagesThumbsTab, imagesZoomTab, statusSync and statusZone4 receive this view
		// while it is still under construction, so their constructors run before db, c, z4 and uc
		// are assigned.
		this.cameraTab = new CameraTab(this);
		this.cameraConfigureButton = new JButton();
		this.cameraAutoExposureCheckBox = new JCheckBox();
		this.cameraGuidelinesCheckBox = new JCheckBox();
		this.cameraFocusHelperButton = new JButton();
		this.cameraSetTimeButton = new JButton();
		this.cameraPreviewPanel = new PreviewPanel();
		// ZoomPanel takes a boolean; imagesZoomZoom1Panel below is the only one built with false.
		this.cameraZoom1Panel = new ZoomPanel(true);
		this.cameraZoom2Panel = new ZoomPanel(true);
		this.imagesTab = new JPanel();
		this.imagesTabPanel = new JTabbedPane();
		this.imagesThumbsTab = new ImagesThumbsTab(this);
		this.imageThumbsScroll = new Scrollbar();
		this.imagesZoomTab = new ImagesZoomTab(this);
		this.imagesZoomPreviewPanel = new PreviewPanel();
		this.imagesZoomPreviewBibTextField = new JTextField();
		this.imagesZoomZoom1Panel = new ZoomPanel(false);
		this.imagesZoomZoom2Panel = new ZoomPanel(true);
		this.imagesZoomZoom2BibTextField = new JTextField();
		this.imageZoomScroll = new Scrollbar();
		this.imagesZoomMirrorCheckBox = new JCheckBox();
		this.resultsTab = new JPanel();
		this.resultsTabPanel = new JTabbedPane();
		this.resultsViewTab = new JPanel();
		this.resultsViewScrollPane = new JScrollPane();
		this.resultsTable = new JTable();
		this.resultsExportTab = new JPanel();
		this.resultsExportTitle = new JLabel();
		this.resultsExportFileChooser = new JFileChooser();
		this.resultsRacersTab = new JPanel();
		this.resultsRacersAddRacerButton = new JButton();
		this.resultsRacersDeleteRacersButton = new JButton();
		this.resultsRacersDeleteAllRacersButton = new JButton();
		this.racersScrollPane = new JScrollPane();
		this.racersTable = new JTable();
		this.aboutTab = new JPanel();
		this.aboutVersionInfoPanel = new JPanel();
		this.aboutVersionInfoUpdaterKeyLabel = new JLabel();
		this.aboutVersionInfoUpdaterValueLabel = new JLabel();
		this.aboutVersionInfoDateKeyLabel = new JLabel();
		this.aboutVersionInfoDateValueLabel = new JLabel();
		this.aboutVersionInfoJavaKeyLabel = new JLabel();
		this.aboutVersionInfoJavaValueLabel = new JLabel();
		this.aboutVersionInfoNewVersionLabel = new JLabel();
		this.aboutVersionInfoUpdateNowButton = new JButton();
		this.aboutVersionInfoWhatsNewButton = new JButton();
		this.aboutVersionInfoRollForwardButton = new JButton();
		this.aboutVersionInfoRollBackButton = new JButton();
		this.aboutLicensingPanel = new JPanel();
		this.aboutLicensingLicenseCodeLabel = new JLabel();
		this.aboutLicensingLicenseCodeTextField = new JTextField();
		this.aboutLicensingTipLabel = new JLabel();
		// aboutHelpPanel is the only panel held in a local variable rather than a field, so
		// nothing outside initComponents can reach it.
		JPanel aboutHelpPanel = new JPanel();
		this.aboutHelpOpenDocumentationButton = new JButton();
		this.aboutFeaturePanel = new AboutFeatureLayoutPanel();
		this.aboutCameraPanel = new JPanel();
		this.aboutCameraBrisaNorIPLabel = new JLabel();
		this.aboutCameraBrisaNorIPTextField = new JTextField();
		this.aboutCameraTipLabel = new JLabel();
		this.aboutCameraBrisaNorRemoteRebootCameraButton = new JButton();
		this.advancedTab = new JPanel();
		this.advancedVersionPanel = new JPanel();
		this.advancedAlwaysOpenCheckBox = new JCheckBox();
		this.advancedVersionGetLatestInternalBuildButton = new JButton();
		this.advancedPushingPanel = new JPanel();
		this.advancedPushingPushOffsetLabel = new JLabel();
		this.advancedPushOffsetTextField = new JTextField();
		this.advancedDatabasePanel = new JPanel();
		this.advancedDatabaseExecuteSQLLabel = new JLabel();
		this.advancedExecuteSQLTextField = new JTextField();
		this.advancedDatabaseResultsScrollPane = new JScrollPane();
		this.sqlResultsTable = new JTable();
		this.statusPanel = new JPanel();
		this.statusSync = new SyncStatusPanel(this);
		this.statusZone4 = new Zone4StatusPanel(this);
		this.statusCameraLabel = new JLabel();
		this.statusLoadLabel = new JLabel();
		this.statusMotionDetectionLabel = new JLabel();
		this.statusTimeHoursTextField = new JTextField();
		this.statusTimeComma1Label = new JLabel();
		this.statusTimeMinutesTextField = new JTextField();
		this.statusTimeComma2Label = new JLabel();
		this.statusTimeSecondsTextField = new JTextField();
		this.statusTimeGoButton = new JButton();
		this.statusFrameRateExposureComboBox = new JComboBox();
		this.statusAutoRecordButton = new JButton();
		this.statusPauseButton = new JButton();
		this.statusForceButton = new JButton();
		this.fileZone4TimeTypeGroup = new ButtonGroup();
		this.timingServerHostGroup = new ButtonGroup();
		this.mainPanel.setName("mainPanel");
		// mainTabPanel and the sub-tab panes are not focusable, so clicking a tab does not move
		// keyboard focus onto the tab strip.
		this.mainTabPanel.setFocusable(false);
		// Fonts, texts and icons are looked up by key in the BrisaNorView resource map of the
		// running BrisaNorApp.
		ResourceMap resourceMap = Application.getInstance(BrisaNorApp.class).getContext().getResourceMap(BrisaNorView.class);
		this.mainTabPanel.setFont(resourceMap.getFont("mainTabPanel.font"));
		this.mainTabPanel.setName("mainTabPanel");
		// Added before any tab, so adding the first tab, which selects it, can already reach this
		// listener while ct, itt and izt are still null.
		this.mainTabPanel.addChangeListener(new TabChangeListener(this));
		this.fileTab.setName("fileTab");
		// Sub-tabs sit on the left. The same TabChangeListener type also watches imagesTabPanel
		// and resultsTabPanel.
		this.fileTabPanel.setTabPlacement(JTabbedPane.LEFT);
		this.fileTabPanel.setFocusable(false);
		this.fileTabPanel.setFont(resourceMap.getFont("fileTabPanel.font"));
		this.fileTabPanel.setName("fileTabPanel");
		this.fileTabPanel.addChangeListener(new TabChangeListener(this));
		this.fileNewRaceTab.setName("fileNewRaceTab");
		this.fileNewRaceTitle.setFont(resourceMap.getFont("fileNewRaceTitle.font"));
		this.fileNewRaceTitle.setIcon(new ImageIcon(getClass().getResource("/brisanor/gui/resources/icons/32/newIcon.png")));
		this.fileNewRaceTitle.setText(resourceMap.getString("fileNewRaceTitle.text"));
		this.fileNewRaceTitle.setName("fileNewRaceTitle");
		// Only files accepted by BrisaNorFileFilter are offered. Each chooser passes a different
		// pattern of the three boolean flags, and this chooser and the open chooser pass the same
		// one.
		this.newRaceFileChooser.setAcceptAllFileFilterUsed(false);
		// A custom dialog, which is why the approve button text is set explicitly on the next line.
		this.newRaceFileChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
		this.newRaceFileChooser.setApproveButtonText(resourceMap.getString("fileNewRaceFileChooser.approveButtonText"));
		this.newRaceFileChooser.setFileFilter(new BrisaNorFileFilter(true, false, false));
		this.newRaceFileChooser.setName("fileNewRaceFileChooser");
		this.newRaceFileChooser.addActionListener(new NewRaceFileActionListener(this));
		GroupLayout fileNewRaceTabLayout = new GroupLayout(this.fileNewRaceTab);
		this.fileNewRaceTab.setLayout(fileNewRaceTabLayout);
		// The chooser gets a fixed preferred width of 602 below the title; the open, Zone4 and
		// export tabs repeat this pattern.
		fileNewRaceTabLayout.setHorizontalGroup(fileNewRaceTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(fileNewRaceTabLayout.createSequentialGroup().addContainerGap().addGroup(fileNewRaceTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.fileNewRaceTitle).addComponent(this.newRaceFileChooser, GroupLayout.PREFERRED_SIZE, 602, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		fileNewRaceTabLayout.setVerticalGroup(fileNewRaceTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(fileNewRaceTabLayout.createSequentialGroup().addContainerGap().addComponent(this.fileNewRaceTitle).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.newRaceFileChooser, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		this.fileTabPanel.addTab(resourceMap.getString("fileNewRaceTab.TabConstraints.tabTitle"), new ImageIcon(getClass().getResource("/brisanor/gui/resources/icons/16/newIcon.png")), this.fileNewRaceTab);
		this.fileOpenRaceTab.setName("fileOpenRaceTab");
		this.fileOpenRaceTitle.setFont(resourceMap.getFont("fileOpenRaceTitle.font"));
		this.fileOpenRaceTitle.setIcon(new ImageIcon(getClass().getResource("/brisanor/gui/resources/icons/32/openIcon.png")));
		this.fileOpenRaceTitle.setText(resourceMap.getString("fileOpenRaceTitle.text"));
		this.fileOpenRaceTitle.setName("fileOpenRaceTitle");
		// Unlike the new-race chooser, this one keeps the default dialog type and approve text.
		this.openRaceFileChooser.setAcceptAllFileFilterUsed(false);
		this.openRaceFileChooser.setFileFilter(new BrisaNorFileFilter(true, false, false));
		this.openRaceFileChooser.setName("fileOpenRaceFileChooser");
		this.openRaceFileChooser.addActionListener(new OpenRaceFileActionListener(this));
		GroupLayout fileOpenRaceTabLayout = new GroupLayout(this.fileOpenRaceTab);
		this.fileOpenRaceTab.setLayout(fileOpenRaceTabLayout);
		fileOpenRaceTabLayout.setHorizontalGroup(fileOpenRaceTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(fileOpenRaceTabLayout.createSequentialGroup().addContainerGap().addGroup(fileOpenRaceTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.fileOpenRaceTitle).addComponent(this.openRaceFileChooser, GroupLayout.PREFERRED_SIZE, 602, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		fileOpenRaceTabLayout.setVerticalGroup(fileOpenRaceTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(fileOpenRaceTabLayout.createSequentialGroup().addContainerGap().addComponent(this.fileOpenRaceTitle).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.openRaceFileChooser, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		this.fileTabPanel.addTab(resourceMap.getString("fileOpenRaceTab.TabConstraints.tabTitle"), new ImageIcon(getClass().getResource("/brisanor/gui/resources/icons/16/openIcon.png")), this.fileOpenRaceTab);
		this.fileSyncTab.setName("fileSyncTab");
		// The sync title uses the Zone4 title's font key.
		this.fileSyncTitle.setFont(resourceMap.getFont("fileZone4Title.font"));
		this.fileSyncTitle.setIcon(resourceMap.getIcon("fileSyncTitle.icon"));
		this.fileSyncTitle.setText(resourceMap.getString("fileSyncTitle.text"));
		this.fileSyncTitle.setName("fileSyncTitle");
		this.fileSyncSettingsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)), resourceMap.getString("fileSyncSettingsPanel.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, resourceMap.getFont("fileSyncSettingsPanel.border.titleFont")));
		this.fileSyncSettingsPanel.setName("fileSyncSettingsPanel");
		// The setSelected(true) here is overridden just below by the stored PushBrisaNorTimes
		// preference, where a missing value parses as false.
		this.fileSyncSettingsPushBrisaNorTimesCheckBox.setSelected(true);
		this.fileSyncSettingsPushBrisaNorTimesCheckBox.setText(resourceMap.getString("fileSyncSettingsPushBrisaNorTimesCheckBox.text"));
		this.fileSyncSettingsPushBrisaNorTimesCheckBox.setName("fileSyncSettingsPushBrisaNorTimesCheckBox");
		this.fileSyncSettingsPushBrisaNorTimesCheckBox.setSelected(Boolean.parseBoolean(p.getPreference(PrefsCommon.Keys.PushBrisaNorTimes)));
		this.fileSyncSettingsPushBrisaNorTimesCheckBox.addActionListener(new PushBrisaNorTimesActionListener(this));
		this.fileSyncSettingsDeviceNameLabel.setText(resourceMap.getString("fileSyncSettingsDeviceNameLabel.text"));
		this.fileSyncSettingsDeviceNameLabel.setName("fileSyncSettingsDeviceNameLabel");
		this.fileSyncSettingsDeviceNameTextField.setName("fileSyncSettingsDeviceNameTextField");
		// An empty device name is replaced by the default in the preferences themselves before the
		// field is filled, so the stored and shown values match.
		if (p.getPreference(PrefsCommon.Keys.TimingServerDeviceName).isEmpty()) {
			p.setPreference(PrefsCommon.Keys.TimingServerDeviceName, Zone4Common.Sync.Pusher.DefaultTimingServerDeviceName);
		}
		this.fileSyncSettingsDeviceNameTextField.setText(p.getPreference(PrefsCommon.Keys.TimingServerDeviceName));
		this.fileSyncSettingsDeviceNameTextField.addKeyListener(new DeviceNameKeyListener(this));
		this.fileSyncSettingsClubPinCodeLabel.setText(resourceMap.getString("fileSyncSettingsClubPinCodeLabel.text"));
		this.fileSyncSettingsClubPinCodeLabel.setName("fileSyncSettingsClubPinCodeLabel");
		this.fileSyncSettingsClubPinCodeTextField.setName("fileSyncSettingsClubPinCodeTextField");
		if (p.getPreference(PrefsCommon.Keys.TimingServerClubPinCode).isEmpty()) {
			p.setPreference(PrefsCommon.Keys.TimingServerClubPinCode, "");
		}
		this.fileSyncSettingsClubPinCodeTextField.setText(p.getPreference(PrefsCommon.Keys.TimingServerClubPinCode));
		this.fileSyncSettingsClubPinCodeTextField.addKeyListener(new ClubPinCodeKeyListener(this));
		this.fileSyncSettingsTimingServerHostLabel.setText(resourceMap.getString("fileSyncSettingsTimingServerHostLabel.text"));
		this.fileSyncSettingsTimingServerHostLabel.setName("fileSyncSettingsTimingServerHostLabel");
		// Each radio button joins timingServerHostGroup and gets its own
		// TimingServerHostActionListener. Which one is selected is decided at the end of
		// initComponents.
		this.timingServerHostGroup.add(this.timingServerWebServerRadioButton);
		this.timingServerWebServerRadioButton.setText(resourceMap.getString("fileSyncSettingsTimingServerHostWebServerRadioButton.text"));
		this.timingServerWebServerRadioButton.setName("fileSyncSettingsTimingServerHostWebServerRadioButton");
		this.timingServerWebServerRadioButton.addActionListener(new TimingServerHostActionListener(this));
		this.timingServerHostGroup.add(this.timingServerServerBoxRadioButton);
		this.timingServerServerBoxRadioButton.setText(resourceMap.getString("fileSyncSettingsTimingServerHostServerBoxRadioButton.text"));
		this.timingServerServerBoxRadioButton.setName("fileSyncSettingsTimingServerHostServerBoxRadioButton");
		this.timingServerServerBoxRadioButton.addActionListener(new TimingServerHostActionListener(this));
		this.timingServerHostGroup.add(this.timingServerCustomRadioButton);
		this.timingServerCustomRadioButton.setText(resourceMap.getString("fileSyncSettingsTimingServerHostCustomRadioButton.text"));
		this.timingServerCustomRadioButton.setToolTipText(resourceMap.getString("fileSyncSettingsTimingServerHostCustomRadioButton.toolTipText"));
		this.timingServerCustomRadioButton.setName("fileSyncSettingsTimingServerHostCustomRadioButton");
		this.timingServerCustomRadioButton.addActionListener(new TimingServerHostActionListener(this));
		// Starts disabled; the closing block of initComponents enables it when the stored host
		// matches neither preset.
		this.timingServerCustomTextField.setEnabled(false);
		this.timingServerCustomTextField.setName("fileSyncSettingsTimingServerHostCustomTextField");
		this.timingServerCustomTextField.addKeyListener(new CustomTimingServerHostKeyListener(this));
		this.fileSyncReSendAllTimesButton.setText(resourceMap.getString("fileSyncSettingsReSendAllTimesButton.text"));
		this.fileSyncReSendAllTimesButton.setName("fileSyncSettingsReSendAllTimesButton");
		this.fileSyncReSendAllTimesButton.addActionListener(new ReSendAllTimesActionListener(this));
		GroupLayout fileSyncSettingsPanelLayout = new GroupLayout(this.fileSyncSettingsPanel);
		this.fileSyncSettingsPanel.setLayout(fileSyncSettingsPanelLayout);
		// The settings column holds the push checkbox, the device name and pin rows, the host
		// label and three radio buttons, the custom host field, and then the re-send button, in
		// the order the vertical group lists them.
		fileSyncSettingsPanelLayout.setHorizontalGroup(fileSyncSettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(fileSyncSettingsPanelLayout.createSequentialGroup().addContainerGap().addGroup(fileSyncSettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(fileSyncSettingsPanelLayout.createSequentialGroup().addGroup(fileSyncSettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.timingServerWebServerRadioButton).addComponent(this.timingServerCustomRadioButton)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGroup(GroupLayout.Alignment.TRAILING, fileSyncSettingsPanelLayout.createSequentialGroup().addGroup(fileSyncSettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.fileSyncReSendAllTimesButton, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.timingServerCustomTextField, GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.LEADING, fileSyncSettingsPanelLayout.createSequentialGroup().addGroup(fileSyncSettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.fileSyncSettingsClubPinCodeLabel).addComponent(this.fileSyncSettingsDeviceNameLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(fileSyncSettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.fileSyncSettingsClubPinCodeTextField).addComponent(this.fileSyncSettingsDeviceNameTextField))).addGroup(GroupLayout.Alignment.LEADING, fileSyncSettingsPanelLayout.createSequentialGroup().addGroup(fileSyncSettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.fileSyncSettingsPushBrisaNorTimesCheckBox).addComponent(this.fileSyncSettingsTimingServerHostLabel).addComponent(this.timingServerServerBoxRadioButton)).addGap(0, 68, Short.MAX_VALUE))).addContainerGap()))));
		fileSyncSettingsPanelLayout.setVerticalGroup(fileSyncSettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(fileSyncSettingsPanelLayout.createSequentialGroup().addComponent(this.fileSyncSettingsPushBrisaNorTimesCheckBox).addGap(18, 18, 18).addGroup(fileSyncSettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.fileSyncSettingsDeviceNameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.fileSyncSettingsDeviceNameLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(fileSyncSettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.fileSyncSettingsClubPinCodeTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.fileSyncSettingsClubPinCodeLabel)).addGap(18, 18, 18).addComponent(this.fileSyncSettingsTimingServerHostLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.timingServerWebServerRadioButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.timingServerServerBoxRadioButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.timingServerCustomRadioButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.timingServerCustomTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(this.fileSyncReSendAllTimesButton).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		this.fileSyncStatusPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)), resourceMap.getString("fileSyncStatusPanel.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, resourceMap.getFont("fileSyncStatusPanel.border.titleFont")));
		this.fileSyncStatusPanel.setName("fileSyncStatusPanel");
		this.fileSyncStatusLine1.setFont(resourceMap.getFont("fileSyncStatusLine1.font"));
		this.fileSyncStatusLine1.setName("fileSyncStatusLine1");
		this.fileSyncStatusLine2ScrollPane.setName("jScrollPane1");
		this.fileSyncStatusLine2.setEditable(false);
		this.fileSyncStatusLine2.setLineWrap(true);
		this.fileSyncStatusLine2.setRows(2);
		this.fileSyncStatusLine2.setText(resourceMap.getString("fileSyncStatusLine2.text"));
		this.fileSyncStatusLine2.setWrapStyleWord(true);
		this.fileSyncStatusLine2.setName("fileSyncStatusLine2");
		this.fileSyncStatusLine2ScrollPane.setViewportView(this.fileSyncStatusLine2);
		this.fileSyncStatusLine3ScrollPane.setName("jScrollPane2");
		this.fileSyncStatusLine3.setEditable(false);
		this.fileSyncStatusLine3.setFont(resourceMap.getFont("fileSyncStatusLine3.font"));
		this.fileSyncStatusLine3.setLineWrap(true);
		this.fileSyncStatusLine3.setWrapStyleWord(true);
		this.fileSyncStatusLine3.setName("fileSyncStatusLine3");
		this.fileSyncStatusLine3ScrollPane.setViewportView(this.fileSyncStatusLine3);
		GroupLayout fileSyncStatusPanelLayout = new GroupLayout(this.fileSyncStatusPanel);
		this.fileSyncStatusPanel.setLayout(fileSyncStatusPanelLayout);
		fileSyncStatusPanelLayout.setHorizontalGroup(fileSyncStatusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(fileSyncStatusPanelLayout.createSequentialGroup().addContainerGap().addGroup(fileSyncStatusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.fileSyncStatusLine1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.fileSyncStatusLine2ScrollPane).addComponent(this.fileSyncStatusLine3ScrollPane)).addContainerGap()));
		fileSyncStatusPanelLayout.setVerticalGroup(fileSyncStatusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(fileSyncStatusPanelLayout.createSequentialGroup().addContainerGap().addComponent(this.fileSyncStatusLine1).addGap(18, 18, 18).addComponent(this.fileSyncStatusLine2ScrollPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.fileSyncStatusLine3ScrollPane).addContainerGap()));
		GroupLayout fileSyncTabLayout = new GroupLayout(this.fileSyncTab);
		this.fileSyncTab.setLayout(fileSyncTabLayout);
		fileSyncTabLayout.setHorizontalGroup(fileSyncTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(fileSyncTabLayout.createSequentialGroup().addContainerGap().addGroup(fileSyncTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(fileSyncTabLayout.createSequentialGroup().addComponent(this.fileSyncTitle).addGap(0, 0, Short.MAX_VALUE)).addGroup(fileSyncTabLayout.createSequentialGroup().addComponent(this.fileSyncSettingsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(this.fileSyncStatusPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))).addContainerGap()));
		// The settings and status panels share a non-resizable parallel group, so they take the
		// same height. A container gap with a preferred size of 381 below them takes up the spare
		// height.
		fileSyncTabLayout.setVerticalGroup(fileSyncTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(fileSyncTabLayout.createSequentialGroup().addContainerGap().addComponent(this.fileSyncTitle).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(fileSyncTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(this.fileSyncSettingsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.fileSyncStatusPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap(381, Short.MAX_VALUE)));
		this.fileTabPanel.addTab(resourceMap.getString("fileSyncTab.TabConstraints.tabTitle"), resourceMap.getIcon("fileSyncTab.TabConstraints.tabIcon"), this.fileSyncTab);
		this.fileZone4Tab.setName("fileZone4Tab");
		this.fileZone4Title.setFont(resourceMap.getFont("fileZone4Title.font"));
		this.fileZone4Title.setIcon(new ImageIcon(getClass().getResource("/brisanor/gui/resources/icons/32/zone4Icon.png")));
		this.fileZone4Title.setText(resourceMap.getString("fileZone4Title.text"));
		this.fileZone4Title.setName("fileZone4Title");
		this.fileZone4FileChooser.setAcceptAllFileFilterUsed(false);
		this.fileZone4FileChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
		// A custom dialog with its own approve text, which updateGUIState later replaces with the
		// Connect or Disconnect text.
		this.fileZone4FileChooser.setApproveButtonText(resourceMap.getString("fileZone4FileChooser.approveButtonText"));
		this.fileZone4FileChooser.setFileFilter(new BrisaNorFileFilter(false, true, false));
		this.fileZone4FileChooser.setEnabled(false);
		this.fileZone4FileChooser.setName("fileZone4FileChooser");
		this.fileZone4FileChooser.addActionListener(new Zone4FileActionListener(this));
		this.fileZone4ImportRacersPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)), resourceMap.getString("fileZone4ImportRacersPanel.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, resourceMap.getFont("fileZone4ImportRacersPanel.border.titleFont")));
		this.fileZone4ImportRacersPanel.setName("fileZone4ImportRacersPanel");
		this.fileZone4ImportRacersChooseDescriptorsLabel.setText(resourceMap.getString("fileZone4ImportRacersChooseDescriptorsLabel.text"));
		this.fileZone4ImportRacersChooseDescriptorsLabel.setName("fileZone4ImportRacersChooseDescriptorsLabel");
		this.fileZone4DescriptorsScrollPane.setName("fileZone4ImportRacersDescriptorsPanel");
		// The list also acts as its own mouse listener (next lines but one), which only works
		// because it was created as a CheckList.
		this.fileZone4ImportRacersDescriptorsList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.fileZone4ImportRacersDescriptorsList.setName("fileZone4ImportRacersDescriptorsList");
		this.fileZone4ImportRacersDescriptorsList.setVisibleRowCount(5);
		this.fileZone4ImportRacersDescriptorsList.addMouseListener((CheckList)this.fileZone4ImportRacersDescriptorsList);
		this.fileZone4DescriptorsScrollPane.setViewportView(this.fileZone4ImportRacersDescriptorsList);
		this.fileZone4ImportRacersButton.setText(resourceMap.getString("fileZone4ImportRacersButton.text"));
		this.fileZone4ImportRacersButton.setName("fileZone4ImportRacersButton");
		this.fileZone4ImportRacersButton.addActionListener(new ImportRacersActionListener(this));
		GroupLayout fileZone4ImportRacersPanelLayout = new GroupLayout(this.fileZone4ImportRacersPanel);
		this.fileZone4ImportRacersPanel.setLayout(fileZone4ImportRacersPanelLayout);
		fileZone4ImportRacersPanelLayout.setHorizontalGroup(fileZone4ImportRacersPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(fileZone4ImportRacersPanelLayout.createSequentialGroup().addContainerGap().addGroup(fileZone4ImportRacersPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.fileZone4DescriptorsScrollPane, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE).addGroup(fileZone4ImportRacersPanelLayout.createSequentialGroup().addComponent(this.fileZone4ImportRacersChooseDescriptorsLabel).addGap(0, 0, Short.MAX_VALUE)).addComponent(this.fileZone4ImportRacersButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
		fileZone4ImportRacersPanelLayout.setVerticalGroup(fileZone4ImportRacersPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(fileZone4ImportRacersPanelLayout.createSequentialGroup().addComponent(this.fileZone4ImportRacersChooseDescriptorsLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.fileZone4DescriptorsScrollPane, GroupLayout.DEFAULT_SIZE, 117, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.fileZone4ImportRacersButton).addContainerGap()));
		this.fileZone4SettingsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)), resourceMap.getString("fileZone4SettingsPanel.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, resourceMap.getFont("fileZone4SettingsPanel.border.titleFont")));
		this.fileZone4SettingsPanel.setName("fileZone4SettingsPanel");
		this.fileZone4SettingsSummitDeviceNumberLabel.setText(resourceMap.getString("fileZone4SettingsSummitDeviceNumberLabel.text"));
		this.fileZone4SettingsSummitDeviceNumberLabel.setName("fileZone4SettingsSummitDeviceNumberLabel");
		// The resource text set here is replaced straight away by the SummitDevice preference.
		// When that preference is empty it is seeded with DefaultSummitDeviceNumber converted to a
		// string.
		this.fileZone4SettingsSummitDeviceNumberTextField.setText(resourceMap.getString("fileZone4SettingsSummitDeviceNumberTextField.text"));
		this.fileZone4SettingsSummitDeviceNumberTextField.setName("fileZone4SettingsSummitDeviceNumberTextField");
		if (p.getPreference(PrefsCommon.Keys.SummitDevice).isEmpty()) {
			p.setPreference(PrefsCommon.Keys.SummitDevice, Integer.toString(Zone4Common.Sync.DefaultSummitDeviceNumber));
		}
		this.fileZone4SettingsSummitDeviceNumberTextField.setText(p.getPreference(PrefsCommon.Keys.SummitDevice));
		this.fileZone4SettingsSummitDeviceNumberTextField.addKeyListener(new SummitDeviceKeyListener(this));
		// Both time-type buttons use the TimeTypeActionListener type. Their initial selection is
		// made from the TimeType preference near the end of initComponents.
		this.fileZone4TimeTypeGroup.add(this.fileZone4BibTimeRadioButton);
		this.fileZone4BibTimeRadioButton.setText(resourceMap.getString("fileZone4SettingsTimeTypeBibTimeRadioButton.text"));
		this.fileZone4BibTimeRadioButton.setName("fileZone4SettingsTimeTypeBibTimeRadioButton");
		this.fileZone4BibTimeRadioButton.addActionListener(new TimeTypeActionListener(this));
		this.fileZone4TimeTypeGroup.add(this.fileZone4PostPlungeRadioButton);
		this.fileZone4PostPlungeRadioButton.setText(resourceMap.getString("fileZone4SettingsTimeTypePostPlungeRadioButton.text"));
		this.fileZone4PostPlungeRadioButton.setName("fileZone4SettingsTimeTypePostPlungeRadioButton");
		this.fileZone4PostPlungeRadioButton.addActionListener(new TimeTypeActionListener(this));
		GroupLayout fileZone4SettingsPanelLayout = new GroupLayout(this.fileZone4SettingsPanel);
		this.fileZone4SettingsPanel.setLayout(fileZone4SettingsPanelLayout);
		fileZone4SettingsPanelLayout.setHorizontalGroup(fileZone4SettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(fileZone4SettingsPanelLayout.createSequentialGroup().addContainerGap().addGroup(fileZone4SettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(fileZone4SettingsPanelLayout.createSequentialGroup().addComponent(this.fileZone4SettingsSummitDeviceNumberLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.fileZone4SettingsSummitDeviceNumberTextField, GroupLayout.DEFAULT_SIZE, 75, Short.MAX_VALUE)).addComponent(this.fileZone4BibTimeRadioButton).addComponent(this.fileZone4PostPlungeRadioButton)).addContainerGap()));
		fileZone4SettingsPanelLayout.setVerticalGroup(fileZone4SettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(fileZone4SettingsPanelLayout.createSequentialGroup().addGroup(fileZone4SettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.fileZone4SettingsSummitDeviceNumberTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.fileZone4SettingsSummitDeviceNumberLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.fileZone4BibTimeRadioButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.fileZone4PostPlungeRadioButton)));
		GroupLayout fileZone4TabLayout = new GroupLayout(this.fileZone4Tab);
		this.fileZone4Tab.setLayout(fileZone4TabLayout);
		// The chooser sits at a fixed width on the left, with the import and settings panels
		// stacked to its right at equal width through a non-resizable parallel group.
		fileZone4TabLayout.setHorizontalGroup(fileZone4TabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(fileZone4TabLayout.createSequentialGroup().addContainerGap().addGroup(fileZone4TabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.fileZone4Title).addGroup(fileZone4TabLayout.createSequentialGroup().addComponent(this.fileZone4FileChooser, GroupLayout.PREFERRED_SIZE, 602, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addGroup(fileZone4TabLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(this.fileZone4SettingsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.fileZone4ImportRacersPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))).addContainerGap(32, Short.MAX_VALUE)));
		fileZone4TabLayout.setVerticalGroup(fileZone4TabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(fileZone4TabLayout.createSequentialGroup().addContainerGap().addComponent(this.fileZone4Title).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(fileZone4TabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.fileZone4FileChooser, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGroup(fileZone4TabLayout.createSequentialGroup().addComponent(this.fileZone4ImportRacersPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(this.fileZone4SettingsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addContainerGap(376, Short.MAX_VALUE)));
		this.fileTabPanel.addTab(resourceMap.getString("fileZone4Tab.TabConstraints.tabTitle"), new ImageIcon(getClass().getResource("/brisanor/gui/resources/icons/16/zone4Icon.png")), this.fileZone4Tab);
		this.fileCloseRaceTab.setName("fileCloseRaceTab");
		GroupLayout fileCloseRaceTabLayout = new GroupLayout(this.fileCloseRaceTab);
		this.fileCloseRaceTab.setLayout(fileCloseRaceTabLayout);
		// The Close Race and Exit tabs are empty panels with zero-size layouts; mainTabChanged
		// treats them as commands that close the race or exit.
		fileCloseRaceTabLayout.setHorizontalGroup(fileCloseRaceTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 0, Short.MAX_VALUE));
		fileCloseRaceTabLayout.setVerticalGroup(fileCloseRaceTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 0, Short.MAX_VALUE));
		this.fileTabPanel.addTab(resourceMap.getString("fileCloseRaceTab.TabConstraints.tabTitle"), new ImageIcon(getClass().getResource("/brisanor/gui/resources/icons/16/closeIcon.png")), this.fileCloseRaceTab);
		this.fileExitTab.setName("fileExitTab");
		GroupLayout fileExitTabLayout = new GroupLayout(this.fileExitTab);
		this.fileExitTab.setLayout(fileExitTabLayout);
		fileExitTabLayout.setHorizontalGroup(fileExitTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 0, Short.MAX_VALUE));
		fileExitTabLayout.setVerticalGroup(fileExitTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 0, Short.MAX_VALUE));
		this.fileTabPanel.addTab(resourceMap.getString("fileExitTab.TabConstraints.tabTitle"), new ImageIcon(getClass().getResource("/brisanor/gui/resources/icons/16/exitIcon.png")), this.fileExitTab);
		GroupLayout fileTabLayout = new GroupLayout(this.fileTab);
		this.fileTab.setLayout(fileTabLayout);
		fileTabLayout.setHorizontalGroup(fileTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.fileTabPanel));
		fileTabLayout.setVerticalGroup(fileTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.fileTabPanel));
		// The File tab is added first, so it becomes main tab index 0.
		this.mainTabPanel.addTab(resourceMap.getString("fileTab.TabConstraints.tabTitle"), new ImageIcon(getClass().getResource("/brisanor/gui/resources/icons/32/fileIcon.png")), this.fileTab);
		this.cameraTab.setName("cameraTab");
		this.cameraConfigurationLabel.setText(resourceMap.getString("cameraConfigurationLabel.text"));
		// Keeps the label text at the top when the label is taller than its text.
		this.cameraConfigurationLabel.setVerticalAlignment(SwingConstants.TOP);
		this.cameraConfigurationLabel.setName("cameraConfigurationLabel");
		this.cameraConfigureButton.setText(resourceMap.getString("cameraConfigureButton.text"));
		// The setup buttons are not focusable, so clicking them does not take keyboard focus.
		this.cameraConfigureButton.setFocusable(false);
		this.cameraConfigureButton.setName("cameraConfigureButton");
		this.cameraConfigureButton.addActionListener(new ConfigureCameraActionListener(this));
		// Auto exposure starts checked in the UI; exposureSelected and autoExposureChanged both
		// read this box.
		this.cameraAutoExposureCheckBox.setSelected(true);
		this.cameraAutoExposureCheckBox.setText(resourceMap.getString("cameraAutoExposureCheckBox.text"));
		this.cameraAutoExposureCheckBox.setName("cameraAutoExposureCheckBox");
		this.cameraAutoExposureCheckBox.addActionListener(new AutoExposureActionListener(this));
		this.cameraGuidelinesCheckBox.setText(resourceMap.getString("cameraGuidelinesCheckBox.text"));
		this.cameraGuidelinesCheckBox.setName("cameraGuidelinesCheckBox");
		this.cameraGuidelinesCheckBox.addActionListener(new GuidelinesActionListener(this));
		this.cameraFocusHelperButton.setText(resourceMap.getString("cameraFocusHelperButton.text"));
		this.cameraFocusHelperButton.setName("cameraFocusHelperButton");
		this.cameraFocusHelperButton.addActionListener(new OpenFocusHelperActionListener(this));
		this.cameraSetTimeButton.setText(resourceMap.getString("cameraSetTimeButton.text"));
		this.cameraSetTimeButton.setFocusable(false);
		this.cameraSetTimeButton.setName("cameraSetTimeButton");
		this.cameraSetTimeButton.addActionListener(new SetCameraTimeActionListener(this));
		this.cameraPreviewPanel.setName("cameraPreviewPanel");
		// The preview and both zoom panels each get a mouse listener and a motion listener. The
		// handlers below forward to ct with a UISources value naming the panel the point came
		// from.
		this.cameraPreviewPanel.addMouseListener(new CameraPreviewMouseListener(this));
		this.cameraPreviewPanel.addMouseMotionListener(new CameraPreviewMouseMotionListener(this));
		GroupLayout cameraPreviewPanelLayout = new GroupLayout(this.cameraPreviewPanel);
		this.cameraPreviewPanel.setLayout(cameraPreviewPanelLayout);
		cameraPreviewPanelLayout.setHorizontalGroup(cameraPreviewPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 656, Short.MAX_VALUE));
		cameraPreviewPanelLayout.setVerticalGroup(cameraPreviewPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 0, Short.MAX_VALUE));
		this.cameraZoom1Panel.setName("cameraZoom1Panel");
		// Both camera zoom panels take their preferred size from ZoomPanelSize; the 10-pixel
		// values in their layouts are minimums only.
		this.cameraZoom1Panel.setPreferredSize(GUICommon.ImageViewer.ZoomPanel.ZoomPanelSize);
		this.cameraZoom1Panel.addMouseListener(new CameraZoom1MouseListener(this));
		this.cameraZoom1Panel.addMouseMotionListener(new CameraZoom1MouseMotionListener(this));
		GroupLayout cameraZoom1PanelLayout = new GroupLayout(this.cameraZoom1Panel);
		this.cameraZoom1Panel.setLayout(cameraZoom1PanelLayout);
		cameraZoom1PanelLayout.setHorizontalGroup(cameraZoom1PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 10, Short.MAX_VALUE));
		cameraZoom1PanelLayout.setVerticalGroup(cameraZoom1PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 10, Short.MAX_VALUE));
		this.cameraZoom2Panel.setName("cameraZoom2Panel");
		this.cameraZoom2Panel.setPreferredSize(GUICommon.ImageViewer.ZoomPanel.ZoomPanelSize);
		this.cameraZoom2Panel.addMouseListener(new CameraZoom2MouseListener(this));
		this.cameraZoom2Panel.addMouseMotionListener(new CameraZoom2MouseMotionListener(this));
		GroupLayout cameraZoom2PanelLayout = new GroupLayout(this.cameraZoom2Panel);
		this.cameraZoom2Panel.setLayout(cameraZoom2PanelLayout);
		cameraZoom2PanelLayout.setHorizontalGroup(cameraZoom2PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 10, Short.MAX_VALUE));
		cameraZoom2PanelLayout.setVerticalGroup(cameraZoom2PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 10, Short.MAX_VALUE));
		GroupLayout cameraTabLayout = new GroupLayout(this.cameraTab);
		this.cameraTab.setLayout(cameraTabLayout);
		// The configuration label sits in a 272-wide left column. To its right, the button row
		// lies above the preview, with the two zoom panels stacked at the right edge.
		cameraTabLayout.setHorizontalGroup(cameraTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, cameraTabLayout.createSequentialGroup().addContainerGap().addComponent(this.cameraConfigurationLabel, GroupLayout.PREFERRED_SIZE, 272, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(cameraTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, cameraTabLayout.createSequentialGroup().addComponent(this.cameraPreviewPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(cameraTabLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.cameraZoom1Panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.cameraZoom2Panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addGroup(cameraTabLayout.createSequentialGroup().addComponent(this.cameraConfigureButton).addGap(18, 18, 18).addComponent(this.cameraAutoExposureCheckBox).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.cameraGuidelinesCheckBox).addGap(18, 18, 18).addComponent(this.cameraFocusHelperButton).addGap(18, 18, 18).addComponent(this.cameraSetTimeButton))).addContainerGap()));
		cameraTabLayout.setVerticalGroup(cameraTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(cameraTabLayout.createSequentialGroup().addContainerGap().addGroup(cameraTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(cameraTabLayout.createSequentialGroup().addGroup(cameraTabLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.cameraConfigureButton).addComponent(this.cameraAutoExposureCheckBox).addComponent(this.cameraGuidelinesCheckBox).addComponent(this.cameraFocusHelperButton).addComponent(this.cameraSetTimeButton)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(cameraTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(cameraTabLayout.createSequentialGroup().addComponent(this.cameraZoom1Panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.cameraZoom2Panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addComponent(this.cameraPreviewPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))).addComponent(this.cameraConfigurationLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
		// Camera becomes main tab index 1, which setEnabledTabs enables by camera mode alone.
		this.mainTabPanel.addTab(resourceMap.getString("cameraTab.TabConstraints.tabTitle"), new ImageIcon(getClass().getResource("/brisanor/gui/resources/icons/32/cameraIcon.png")), this.cameraTab);
		this.imagesTab.setName("imagesTab");
		this.imagesTabPanel.setTabPlacement(JTabbedPane.LEFT);
		this.imagesTabPanel.setFocusable(false);
		this.imagesTabPanel.setFont(resourceMap.getFont("imagesTabPanel.font"));
		this.imagesTabPanel.setName("imagesTabPanel");
		this.imagesTabPanel.addChangeListener(new TabChangeListener(this));
		this.imagesThumbsTab.setName("imagesThumbsTab");
		// Clicks go to ThumbsMouseListener, while wheel and key events go to the ImagesThumbsTab
		// object itself.
		this.imagesThumbsTab.addMouseListener(new ThumbsMouseListener(this));
		this.imagesThumbsTab.addMouseWheelListener((ImagesThumbsTab) this.imagesThumbsTab);
		this.imagesThumbsTab.addKeyListener((ImagesThumbsTab) this.imagesThumbsTab);
		// The scrollbar range starts with a maximum of 1 and a block increment of 1.
		this.imageThumbsScroll.setBlockIncrement(1);
		this.imageThumbsScroll.setMaximum(1);
		this.imageThumbsScroll.setName("imageThumbsScroll");
		this.imageThumbsScroll.addAdjustmentListener(new ThumbsScrollListener(this));
		GroupLayout imagesThumbsTabLayout = new GroupLayout(this.imagesThumbsTab);
		this.imagesThumbsTab.setLayout(imagesThumbsTabLayout);
		// The thumbs tab layout holds only the scrollbar at the right edge, after an 859-pixel
		// gap; the tab has no other child components.
		imagesThumbsTabLayout.setHorizontalGroup(imagesThumbsTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(imagesThumbsTabLayout.createSequentialGroup().addContainerGap(859, Short.MAX_VALUE).addComponent(this.imageThumbsScroll, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
		imagesThumbsTabLayout.setVerticalGroup(imagesThumbsTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.imageThumbsScroll, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE));
		this.imagesTabPanel.addTab(resourceMap.getString("imagesThumbsTab.TabConstraints.tabTitle"), new ImageIcon(getClass().getResource("/brisanor/gui/resources/icons/16/minusIcon.png")), this.imagesThumbsTab);
		this.imagesZoomTab.setName("imagesZoomTab");
		this.imagesZoomTab.addMouseWheelListener((ImagesZoomTab) this.imagesZoomTab);
		this.imagesZoomTab.addKeyListener((ImagesZoomTab) this.imagesZoomTab);
		this.imagesZoomPreviewPanel.setName("imagesZoomPreviewPanel");
		// The preview panel prefers 500 by 579 pixels, but both layout groups give it
		// Short.MAX_VALUE, so it grows with the tab.
		this.imagesZoomPreviewPanel.setPreferredSize(new Dimension(500, 579));
		this.imagesZoomPreviewPanel.addMouseListener(new ZoomPreviewMouseListener(this));
		this.imagesZoomPreviewPanel.addMouseMotionListener(new ZoomPreviewMouseMotionListener(this));
		// No layout manager, so the bib text field added below keeps whatever bounds are set on
		// it.
		this.imagesZoomPreviewPanel.setLayout(null);
		// The border uses the BrisaNor time type's colour, with 3 pixels of padding inside.
		this.imagesZoomPreviewBibTextField.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(GUICommon.ImageViewerElement.TimeMarker.TimeTypes.BrisaNor.color), BorderFactory.createEmptyBorder(3, 3, 3, 3)));
		this.imagesZoomPreviewBibTextField.setName("imagesZoomPreviewBibTextField");
		// Hidden at first. The 8 by 24 bounds set after adding it are replaced in start() by
		// BibBoxSize plus one.
		this.imagesZoomPreviewBibTextField.setVisible(false);
		this.imagesZoomPreviewBibTextField.setSize(GUICommon.ImageViewerElement.TimeMarker.BibBoxSize.width + 1, GUICommon.ImageViewerElement.TimeMarker.BibBoxSize.height + 1);
		this.imagesZoomPreviewBibTextField.addKeyListener(new ZoomPreviewBibKeyListener(this));
		this.imagesZoomPreviewPanel.add(this.imagesZoomPreviewBibTextField);
		this.imagesZoomPreviewBibTextField.setBounds(0, 0, 8, 24);
		this.imagesZoomZoom1Panel.setName("imagesZoomZoom1Panel");
		this.imagesZoomZoom1Panel.setPreferredSize(GUICommon.ImageViewer.ZoomPanel.ZoomPanelSize);
		// Zoom 1 on the Images tab gets no mouse listeners, unlike zoom 2 and the camera zoom
		// panels.
		this.imagesZoomZoom1Panel.setLayout(null);
		this.imagesZoomZoom2Panel.setName("imagesZoomZoom2Panel");
		this.imagesZoomZoom2Panel.setPreferredSize(GUICommon.ImageViewer.ZoomPanel.ZoomPanelSize);
		this.imagesZoomZoom2Panel.addMouseListener(new ZoomZoom2MouseListener(this));
		this.imagesZoomZoom2Panel.addMouseMotionListener(new ZoomZoom2MouseMotionListener(this));
		this.imagesZoomZoom2Panel.setLayout(null);
		this.imagesZoomZoom2BibTextField.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(GUICommon.ImageViewerElement.TimeMarker.TimeTypes.BrisaNor.color), BorderFactory.createEmptyBorder(3, 3, 3, 3)));
		this.imagesZoomZoom2BibTextField.setName("imagesZoomZoom2BibTextField");
		this.imagesZoomZoom2BibTextField.setVisible(false);
		this.imagesZoomZoom2BibTextField.setSize(GUICommon.ImageViewerElement.TimeMarker.BibBoxSize.width + 1, GUICommon.ImageViewerElement.TimeMarker.BibBoxSize.height + 1);
		// Each bib field has its own key listener type. zoomPreviewBibKeyReleased and
		// zoomZoom2BibKeyReleased copy the text between the two.
		this.imagesZoomZoom2BibTextField.addKeyListener(new ZoomZoom2BibKeyListener(this));
		this.imagesZoomZoom2Panel.add(this.imagesZoomZoom2BibTextField);
		this.imagesZoomZoom2BibTextField.setBounds(0, 0, 8, 24);
		this.imageZoomScroll.setBlockIncrement(1);
		this.imageZoomScroll.setMaximum(1);
		this.imageZoomScroll.setName("imageZoomScroll");
		// The thumbnail scrollbar keeps the default vertical orientation.
		this.imageZoomScroll.setOrientation(Scrollbar.HORIZONTAL);
		// zoomScrolled reloads only once an adjustment is no longer in progress.
		this.imageZoomScroll.addAdjustmentListener(new ZoomScrollListener(this));
		this.imagesZoomMirrorCheckBox.setText(resourceMap.getString("imagesZoomMirrorCheckBox.text"));
		this.imagesZoomMirrorCheckBox.setFocusable(false);
		this.imagesZoomMirrorCheckBox.setName("imagesZoomMirrorCheckBox");
		this.imagesZoomMirrorCheckBox.addActionListener(new MirrorActionListener(this));
		GroupLayout imagesZoomTabLayout = new GroupLayout(this.imagesZoomTab);
		this.imagesZoomTab.setLayout(imagesZoomTabLayout);
		// The preview takes the width left over by the zoom column, which holds both zoom panels
		// and the mirror box. The zoom scrollbar spans the full width below.
		imagesZoomTabLayout.setHorizontalGroup(imagesZoomTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, imagesZoomTabLayout.createSequentialGroup().addComponent(this.imagesZoomPreviewPanel, GroupLayout.DEFAULT_SIZE, 725, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(imagesZoomTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(imagesZoomTabLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.imagesZoomZoom1Panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.imagesZoomZoom2Panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addComponent(this.imagesZoomMirrorCheckBox))).addComponent(this.imageZoomScroll, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE));
		imagesZoomTabLayout.setVerticalGroup(imagesZoomTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(imagesZoomTabLayout.createSequentialGroup().addGroup(imagesZoomTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(imagesZoomTabLayout.createSequentialGroup().addComponent(this.imagesZoomZoom1Panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.imagesZoomMirrorCheckBox).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.imagesZoomZoom2Panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addComponent(this.imagesZoomPreviewPanel, GroupLayout.DEFAULT_SIZE, 741, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.imageZoomScroll, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
		this.imagesTabPanel.addTab(resourceMap.getString("imagesZoomTab.TabConstraints.tabTitle"), new ImageIcon(getClass().getResource("/brisanor/gui/resources/icons/16/plusIcon.png")), this.imagesZoomTab);
		GroupLayout imagesTabLayout = new GroupLayout(this.imagesTab);
		this.imagesTab.setLayout(imagesTabLayout);
		imagesTabLayout.setHorizontalGroup(imagesTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.imagesTabPanel));
		imagesTabLayout.setVerticalGroup(imagesTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.imagesTabPanel));
		// Images becomes main tab index 2.
		this.mainTabPanel.addTab(resourceMap.getString("imagesTab.TabConstraints.tabTitle"), new ImageIcon(getClass().getResource("/brisanor/gui/resources/icons/32/imagesIcon.png")), this.imagesTab);
		this.resultsTab.setName("resultsTab");
		this.resultsTab.setPreferredSize(new Dimension(939, 712));
		this.resultsTabPanel.setTabPlacement(JTabbedPane.LEFT);
		this.resultsTabPanel.setFocusable(false);
		this.resultsTabPanel.setFont(resourceMap.getFont("resultsTabPanel.font"));
		this.resultsTabPanel.setName("resultsTabPanel");
		this.resultsTabPanel.addChangeListener(new TabChangeListener(this));
		this.resultsViewTab.setName("resultsViewTab");
		this.resultsViewScrollPane.setName("resultsViewScrollPane");
		// With this setting, a cell editor started by typing receives keyboard focus.
		this.resultsTable.setSurrendersFocusOnKeystroke(true);
		this.resultsTable.addMouseListener(new ResultsTableMouseListener(this));
		this.resultsViewScrollPane.setViewportView(this.resultsTable);
		GroupLayout resultsViewTabLayout = new GroupLayout(this.resultsViewTab);
		this.resultsViewTab.setLayout(resultsViewTabLayout);
		// The results table's scroll pane fills the whole tab.
		resultsViewTabLayout.setHorizontalGroup(resultsViewTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.resultsViewScrollPane, GroupLayout.DEFAULT_SIZE, 883, Short.MAX_VALUE));
		resultsViewTabLayout.setVerticalGroup(resultsViewTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.resultsViewScrollPane, GroupLayout.DEFAULT_SIZE, 767, Short.MAX_VALUE));
		this.resultsTabPanel.addTab(resourceMap.getString("resultsViewTab.TabConstraints.tabTitle"), new ImageIcon(getClass().getResource("/brisanor/gui/resources/icons/16/viewIcon.png")), this.resultsViewTab);
		this.resultsExportTab.setName("resultsExportTab");
		this.resultsExportTitle.setFont(resourceMap.getFont("resultsExportTitle.font"));
		this.resultsExportTitle.setIcon(new ImageIcon(getClass().getResource("/brisanor/gui/resources/icons/32/exportIcon.png")));
		this.resultsExportTitle.setText(resourceMap.getString("resultsExportTitle.text"));
		this.resultsExportTitle.setName("resultsExportTitle");
		// The export chooser passes its own filter flags and approve text; exportFileChosen reads
		// its selected file.
		this.resultsExportFileChooser.setAcceptAllFileFilterUsed(false);
		this.resultsExportFileChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
		this.resultsExportFileChooser.setApproveButtonText(resourceMap.getString("resultsExportFileChooser.approveButtonText"));
		this.resultsExportFileChooser.setFileFilter(new BrisaNorFileFilter(false, false, true));
		this.resultsExportFileChooser.setName("resultsExportFileChooser");
		this.resultsExportFileChooser.addActionListener(new ExportFileActionListener(this));
		GroupLayout resultsExportTabLayout = new GroupLayout(this.resultsExportTab);
		this.resultsExportTab.setLayout(resultsExportTabLayout);
		resultsExportTabLayout.setHorizontalGroup(resultsExportTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(resultsExportTabLayout.createSequentialGroup().addContainerGap().addGroup(resultsExportTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.resultsExportTitle).addComponent(this.resultsExportFileChooser, GroupLayout.PREFERRED_SIZE, 602, GroupLayout.PREFERRED_SIZE)).addContainerGap(275, Short.MAX_VALUE)));
		resultsExportTabLayout.setVerticalGroup(resultsExportTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(resultsExportTabLayout.createSequentialGroup().addContainerGap().addComponent(this.resultsExportTitle).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.resultsExportFileChooser, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		this.resultsTabPanel.addTab(resourceMap.getString("resultsExportTab.TabConstraints.tabTitle"), new ImageIcon(getClass().getResource("/brisanor/gui/resources/icons/16/exportIcon.png")), this.resultsExportTab);
		this.resultsRacersTab.setName("resultsRacersTab");
		// A RacersKeyListener goes on both the tab panel and the table, so key events reach one
		// whichever of the two has focus.
		this.resultsRacersTab.addKeyListener(new RacersKeyListener(this));
		this.resultsRacersAddRacerButton.setText(resourceMap.getString("resultsRacersAddRacerButton.text"));
		this.resultsRacersAddRacerButton.setFocusable(false);
		this.resultsRacersAddRacerButton.setName("resultsRacersAddRacerButton");
		this.resultsRacersAddRacerButton.addActionListener(new AddRacerActionListener(this));
		this.resultsRacersDeleteRacersButton.setText(resourceMap.getString("resultsRacersDeleteRacersButton.text"));
		this.resultsRacersDeleteRacersButton.setFocusable(false);
		this.resultsRacersDeleteRacersButton.setName("resultsRacersDeleteRacersButton");
		this.resultsRacersDeleteRacersButton.addActionListener(new DeleteSelectedRacersActionListener(this));
		this.resultsRacersDeleteAllRacersButton.setText(resourceMap.getString("resultsRacersDeleteAllRacersButton.text"));
		this.resultsRacersDeleteAllRacersButton.setFocusable(false);
		this.resultsRacersDeleteAllRacersButton.setName("resultsRacersDeleteAllRacersButton");
		this.resultsRacersDeleteAllRacersButton.addActionListener(new DeleteAllRacersActionListener(this));
		this.racersScrollPane.setName("resultsRacersScrollPane");
		// Auto-created row sorter; resetRacerSort calls getRowSorter and deleteSelectedRacers
		// converts through it.
		this.racersTable.setAutoCreateRowSorter(true);
		this.racersTable.addKeyListener(new RacersKeyListener(this));
		this.racersScrollPane.setViewportView(this.racersTable);
		GroupLayout resultsRacersTabLayout = new GroupLayout(this.resultsRacersTab);
		this.resultsRacersTab.setLayout(resultsRacersTabLayout);
		resultsRacersTabLayout.setHorizontalGroup(resultsRacersTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(resultsRacersTabLayout.createSequentialGroup().addComponent(this.resultsRacersAddRacerButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.resultsRacersDeleteRacersButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.resultsRacersDeleteAllRacersButton).addGap(537, 537, 537)).addComponent(this.racersScrollPane));
		resultsRacersTabLayout.setVerticalGroup(resultsRacersTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(resultsRacersTabLayout.createSequentialGroup().addGroup(resultsRacersTabLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.resultsRacersAddRacerButton).addComponent(this.resultsRacersDeleteRacersButton).addComponent(this.resultsRacersDeleteAllRacersButton)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.racersScrollPane, GroupLayout.DEFAULT_SIZE, 729, Short.MAX_VALUE)));
		this.resultsTabPanel.addTab(resourceMap.getString("resultsRacersTab.TabConstraints.tabTitle"), new ImageIcon(getClass().getResource("/brisanor/gui/resources/icons/16/racersIcon.png")), this.resultsRacersTab);
		GroupLayout resultsTabLayout = new GroupLayout(this.resultsTab);
		this.resultsTab.setLayout(resultsTabLayout);
		resultsTabLayout.setHorizontalGroup(resultsTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.resultsTabPanel));
		resultsTabLayout.setVerticalGroup(resultsTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.resultsTabPanel));
		// Results becomes main tab index 3.
		this.mainTabPanel.addTab(resourceMap.getString("resultsTab.TabConstraints.tabTitle"), new ImageIcon(getClass().getResource("/brisanor/gui/resources/icons/32/resultsIcon.png")), this.resultsTab);
		this.aboutTab.setName("aboutTab");
		// aboutTab receives the typed keys for the hidden word. aboutFeaturePanelClicked gives it
		// focus so those keys reach it.
		this.aboutTab.addKeyListener(new ViewKeyTypedListener(this));
		this.aboutVersionInfoPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)), resourceMap.getString("aboutVersionInfoPanel.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, resourceMap.getFont("aboutVersionInfoPanel.border.titleFont")));
		this.aboutVersionInfoPanel.setName("aboutVersionInfoPanel");
		// Every version key and value label here uses the DB-structure key label's font key.
		this.aboutVersionInfoVersionKeyLabel.setFont(resourceMap.getFont("aboutVersionInfoDBStructureKeyLabel.font"));
		this.aboutVersionInfoVersionKeyLabel.setText(resourceMap.getString("aboutVersionInfoVersionKeyLabel.text"));
		this.aboutVersionInfoVersionKeyLabel.setName("aboutVersionInfoVersionKeyLabel");
		this.aboutVersionInfoVersionValueLabel.setFont(resourceMap.getFont("aboutVersionInfoDBStructureKeyLabel.font"));
		// Values come from the application's own bundle, not the view resource map. getBundle
		// throws MissingResourceException when the bundle is absent, and getString does the same
		// for a missing key.
		ResourceBundle appBundle = ResourceBundle.getBundle("brisanor/resources/BrisaNorApp");
		this.aboutVersionInfoVersionValueLabel.setText(appBundle.getString("Application.version.program"));
		this.aboutVersionInfoVersionValueLabel.setName("aboutVersionInfoVersionValueLabel");
		this.aboutVersionInfoBuildKeyLabel.setFont(resourceMap.getFont("aboutVersionInfoDBStructureKeyLabel.font"));
		this.aboutVersionInfoBuildKeyLabel.setText(resourceMap.getString("aboutVersionInfoBuildKeyLabel.text"));
		this.aboutVersionInfoBuildKeyLabel.setName("aboutVersionInfoBuildKeyLabel");
		this.aboutVersionInfoBuildValueLabel.setFont(resourceMap.getFont("aboutVersionInfoDBStructureKeyLabel.font"));
		this.aboutVersionInfoBuildValueLabel.setText(appBundle.getString("Application.version.build"));
		this.aboutVersionInfoBuildValueLabel.setName("aboutVersionInfoBuildValueLabel");
		this.aboutVersionInfoDBStructureKeyLabel.setFont(resourceMap.getFont("aboutVersionInfoDBStructureKeyLabel.font"));
		this.aboutVersionInfoDBStructureKeyLabel.setText(resourceMap.getString("aboutVersionInfoDBStructureKeyLabel.text"));
		this.aboutVersionInfoDBStructureKeyLabel.setName("aboutVersionInfoDBStructureKeyLabel");
		this.aboutVersionInfoDBStructureValueLabel.setFont(resourceMap.getFont("aboutVersionInfoDBStructureKeyLabel.font"));
		this.aboutVersionInfoDBStructureValueLabel.setText(appBundle.getString("Application.version.db.structure"));
		this.aboutVersionInfoDBStructureValueLabel.setName("aboutVersionInfoDBStructureValueLabel");
		this.aboutVersionInfoDBEngineKeyLabel.setFont(resourceMap.getFont("aboutVersionInfoDBStructureKeyLabel.font"));
		this.aboutVersionInfoDBEngineKeyLabel.setText(resourceMap.getString("aboutVersionInfoDBEngineKeyLabel.text"));
		this.aboutVersionInfoDBEngineKeyLabel.setName("aboutVersionInfoDBEngineKeyLabel");
		this.aboutVersionInfoDBEngineValueLabel.setFont(resourceMap.getFont("aboutVersionInfoDBStructureKeyLabel.font"));
		this.aboutVersionInfoDBEngineValueLabel.setText(appBundle.getString("Application.version.db.engine"));
		this.aboutVersionInfoDBEngineValueLabel.setName("aboutVersionInfoDBEngineValueLabel");
		this.aboutVersionInfoUpdaterKeyLabel.setFont(resourceMap.getFont("aboutVersionInfoUpdaterKeyLabel.font"));
		this.aboutVersionInfoUpdaterKeyLabel.setText(resourceMap.getString("aboutVersionInfoUpdaterKeyLabel.text"));
		this.aboutVersionInfoUpdaterKeyLabel.setName("aboutVersionInfoUpdaterKeyLabel");
		this.aboutVersionInfoUpdaterValueLabel.setFont(resourceMap.getFont("aboutVersionInfoUpdaterValueLabel.font"));
		this.aboutVersionInfoUpdaterValueLabel.setName("aboutVersionInfoUpdaterValueLabel");
		// The updater build comes from the UpdaterBuild preference and the Java version from
		// BrisaNorCommon, while the other values come from the bundle.
		this.aboutVersionInfoUpdaterValueLabel.setText(p.getPreference(PrefsCommon.Keys.UpdaterBuild));
		this.aboutVersionInfoDateKeyLabel.setFont(resourceMap.getFont("aboutVersionInfoDBStructureKeyLabel.font"));
		this.aboutVersionInfoDateKeyLabel.setText(resourceMap.getString("aboutVersionInfoDateKeyLabel.text"));
		this.aboutVersionInfoDateKeyLabel.setName("aboutVersionInfoDateKeyLabel");
		this.aboutVersionInfoDateValueLabel.setFont(resourceMap.getFont("aboutVersionInfoDBStructureKeyLabel.font"));
		this.aboutVersionInfoDateValueLabel.setText(appBundle.getString("Application.version.date"));
		this.aboutVersionInfoDateValueLabel.setName("aboutVersionInfoDateValueLabel");
		this.aboutVersionInfoJavaKeyLabel.setFont(resourceMap.getFont("aboutVersionInfoJavaKeyLabel.font"));
		this.aboutVersionInfoJavaKeyLabel.setText(resourceMap.getString("aboutVersionInfoJavaKeyLabel.text"));
		this.aboutVersionInfoJavaKeyLabel.setName("aboutVersionInfoJavaKeyLabel");
		this.aboutVersionInfoJavaValueLabel.setFont(resourceMap.getFont("aboutVersionInfoJavaValueLabel.font"));
		this.aboutVersionInfoJavaValueLabel.setText(BrisaNorCommon.Java.fullVersion());
		this.aboutVersionInfoJavaValueLabel.setName("aboutVersionInfoJavaValueLabel");
		this.aboutVersionInfoNewVersionLabel.setFont(resourceMap.getFont("aboutVersionInfoNewVersionLabel.font"));
		this.aboutVersionInfoNewVersionLabel.setText(resourceMap.getString("aboutVersionInfoNewVersionLabel.text"));
		this.aboutVersionInfoNewVersionLabel.setName("aboutVersionInfoNewVersionLabel");
		this.aboutVersionInfoUpdateNowButton.setText(resourceMap.getString("aboutVersionInfoUpdateNowButton.text"));
		this.aboutVersionInfoUpdateNowButton.setName("aboutVersionInfoUpdateNowButton");
		// The four update buttons start hidden, and each is wired to its own listener.
		this.aboutVersionInfoUpdateNowButton.setVisible(false);
		this.aboutVersionInfoUpdateNowButton.addActionListener(new UpdateNowActionListener(this));
		this.aboutVersionInfoWhatsNewButton.setText(resourceMap.getString("aboutVersionInfoWhatsNewButton.text"));
		this.aboutVersionInfoWhatsNewButton.setName("aboutVersionInfoWhatsNewButton");
		this.aboutVersionInfoWhatsNewButton.setVisible(false);
		this.aboutVersionInfoWhatsNewButton.addActionListener(new WhatsNewActionListener(this));
		this.aboutVersionInfoRollForwardButton.setText(resourceMap.getString("aboutVersionInfoRollForwardButton.text"));
		this.aboutVersionInfoRollForwardButton.setName("aboutVersionInfoRollForwardButton");
		this.aboutVersionInfoRollForwardButton.setVisible(false);
		this.aboutVersionInfoRollForwardButton.addActionListener(new RollForwardActionListener(this));
		this.aboutVersionInfoRollBackButton.setText(resourceMap.getString("aboutVersionInfoRollBackButton.text"));
		this.aboutVersionInfoRollBackButton.setName("aboutVersionInfoRollBackButton");
		this.aboutVersionInfoRollBackButton.setVisible(false);
		this.aboutVersionInfoRollBackButton.addActionListener(new RollBackActionListener(this));
		GroupLayout versionInfoPanelLayout = new GroupLayout(this.aboutVersionInfoPanel);
		this.aboutVersionInfoPanel.setLayout(versionInfoPanelLayout);
		versionInfoPanelLayout.setHorizontalGroup(versionInfoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(versionInfoPanelLayout.createSequentialGroup().addContainerGap().addGroup(versionInfoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(versionInfoPanelLayout.createSequentialGroup().addComponent(this.aboutVersionInfoUpdateNowButton, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(this.aboutVersionInfoRollForwardButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGroup(versionInfoPanelLayout.createSequentialGroup().addGroup(versionInfoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(versionInfoPanelLayout.createSequentialGroup().addGroup(versionInfoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(this.aboutVersionInfoDBStructureKeyLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.aboutVersionInfoDateKeyLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.aboutVersionInfoUpdaterKeyLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.aboutVersionInfoDBEngineKeyLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.aboutVersionInfoBuildKeyLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.aboutVersionInfoVersionKeyLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(versionInfoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.aboutVersionInfoUpdaterValueLabel).addComponent(this.aboutVersionInfoDateValueLabel).addComponent(this.aboutVersionInfoDBEngineValueLabel).addComponent(this.aboutVersionInfoVersionValueLabel).addComponent(this.aboutVersionInfoBuildValueLabel).addComponent(this.aboutVersionInfoDBStructureValueLabel).addComponent(this.aboutVersionInfoJavaValueLabel))).addComponent(this.aboutVersionInfoJavaKeyLabel, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE).addComponent(this.aboutVersionInfoNewVersionLabel)).addGap(0, 0, Short.MAX_VALUE)).addGroup(versionInfoPanelLayout.createSequentialGroup().addComponent(this.aboutVersionInfoWhatsNewButton, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(this.aboutVersionInfoRollBackButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))).addContainerGap()));
		versionInfoPanelLayout.setVerticalGroup(versionInfoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(versionInfoPanelLayout.createSequentialGroup().addGroup(versionInfoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.aboutVersionInfoVersionKeyLabel).addComponent(this.aboutVersionInfoVersionValueLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(versionInfoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.aboutVersionInfoBuildKeyLabel).addComponent(this.aboutVersionInfoBuildValueLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(versionInfoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.aboutVersionInfoDBStructureKeyLabel).addComponent(this.aboutVersionInfoDBStructureValueLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(versionInfoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.aboutVersionInfoDBEngineKeyLabel).addComponent(this.aboutVersionInfoDBEngineValueLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(versionInfoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.aboutVersionInfoUpdaterKeyLabel).addComponent(this.aboutVersionInfoUpdaterValueLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(versionInfoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.aboutVersionInfoDateKeyLabel).addComponent(this.aboutVersionInfoDateValueLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(versionInfoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.aboutVersionInfoJavaValueLabel).addComponent(this.aboutVersionInfoJavaKeyLabel)).addGap(18, 18, 18).addComponent(this.aboutVersionInfoNewVersionLabel).addGap(18, 18, 18).addGroup(versionInfoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.aboutVersionInfoUpdateNowButton).addComponent(this.aboutVersionInfoRollForwardButton)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(versionInfoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.aboutVersionInfoWhatsNewButton).addComponent(this.aboutVersionInfoRollBackButton)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		this.aboutLicensingPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)), resourceMap.getString("aboutLicensingPanel.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, resourceMap.getFont("aboutLicensingPanel.border.titleFont")));
		this.aboutLicensingPanel.setName("aboutLicensingPanel");
		this.aboutLicensingLicenseCodeLabel.setText(resourceMap.getString("aboutLicensingLicenseCodeLabel.text"));
		// Eleven columns wide. The field shows the stored LicenseCode, which licenseCodeChanged
		// writes back.
		this.aboutLicensingLicenseCodeTextField.setColumns(11);
		this.aboutLicensingLicenseCodeTextField.setName("aboutLicensingLicenseCodeTextField");
		this.aboutLicensingLicenseCodeTextField.setText(p.getPreference(PrefsCommon.Keys.LicenseCode));
		this.aboutLicensingLicenseCodeTextField.addKeyListener(new KeyReleaseBridge6200(this));
		this.aboutLicensingTipLabel.setFont(resourceMap.getFont("aboutLicensingTipLabel.font"));
		this.aboutLicensingTipLabel.setText(resourceMap.getString("aboutLicensingTipLabel.text"));
		this.aboutLicensingTipLabel.setName("aboutLicensingTipLabel");
		GroupLayout licensingPanelLayout = new GroupLayout(this.aboutLicensingPanel);
		this.aboutLicensingPanel.setLayout(licensingPanelLayout);
		licensingPanelLayout.setHorizontalGroup(licensingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(licensingPanelLayout.createSequentialGroup().addContainerGap().addGroup(licensingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.aboutLicensingTipLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(licensingPanelLayout.createSequentialGroup().addComponent(this.aboutLicensingLicenseCodeLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.aboutLicensingLicenseCodeTextField))).addContainerGap()));
		licensingPanelLayout.setVerticalGroup(licensingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(licensingPanelLayout.createSequentialGroup().addGroup(licensingPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.aboutLicensingLicenseCodeLabel).addComponent(this.aboutLicensingLicenseCodeTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.aboutLicensingTipLabel).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		aboutHelpPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)), resourceMap.getString("aboutHelpPanel.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, resourceMap.getFont("aboutHelpPanel.border.titleFont")));
		aboutHelpPanel.setName("aboutHelpPanel");
		this.aboutHelpOpenDocumentationButton.setFont(resourceMap.getFont("aboutHelpOpenDocumentationButton.font"));
		this.aboutHelpOpenDocumentationButton.setIcon(resourceMap.getIcon("aboutHelpOpenDocumentationButton.icon"));
		this.aboutHelpOpenDocumentationButton.setText(resourceMap.getString("aboutHelpOpenDocumentationButton.text"));
		this.aboutHelpOpenDocumentationButton.setFocusable(false);
		this.aboutHelpOpenDocumentationButton.setName("aboutHelpOpenDocumentationButton");
		// OpenDocumentationActionListener is the only listener created without this view, which
		// matches openDocumentation taking no view.
		this.aboutHelpOpenDocumentationButton.addActionListener(new OpenDocumentationActionListener());
		this.aboutFeaturePanel.setName("aboutHelpFeatureLayoutImagePanel");
		this.aboutFeaturePanel.setPreferredSize(new Dimension(624, 492));
		this.aboutFeaturePanel.addMouseListener(new AboutFeaturePanelMouseListener(this));
		GroupLayout aboutFeaturePanelLayout = new GroupLayout(this.aboutFeaturePanel);
		this.aboutFeaturePanel.setLayout(aboutFeaturePanelLayout);
		aboutFeaturePanelLayout.setHorizontalGroup(aboutFeaturePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 624, Short.MAX_VALUE));
		aboutFeaturePanelLayout.setVerticalGroup(aboutFeaturePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 492, Short.MAX_VALUE));
		GroupLayout aboutHelpPanelLayout = new GroupLayout(aboutHelpPanel);
		aboutHelpPanel.setLayout(aboutHelpPanelLayout);
		aboutHelpPanelLayout.setHorizontalGroup(aboutHelpPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(aboutHelpPanelLayout.createSequentialGroup().addContainerGap().addGroup(aboutHelpPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.aboutHelpOpenDocumentationButton, GroupLayout.PREFERRED_SIZE, 626, GroupLayout.PREFERRED_SIZE).addComponent(this.aboutFeaturePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		aboutHelpPanelLayout.setVerticalGroup(aboutHelpPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, aboutHelpPanelLayout.createSequentialGroup().addComponent(this.aboutHelpOpenDocumentationButton).addGap(18, 18, 18).addComponent(this.aboutFeaturePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		this.aboutCameraPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)), resourceMap.getString("aboutCameraPanel.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, resourceMap.getFont("aboutCameraPanel.border.titleFont")));
		this.aboutCameraPanel.setName("aboutCameraPanel");
		this.aboutCameraBrisaNorIPLabel.setText(resourceMap.getString("aboutCameraBrisaNorIPLabel.text"));
		this.aboutCameraBrisaNorIPLabel.setName("aboutCameraBrisaNorIPLabel");
		this.aboutCameraBrisaNorIPTextField.setColumns(15);
		this.aboutCameraBrisaNorIPTextField.setText(resourceMap.getString("aboutCameraBrisaNorIPTextField.text"));
		this.aboutCameraBrisaNorIPTextField.setName("aboutCameraBrisaNorIPTextField");
		// An empty stored camera IP is replaced by a hard-coded default before the field is
		// filled, and the resource text set just above is then overwritten.
		if (p.getPreference(PrefsCommon.Keys.BrisaNorIP).isEmpty()) {
			p.setPreference(PrefsCommon.Keys.BrisaNorIP, "192.168.0.9");
		}
		this.aboutCameraBrisaNorIPTextField.setText(p.getPreference(PrefsCommon.Keys.BrisaNorIP));
		this.aboutCameraBrisaNorIPTextField.addKeyListener(new BrisaNorIPKeyListener(this));
		this.aboutCameraTipLabel.setFont(resourceMap.getFont("aboutCameraTipLabel.font"));
		this.aboutCameraTipLabel.setText(resourceMap.getString("aboutCameraTipLabel.text"));
		this.aboutCameraTipLabel.setName("aboutCameraTipLabel");
		this.aboutCameraBrisaNorRemoteRebootCameraButton.setText(resourceMap.getString("aboutCameraBrisaNorRemoteRebootCameraButton.text"));
		// Starts disabled. updateGUIState enables it while a race is open and the camera is in
		// Configuration or a recording or forced mode.
		this.aboutCameraBrisaNorRemoteRebootCameraButton.setEnabled(false);
		this.aboutCameraBrisaNorRemoteRebootCameraButton.setName("aboutCameraBrisaNorRemoteRebootCameraButton");
		this.aboutCameraBrisaNorRemoteRebootCameraButton.addActionListener(new RebootCameraActionListener(this));
		GroupLayout aboutCameraPanelLayout = new GroupLayout(this.aboutCameraPanel);
		this.aboutCameraPanel.setLayout(aboutCameraPanelLayout);
		aboutCameraPanelLayout.setHorizontalGroup(aboutCameraPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(aboutCameraPanelLayout.createSequentialGroup().addContainerGap().addGroup(aboutCameraPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(aboutCameraPanelLayout.createSequentialGroup().addComponent(this.aboutCameraBrisaNorIPLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.aboutCameraBrisaNorIPTextField)).addComponent(this.aboutCameraTipLabel).addComponent(this.aboutCameraBrisaNorRemoteRebootCameraButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
		aboutCameraPanelLayout.setVerticalGroup(aboutCameraPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(aboutCameraPanelLayout.createSequentialGroup().addGroup(aboutCameraPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.aboutCameraBrisaNorIPLabel).addComponent(this.aboutCameraBrisaNorIPTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.aboutCameraTipLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(this.aboutCameraBrisaNorRemoteRebootCameraButton).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		GroupLayout aboutLayout = new GroupLayout(this.aboutTab);
		this.aboutTab.setLayout(aboutLayout);
		// The version, licensing and camera panels share one column width, with the help panel to
		// their right at its preferred size.
		aboutLayout.setHorizontalGroup(aboutLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(aboutLayout.createSequentialGroup().addContainerGap().addGroup(aboutLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(this.aboutCameraPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.aboutVersionInfoPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.aboutLicensingPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGap(18, 18, 18).addComponent(aboutHelpPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(8, Short.MAX_VALUE)));
		aboutLayout.setVerticalGroup(aboutLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(aboutLayout.createSequentialGroup().addContainerGap().addGroup(aboutLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(aboutHelpPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGroup(aboutLayout.createSequentialGroup().addComponent(this.aboutVersionInfoPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(this.aboutLicensingPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(this.aboutCameraPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addGap(0, 177, Short.MAX_VALUE)));
		// About becomes main tab index 4.
		this.mainTabPanel.addTab(resourceMap.getString("aboutTab.TabConstraints.tabTitle"), new ImageIcon(getClass().getResource("/brisanor/gui/resources/icons/32/aboutIcon.png")), this.aboutTab);
		this.advancedTab.setName("advancedTab");
		this.advancedVersionPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)), resourceMap.getString("advancedVersionPanel.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, resourceMap.getFont("advancedVersionPanel.border.titleFont")));
		this.advancedVersionPanel.setName("advancedVersionPanel");
		this.advancedAlwaysOpenCheckBox.setText(resourceMap.getString("advancedVersionAdvancedTabAlwaysOpenCheckBox.text"));
		this.advancedAlwaysOpenCheckBox.setName("advancedVersionAdvancedTabAlwaysOpenCheckBox");
		this.advancedAlwaysOpenCheckBox.setSelected(Boolean.parseBoolean(p.getPreference(PrefsCommon.Keys.AdvancedTabAlwaysOpen)));
		this.advancedAlwaysOpenCheckBox.addActionListener(new AdvancedTabAlwaysOpenActionListener(this));
		this.advancedVersionGetLatestInternalBuildButton.setText(resourceMap.getString("advancedVersionGetLatestInternalBuildButton.text"));
		this.advancedVersionGetLatestInternalBuildButton.setEnabled(false);
		this.advancedVersionGetLatestInternalBuildButton.setName("advancedVersionGetLatestInternalBuildButton");
		this.advancedVersionGetLatestInternalBuildButton.addActionListener(new GetLatestInternalBuildActionListener(this));
		GroupLayout advancedVersionPanelLayout = new GroupLayout(this.advancedVersionPanel);
		this.advancedVersionPanel.setLayout(advancedVersionPanelLayout);
		advancedVersionPanelLayout.setHorizontalGroup(advancedVersionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(advancedVersionPanelLayout.createSequentialGroup().addContainerGap().addGroup(advancedVersionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.advancedAlwaysOpenCheckBox).addComponent(this.advancedVersionGetLatestInternalBuildButton)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		advancedVersionPanelLayout.setVerticalGroup(advancedVersionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(advancedVersionPanelLayout.createSequentialGroup().addComponent(this.advancedAlwaysOpenCheckBox).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.advancedVersionGetLatestInternalBuildButton).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		this.advancedPushingPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)), resourceMap.getString("advancedPushingPanel.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, resourceMap.getFont("advancedPushingPanel.border.titleFont")));
		this.advancedPushingPanel.setName("advancedPushingPanel");
		this.advancedPushingPushOffsetLabel.setText(resourceMap.getString("advancedPushingPushOffsetLabel.text"));
		this.advancedPushingPushOffsetLabel.setName("advancedPushingPushOffsetLabel");
		this.advancedPushOffsetTextField.setText(resourceMap.getString("advancedPushingPushOffsetTextField.text"));
		this.advancedPushOffsetTextField.setName("advancedPushingPushOffsetTextField");
		// PushOffset is seeded with Double.toString of the default, so it is stored in that form;
		// for example, a default of 2 would be stored as "2.0".
		if (p.getPreference(PrefsCommon.Keys.PushOffset).isEmpty()) {
			p.setPreference(PrefsCommon.Keys.PushOffset, Double.toString(Zone4Common.Sync.Pusher.DefaultPushOffset));
		}
		this.advancedPushOffsetTextField.setText(p.getPreference(PrefsCommon.Keys.PushOffset));
		this.advancedPushOffsetTextField.addKeyListener(new PushOffsetKeyListener(this));
		GroupLayout advancedPushingPanelLayout = new GroupLayout(this.advancedPushingPanel);
		this.advancedPushingPanel.setLayout(advancedPushingPanelLayout);
		advancedPushingPanelLayout.setHorizontalGroup(advancedPushingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(advancedPushingPanelLayout.createSequentialGroup().addContainerGap().addComponent(this.advancedPushingPushOffsetLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.advancedPushOffsetTextField).addContainerGap()));
		advancedPushingPanelLayout.setVerticalGroup(advancedPushingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(advancedPushingPanelLayout.createSequentialGroup().addGroup(advancedPushingPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.advancedPushOffsetTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.advancedPushingPushOffsetLabel)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		this.advancedDatabasePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)), resourceMap.getString("advancedDatabasePanel.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, resourceMap.getFont("advancedDatabasePanel.border.titleFont")));
		this.advancedDatabasePanel.setName("advancedDatabasePanel");
		this.advancedDatabaseExecuteSQLLabel.setText(resourceMap.getString("advancedDatabaseExecuteSQLLabel.text"));
		this.advancedDatabaseExecuteSQLLabel.setName("advancedDatabaseExecuteSQLLabel");
		this.advancedExecuteSQLTextField.setName("advancedDatabaseExecuteSQLTextField");
		// Pressing Enter in the SQL field is the trigger, and executeSQL chooses between a query
		// and a statement by the first word.
		this.advancedExecuteSQLTextField.addActionListener(new ExecuteSQLActionListener(this));
		this.sqlResultsTable.setAutoCreateRowSorter(true);
		this.advancedDatabaseResultsScrollPane.setViewportView(this.sqlResultsTable);
		GroupLayout advancedDatabasePanelLayout = new GroupLayout(this.advancedDatabasePanel);
		this.advancedDatabasePanel.setLayout(advancedDatabasePanelLayout);
		advancedDatabasePanelLayout.setHorizontalGroup(advancedDatabasePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(advancedDatabasePanelLayout.createSequentialGroup().addContainerGap().addGroup(advancedDatabasePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.advancedDatabaseResultsScrollPane, GroupLayout.DEFAULT_SIZE, 703, Short.MAX_VALUE).addGroup(advancedDatabasePanelLayout.createSequentialGroup().addComponent(this.advancedDatabaseExecuteSQLLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.advancedExecuteSQLTextField))).addContainerGap()));
		advancedDatabasePanelLayout.setVerticalGroup(advancedDatabasePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(advancedDatabasePanelLayout.createSequentialGroup().addGroup(advancedDatabasePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.advancedDatabaseExecuteSQLLabel).addComponent(this.advancedExecuteSQLTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.advancedDatabaseResultsScrollPane, GroupLayout.DEFAULT_SIZE, 699, Short.MAX_VALUE).addContainerGap()));
		GroupLayout advancedLayout = new GroupLayout(this.advancedTab);
		this.advancedTab.setLayout(advancedLayout);
		// The version and pushing panels form a left column of equal width, and the database panel
		// fills the rest.
		advancedLayout.setHorizontalGroup(advancedLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(advancedLayout.createSequentialGroup().addContainerGap().addGroup(advancedLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(this.advancedVersionPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.advancedPushingPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGap(18, 18, 18).addComponent(this.advancedDatabasePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
		advancedLayout.setVerticalGroup(advancedLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(advancedLayout.createSequentialGroup().addContainerGap().addGroup(advancedLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.advancedDatabasePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(advancedLayout.createSequentialGroup().addComponent(this.advancedVersionPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(this.advancedPushingPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(0, 0, Short.MAX_VALUE))).addContainerGap()));
		// Advanced is added last as main tab index 5, which start() removes unless the always-open
		// preference is true.
		this.mainTabPanel.addTab(resourceMap.getString("advancedTab.TabConstraints.tabTitle"), resourceMap.getIcon("advancedTab.TabConstraints.tabIcon"), this.advancedTab);
		GroupLayout mainPanelLayout = new GroupLayout(this.mainPanel);
		this.mainPanel.setLayout(mainPanelLayout);
		mainPanelLayout.setHorizontalGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(mainPanelLayout.createSequentialGroup().addComponent(this.mainTabPanel).addContainerGap()));
		// mainTabPanel fills the main panel vertically, while horizontally a container gap follows
		// it.
		mainPanelLayout.setVerticalGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.mainTabPanel));
		this.statusPanel.setName("statusPanel");
		// The status bar prefers 984 by 30 pixels, and its two 24-pixel status panels sit at the
		// left.
		this.statusPanel.setPreferredSize(new Dimension(984, 30));
		this.statusSync.setName("statusSync");
		this.statusSync.setPreferredSize(new Dimension(24, 24));
		this.statusSync.addMouseListener(new StatusSyncMouseListener(this));
		GroupLayout statusSyncLayout = new GroupLayout(this.statusSync);
		this.statusSync.setLayout(statusSyncLayout);
		statusSyncLayout.setHorizontalGroup(statusSyncLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 24, Short.MAX_VALUE));
		statusSyncLayout.setVerticalGroup(statusSyncLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 24, Short.MAX_VALUE));
		this.statusZone4.setName("statusZone4");
		this.statusZone4.setPreferredSize(new Dimension(24, 24));
		GroupLayout statusZone4Layout = new GroupLayout(this.statusZone4);
		this.statusZone4.setLayout(statusZone4Layout);
		statusZone4Layout.setHorizontalGroup(statusZone4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 24, Short.MAX_VALUE));
		statusZone4Layout.setVerticalGroup(statusZone4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 24, Short.MAX_VALUE));
		this.statusCameraLabel.setFont(resourceMap.getFont("statusCameraLabel.font"));
		this.statusCameraLabel.setToolTipText(resourceMap.getString("statusCameraLabel.toolTipText"));
		this.statusCameraLabel.setName("statusCameraLabel");
		this.statusLoadLabel.setFont(resourceMap.getFont("statusLoadLabel.font"));
		this.statusLoadLabel.setForeground(resourceMap.getColor("statusLoadLabel.foreground"));
		this.statusLoadLabel.setToolTipText(resourceMap.getString("statusLoadLabel.toolTipText"));
		this.statusLoadLabel.setName("statusLoadLabel");
		this.statusMotionDetectionLabel.setFont(resourceMap.getFont("statusLoadLabel.font"));
		this.statusMotionDetectionLabel.setToolTipText(resourceMap.getString("statusMotionDetectionLabel.toolTipText"));
		this.statusMotionDetectionLabel.setName("statusMotionDetectionLabel");
		// Each field is two columns wide, but the status layout fixes all three time fields at 19
		// pixels.
		this.statusTimeHoursTextField.setColumns(2);
		// Centres the digits in the narrow time fields.
		this.statusTimeHoursTextField.setHorizontalAlignment(JTextField.CENTER);
		this.statusTimeHoursTextField.setText(resourceMap.getString("statusTimeHoursTextField.text"));
		this.statusTimeHoursTextField.setMargin(new Insets(2, 2, 2, 0));
		this.statusTimeHoursTextField.setName("statusTimeHoursTextField");
		// All three time fields and the Go button get a GoToTimeActionListener, so Enter in any
		// field acts like Go.
		this.statusTimeHoursTextField.addActionListener(new GoToTimeActionListener(this));
		// Focus, key-pressed and key-typed behaviour for each field lives in the hours, minutes
		// and seconds handler groups near the end of the class.
		this.statusTimeHoursTextField.addFocusListener(new HoursFocusListener(this));
		this.statusTimeHoursTextField.addKeyListener(new HoursKeyListener(this));
		this.statusTimeComma1Label.setFont(resourceMap.getFont("statusTimeComma1Label.font"));
		this.statusTimeComma1Label.setText(resourceMap.getString("statusTimeComma1Label.text"));
		this.statusTimeComma1Label.setName("statusTimeComma1Label");
		this.statusTimeMinutesTextField.setColumns(2);
		this.statusTimeMinutesTextField.setHorizontalAlignment(JTextField.CENTER);
		this.statusTimeMinutesTextField.setText(resourceMap.getString("statusTimeMinutesTextField.text"));
		this.statusTimeMinutesTextField.setMargin(new Insets(2, 2, 2, 0));
		this.statusTimeMinutesTextField.setName("statusTimeMinutesTextField");
		this.statusTimeMinutesTextField.addActionListener(new GoToTimeActionListener(this));
		this.statusTimeMinutesTextField.addFocusListener(new MinutesFocusListener(this));
		this.statusTimeMinutesTextField.addKeyListener(new MinutesKeyListener(this));
		this.statusTimeComma2Label.setFont(resourceMap.getFont("statusTimeComma2Label.font"));
		this.statusTimeComma2Label.setText(resourceMap.getString("statusTimeComma2Label.text"));
		this.statusTimeComma2Label.setName("statusTimeComma2Label");
		this.statusTimeSecondsTextField.setColumns(2);
		this.statusTimeSecondsTextField.setHorizontalAlignment(JTextField.CENTER);
		this.statusTimeSecondsTextField.setText(resourceMap.getString("statusTimeSecondsTextField.text"));
		this.statusTimeSecondsTextField.setMargin(new Insets(2, 2, 2, 0));
		this.statusTimeSecondsTextField.setName("statusTimeSecondsTextField");
		this.statusTimeSecondsTextField.addActionListener(new GoToTimeActionListener(this));
		this.statusTimeSecondsTextField.addFocusListener(new SecondsFocusListener(this));
		this.statusTimeSecondsTextField.addKeyListener(new SecondsKeyListener(this));
		this.statusTimeGoButton.setText(resourceMap.getString("statusTimeGoButton.text"));
		this.statusTimeGoButton.setFocusable(false);
		this.statusTimeGoButton.setName("statusTimeGoButton");
		this.statusTimeGoButton.addActionListener(new GoToTimeActionListener(this));
		this.statusFrameRateExposureLabel.setFont(resourceMap.getFont("statusFrameRateExposureLabel.font"));
		this.statusFrameRateExposureLabel.setText(resourceMap.getString("statusFrameRateExposureLabel.text"));
		this.statusFrameRateExposureLabel.setName("statusFrameRateExposureLabel");
		this.statusFrameRateExposureComboBox.setFocusable(false);
		this.statusFrameRateExposureComboBox.setName("statusFrameRateExposureComboBox");
		// Entries come from Exposure.DisplayValues; the chosen index later picks the matching
		// value from ActualValues.
		for (String entry : CamCommon.Parameter.Exposure.DisplayValues) {
			this.statusFrameRateExposureComboBox.addItem(entry);
		}
		// Selects the ninth entry. JComboBox throws IllegalArgumentException if DisplayValues has
		// fewer than nine entries.
		this.statusFrameRateExposureComboBox.setSelectedIndex(8);
		// The row count equals the entry count, so the whole list shows without a scrollbar.
		this.statusFrameRateExposureComboBox.setMaximumRowCount(CamCommon.Parameter.Exposure.DisplayValues.length);
		this.statusFrameRateExposureComboBox.addActionListener(new ExposureActionListener(this));
		this.statusAutoRecordButton.setText(resourceMap.getString("statusAutoRecordButton.text"));
		this.statusAutoRecordButton.setFocusable(false);
		this.statusAutoRecordButton.setName("statusAutoRecordButton");
		this.statusAutoRecordButton.addActionListener(new StartAutoRecordActionListener(this));
		this.statusPauseButton.setText(resourceMap.getString("statusPauseButton.text"));
		this.statusPauseButton.setFocusable(false);
		this.statusPauseButton.setName("statusPauseButton");
		this.statusPauseButton.addActionListener(new PauseRecordingActionListener(this));
		this.statusForceButton.setText(resourceMap.getString("statusForceButton.text"));
		this.statusForceButton.setFocusable(false);
		this.statusForceButton.setName("statusForceButton");
		// Press and release are seen separately here: forcePressed switches into a forced mode and
		// forceReleased switches back.
		this.statusForceButton.addMouseListener(new ForceMouseListener(this));
		GroupLayout statusPanelLayout = new GroupLayout(this.statusPanel);
		this.statusPanel.setLayout(statusPanelLayout);
		// The status bar runs left to right: sync and Zone4 icons; camera, load and motion labels;
		// a stretchable gap; the three time fields with their separator labels and Go; the
		// exposure box; then the record, pause and force buttons.
		statusPanelLayout.setHorizontalGroup(statusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, statusPanelLayout.createSequentialGroup().addContainerGap().addComponent(this.statusSync, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.statusZone4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(this.statusCameraLabel, GroupLayout.PREFERRED_SIZE, 169, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.statusLoadLabel, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.statusMotionDetectionLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 24, Short.MAX_VALUE).addComponent(this.statusTimeHoursTextField, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.statusTimeComma1Label).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.statusTimeMinutesTextField, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.statusTimeComma2Label).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.statusTimeSecondsTextField, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.statusTimeGoButton).addGap(18, 18, 18).addComponent(this.statusFrameRateExposureLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.statusFrameRateExposureComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(this.statusAutoRecordButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.statusPauseButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.statusForceButton).addContainerGap()));
		statusPanelLayout.setVerticalGroup(statusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(statusPanelLayout.createSequentialGroup().addGroup(statusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.statusSync, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGroup(statusPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.statusForceButton).addComponent(this.statusPauseButton).addComponent(this.statusAutoRecordButton).addComponent(this.statusFrameRateExposureComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.statusFrameRateExposureLabel).addComponent(this.statusTimeGoButton).addComponent(this.statusTimeSecondsTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.statusTimeComma2Label).addComponent(this.statusTimeMinutesTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.statusTimeComma1Label).addComponent(this.statusTimeHoursTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.statusCameraLabel).addComponent(this.statusLoadLabel).addComponent(this.statusMotionDetectionLabel)).addComponent(this.statusZone4, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// An empty TimeType gets DefaultTimeType. After that, only the Post code selects the
		// post-plunge button, so any other stored value shows bib time.
		if (p.getPreference(PrefsCommon.Keys.TimeType).isEmpty()) {
			p.setPreference(PrefsCommon.Keys.TimeType, Zone4Common.Sync.DefaultTimeType);
		}
		if (p.getPreference(PrefsCommon.Keys.TimeType).equals(Zone4Common.DD.SummitType.Post.code)) {
			this.fileZone4PostPlungeRadioButton.setSelected(true);
		} else {
			this.fileZone4BibTimeRadioButton.setSelected(true);
		}
		// An empty host is seeded with the web-server preset. A stored host equal to neither
		// preset selects Custom and enables its field.
		if (p.getPreference(PrefsCommon.Keys.TimingServerHost).isEmpty()) {
			p.setPreference(PrefsCommon.Keys.TimingServerHost, Zone4Common.Sync.Pusher.TimingServerHostWebServer);
		}
		String host = p.getPreference(PrefsCommon.Keys.TimingServerHost);
		if (host.equals(Zone4Common.Sync.Pusher.TimingServerHostWebServer)) {
			this.timingServerWebServerRadioButton.setSelected(true);
		} else if (host.equals(Zone4Common.Sync.Pusher.TimingServerHostServerBox)) {
			this.timingServerServerBoxRadioButton.setSelected(true);
		} else {
			this.timingServerCustomRadioButton.setSelected(true);
			this.timingServerCustomTextField.setEnabled(true);
		}
		// The custom field always shows the stored host, even for a preset, so switching to Custom
		// starts from the last host.
		this.timingServerCustomTextField.setText(host);

		// FrameView takes mainPanel as the frame content and statusPanel as its status bar; from
		// then on, getComponent() in the dialog calls returns mainPanel.
		setComponent(this.mainPanel);
		setStatusBar(this.statusPanel);
	}

	/**
	 * Runs the action tied to the newly selected tab. Close Race and Exit act as commands, Camera
	 * and Images move focus to their panel, and Results refreshes its data. The null checks cover
	 * tab changes that arrive before start() has assigned ct, itt and izt, or before any race has
	 * built resultsModel.
	 */
	static void mainTabChanged(BrisaNorView view) {
		GUICommon.Tab.Tabs activeTab = view.getActiveTab();
		if (activeTab != null) {
			switch (activeTab) {
			// Selecting this empty tab closes the race, and closeRace then selects the race-closed
			// default tab itself.
			case File_CloseRace:
				view.closeRace();
				return;
			case File_Exit:
				// Disconnects and closes the race before the JVM ends with status 0; the return
				// below is never reached.
				view.exit();
				System.exit(0);
				return;
			case Camera:
				if (view.ct != null) {
					view.ct.requestFocus();
				}
				break;
			case Images_Thumbs:
				if (view.itt != null) {
					view.itt.requestFocus();
				}
				break;
			case Images_Zoom:
				if (view.izt != null) {
					view.izt.requestFocus();
				}
				break;
			case Results_View:
				// resultsModel.update() is called each time the view tab is shown, and then the
				// table is told to refresh from the model.
				if (view.resultsModel != null) {
					view.resultsModel.update();
					view.resultsTable.tableChanged(null);
				}
				return;
			case Results_Racers:
				// Focus goes to the tab panel, which carries a RacersKeyListener.
				view.resetRacerSort();
				view.resultsRacersTab.requestFocus();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Only "ApproveSelection", the action command JFileChooser sends for its approve button,
	 * creates a race; cancel does nothing. Any open race is closed first, so a failed db.newRace
	 * leaves no race open and shows db.errorMessage.
	 */
	static void newRaceFileChosen(BrisaNorView view, ActionEvent event) {
		if (event.getActionCommand().equals("ApproveSelection")) {
			File selectedFile = view.newRaceFileChooser.getSelectedFile();
			if (view.db.raceOpen) {
				view.closeRace();
			}
			if (view.db.newRace(selectedFile)) {
				view.onRaceOpened();
			} else {
				JOptionPane.showMessageDialog(view.getComponent(), view.db.errorMessage, GUICommon.Message.Title, JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * The && short-circuits, so a cancel never calls openRace. A false result from openRace shows
	 * db.errorMessage.
	 */
	static void openRaceFileChosen(BrisaNorView view, ActionEvent event) {
		if (event.getActionCommand().equals("ApproveSelection") && !view.openRace(view.openRaceFileChooser.getSelectedFile())) {
			JOptionPane.showMessageDialog(view.getComponent(), view.db.errorMessage, GUICommon.Message.Title, JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Stores the check box state as "true" or "false" and then calls z4.triggerPushRun.
	 */
	static void pushBrisaNorTimesChanged(BrisaNorView view) {
		view.p.setPreference(PrefsCommon.Keys.PushBrisaNorTimes, Boolean.toString(view.fileSyncSettingsPushBrisaNorTimesCheckBox.isSelected()));
		view.z4.triggerPushRun();
	}

	/**
	 * Saves the field's full text each time it is called, then calls z4.triggerPushRun. An emptied
	 * field is saved empty and is replaced by the default only at the next startup.
	 */
	static void deviceNameChanged(BrisaNorView view) {
		view.p.setPreference(PrefsCommon.Keys.TimingServerDeviceName, view.fileSyncSettingsDeviceNameTextField.getText());
		view.z4.triggerPushRun();
	}

	/**
	 * Same pattern as deviceNameChanged, for the club pin code.
	 */
	static void clubPinCodeChanged(BrisaNorView view) {
		view.p.setPreference(PrefsCommon.Keys.TimingServerClubPinCode, view.fileSyncSettingsClubPinCodeTextField.getText());
		view.z4.triggerPushRun();
	}

	/**
	 * A preset button stores its host at once and shows it, read-only, in the custom field.
	 * Choosing Custom only unlocks the field and stores nothing, so the previous host stays in
	 * effect until customTimingServerHostChanged saves typed text.
	 */
	static void timingServerHostSelected(BrisaNorView view) {
		if (view.timingServerWebServerRadioButton.isSelected()) {
			view.p.setPreference(PrefsCommon.Keys.TimingServerHost, Zone4Common.Sync.Pusher.TimingServerHostWebServer);
			view.timingServerCustomTextField.setEnabled(false);
			view.timingServerCustomTextField.setText(Zone4Common.Sync.Pusher.TimingServerHostWebServer);
		} else if (view.timingServerServerBoxRadioButton.isSelected()) {
			view.p.setPreference(PrefsCommon.Keys.TimingServerHost, Zone4Common.Sync.Pusher.TimingServerHostServerBox);
			view.timingServerCustomTextField.setEnabled(false);
			view.timingServerCustomTextField.setText(Zone4Common.Sync.Pusher.TimingServerHostServerBox);
		} else {
			view.timingServerCustomTextField.setEnabled(true);
		}
		view.z4.triggerPushRun();
	}

	/**
	 * Writes whatever is typed, even a partial or empty host, and calls triggerPushRun each time.
	 */
	static void customTimingServerHostChanged(BrisaNorView view) {
		view.p.setPreference(PrefsCommon.Keys.TimingServerHost, view.timingServerCustomTextField.getText());
		view.z4.triggerPushRun();
	}

	/**
	 * Needs an open race and a yes answer. It runs DBCommon.Time.SQLSetAllTimesUnpushed and
	 * nothing more; no push is triggered from here. An SQL failure is logged and shown.
	 */
	static void reSendAllTimes(BrisaNorView view) {
		if (view.db.raceOpen && JOptionPane.showConfirmDialog(view.getComponent(), GUICommon.Message.ResendBrisaNorTimesConfirmation, GUICommon.Message.Title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
			try {
				view.db.nonQuery(DBCommon.Time.SQLSetAllTimesUnpushed);
			} catch (SQLException e) {
				// Logged at SEVERE with no message, and then the exception text is shown in a
				// dialog.
				Logger.getLogger(BrisaNorView.class.getName()).log(Level.SEVERE, null, e);
				JOptionPane.showMessageDialog(view.getComponent(), "An SQL error occurred:\n" + e.getMessage(), GUICommon.Message.Title, JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * While connected, any chooser action disconnects, which matches the Disconnect label. While
	 * disconnected, only approve tries z4.connect with the chosen file. updateGUIState runs either
	 * way, so the button text and the re-send button follow the new state.
	 */
	static void zone4FileChosen(BrisaNorView view, ActionEvent event) {
		if (view.z4.connected) {
			view.z4.disconnect();
		} else if (event.getActionCommand().equals("ApproveSelection") && !view.z4.connect(view.fileZone4FileChooser.getSelectedFile())) {
			JOptionPane.showMessageDialog(view.getComponent(), view.db.errorMessage, GUICommon.Message.Title, JOptionPane.ERROR_MESSAGE);
		}
		view.updateGUIState();
	}

	/**
	 * Shows db.errorMessage when z4.importRacers returns false, then switches to the Racers tab
	 * whether or not the import worked.
	 */
	static void importRacers(BrisaNorView view) {
		if (!view.z4.importRacers()) {
			JOptionPane.showMessageDialog(view.getComponent(), view.db.errorMessage, GUICommon.Message.Title, JOptionPane.ERROR_MESSAGE);
		}
		view.setActiveTab(GUICommon.Tab.Tabs.Results_Racers);
	}

	/**
	 * Stores the text as typed, with no number check; initComponents reseeds the default only when
	 * the stored value is empty.
	 */
	static void summitDeviceChanged(BrisaNorView view) {
		view.p.setPreference(PrefsCommon.Keys.SummitDevice, view.fileZone4SettingsSummitDeviceNumberTextField.getText());
	}

	/**
	 * One of the two grouped buttons is always selected after initComponents, so anything other
	 * than bib time stores the Post code.
	 */
	static void timeTypeSelected(BrisaNorView view) {
		if (view.fileZone4BibTimeRadioButton.isSelected()) {
			view.p.setPreference(PrefsCommon.Keys.TimeType, Zone4Common.DD.SummitType.BibNumberEnter.code);
			return;
		}
		view.p.setPreference(PrefsCommon.Keys.TimeType, Zone4Common.DD.SummitType.Post.code);
	}

	/**
	 * After the switch to Configuration, updateGUIState disables the Configure button and unlocks
	 * the setup controls.
	 */
	static void configureCamera(BrisaNorView view) {
		view.c.pfc.setMode(CamCommon.Status.CameraModes.Configuration);
		view.updateGUIState();
	}

	/**
	 * Sends AUTOEXP_ON as 1 or 0. Turning auto exposure off also sends EXPOS with the value at the
	 * combo box's index, so the camera gets a manual exposure straight away; for example, with the
	 * ninth entry selected, ActualValues[8] is sent.
	 */
	static void autoExposureChanged(BrisaNorView view) {
		view.c.pfc.setParameter("AUTOEXP_ON", view.cameraAutoExposureCheckBox.isSelected() ? 1 : 0, true);
		if (!view.cameraAutoExposureCheckBox.isSelected()) {
			view.c.pfc.setParameter("EXPOS", CamCommon.Parameter.Exposure.ActualValues[view.statusFrameRateExposureComboBox.getSelectedIndex()], true);
		}
	}

	/**
	 * Shows or hides ct's guidelines to match the check box.
	 */
	static void guidelinesChanged(BrisaNorView view) {
		view.ct.setGuidelinesVisible(view.cameraGuidelinesCheckBox.isSelected());
	}

	/**
	 * The address comes from c.pfc.ipAddress, not from the BrisaNorIP text field.
	 */
	static void openFocusHelper(BrisaNorView view) {
		CamCommon.URLs.openFocusHelper(view.c.pfc.ipAddress);
	}

	/**
	 * Option 0 sets the camera to the PC clock. Option 1 asks for a time string and shows a format
	 * error when setTimeToSetTime rejects it. Any other result, including -1 when the dialog is
	 * closed, does nothing.
	 */
	static void setCameraTime(BrisaNorView view) {
		switch (JOptionPane.showOptionDialog(view.getComponent(), GUICommon.Message.SetCameraTime, GUICommon.Message.Title, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, GUICommon.Message.SetCameraTimeOptions, GUICommon.Message.SetCameraTimeOptions[0])) {
		case 0:
			view.c.pfc.setTimeToPCTime();
			break;
		case 1:
			String time = JOptionPane.showInputDialog(view.getComponent(), GUICommon.Message.SetCameraToSetTime, GUICommon.Message.Title, JOptionPane.QUESTION_MESSAGE);
			if (!view.c.pfc.setTimeToSetTime(time)) {
				JOptionPane.showMessageDialog(view.getComponent(), GUICommon.Message.SetCameraToSetTimeIncorrectlyFormatted, GUICommon.Message.Title, JOptionPane.ERROR_MESSAGE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * A first click starts a fresh AdvancedClickHandler with its button and point, after zeroing
	 * the count on the old handler. Later clicks in the same run only raise the count on the
	 * current handler; for example, a double click sends counts 1 then 2, so the new handler ends
	 * with clickCount 2. ct.ach must already hold a handler before the first click.
	 */
	static void cameraPreviewMouseClicked(BrisaNorView view, MouseEvent event) {
		if (event.getClickCount() == 1) {
			view.ct.ach.clickCount = 0;
			view.ct.ach = new AdvancedClickHandler(view.ct, event.getButton(), event.getPoint());
			view.ct.ach.start();
			return;
		}
		view.ct.ach.clickCount = event.getClickCount();
	}

	/**
	 * Restores the default cursor, because the move handlers set cursors on the whole main
	 * component.
	 */
	static void cameraPreviewMouseExited(BrisaNorView view) {
		view.getComponent().setCursor(GUICommon.Mouse.DefaultCursor);
	}

	/**
	 * Press, release and drag are forwarded to ct; only the press names the source panel.
	 */
	static void cameraPreviewMousePressed(BrisaNorView view, MouseEvent event) {
		view.ct.mousePressed(event.getPoint(), GUICommon.ImageViewer.UISources.Preview);
	}

	static void cameraPreviewMouseReleased(BrisaNorView view) {
		view.ct.mouseReleased();
	}

	static void cameraPreviewMouseDragged(BrisaNorView view, MouseEvent event) {
		view.ct.mouseDragged(event.getPoint());
	}

	/**
	 * The cursor for the point and panel comes from ct and is set on the main component.
	 */
	static void cameraPreviewMouseMoved(BrisaNorView view, MouseEvent event) {
		view.getComponent().setCursor(view.ct.getCursor(event.getPoint(), GUICommon.ImageViewer.UISources.Preview));
	}

	/**
	 * Only double clicks matter on zoom 1. Left, middle and right each call a different ct method,
	 * while other buttons and other click counts are ignored.
	 */
	static void cameraZoom1MouseClicked(BrisaNorView view, MouseEvent event) {
		if (event.getClickCount() == 2) {
			switch (event.getButton()) {
			case MouseEvent.BUTTON1:
				view.ct.doubleLeftClick(event.getPoint(), GUICommon.ImageViewer.UISources.Zoom1);
				break;
			case MouseEvent.BUTTON2:
				view.ct.doubleMiddleClick(event.getPoint(), GUICommon.ImageViewer.UISources.Zoom1);
				break;
			case MouseEvent.BUTTON3:
				view.ct.doubleRightClick(event.getPoint(), GUICommon.ImageViewer.UISources.Zoom1);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Same forwarding as the preview handlers, but tagged Zoom1.
	 */
	static void cameraZoom1MousePressed(BrisaNorView view, MouseEvent event) {
		view.ct.mousePressed(event.getPoint(), GUICommon.ImageViewer.UISources.Zoom1);
	}

	static void cameraZoom1MouseReleased(BrisaNorView view) {
		view.ct.mouseReleased();
	}

	static void cameraZoom1MouseDragged(BrisaNorView view, MouseEvent event) {
		view.ct.mouseDragged(event.getPoint());
	}

	static void cameraZoom1MouseMoved(BrisaNorView view, MouseEvent event) {
		view.getComponent().setCursor(view.ct.getCursor(event.getPoint(), GUICommon.ImageViewer.UISources.Zoom1));
	}

	/**
	 * Mirrors the zoom 1 handlers, tagged Zoom2.
	 */
	static void cameraZoom2MouseClicked(BrisaNorView view, MouseEvent event) {
		if (event.getClickCount() == 2) {
			switch (event.getButton()) {
			case MouseEvent.BUTTON1:
				view.ct.doubleLeftClick(event.getPoint(), GUICommon.ImageViewer.UISources.Zoom2);
				break;
			case MouseEvent.BUTTON2:
				view.ct.doubleMiddleClick(event.getPoint(), GUICommon.ImageViewer.UISources.Zoom2);
				break;
			case MouseEvent.BUTTON3:
				view.ct.doubleRightClick(event.getPoint(), GUICommon.ImageViewer.UISources.Zoom2);
				break;
			default:
				break;
			}
		}
	}

	static void cameraZoom2MousePressed(BrisaNorView view, MouseEvent event) {
		view.ct.mousePressed(event.getPoint(), GUICommon.ImageViewer.UISources.Zoom2);
	}

	static void cameraZoom2MouseReleased(BrisaNorView view) {
		view.ct.mouseReleased();
	}

	static void cameraZoom2MouseDragged(BrisaNorView view, MouseEvent event) {
		view.ct.mouseDragged(event.getPoint());
	}

	static void cameraZoom2MouseMoved(BrisaNorView view, MouseEvent event) {
		view.getComponent().setCursor(view.ct.getCursor(event.getPoint(), GUICommon.ImageViewer.UISources.Zoom2));
	}

	/**
	 * The click count is not checked, so each click of a double click calls zoomIn.
	 */
	static void thumbsMouseClicked(BrisaNorView view, MouseEvent event) {
		view.itt.zoomIn(event.getPoint());
	}

	/**
	 * Refreshes the thumbnails for the new scroll position and returns focus to itt, which is its
	 * own key listener.
	 */
	static void thumbsScrolled(BrisaNorView view) {
		view.itt.scroll();
		view.itt.requestFocus();
	}

	/**
	 * Same click counting as cameraPreviewMouseClicked, but using izt and its ach.
	 */
	static void zoomPreviewMouseClicked(BrisaNorView view, MouseEvent event) {
		if (event.getClickCount() == 1) {
			view.izt.ach.clickCount = 0;
			view.izt.ach = new AdvancedClickHandler(view.izt, event.getButton(), event.getPoint());
			view.izt.ach.start();
			return;
		}
		view.izt.ach.clickCount = event.getClickCount();
	}

	static void zoomPreviewMouseExited(BrisaNorView view) {
		view.getComponent().setCursor(GUICommon.Mouse.DefaultCursor);
	}

	/**
	 * Only the left button starts a drag in izt, but saveBibBox runs on every press, whatever the
	 * button.
	 */
	static void zoomPreviewMousePressed(BrisaNorView view, MouseEvent event) {
		if (event.getButton() == MouseEvent.BUTTON1) {
			view.izt.mousePressed(event.getPoint(), GUICommon.ImageViewer.UISources.Preview);
		}
		view.izt.saveBibBox();
	}

	static void zoomPreviewMouseReleased(BrisaNorView view) {
		view.izt.mouseReleased();
	}

	static void zoomPreviewMouseDragged(BrisaNorView view, MouseEvent event) {
		view.izt.mouseDragged(event.getPoint());
	}

	static void zoomPreviewMouseMoved(BrisaNorView view, MouseEvent event) {
		view.getComponent().setCursor(view.izt.getCursor(event.getPoint(), GUICommon.ImageViewer.UISources.Preview));
	}

	static void zoomPreviewBibKeyReleased(BrisaNorView view, KeyEvent event) {
		// keep both bib boxes in sync; enter and escape go to the zoom tab
		if (event.getKeyCode() != KeyEvent.VK_ENTER && event.getKeyCode() != KeyEvent.VK_ESCAPE) {
			// Any other key, such as a digit or backspace, copies the whole preview text into the
			// zoom 2 box, so both always hold the same text.
			view.imagesZoomZoom2BibTextField.setText(view.imagesZoomPreviewBibTextField.getText());
			return;
		}
		view.izt.keyPressed(event);
	}

	/**
	 * Only a left double click acts on zoom 2; other buttons are ignored.
	 */
	static void zoomZoom2MouseClicked(BrisaNorView view, MouseEvent event) {
		if (event.getClickCount() == 2 && event.getButton() == MouseEvent.BUTTON1) {
			view.izt.doubleLeftClick(event.getPoint(), GUICommon.ImageViewer.UISources.Zoom2);
		}
	}

	/**
	 * As with the preview, a left press starts a drag and every press saves the bib box.
	 */
	static void zoomZoom2MousePressed(BrisaNorView view, MouseEvent event) {
		if (event.getButton() == MouseEvent.BUTTON1) {
			view.izt.mousePressed(event.getPoint(), GUICommon.ImageViewer.UISources.Zoom2);
		}
		view.izt.saveBibBox();
	}

	static void zoomZoom2MouseReleased(BrisaNorView view) {
		view.izt.mouseReleased();
	}

	static void zoomZoom2MouseDragged(BrisaNorView view, MouseEvent event) {
		view.izt.mouseDragged(event.getPoint());
	}

	static void zoomZoom2MouseMoved(BrisaNorView view, MouseEvent event) {
		view.getComponent().setCursor(view.izt.getCursor(event.getPoint(), GUICommon.ImageViewer.UISources.Zoom2));
	}

	/**
	 * Counterpart of zoomPreviewBibKeyReleased, copying the text in the other direction.
	 */
	static void zoomZoom2BibKeyReleased(BrisaNorView view, KeyEvent event) {
		if (event.getKeyCode() != KeyEvent.VK_ENTER && event.getKeyCode() != KeyEvent.VK_ESCAPE) {
			view.imagesZoomPreviewBibTextField.setText(view.imagesZoomZoom2BibTextField.getText());
			return;
		}
		view.izt.keyPressed(event);
	}

	/**
	 * Acts only when the scrollbar reports no adjustment in progress, so dragging the thumb loads
	 * the image once on release rather than at every step.
	 */
	static void zoomScrolled(BrisaNorView view, AdjustmentEvent event) {
		if (!event.getValueIsAdjusting()) {
			view.izt.loadCurrentIndex();
			view.izt.requestFocus();
		}
	}

	/**
	 * Stores izt.getMirror() rather than the check box state. onRaceOpened reads the value back
	 * with parseBoolean and passes it to izt.setMirror.
	 */
	static void mirrorChanged(BrisaNorView view) {
		view.db.properties.update(new Property(DBCommon.Property.Parameters.Mirror.id, String.valueOf(view.izt.getMirror())));
		view.izt.repaint();
	}

	/**
	 * A left double click opens the row's image. The image id is looked up in db.images.imageIDs
	 * to get the index that izt.loadImage takes, then the zoom tab is selected and izt is handed
	 * to AsynchronousFocus.
	 */
	static void resultsTableMouseClicked(BrisaNorView view, MouseEvent event) {
		if (event.getClickCount() == 2 && event.getButton() == MouseEvent.BUTTON1) {
			view.izt.loadImage(view.db.images.imageIDs.indexOf(view.resultsModel.getImageID(view.resultsTable.getSelectedRow())));
			view.setActiveTab(GUICommon.Tab.Tabs.Images_Zoom);
			new AsynchronousFocus(view.izt).start();
		}
	}

	/**
	 * Approve exports to the chosen file through resultsModel; cancel does nothing.
	 */
	static void exportFileChosen(BrisaNorView view, ActionEvent event) {
		if (event.getActionCommand().equals("ApproveSelection")) {
			view.resultsModel.export(view.resultsExportFileChooser.getSelectedFile());
		}
	}

	/**
	 * On release of the Delete key, asks for confirmation and removes the selected racers.
	 */
	static void racersKeyReleased(BrisaNorView view, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.VK_DELETE) {
			view.deleteSelectedRacers();
		}
	}

	/**
	 * Inserts a blank Racer and then refreshes the table with the sort applied again.
	 */
	static void addRacer(BrisaNorView view) {
		view.db.racers.insert(new Racer());
		view.resetRacerSort();
	}

	/**
	 * After confirmation, every racer is deleted and the table is refreshed.
	 */
	static void deleteAllRacers(BrisaNorView view) {
		if (JOptionPane.showConfirmDialog(view.getComponent(), GUICommon.Message.DeleteAllRacersConfirmation, GUICommon.Message.Title, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			view.db.racers.deleteAll();
			view.resetRacerSort();
		}
	}

	/**
	 * Matches typed characters one at a time, where secretKeyIndex + 1 is the position expected
	 * next. Any mismatch resets to -1 without testing that key as a new start; for example, typing
	 * r twice leaves the second r unmatched, so the whole word must be typed again.
	 */
	static void aboutTabKeyTyped(BrisaNorView view, KeyEvent event) {
		// typing the secret word on the about tab adds the advanced tab
		if (event.getKeyChar() == "rabbitcam".charAt(view.secretKeyIndex + 1)) {
			view.secretKeyIndex++;
			// 9 is the length of the word being matched, so reaching it means every character
			// matched in order; the index then resets for the next time.
			if (9 == view.secretKeyIndex + 1) {
				view.secretKeyIndex = -1;
				// Uses the view resource map held in GUICommon, and addTab places the tab after
				// About.
				view.mainTabPanel.addTab(GUICommon.Resource.BrisaNorViewMap.getString("advancedTab.TabConstraints.tabTitle"), GUICommon.Resource.BrisaNorViewMap.getIcon("advancedTab.TabConstraints.tabIcon"), view.advancedTab);
			}
		} else {
			view.secretKeyIndex = -1;
		}
	}

	/**
	 * The update handlers differ only in the UpdateType passed to uc.updateNow: Update here,
	 * RollForward and RollBack below, and Internal in getLatestInternalBuild.
	 */
	static void updateNow(BrisaNorView view) {
		view.uc.updateNow(UpdateCommon.Updating.UpdateType.Update);
	}

	static void whatsNew(BrisaNorView view) {
		view.uc.whatsNew();
	}

	static void rollForward(BrisaNorView view) {
		view.uc.updateNow(UpdateCommon.Updating.UpdateType.RollForward);
	}

	static void rollBack(BrisaNorView view) {
		view.uc.updateNow(UpdateCommon.Updating.UpdateType.RollBack);
	}

	/**
	 * Saves the license code text each time it is called, with no format check.
	 */
	static void licenseCodeChanged(BrisaNorView view) {
		view.p.setPreference(PrefsCommon.Keys.LicenseCode, view.aboutLicensingLicenseCodeTextField.getText());
	}

	/**
	 * Looks for docs/BrisaNor Documentation.htm under the working directory, or under its parent
	 * when the working directory is named bin. For example, a working directory /opt/race/bin
	 * gives /opt/race/docs/BrisaNor Documentation.htm. Without Desktop support it does nothing,
	 * and an IOException from open, such as for a missing file, is only logged.
	 */
	static void openDocumentation() {
		File baseDirectory = new File(System.getProperty("user.dir"));
		if (baseDirectory.getName().equals("bin")) {
			baseDirectory = baseDirectory.getParentFile();
		}
		if (Desktop.isDesktopSupported()) {
			try {
				Desktop.getDesktop().open(new File(baseDirectory.getPath() + File.separator + "docs" + File.separator + "BrisaNor Documentation.htm"));
			} catch (IOException e) {
				Logger.getLogger(BrisaNorView.class.getName()).log(Level.SEVERE, null, e);
			}
		}
	}

	/**
	 * Clicking the feature image moves focus to aboutTab, whose key listener watches for the
	 * hidden word.
	 */
	static void aboutFeaturePanelClicked(BrisaNorView view) {
		view.aboutTab.requestFocus();
	}

	/**
	 * Stores the text as typed; an emptied value is replaced by the hard-coded default at the next
	 * startup.
	 */
	static void brisaNorIPChanged(BrisaNorView view) {
		view.p.setPreference(PrefsCommon.Keys.BrisaNorIP, view.aboutCameraBrisaNorIPTextField.getText());
	}

	/**
	 * The reboot request goes to c.pfc.ipAddress, the same address the focus helper uses.
	 */
	static void rebootCamera(BrisaNorView view) {
		CamCommon.URLs.rebootCamera(view.c.pfc.ipAddress);
	}

	/**
	 * Only stored for later. start() reads it at the next startup to decide whether to remove the
	 * Advanced tab, so ticking it does not change the current tabs.
	 */
	static void advancedTabAlwaysOpenChanged(BrisaNorView view) {
		view.p.setPreference(PrefsCommon.Keys.AdvancedTabAlwaysOpen, Boolean.toString(view.advancedAlwaysOpenCheckBox.isSelected()));
	}

	static void getLatestInternalBuild(BrisaNorView view) {
		view.uc.updateNow(UpdateCommon.Updating.UpdateType.Internal);
	}

	/**
	 * Stores the offset text as typed; initComponents reseeds the default only when it is empty.
	 */
	static void pushOffsetChanged(BrisaNorView view) {
		view.p.setPreference(PrefsCommon.Keys.PushOffset, view.advancedPushOffsetTextField.getText());
	}

	/**
	 * Needs an open race. Text that starts with select after trimming and lowercasing, such as "
	 * Select * from x", runs as a query whose rows replace sqlResultsTable's model. Anything else
	 * goes to db.nonQuery and shows no result. SQL errors appear in a dialog.
	 */
	static void executeSQL(BrisaNorView view) {
		if (view.db.raceOpen) {
			if (view.advancedExecuteSQLTextField.getText().trim().toLowerCase().startsWith("select")) {
				try {
					view.sqlModel = new ExecuteSQLTableModel(view.db, view.advancedExecuteSQLTextField.getText());
					view.sqlResultsTable.removeAll();
					view.sqlResultsTable.setModel(view.sqlModel);
				} catch (SQLException e) {
					JOptionPane.showMessageDialog(view.getComponent(), "An SQL error occued:\n" + e.getMessage(), GUICommon.Message.Title, JOptionPane.ERROR_MESSAGE);
				}
				return;
			}
			try {
				view.db.nonQuery(view.advancedExecuteSQLTextField.getText());
			} catch (SQLException e) {
				JOptionPane.showMessageDialog(view.getComponent(), "An SQL error occued:\n" + e.getMessage(), GUICommon.Message.Title, JOptionPane.ERROR_MESSAGE);
			}
			return;
		}
		JOptionPane.showMessageDialog(view.getComponent(), "A BrisaNor race file is not open.", GUICommon.Message.Title, JOptionPane.ERROR_MESSAGE);
	}

	static void statusSyncClicked(BrisaNorView view) {
		view.z4.triggerPushRun();
	}

	/**
	 * Parses the three fields into one time value. timeFromStrings signals bad input with -1.0,
	 * which shows the same format message used when setting the camera time. Otherwise the image
	 * nearest that time is loaded in izt, the zoom tab is selected and izt takes focus.
	 */
	static void goToTime(BrisaNorView view) {
		double time = TimeCommon.Conversion.timeFromStrings(view.statusTimeHoursTextField.getText(), view.statusTimeMinutesTextField.getText(), view.statusTimeSecondsTextField.getText());
		if (time == -1.0) {
			JOptionPane.showMessageDialog(view.getComponent(), GUICommon.Message.SetCameraToSetTimeIncorrectlyFormatted, GUICommon.Message.Title, JOptionPane.ERROR_MESSAGE);
			return;
		}
		view.izt.loadImage(view.db.images.getNearestImageIndex(time));
		view.setActiveTab(GUICommon.Tab.Tabs.Images_Zoom);
		view.izt.requestFocus();
	}

	/**
	 * Selecting all on focus means the first digit typed replaces the field's contents, and the
	 * key handlers' selection checks rely on this.
	 */
	static void hoursFocusGained(BrisaNorView view) {
		view.statusTimeHoursTextField.selectAll();
	}

	/**
	 * Acts only with no selection. Right arrow at the end moves to minutes. Delete at the end
	 * removes the first minutes digit, so minutes 45 become 5 and a single digit is cleared, then
	 * focus moves to minutes, so forward delete carries across the separator.
	 */
	static void hoursKeyPressed(BrisaNorView view, KeyEvent event) {
		if (view.statusTimeHoursTextField.getSelectedText() == null) {
			if (event.getKeyCode() == KeyEvent.VK_RIGHT && view.statusTimeHoursTextField.getCaretPosition() == view.statusTimeHoursTextField.getText().length()) {
				view.statusTimeMinutesTextField.requestFocus();
				return;
			}
			if (event.getKeyCode() == KeyEvent.VK_DELETE && view.statusTimeHoursTextField.getCaretPosition() == view.statusTimeHoursTextField.getText().length()) {
				// forward delete continues into the minutes field
				if (view.statusTimeMinutesTextField.getText().length() == 2) {
					try {
						// getText(1, 1) returns the one character at offset 1, the second digit,
						// which becomes the whole field.
						view.statusTimeMinutesTextField.setText(view.statusTimeMinutesTextField.getText(1, 1));
					} catch (BadLocationException e) {
						Logger.getLogger(BrisaNorView.class.getName()).log(Level.SEVERE, null, e);
					}
				} else if (view.statusTimeMinutesTextField.getText().length() == 1) {
					view.statusTimeMinutesTextField.setText("");
				}
				view.statusTimeMinutesTextField.requestFocus();
			}
		}
	}

	/**
	 * Non-digits are consumed, and so is a third digit with no selection. A second digit with no
	 * selection is let through, so it lands in hours, and focus moves to minutes; for example,
	 * typing 1 then 4 gives hours 14 with focus in minutes. With a selection starting at offset 1,
	 * the typed digit replaces it and focus also moves on.
	 */
	static void hoursKeyTyped(BrisaNorView view, KeyEvent event) {
		if (!Character.isDigit(event.getKeyChar())) {
			event.consume();
			return;
		}
		if (view.statusTimeHoursTextField.getText().length() >= 2 && view.statusTimeHoursTextField.getSelectedText() == null) {
			event.consume();
			return;
		}
		if (view.statusTimeHoursTextField.getText().length() == 1 && view.statusTimeHoursTextField.getSelectedText() == null) {
			view.statusTimeMinutesTextField.requestFocus();
			return;
		}
		if (view.statusTimeHoursTextField.getSelectionStart() == 1) {
			view.statusTimeMinutesTextField.requestFocus();
		}
	}

	static void minutesFocusGained(BrisaNorView view) {
		view.statusTimeMinutesTextField.selectAll();
	}

	/**
	 * With no selection, Left at offset 0 goes to hours and Right at the end goes to seconds.
	 * Backspace at offset 0 drops the last hours digit, so 12 becomes 1, and moves to hours.
	 * Delete at the end drops the first seconds digit and moves to seconds.
	 */
	static void minutesKeyPressed(BrisaNorView view, KeyEvent event) {
		if (view.statusTimeMinutesTextField.getSelectedText() == null) {
			if (event.getKeyCode() == KeyEvent.VK_LEFT && view.statusTimeMinutesTextField.getCaretPosition() == 0) {
				view.statusTimeHoursTextField.requestFocus();
				return;
			}
			if (event.getKeyCode() == KeyEvent.VK_RIGHT && view.statusTimeMinutesTextField.getCaretPosition() == view.statusTimeMinutesTextField.getText().length()) {
				view.statusTimeSecondsTextField.requestFocus();
				return;
			}
			if (event.getKeyCode() == KeyEvent.VK_BACK_SPACE && view.statusTimeMinutesTextField.getCaretPosition() == 0) {
				// backspace continues into the hours field
				if (view.statusTimeHoursTextField.getText().length() == 2) {
					try {
						// getText(0, 1) keeps just the first digit.
						view.statusTimeHoursTextField.setText(view.statusTimeHoursTextField.getText(0, 1));
					} catch (BadLocationException e) {
						Logger.getLogger(BrisaNorView.class.getName()).log(Level.SEVERE, null, e);
					}
				} else if (view.statusTimeHoursTextField.getText().length() == 1) {
					view.statusTimeHoursTextField.setText("");
				}
				view.statusTimeHoursTextField.requestFocus();
				return;
			}
			if (event.getKeyCode() == KeyEvent.VK_DELETE && view.statusTimeMinutesTextField.getCaretPosition() == view.statusTimeMinutesTextField.getText().length()) {
				if (view.statusTimeSecondsTextField.getText().length() == 2) {
					try {
						view.statusTimeSecondsTextField.setText(view.statusTimeSecondsTextField.getText(1, 1));
					} catch (BadLocationException e) {
						Logger.getLogger(BrisaNorView.class.getName()).log(Level.SEVERE, null, e);
					}
				} else if (view.statusTimeSecondsTextField.getText().length() == 1) {
					view.statusTimeSecondsTextField.setText("");
				}
				view.statusTimeSecondsTextField.requestFocus();
			}
		}
	}

	/**
	 * Same rules as hoursKeyTyped, advancing to seconds instead.
	 */
	static void minutesKeyTyped(BrisaNorView view, KeyEvent event) {
		if (!Character.isDigit(event.getKeyChar())) {
			event.consume();
			return;
		}
		if (view.statusTimeMinutesTextField.getText().length() >= 2 && view.statusTimeMinutesTextField.getSelectedText() == null) {
			event.consume();
			return;
		}
		if (view.statusTimeMinutesTextField.getText().length() == 1 && view.statusTimeMinutesTextField.getSelectedText() == null) {
			view.statusTimeSecondsTextField.requestFocus();
			return;
		}
		if (view.statusTimeMinutesTextField.getSelectionStart() == 1) {
			view.statusTimeSecondsTextField.requestFocus();
		}
	}

	static void secondsFocusGained(BrisaNorView view) {
		view.statusTimeSecondsTextField.selectAll();
	}

	/**
	 * Seconds is the last field, so only Left and Backspace cross back to minutes. Unlike in hours
	 * and minutes, these run even when text is selected.
	 */
	static void secondsKeyPressed(BrisaNorView view, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.VK_LEFT && view.statusTimeSecondsTextField.getCaretPosition() == 0) {
			view.statusTimeMinutesTextField.requestFocus();
			return;
		}
		if (event.getKeyCode() == KeyEvent.VK_BACK_SPACE && view.statusTimeSecondsTextField.getCaretPosition() == 0) {
			if (view.statusTimeMinutesTextField.getText().length() == 2) {
				try {
					view.statusTimeMinutesTextField.setText(view.statusTimeMinutesTextField.getText(0, 1));
				} catch (BadLocationException e) {
					Logger.getLogger(BrisaNorView.class.getName()).log(Level.SEVERE, null, e);
				}
			} else if (view.statusTimeMinutesTextField.getText().length() == 1) {
				view.statusTimeMinutesTextField.setText("");
			}
			view.statusTimeMinutesTextField.requestFocus();
		}
	}

	/**
	 * Digits only, and at most two with no selection. There is no auto-advance, since no field
	 * follows seconds.
	 */
	static void secondsKeyTyped(BrisaNorView view, KeyEvent event) {
		if (!Character.isDigit(event.getKeyChar())) {
			event.consume();
			return;
		}
		if (view.statusTimeSecondsTextField.getText().length() >= 2 && view.statusTimeSecondsTextField.getSelectedText() == null) {
			event.consume();
		}
	}

	/**
	 * Sends the chosen exposure unless auto exposure is on while the camera is in Configuration.
	 * For example: auto on in Configuration sends nothing, auto on in AutoRecord sends, and auto
	 * off sends in any mode.
	 */
	static void exposureSelected(BrisaNorView view) {
		if (!view.cameraAutoExposureCheckBox.isSelected() || view.c.pfc.getMode() != CamCommon.Status.CameraModes.Configuration) {
			view.c.pfc.setParameter("EXPOS", CamCommon.Parameter.Exposure.ActualValues[view.statusFrameRateExposureComboBox.getSelectedIndex()], true);
		}
	}

	/**
	 * Each check is skipped when its setting was moved off the default. Otherwise a warning dialog
	 * appears, and only a No answer stops, so closing the dialog still proceeds. A No on the
	 * finish-line dialog skips the scan-area one, because && short-circuits. The scan-area dialog
	 * appears only when both top and bottom are still at their defaults.
	 */
	static void startAutoRecord(BrisaNorView view) {
		// ask for confirmation when the sliders are still at their default positions
		if ((view.ct.getFinishLineLocation() != CamCommon.Parameter.DefaultFinishLineLocation
				|| JOptionPane.showConfirmDialog(view.getComponent(), GUICommon.Message.ConfirmDefaultFinishLineLocation, GUICommon.Message.Title, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.NO_OPTION)
				&& (view.ct.getScanAreaTopLocation() != CamCommon.Parameter.DefaultScanAreaTopLocation
				|| view.ct.getScanAreaBottomLocation() != CamCommon.Parameter.DefaultScanAreaBottomLocation
				|| JOptionPane.showConfirmDialog(view.getComponent(), GUICommon.Message.ConfirmDefaultScanArea, GUICommon.Message.Title, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.NO_OPTION)) {
			view.c.pfc.setMode(CamCommon.Status.CameraModes.AutoRecord);
			view.updateGUIState();
		}
	}

	/**
	 * Sets Paused from whatever the current mode is, then refreshes the controls.
	 */
	static void pauseRecording(BrisaNorView view) {
		view.c.pfc.setMode(CamCommon.Status.CameraModes.Paused);
		view.updateGUIState();
	}

	/**
	 * A press enters a forced mode that records where it came from: AutoRecord becomes
	 * ForcedFromRecord and Paused becomes ForcedFromPaused. Any other mode is left unchanged.
	 */
	static void forcePressed(BrisaNorView view) {
		if (view.c.pfc.getMode() == CamCommon.Status.CameraModes.AutoRecord) {
			view.c.pfc.setMode(CamCommon.Status.CameraModes.ForcedFromRecord);
		} else if (view.c.pfc.getMode() == CamCommon.Status.CameraModes.Paused) {
			view.c.pfc.setMode(CamCommon.Status.CameraModes.ForcedFromPaused);
		}
		view.updateGUIState();
	}

	/**
	 * Undoes forcePressed, so a press followed by a release returns to the starting mode. A
	 * release without a forced mode changes nothing.
	 */
	static void forceReleased(BrisaNorView view) {
		if (view.c.pfc.getMode() == CamCommon.Status.CameraModes.ForcedFromRecord) {
			view.c.pfc.setMode(CamCommon.Status.CameraModes.AutoRecord);
		} else if (view.c.pfc.getMode() == CamCommon.Status.CameraModes.ForcedFromPaused) {
			view.c.pfc.setMode(CamCommon.Status.CameraModes.Paused);
		}
		view.updateGUIState();
	}
}
