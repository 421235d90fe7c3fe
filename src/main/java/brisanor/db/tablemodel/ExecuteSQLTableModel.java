package brisanor.db.tablemodel;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import brisanor.db.Database;

/**
 * Allows running arbitrary SQL and shows them in a TableModel
 */
public class ExecuteSQLTableModel extends AbstractTableModel {

    /**
     * Rows of data. First row contains column names.
     */
    private final ArrayList rows;

    /**
     * Number of columns in the TableModel
     */
    private int columnCount = 0;

    /**
     * Creates a new ExecuteSQLTableModel and loads data from the given Database with the given SQL
     * @param database The database
     * @param sql The sql
     * @throws SQLException If an SQL error occurs running the statement. 
     */
    public ExecuteSQLTableModel(Database database, String sql) throws SQLException {

        // The first element of rows always holds the column labels, so data rows start at index 1.
        this.rows = new ArrayList();

        ResultSet resultSet = database.query(sql);
        this.columnCount = resultSet.getMetaData().getColumnCount();

        // put the column names at the start
        Object[] columnsRow = new Object[columnCount];
        // JDBC columns are numbered from 1, so array slot i reads column i + 1. Labels are used
        // rather than names, so AS aliases show as headers.
        for (int i = 0; i < columnsRow.length; i++) { columnsRow[i] = resultSet.getMetaData().getColumnLabel(i + 1); }
        this.rows.add(columnsRow);

        // each row is an array of ResultSet object at the time of calling
        while (resultSet.next())
        {
            Object[] row = new Object[this.columnCount];
            for (int i = 0; i < row.length; i++) { row[i] = resultSet.getObject(i + 1); }
            this.rows.add(row);
        }
    }

    @Override
    public int getRowCount() {
        // The label row is not counted, so a query that returns nothing gives 0 rows.
        return this.rows.size() - 1;
    }

    @Override
    public int getColumnCount() {
        return this.columnCount;
    }

    @Override
    public String getColumnName(int i) { 
        return String.valueOf(((Object[])rows.get(0))[i]);
    }
    
    @Override
    public Class getColumnClass(int i) {
        // The class comes from the value in the first data row. Without a row, or for a null
        // value there, the column is shown as Object.
        Object value = rows.size() > 1 ? ((Object[])rows.get(1))[i] : null;
        return (value == null ? Object.class : value.getClass());
    }

    @Override
    public boolean isCellEditable(int i, int i1) {
        return false;
    }

    @Override
    public Object getValueAt(int i, int i1) {
        // Model row 0 is stored at index 1, past the label row.
        return (((Object[])rows.get(i + 1))[i1]);
    }
}
