package brisanor.zone4;

/**
 * Racer table columns. Club and Team are read only when Fields marks them included.
 */
public enum Zone4Common$DD$Racer {
		FirstName               ("FirstName"),
		Surname                 ("Surname"),
		Bib                     ("Bib"),
		Category                ("Category"),
		Club                    ("Club"),
		Team                    ("Team");
		
		public static final String tableName = "Racer";
		
		public final String dbName;

		private Zone4Common$DD$Racer(final String dbName) {
			this.dbName = dbName;
		}
}
