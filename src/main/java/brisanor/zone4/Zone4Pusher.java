/*
 * Runs as a background thread that repeatedly reads unpushed time records from the race database,
 * wraps them with device and club details into one JSON packet, and POSTs it to the timing server
 * whose host comes from preferences. On a successful response the sent record IDs are marked as
 * pushed, and the view's status lines show the connection. Every failure or idle state goes
 * through showPushResult instead. The loop sleeps for a fixed throttle between passes and never
 * exits; other threads can force a pass through triggerPushRun.
 */
package brisanor.zone4;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashSet;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brisanor.db.DBCommon;
import brisanor.db.Database;
import brisanor.db.time.TimeCommon;
import brisanor.gui.BrisaNorView;
import brisanor.network.NetworkCommon;
import brisanor.network.PushResult;
import brisanor.prefs.Prefs;
import brisanor.prefs.PrefsCommon;

/**
 *
 * Handles all push requests.
 *
 */
public class Zone4Pusher extends Thread {

    /**
     * The view supplies the database, preferences, status panel, checkbox and status labels; run
     * reads them when the thread starts rather than in the constructor.
     */
    private final BrisaNorView brisaNorView;
    protected Database db;
    private Prefs prefs;
    private SyncStatusPanel statusPanel;

    /**
     * Volatile so that a write from another thread is seen by this loop; it forces one send even
     * when the push checkbox is off, and stays set until a send succeeds or no race is open.
     */
    public volatile boolean triggerPushRun = false;

    /**
     * Moment of the last successful send, used for the keep-alive check; starting it at the epoch
     * makes the first enabled pass always send.
     */
    private Date lastPushTime;

    Zone4Pusher(BrisaNorView brisaNorView) {
        super("Zone4Pusher");
        this.brisaNorView = brisaNorView;
        lastPushTime = new Date(0);
    }

    @Override
    public void run() {
        /* Initialize references to objects in brisaNorView */
        db = brisaNorView.db;
        prefs = brisaNorView.p;
        statusPanel = (SyncStatusPanel) brisaNorView.statusSync;
        
        /* If no user UUID has been generated, generate it now */
        if(prefs.getPreference(PrefsCommon.Keys.UserUUID).isEmpty())
            prefs.setPreference(PrefsCommon.Keys.UserUUID, UUID.randomUUID().toString());

        ResultSet times = null;

        while (true) {
            if (db.raceOpen) {
                // Pushing happens when the checkbox is selected or a push was triggered, so a
                // triggered push goes out even with automatic pushing switched off.
                if (brisaNorView.fileSyncSettingsPushBrisaNorTimesCheckBox.isSelected() || triggerPushRun) {
                    /* Get all unpushed records from database */
                    try {
                        times = db.query(DBCommon.Time.SQLGetUnpushedTimes);
                    } catch (SQLException ex) {
                        Logger.getLogger(Zone4Pusher.class.getName()).log(Level.SEVERE, null, ex);
                        times = null;
                        showPushResult(new PushResult(
                            PushResult.RESULTS.FAILURE_JSON,
                            ex.toString()));
                    }
                    
                    // The label lets a failed query or record read leave the block without
                    // sending a partial batch.
                    pushAttempt:
                    try {
                        // A null result means the query above failed and its error is already on
                        // screen.
                        if (times == null) {
                            break pushAttempt;
                        }
                        /* Set that there are no records so far */
                        boolean timesFound = false;
                        /* Create the set of IDs that we will push */
                        HashSet<Integer> idsToPush = new HashSet<>();
                        
                        /* Get the push offset from settings */
                        double offset = Zone4Common.Sync.Pusher.DefaultPushOffset; //Default to no offset if we can't read the value or it doesn't exist
                        // Any parse problem, including a missing preference, keeps the default
                        // offset.
                        try{
                            offset = Double.parseDouble(prefs.getPreference(PrefsCommon.Keys.PushOffset));
                        }catch(Exception ex){}
                        
                        /* Iterate over all records */
                        JSONArray records = new JSONArray();
                        try{
                            // Each row becomes one JSON record; the record type comes from
                            // preferences, so every record in a packet gets the same type.
                            while(times.next()){
                                /* At least one record present */
                                timesFound = true;
                                // The offset setting is scaled by 1000 before adding, so an offset
                                // of 1.5 adds 1500 to the stored time value before conversion.
                                JSONObject jsonRecord = new JSONObject();
                                /* Record time */
                                jsonRecord.put(Zone4Common.Sync.Pusher.JSONTimeKeyTime,
                                    TimeCommon.Conversion.getUTCSeconds(times.getDouble(DBCommon.Time.DD.time.dbName) + (offset*1000.0)));
                                /* Record bib */
                                jsonRecord.put(Zone4Common.Sync.Pusher.JSONTimeKeyBib,
                                    times.getShort(DBCommon.Time.DD.bib.dbName));
                                /* Record time type */
                                jsonRecord.put(Zone4Common.Sync.Pusher.JSONTimeKeyRecordType,
                                    prefs.getPreference(PrefsCommon.Keys.TimeType));
                                /* Append record to list */
                                records.put(jsonRecord);
                                /* Add id to list of ids  */
                                idsToPush.add(times.getInt(DBCommon.Time.DD.id.dbName));
                            }
                        }catch(SQLException ex){
                            showPushResult(new PushResult(
                                PushResult.RESULTS.FAILURE_JSON,
                                ex.toString()));
                            // Reading a row failed, so nothing is sent and no ID is marked; the
                            // same rows are read again on the next pass.
                            break pushAttempt;
                        }
                        // A packet is sent when there are records, when at least KeepAlive seconds
                        // have passed since the last success, or when forced, so an empty packet
                        // still acts as a keep-alive.
                        if(timesFound || (TimeCommon.Conversion.dateDifferenceNow(lastPushTime, TimeUnit.SECONDS) >= Zone4Common.Sync.Pusher.KeepAlive) || triggerPushRun){
                            JSONObject jsonQuery = new JSONObject();
                            /* Add user uuid to packet */
                            jsonQuery.put(Zone4Common.Sync.Pusher.JSONBodyKeyUUID,
                                prefs.getPreference(PrefsCommon.Keys.UserUUID));
                            /* Add classname to packet */
                            jsonQuery.put(Zone4Common.Sync.Pusher.JSONBodyKeyClassname,
                                Zone4Common.Sync.Pusher.JSONBodyValueClassname);
                            /* Add name to packet */
                            jsonQuery.put(Zone4Common.Sync.Pusher.JSONBodyKeyDeviceName,
                                prefs.getPreference(PrefsCommon.Keys.TimingServerDeviceName));
                            /* Add pin to packet */
                            jsonQuery.put(Zone4Common.Sync.Pusher.JSONBodyKeyClubPinCode,
                                prefs.getPreference(PrefsCommon.Keys.TimingServerClubPinCode));
                            /* Add timestamp */
                            jsonQuery.put(Zone4Common.Sync.Pusher.JSONBodyKeyTime,
                                (new Date()).getTime()/1000.0);
                            /* Add device number */
                            jsonQuery.put(Zone4Common.Sync.Pusher.JSONBodyKeyDeviceNumber,
                                prefs.getPreference(PrefsCommon.Keys.SummitDevice));
                            /* Append all records now */
                            jsonQuery.put(Zone4Common.Sync.Pusher.JSONBodyKeyRecords,
                                records);                            
                            
                            /* Submit request over network */
                            try {
                                /* Submit request over network and get result */
                                JSONObject response = NetworkCommon.httpPostBodyJSON(
                                    prefs.getPreference(PrefsCommon.Keys.TimingServerHost) + Zone4Common.Sync.Pusher.TimingServerURL,
                                    jsonQuery);
                                
                                /* Update club name json if present */
                                try{
                                    // Only updated when the response has the club name key;
                                    // otherwise the stored name is kept and shown below.
                                    prefs.setPreference(
                                        PrefsCommon.Keys.TimingServerClubName,
                                        response.getString(Zone4Common.Sync.Pusher.JSONResponseKeyClubName));
                                }catch(JSONException ex){
                                    //Do nothing
                                }
                                
                                // Reset only after a response arrives, so a failed forced push is
                                // tried again on the next pass.
                                triggerPushRun = false;
                                lastPushTime = new Date();

                                /* Show connected status */
                                statusPanel.setConnected(true);
                                // Success is shown here directly, since showPushResult always
                                // marks the panel disconnected.
                                brisaNorView.fileSyncStatusLine1.setText(
                                    String.format(
                                        Zone4Common.SyncStatus.ConnectedToTimingServer,
                                        prefs.getPreference(PrefsCommon.Keys.TimingServerClubName)));
                                // Hides the detail lines that showPushResult makes visible for
                                // errors.
                                brisaNorView.fileSyncStatusLine2.setVisible(false);
                                brisaNorView.fileSyncStatusLine3.setVisible(false);
                                
                                /* Mark IDs as being pushed successfully */
                                if(idsToPush.size() > 0){
                                    try{
                                        // IDs are marked only after the server answered, so
                                        // records from a failed send stay unpushed and go out
                                        // again next time.
                                        db.nonQuery(
                                            DBCommon.Time.SQLSetTimesPushed(idsToPush));
                                    }catch(SQLException ex){
                                        Logger.getLogger(Zone4Pusher.class.getName()).log(Level.SEVERE, null, ex);
                                    }
                                }
                            }catch(NetworkCommon.HTTPNotOKException ex){
                                // The HTTP error carries its own result code, which showPushResult
                                // maps to a status message.
                                showPushResult(new PushResult(
                                    ex.result,
                                    ex.errorMessage));
                            }catch(IOException ex){
                                /* Connection, HTTP or parsing problem */
                                showPushResult(new PushResult(
                                    PushResult.RESULTS.FAILURE_NETWORK,
                                    ex.toString()));
                            }
                        }
                    } catch (Exception ex) {
                        // Any other exception in the attempt, such as a JSON error, is only
                        // logged; the loop carries on and the status lines stay as they were.
                        Logger.getLogger(Zone4Pusher.class.getName()).log(Level.SEVERE, null, ex);
                    } 
                } else {
                    // Push is off and not triggered, so the query is skipped and the state is
                    // shown.
                    showPushResult(new PushResult(PushResult.RESULTS.PUSH_NOT_ENABLED, ""));
                }
            } else {
                // Clearing the flag stops a trigger set while no race was open from firing once a
                // race is later opened.
                triggerPushRun = false;
                showPushResult(new PushResult(PushResult.RESULTS.RACE_FILE_NOT_OPEN, ""));
            }

            try {
                // The pause between passes; an interrupt is logged and the loop simply continues.
                sleep(Zone4Common.Sync.Pusher.PushThrottle);
            } catch (InterruptedException ex) {
                Logger.getLogger(Zone4Pusher.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    
    /* Update display based on push result */
    private void showPushResult(PushResult pushResult){
        // Every result that reaches this method is treated as not connected.
        statusPanel.setConnected(false);
        // Result values not listed in the switch leave both status lines empty.
        String[] newStatus = new String[]{"",""};
        switch(pushResult.result){
            case RACE_FILE_NOT_OPEN:
                newStatus = Zone4Common.SyncStatus.RaceFileNotOpen;
                break;
            case PUSH_NOT_ENABLED:
                newStatus = Zone4Common.SyncStatus.PushNotEnabled;
                break;
            case FAILURE_JSON:
                newStatus = Zone4Common.SyncStatus.RequestProblem;
                break;
            case FAILURE_NETWORK:
                newStatus = Zone4Common.SyncStatus.NetworkProblem;
                break;
            case FAILURE_SYNC_TIME:
                newStatus = Zone4Common.SyncStatus.ComputerTimeProblem;
                break;
            case FAILURE_SYNC_PIN:
                newStatus = Zone4Common.SyncStatus.PinCodeProblem;
                break;
            case FAILURE_SERVER_UNKNOWN:
                newStatus = Zone4Common.SyncStatus.ServerProblem;
                break;
        }
        /* Update status lines */
        brisaNorView.fileSyncStatusLine1.setText(newStatus[0]);
        brisaNorView.fileSyncStatusLine2.setText(newStatus[1]);
        // The third line holds the raw message, such as an exception text; it is empty for the
        // not-open and not-enabled states.
        brisaNorView.fileSyncStatusLine3.setText(pushResult.message);
        
        /* Show second and third lines */
        brisaNorView.fileSyncStatusLine2.setVisible(true);
        brisaNorView.fileSyncStatusLine3.setVisible(true);
    }
}
