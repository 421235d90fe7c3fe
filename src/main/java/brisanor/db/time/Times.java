/*
 * Writes timing records to the times table with SQL built from their fields. It keeps a times.txt
 * copy of all times in the store directory, rewritten on construction and after each update or
 * delete. insert adds a placeholder row, reads back its id and then runs update, so it also
 * rewrites the file. Failures are logged and not passed to callers.
 */
package brisanor.db.time;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import brisanor.db.DBCommon;
import brisanor.db.Database;

public class Times {

    private final Database database;

    public Times(Database database) {
        this.database = database;

        this.writeCsv();
    }

    public ResultSet getImageTimes(final int imageID) {
        ResultSet rS = null;

        try {
            // The image id is appended to the query text. null is returned when the query fails,
            // so callers must check.
            rS = database.query(DBCommon.Time.SQLGetImageTimes + imageID);
        } catch (SQLException ex) {
            Logger.getLogger(Times.class.getName()).log(Level.SEVERE, null, ex);
        }

        return rS;
    }

    public void insert(Time time) {
        try {
            // This is a placeholder row with time 0.0; the real values arrive in update below.
            database.nonQuery("INSERT INTO times(" + DBCommon.Time.DD.time.dbName + ") VALUES(0.0)");
        } catch (SQLException ex) {
            Logger.getLogger(Times.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {
            // The largest id in times is taken as the new row's id and stored on the Time, so
            // update targets that row.
            ResultSet rS = database.query("SELECT MAX(" + DBCommon.Time.DD.id.dbName + ") FROM times");
            rS.next();
            time.id = rS.getInt(1);
        } catch (SQLException ex) {
            Logger.getLogger(Times.class.getName()).log(Level.SEVERE, null, ex);
        }

        update(time);
    }

    public void update(Time time) {
        try {
            // Single quotes in the description are doubled, so O'Neil is written as O''Neil. Time
            // and uuid are sent as quoted text, and pushed as true or false.
            database.nonQuery("UPDATE times SET " +
                    DBCommon.Time.DD.imageID.dbName + "=" + time.imageID + ", " +
                    DBCommon.Time.DD.time.dbName + "='" + time.time + "', " +
                    DBCommon.Time.DD.bib.dbName + "=" + time.bib + ", " +
                    DBCommon.Time.DD.description.dbName + "='" + time.description.replaceAll("'", "''") + "', " +
                    DBCommon.Time.DD.uuid.dbName + "='" + time.uuid + "', " +
                    DBCommon.Time.DD.pushed.dbName + "=" + time.pushed + " " +
                    "WHERE " + DBCommon.Time.DD.id.dbName + "=" + time.id);
        } catch (SQLException ex) {
            Logger.getLogger(Times.class.getName()).log(Level.SEVERE, null, ex);
        }

        this.writeCsv();
    }

    public void delete(Time time) {
        try {
            database.nonQuery("DELETE FROM times WHERE " + DBCommon.Time.DD.id.dbName + "=" + time.id);
        } catch (SQLException ex) {
            Logger.getLogger(Times.class.getName()).log(Level.SEVERE, null, ex);
        }

        this.writeCsv();
    }

    // writes all times as "bib,formatted time,seconds" lines to times.txt in the store directory
    private void writeCsv() {
        try {
            final ResultSet rS = database.query(DBCommon.Time.SQLGetCSVTimes);
            // The file is overwritten on every call.
            final BufferedWriter file = new BufferedWriter(new FileWriter(database.storeDirectory + File.separator + "times.txt"));

            // Example: bib 42 with 3,723,456 ms gives 42,01:02:03.456,3723.456. The seconds use
            // the default locale, so the decimal mark may be a comma.
            while (rS.next()) {
                final double time = rS.getDouble(DBCommon.Time.DD.time.dbName);
                final String record = rS.getShort(DBCommon.Time.DD.bib.dbName) + "," +
                        TimeCommon.Formatting.formatTime(time, true) + "," +
                        String.format("%1$.3f", time / TimeCommon.Conversion.MillisecondsPerSecond);
                
                file.write(record, 0, record.length());
                file.newLine();
            }

            file.close();

        } catch (SQLException ex) {
            Logger.getLogger(Times.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(Times.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
