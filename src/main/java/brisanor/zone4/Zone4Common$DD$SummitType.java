package brisanor.zone4;

/**
 * Codes for the SummitType column. Case matters: "S" and "s" differ.
 */
public enum Zone4Common$DD$SummitType {		
		ImpulseKey              ("S"),
		BibNumberEnter          ("b"),
		Switch                  ("s"),
		Post                    ("p"),
		Chip                    ("B");

		public final String code;
		
		private Zone4Common$DD$SummitType(final String code) {
			this.code = code;
		}
}
