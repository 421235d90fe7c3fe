package brisanor.zone4;

import brisanor.db.time.Time;
import brisanor.db.time.TimeCommon$Conversion;

public class Zone4Common$Sync {
	
	// Default Summit device number.
	public static final int DefaultSummitDeviceNumber = 1;
	
	// Default Summit type of saved times.
	public static final String DefaultTimeType =
			Zone4Common$DD$SummitType.BibNumberEnter.code;
	
	/**
	 * Channel is always 1 and New is always TRUE. Bib and time go in unquoted. Example: bib 12,
	 * device 1, type "b" gives "... VALUES (12, <converted time>, 1, 1, TRUE, 'b')".
	 */
	public static String SQLInsertToTimesTable(final Time time,
			final int device, final String timeType) {
		
		return
				// Insert in to correct table.
				"INSERT INTO " + Zone4Common$DD$Times.tableName + " " +

				// Insert these fields.
				"(" + Zone4Common$DD$Times.Bib.dbName + ", " +
				"[" + Zone4Common$DD$Times.Time.dbName + "], " +
				Zone4Common$DD$Times.Device.dbName + ", " +
				Zone4Common$DD$Times.Channel.dbName + ", " +
				Zone4Common$DD$Times.New.dbName + ", " +
				Zone4Common$DD$Times.SummitType.dbName + ") " +

				// With these corresponding values.
				"VALUES " +
				"(" + time.bib + ", " +
				TimeCommon$Conversion.getZone4Time(time.time)
								+ ", " +
				// Device number.
				device + ", " +
				
				// Channel.
				"1, " +
				
				// New flag.
				"TRUE, " +
				
				// Summit type, with quotes escaped.
				"'" + String.valueOf(timeType).replace("'", "''") + "')";
	}
	
}
