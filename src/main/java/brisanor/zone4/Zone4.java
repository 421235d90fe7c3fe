package brisanor.zone4;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import brisanor.BrisaNorCommon;
import brisanor.db.DBCommon;
import brisanor.db.Database;
import brisanor.db.racer.Racer;
import brisanor.db.time.Time;
import brisanor.gui.BrisaNorView;
import brisanor.gui.lib.CheckList;
import brisanor.prefs.Prefs;
import brisanor.prefs.PrefsCommon;

/**
 * Links BrisaNor to a Zone4 race file over JDBC-ODBC and owns the monitor and pusher threads. The
 * monitor thread reads connected and file and calls disconnect from its own thread.
 */
public class Zone4 {
	
	// For shorter access from other modules.
	public volatile boolean connected;
	public File file;
	
	/* **********************************************************************
	 * PRIVATE:
	 * **********************************************************************
	 */
	private final BrisaNorView view;
	
	// Connection state.
	private Connection connection;
	
	// Worker threads, they monitor the race file and push times to the
	// timing server.
	private final Zone4Monitor monitor;
	private final Zone4Pusher pusher;
	
	// For shorter access from other modules.
	private Zone4StatusPanel statusPanel;	
	private Prefs prefs;
	private Database db;	
	
	/**
	 * Zone4 panels start hidden and are shown only if the Java check passes and the driver class
	 * loads; otherwise the title explains why. The threads are built either way.
	 */
	public Zone4(final BrisaNorView view) {
		this.view = view;
		
		// By default, disable Zone4 support.
		view.fileZone4FileChooser.setVisible(false);
		view.fileZone4ImportRacersPanel.setVisible(false);
		view.fileZone4SettingsPanel.setVisible(false);
		
		// Double check we're running a supported Java version.
		if (BrisaNorCommon.Java.javaMajorVersion() > BrisaNorCommon.Java.MaxSupportedJavaVersion ||
				BrisaNorCommon.Java.javaArch() != BrisaNorCommon.Java.SupportedJavaArch) {
			
			// Tell the user they'll have to fall back on some other timing
			// software.
			view.fileZone4Title.setText(Zone4Common.Connection.JavaVersionErrorMessage);
		} else {
			try {
				
				// Check the JVM for the JDBC-ODBC driver.
				Class.forName(DBCommon.Driver.AccessClassName);

				// Enable Zone4 support.
				view.fileZone4FileChooser.setVisible(true);
				view.fileZone4ImportRacersPanel.setVisible(true);
				view.fileZone4SettingsPanel.setVisible(true);
			} catch (ClassNotFoundException ex) {
				Logger.getLogger(Zone4.class.getName()).
						log(Level.SEVERE, null, ex);

				// Update file chooser text accordingly.
				view.fileZone4Title.setText(Zone4Common.Connection.NoDriverUnknownErrorMessage);
			}
		}
		
		// Initialize worker threads.
		monitor = new Zone4Monitor(view);
		pusher = new Zone4Pusher(view);
		
		// Disconnected by default.
		connected = false;
	}
	
	// Initialize other modules not available at construction time
	// and start the monitor and pusher threads.
	public void start() {
		// Must run only once, since starting a Thread twice throws IllegalThreadStateException.
		// db, prefs and statusPanel stay null until this runs.
		monitor.start();
		pusher.start();
		
		// Store reference to other modules.
		db = view.db;
		prefs = view.p;
		statusPanel = (Zone4StatusPanel) view.statusZone4;
	}
	
	/* **********************************************************************
	 * PUSHER CONTROLS:
	 * **********************************************************************
	 */
	// If we have opened a BrisaNor race, then trigger a push attempt with
	// the pusher thread.
	public void triggerPushRun() {
		// Needs start() to have run, because db is null before it. This only sets a flag for the
		// pusher thread to act on.
		if(db.raceOpen) {
			pusher.triggerPushRun = true;
		}
	}
	
	/* **********************************************************************
	 * RACE FILE CONNECTION:
	 * **********************************************************************
	 */
	public boolean connect(final File file) {
		// Disconnect from previous file.
		disconnect();
		
		// Failures report through db.errorMessage and return false.
		if (!file.exists()) {
			db.errorMessage = Zone4Common.Connection.FileDoesntExistErrorMessage;
			return false;
		}
		
		// Attempt a connection to the race file.
		this.file = file;
		// If this throws, file already names the new file while connected stays false.
		try {
			connection = DriverManager.getConnection(
					DBCommon.Driver.JDBCConnectionString + DBCommon.Driver.AccessConnectionString +
					file.getPath());
		} catch (SQLException e) {
			db.errorMessage = Zone4Common.Connection.CantConnectErrorMessage + e;
			return false;
		}

		// Set only once a connection exists, because runQuery and saveTime use connection whenever
		// this is true.
		connected = true;
		
		// Update UI.
		statusPanel.repaint();
		// Runs after connected is true so the list is read from the new file.
		updateDescriptors();
		return true;
	}
		
	/**
	 * Does nothing when not connected. The flag is cleared before closing so the retry loops in
	 * runQuery and saveTime stop.
	 */
	public void disconnect() {
		if (connected) {
			connected = false;
			
			// Update UI.
			statusPanel.repaint();
			// With connected now false, this empties the descriptor list.
			updateDescriptors();
			try {
				connection.close();
			} catch (SQLException ex) {
				Logger.getLogger(Zone4.class.getName()).
						log(Level.SEVERE, null, ex);
			}
		}
	}
	
	/* **********************************************************************
	 * RACER IMPORTATION:
	 * **********************************************************************
	 */
	public void updateDescriptors() {
		
		// Run a query to find the descriptors (Zone4 data fields).
		final ArrayList<String> list = new ArrayList<String>();
		// When not connected, or the query fails, the panel gets an empty list.
		if (connected) {
			final ResultSet result = runQuery(Zone4Common.Import.SQLAvailableDescriptors);
			try {
				while (result != null && result.next()) {
					list.add(result.getString(Zone4Common.DD.Fields.Name.dbName));
				}
			} catch (SQLException e) {
				Logger.getLogger(Zone4.class.getName()).
						log(Level.SEVERE, null, e);
			}
		}
		
		// Update the descriptor list panel.
		((CheckList) view.fileZone4ImportRacersDescriptorsList).setItems(list);
	}
	
	/**
	 * Builds the query from the prefix, optional Club and Team, the selected descriptors and the
	 * suffix. For example, with Club present and Age selected: "SELECT FirstName, Surname, Bib,
	 * Category, Club, Age FROM Racer".
	 */
	public boolean importRacers() {
		boolean zone4HasClub = false;
		boolean zone4HasTeam = false;
		
		// Build a SQL statement for the racer data we want to import.
		// When available:
		// Use the zone4 'club' data field as club name in BrisaNor.
		// Use the zone4 'team' data field as team name in BrisaNor.
		// Use the selected zone4 data field names as descriptor columns.
		String sql = Zone4Common.Import.SQLImportRacersPrefix;

		// Check if a club column exists, if so, append it to the SQL statement.
		final ResultSet clubResult = runQuery(Zone4Common.Import.SQLClubColumnExists);
		try {
			if(clubResult != null && clubResult.next()) {
				zone4HasClub = true;
				sql += Zone4Common.Import.SQLImportRacersClub;
			}
		} catch (SQLException e) {
			Logger.getLogger(Zone4.class.getName()).
					log(Level.SEVERE, null, e);
		}
		
		// Check if a team column exists, if so, append it to the SQL statement.
		final ResultSet teamResult = runQuery(Zone4Common.Import.SQLTeamColumnExists);
		try {
			if(teamResult != null && teamResult.next()) {
				zone4HasTeam = true;
				sql += Zone4Common.Import.SQLImportRacersTeam;
			}
		} catch (SQLException e) {
			Logger.getLogger(Zone4.class.getName()).
					log(Level.SEVERE, null, e);
		}
		
		// Append descriptor columns to SQL statement.
		final ArrayList<String> selectedDescriptors =
				((CheckList) view.fileZone4ImportRacersDescriptorsList).
						getSelectedItems();
		// Descriptor names go in unquoted, exactly as read from the Fields table.
		for (final String descriptor : selectedDescriptors) {
			sql += ", " + descriptor;
		}
		
		// Add-in racer table.
		sql += Zone4Common.Import.SQLImportRacersSuffix;
		
		// Run SQL statement. A failed query, such as one run while disconnected, gives null.
		final ResultSet racerResult = runQuery(sql);
		if (racerResult == null) {
			
			// Must be disconnected, let the user know.
			db.errorMessage = Zone4Common.Connection.Zone4FileDisconnected;
			return false;
		}
		
		// We now have a fully constructed query/result of our racers.
		// Populate these in to our database.
		try {
			// Each racer gets id -1 and a short bib. An SQLException midway keeps the racers
			// already inserted but returns false.
			while (racerResult.next()) {
				final Racer racer = new Racer(
						-1,
						racerResult.getString(Zone4Common.DD.Racer.FirstName.dbName),
						racerResult.getString(Zone4Common.DD.Racer.Surname.dbName),
						racerResult.getShort(Zone4Common.DD.Racer.Bib.dbName),
						racerResult.getString(Zone4Common.DD.Racer.Category.dbName));
				
				// Set club and team, null value (not set in zone4) means set
				// to empty string.
				if(zone4HasClub) {
					racer.club = racerResult.getString(Zone4Common.DD.Racer.Club.dbName);
					if(racer.club == null) {
						racer.club = "";
					}
				}
				if(zone4HasTeam) {
					racer.team = racerResult.getString(Zone4Common.DD.Racer.Team.dbName);
					if(racer.team == null) {
						racer.team = "";
					}
				}
				
				// Add descriptors to racer.
				for (final String descriptor : selectedDescriptors) {
					
					// Check for null descriptor value.
					String value = racerResult.getString(descriptor);
					// A null becomes "", so every selected descriptor still adds one
					// space-terminated slot, e.g. "U16" then null gives "U16  ".
					if (value == null) {
						value = "";
					}
					
					// Append to racer descriptor string, space delimited for later splitting.
					racer.descriptors = racer.descriptors + value + " ";
				}
				
				// Add racer to database.
				db.racers.insert(racer);
			}
		} catch (final SQLException e) {
			db.errorMessage = Zone4Common.Import.RacerInsertionErrorMessage;
			return false;
		}
		return true;
	}
	
	/* **********************************************************************
	 * SYNC SUPPORT:
	 * **********************************************************************
	 */
	public void saveTime(final Time time) {
		// Does nothing when no race file is connected.
		if (!connected) {
			return;
		}
		
		final String sql;
		try {
			// A non-numeric Summit device preference shows a dialog and saves nothing.
			sql = Zone4Common.Sync.SQLInsertToTimesTable(
					time,
					Integer.parseInt(view.p.getPreference(PrefsCommon.Keys.SummitDevice)),
					prefs.getPreference(PrefsCommon.Keys.TimeType));
		} catch (final NumberFormatException e) {				
			JOptionPane.showMessageDialog(view.getComponent(),
					"The Summit Device number is invalid, set it in the " +
					"File->Zone4 Tab.",
					"BrisaNor",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// Attempt to insert the time into the Times table, retrying
		// every 100ms while the file is locked, until it's successful
		// or disconnected.
		Statement statement = null;
		try {
			statement = connection.createStatement();
		} catch (final SQLException e) {
			Logger.getLogger(Zone4.class.getName()).
					log(Level.SEVERE, null, e);
			return;
		}

		boolean saved = false;
		// Ends on success, on disconnect or on an SQL error other than a locked file, which is
		// logged. A locked file waits 100 ms between tries.
		while(!saved && connected) {
			try {
				statement.execute(sql);
				saved = true;
			} catch (final SQLException e) {

				// SQL state used by Access to indicate the file is locked.
				if(e.getSQLState().equals(Zone4Common.Query.Zone4FileLockedSQLState)) {
					saved = false;
					try {
						Thread.sleep(100);
					} catch (InterruptedException ex) {
						Logger.getLogger(Zone4.class.getName()).
								log(Level.SEVERE, null, ex);
					}
				} else {
					Logger.getLogger(Zone4.class.getName()).
							log(Level.SEVERE, null, e);
					break;
				}
			}
		}
	}
	
	/* **********************************************************************
	 * GENERAL UTILITY FUNCTIONS:
	 * **********************************************************************
	 */
	private ResultSet runQuery(final String queryString) {
		// Callers must handle a null result, which is also given while disconnected.
		if (!connected) {
			return null;
		}
		Statement statement;
		try {
			statement = connection.createStatement();
		} catch (final SQLException e) {
			return null;
		}

		// Retry up to 10 times, 100ms apart, while connected.
		int retryCount = 0;
		boolean querySuccess = false;
		// At most 10 tries, so about 1 s of sleeping before giving up.
		while(!querySuccess && retryCount < 10 &&
				connected) {
			try {
				statement.execute(queryString);
				querySuccess = true;
			} catch (final SQLException e) {
				retryCount++;
				try {
					Thread.sleep(100);
				} catch (InterruptedException ex) {
					Logger.getLogger(Zone4.class.getName()).
							log(Level.SEVERE, null, ex);
				}
			}
		}
		
		// Attempt to get results of query.
		try {
			return statement.getResultSet();
		} catch (final SQLException e) {
			return null;
		}
	}
}
