/*
 * Exposes the racer list held by the Database to a Swing table. Counts, headers and types come
 * from the column array, and each cell read or edit is passed to database.racers with that
 * column's descriptor.
 */
package brisanor.db.tablemodel;

import javax.swing.table.AbstractTableModel;

import brisanor.db.DBCommon;
import brisanor.db.Database;

/**
 * Editable view of database.racers. Columns follow the order of
 * DBCommon.Racer.RacersManageColumns, so reordering that array changes what is shown and what an
 * edit writes to.
 */
public class RacerTableModel extends AbstractTableModel {
    
    private final Database database;
    
    public RacerTableModel(Database database) {
        this.database = database;
    }

    @Override
    public int getRowCount() {
        // Read on every call with no copy kept, so the table follows whatever database.racers
        // holds.
        return database.racers.size();
    }

    @Override
    public int getColumnCount() {
        return DBCommon.Racer.RacersManageColumns.length;
    }

    @Override
    public String getColumnName(int i) {
        return DBCommon.Racer.RacersManageColumns[i].displayName;
    }
    
    @Override
    public Class getColumnClass(int i) { 
        return DBCommon.Racer.RacersManageColumns[i].javaType;
    }

    @Override
    public boolean isCellEditable(int i, int i1) {
        return true;
    }

    @Override
    public Object getValueAt(int row, int column) {
        return database.racers.modelGet(row, DBCommon.Racer.RacersManageColumns[column]);
    }

    @Override
    public void setValueAt(Object o, int row, int column) {
        // The edited object is passed on unconverted, and the model stores nothing itself.
        database.racers.modelUpdate(row, DBCommon.Racer.RacersManageColumns[column], o);
    }
}
