package brisanor.zone4;

/**
 * Column names of the Zone4 Fields table, where data fields are listed.
 */
public enum Zone4Common$DD$Fields {
		Name                ("Name"),
		Include             ("Include"),
		FldType             ("FldType");
		
		public static final String tableName = "Fields";
		
		// Names of the club and team data fields.
		public static final String clubName = "Club";
		public static final String teamName = "Team";
		
		public final String dbName;

		private Zone4Common$DD$Fields(final String dbName) {
			this.dbName = dbName;
		}
}
