/*
 * Holds one timing record, either loaded from a times row or created fresh with a random UUID and
 * pushed set to false. Both constructors leave description non-null, which Times.update needs when
 * it escapes quotes in it.
 */
package brisanor.db.time;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import brisanor.db.DBCommon;

public class Time {

    public int id;
    public int imageID;
    public double time;
    public short bib;
    public String description;
    public UUID uuid;
    public boolean pushed;

    public Time(ResultSet rset) {

        try {
            this.id = rset.getInt(DBCommon.Time.DD.id.dbName);
            this.imageID = rset.getInt(DBCommon.Time.DD.imageID.dbName);
            this.time = rset.getDouble(DBCommon.Time.DD.time.dbName);
            this.bib = rset.getShort(DBCommon.Time.DD.bib.dbName);
            this.description = rset.getString(DBCommon.Time.DD.description.dbName);
            // The driver must return this column as a UUID or null. Any other type throws
            // ClassCastException, which the catch below does not handle.
            this.uuid = (UUID)rset.getObject(DBCommon.Time.DD.uuid.dbName);
            this.pushed = rset.getBoolean(DBCommon.Time.DD.pushed.dbName);
        } catch(SQLException sql) {
            // On a failed read, the later fields keep their defaults.
            Logger.getLogger(Time.class.getName()).log(Level.SEVERE, null, sql);
        }

        this.normalizeDescription();
    }
    /**
     * For a time headed to Times.insert, the id given here is replaced by the new row's id.
     */
    public Time(int id, int imageID, double time, short bib, String description) {
        this.id = id;
        this.imageID = imageID;
        this.time = time;
        this.bib = bib;
        this.description = description;

        // For new times, assign a new UUID and a default value of false. This
        // indicates the time is not pushed, or needs to be updated.
        this.uuid = UUID.randomUUID();
        this.pushed = false;

        this.normalizeDescription();
    }

    private void normalizeDescription() { if (this.description == null) { this.description = ""; } }
}
