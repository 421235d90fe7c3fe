/*
 * Turns the current ResultSet row into one finished line of the results table. Place, time behind
 * the leader and gap to the previous finisher are derived from the rows the parent model already
 * holds. A row must be built after every earlier row and before it is added to parent.rows, as
 * ResultsTableModel.update does, or those values are measured against the wrong rows.
 */
package brisanor.db.tablemodel;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import brisanor.db.DBCommon;
import brisanor.db.time.TimeCommon;

final class ResultRow {

    public int imageID;

    public short place;
    public short bib;
    public String description;
    public String firstName;
    public String lastName;
    public String category;
    public String club;
    public String team;

    public double finishTime;
    public String finishTimeFormatted;

    public double timeBehind;
    public String timeBehindFormatted;

    public double gap;
    public String gapFormatted;

    ResultRow(ResultsTableModel parent, ResultSet rS) {
        try {
            this.imageID = rS.getInt(DBCommon.Time.DD.imageID.dbName);
            // Place is one more than the rows already listed, so it follows query order: with
            // three rows before it, this row is 4.
            this.place = (short)(parent.rows.size() + 1);
            this.bib = rS.getShort(DBCommon.Results.RacersResultsColumns[1].dbName);
            this.description = rS.getString(DBCommon.Results.RacersResultsColumns[2].dbName);
            this.firstName = rS.getString(DBCommon.Results.RacersResultsColumns[3].dbName);
            this.lastName = rS.getString(DBCommon.Results.RacersResultsColumns[4].dbName);
            this.category = rS.getString(DBCommon.Results.RacersResultsColumns[5].dbName);
            this.club = rS.getString(DBCommon.Results.RacersResultsColumns[6].dbName);
            this.team = rS.getString(DBCommon.Results.RacersResultsColumns[7].dbName);
            this.finishTime = rS.getDouble(DBCommon.Results.DD.finishTime.dbName);
        } catch (SQLException ex) {
            // Fields not yet read keep their defaults, so a failed read can still produce a row
            // with finishTime 0.0.
            Logger.getLogger(ResultsTableModel.class.getName()).log(Level.SEVERE, null, ex);
        }

        this.finishTimeFormatted = TimeCommon.Formatting.formatTime(this.finishTime, true);

        if (parent.rows.isEmpty()) {
            this.timeBehind = 0.0;
            this.timeBehindFormatted = "";

            this.gap = 0.0;
            this.gapFormatted = "";
        } else {
            // Example: a leader at 3,600,000 ms and this row at 3,605,250 ms give 5,250 ms, shown
            // as +05.250 since zero hours and minutes are left out.
            this.timeBehind = this.finishTime - ((ResultRow)parent.rows.get(0)).finishTime;
            this.timeBehindFormatted = "+" + TimeCommon.Formatting.formatTime(this.timeBehind, false);
            
            // The gap is measured to the last row added, the one just ahead in the list.
            this.gap = this.finishTime - ((ResultRow)parent.rows.get(parent.rows.size() - 1)).finishTime;
            this.gapFormatted = "+" + TimeCommon.Formatting.formatTime(this.gap, false);
        }

        // replace null values with blanks to solve null pointer exceptions when
        // we try to call a method on these. Makes the lazy database design bearable...
        if (this.description == null) { this.description = ""; }
        if (this.firstName == null) { this.firstName = ""; }
        if (this.lastName == null) { this.lastName = ""; }
        if (this.category == null) { this.category = ""; }
        if (this.club == null) { this.club = ""; }
        if (this.team == null) { this.team = ""; }
    }
}
