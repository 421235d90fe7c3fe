// Stand-in for the JDBC-ODBC bridge and its Microsoft Access driver: hands such connections on to UCanAccess.
package sun.jdbc.odbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;

import net.ucanaccess.jdbc.UcanaccessDriver;

/**
 * Takes URLs of the form {@code jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};DBQ=<file>} and
 * opens {@code <file>} with UCanAccess. Other {@code jdbc:odbc:} URLs (a DSN, another ODBC driver)
 * are not taken, so connect gives null for them as the Driver contract asks.
 */
public class JdbcOdbcDriver implements Driver {

    private static final String Prefix = "jdbc:odbc:";

    /** Start of the driver names the ODBC Access driver is installed under. */
    private static final String AccessDriverName = "microsoft access driver";

    /**
     * UCanAccess options. Autocommit is on by default, so each statement is written to the file
     * when it ends. The file is released when the connection closes, so the race file can be
     * replaced or deleted once the program disconnects.
     */
    private static final String Options = ";immediatelyReleaseResources=true";

    private static final Driver Access = new UcanaccessDriver();

    static {
        try {
            DriverManager.registerDriver(new JdbcOdbcDriver());
        } catch (final SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @Override
    public Connection connect(final String url, final Properties info) throws SQLException {
        final Map<String, String> attributes = accessAttributes(url);
        if (attributes == null) {
            return null;
        }
        final String file = attributes.get("DBQ");
        if (file == null || file.isBlank()) {
            throw new SQLException("No DBQ=<file> in " + url, "08001");
        }
        return Access.connect("jdbc:ucanaccess://" + file.trim() + Options,
                info == null ? new Properties() : info);
    }

    @Override
    public boolean acceptsURL(final String url) {
        return accessAttributes(url) != null;
    }

    /**
     * The attributes of a jdbc:odbc: URL, keys upper-cased, when its Driver is the Access driver;
     * null otherwise. A value may be put in braces to hold ';', as in Driver={...}.
     */
    private static Map<String, String> accessAttributes(final String url) {
        if (url == null || !url.regionMatches(true, 0, Prefix, 0, Prefix.length())) {
            return null;
        }
        final Map<String, String> attributes = new HashMap<>();
        final String text = url.substring(Prefix.length());
        int i = 0;
        while (i < text.length()) {
            final int equals = text.indexOf('=', i);
            if (equals < 0) {
                break;
            }
            final String key = text.substring(i, equals).trim().toUpperCase(Locale.ROOT);
            int start = equals + 1;
            int stop;
            if (start < text.length() && text.charAt(start) == '{') {
                start++;
                final int close = text.indexOf('}', start);
                stop = close < 0 ? text.length() : close;
            } else {
                final int semicolon = text.indexOf(';', start);
                stop = semicolon < 0 ? text.length() : semicolon;
            }
            attributes.put(key, text.substring(start, stop));
            final int next = text.indexOf(';', stop);
            i = next < 0 ? text.length() : next + 1;
        }
        final String driver = attributes.get("DRIVER");
        if (driver == null || !driver.trim().toLowerCase(Locale.ROOT).startsWith(AccessDriverName)) {
            return null;
        }
        return attributes;
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(final String url, final Properties info) {
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        return 1;
    }

    @Override
    public int getMinorVersion() {
        return 0;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
