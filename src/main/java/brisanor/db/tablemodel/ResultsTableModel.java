/*
 * Holds the race results for a read-only Swing table and for CSV export. update() empties the list
 * and rebuilds it from the results query, one ResultRow per row, each computed against the rows
 * added before it. export() calls update() itself, writes the list to a CSV file and opens it. The
 * list starts empty, so nothing shows until update() or export() runs.
 */
package brisanor.db.tablemodel;

import java.awt.Desktop;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.table.AbstractTableModel;

import brisanor.db.DBCommon;
import brisanor.db.Database;
import brisanor.db.time.TimeCommon;
import brisanor.file.FileCommon;

public class ResultsTableModel extends AbstractTableModel {
    
    private final Database database;
    /**
     * Holds ResultRow objects in query order. It is package-visible because ResultRow reads it
     * while being built.
     */
    final ArrayList rows;
    
    public ResultsTableModel(Database database) {
        this.database = database;
        this.rows = new ArrayList();
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return DBCommon.Results.RacersResultsColumns.length;
    }

    @Override
    public String getColumnName(int i) {
        return DBCommon.Results.RacersResultsColumns[i].displayName;
    }
    
    @Override
    public Class getColumnClass(int i) { 
        return DBCommon.Results.RacersResultsColumns[i].javaType;
    }

    @Override
    public boolean isCellEditable(int i, int i1) {
        return false;
    }

    @Override
    public Object getValueAt(int row, int column) {
        // Cases 0 to 10 follow RacersResultsColumns. The three times are returned as formatted
        // text, and any other column gives null.
        final ResultRow r = ((ResultRow)rows.get(row));
        
        switch(column) {
            case 0: return r.place;
            case 1: return r.bib;
            case 2: return r.description;
            case 3: return r.firstName;
            case 4: return r.lastName;
            case 5: return r.category;
            case 6: return r.club;
            case 7: return r.team;
            case 8: return r.finishTimeFormatted;
            case 9: return r.timeBehindFormatted;
            case 10: return r.gapFormatted;
            default: return null;
        }
    }
    
    public void update() {
        // Clearing first matters: each new ResultRow takes its place, time behind and gap from
        // this list, so stale rows would shift every value.
        this.rows.clear(); // refresh. rather lazy

        try {
            ResultSet rS = database.query(DBCommon.Results.SQLGetResults);
            // The row is added only after its constructor returns, so it never compares against
            // itself.
            while (rS.next()) { this.rows.add(new ResultRow(this, rS)); }
        } catch (SQLException ex) {
            // Rows added before a failure stay in the list.
            Logger.getLogger(ResultsTableModel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    public void export(File csvFile) {
        // Refreshing first makes the file match the database and also leaves the table's list
        // refreshed.
        update();
        
        // The file returned by FileCommon.Path.setExtension with "csv" is the one that is written
        // and later opened.
        csvFile = FileCommon.Path.setExtension(csvFile, "csv");

        // The writer replaces any existing file, and try-with-resources closes it on success or
        // failure.
        try (BufferedWriter file = new BufferedWriter(new FileWriter(csvFile))) {

            // header row
            String header = DBCommon.Results.DD.place.displayName + "," +
                    DBCommon.Results.DD.bib.displayName + "," +
                    DBCommon.Results.DD.description.displayName + "," +
                    DBCommon.Results.DD.firstName.displayName + "," +
                    DBCommon.Results.DD.lastName.displayName + "," +
                    DBCommon.Results.DD.category.displayName + "," +
                    DBCommon.Results.DD.club.displayName + "," +
                    DBCommon.Results.DD.team.displayName + "," +
                    DBCommon.Results.DD.finishTimeFormatted.displayName + "," +
                    DBCommon.Results.DD.finishTime.displayName + "," +
                    DBCommon.Results.DD.timeBehindFormatted.displayName + "," +
                    DBCommon.Results.DD.timeBehind.displayName + "," +
                    DBCommon.Results.DD.gapFormatted.displayName + "," +
                    DBCommon.Results.DD.gap.displayName;
            // The header has fourteen columns: the eight racer fields, then each of the three
            // times twice, formatted and in seconds, in the same order as the data rows.
            file.write(header, 0, header.length());
            file.newLine();

            // data rows
            for (ResultRow row : (ArrayList<ResultRow>)rows) {
                // Formatted times are written with a leading apostrophe. The numeric column after
                // each one is in seconds with three decimals and a decimal point whatever the
                // locale, e.g. 83456.0 ms is written as 83.456. Text fields are quoted as needed.
                final String data = row.place + "," +
                        row.bib + "," +
                        csvField(row.description) + "," +
                        csvField(row.firstName) + "," +
                        csvField(row.lastName) + "," +
                        csvField(row.category) + "," +
                        csvField(row.club) + "," +
                        csvField(row.team) + "," +
                        "'" + row.finishTimeFormatted + "," +
                        String.format(Locale.ROOT, "%1$.3f", row.finishTime / TimeCommon.Conversion.MillisecondsPerSecond) + "," +
                        "'" + row.timeBehindFormatted + "," +
                        String.format(Locale.ROOT, "%1$.3f", row.timeBehind / TimeCommon.Conversion.MillisecondsPerSecond) + "," +
                        "'" + row.gapFormatted + "," +
                        String.format(Locale.ROOT, "%1$.3f", row.gap / TimeCommon.Conversion.MillisecondsPerSecond);
                        
                file.write(data, 0, data.length());
                file.newLine();
            }

        } catch (IOException ex) {
            // A file that couldn't be written whole is not opened.
            Logger.getLogger(ResultsTableModel.class.getName()).log(Level.SEVERE, null, ex);
            return;
        }

        // Opens the written file in the system's default application.
        if (Desktop.isDesktopSupported()) { try { Desktop.getDesktop().open(csvFile); } 
        catch (IOException ex) { Logger.getLogger(ResultsTableModel.class.getName()).log(Level.SEVERE, null, ex); } }
    }
    
    /**
     * Puts a text field between double quotes, doubling those inside, when it holds a comma, a
     * double quote or a line break, so it stays one CSV field.
     */
    private static String csvField(String text) {
        // (?s) lets the dot cross line breaks, so a break anywhere in the text is caught. Example:
        // Ski "Club" becomes "Ski ""Club""". The text must not be null, which ResultRow ensures by
        // blanking nulls.
        return text.matches("(?s).*[,\"\r\n].*") ? "\"" + text.replace("\"", "\"\"") + "\"" : text;
    }

    public int getImageID(final int row) {
        // Maps a table row index to that result's image id. An index outside the list throws
        // IndexOutOfBoundsException.
        return ((ResultRow)rows.get(row)).imageID;
    }
}
