package brisanor.zone4;

/**
 * Times table columns. Time is bracketed in the insert because it is an Access SQL keyword.
 */
public enum Zone4Common$DD$Times {
		Bib                     ("Bib"),
		Time                    ("Time"),
		Device                  ("Device"),
		Channel                 ("Channel"),
		New                     ("New"),
		SummitType              ("SummitType");
		
		public static final String tableName = "Times";
		
		public final String dbName;

		private Zone4Common$DD$Times(final String dbName) {
			this.dbName = dbName;
		}
}
