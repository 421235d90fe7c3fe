package brisanor.zone4;

/**
 * saveTime waits and retries on this SQLSTATE, treating it as a locked file.
 */
public class Zone4Common$Query {
	
	// Query stuff:
	public static final String Zone4FileLockedSQLState = "S1000";
	
}
