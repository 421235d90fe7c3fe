package brisanor.zone4;

public class Zone4Common$Import {
	
	/**
	 * Gives a row only when a Club field exists with Include true. importRacers only checks for a
	 * first row.
	 */
	public static final String SQLClubColumnExists =
			"SELECT " + Zone4Common$DD$Fields.Include.dbName + " FROM " +
			Zone4Common$DD$Fields.tableName + " " + "WHERE " + Zone4Common$DD$Fields.Name.dbName +
			"='" + Zone4Common$DD$Fields.clubName + "' AND " + Zone4Common$DD$Fields.Include.dbName +
			"=true";		
	/**
	 * Same check as above, for the Team field.
	 */
	public static final String SQLTeamColumnExists =
			"SELECT " + Zone4Common$DD$Fields.Include.dbName + " FROM " +
			Zone4Common$DD$Fields.tableName + " " + "WHERE " + Zone4Common$DD$Fields.Name.dbName +
			"='" + Zone4Common$DD$Fields.teamName + "' AND " + Zone4Common$DD$Fields.Include.dbName +
			"=true";
	
	// Finds available data fields, used for importing racer descriptors.
	// 'Include' is true and 'FldType' is 10.
	// Doesn't select club and team, they are considered independently as these
	// aren't descriptor values but rather values in their own right.
	public static final String SQLAvailableDescriptors =
			// Select all included fields of type 10.
			"SELECT " + Zone4Common$DD$Fields.Name.dbName + " FROM " +
			Zone4Common$DD$Fields.tableName + " " + "WHERE " + Zone4Common$DD$Fields.Include.dbName +
			"=true AND " + Zone4Common$DD$Fields.FldType.dbName +
			"=10 AND " +
			// Doesn't select address, contact, licence, club and team fields.
			Zone4Common$DD$Fields.Name.dbName + "<>'MailAddress' AND " +
			Zone4Common$DD$Fields.Name.dbName + "<>'City' AND " +
			Zone4Common$DD$Fields.Name.dbName + "<>'PostalCode' AND " +
			Zone4Common$DD$Fields.Name.dbName + "<>'Phone' AND " +
			Zone4Common$DD$Fields.Name.dbName + "<>'ProvLicence' AND " +
			Zone4Common$DD$Fields.Name.dbName + "<>'" + Zone4Common$DD$Fields.clubName + "' AND " +
			Zone4Common$DD$Fields.Name.dbName + "<>'" + Zone4Common$DD$Fields.teamName + "'";
	
	/**
	 * Has no trailing comma. Every optional part begins with ", " and the suffix with a space, so
	 * the parts join in any combination.
	 */
	public static final String SQLImportRacersPrefix =
			// Common racer fields all race files will use.
			"SELECT " + Zone4Common$DD$Racer.FirstName.dbName + ", " +
			Zone4Common$DD$Racer.Surname.dbName + ", " + Zone4Common$DD$Racer.Bib.dbName + ", " +
			Zone4Common$DD$Racer.Category.dbName;
	public static final String SQLImportRacersClub =
			// Club.
			", " + Zone4Common$DD$Racer.Club.dbName;
	public static final String SQLImportRacersTeam =
			// Team.
			", " + Zone4Common$DD$Racer.Team.dbName;
	/**
	 * Prefix plus suffix alone gives "SELECT FirstName, Surname, Bib, Category FROM Racer".
	 */
	public static final String SQLImportRacersSuffix =
			// From the Racer table.
			" FROM " + Zone4Common$DD$Racer.tableName;
	
	public static final String RacerInsertionErrorMessage =
			"Error inserting racer into BrisaNor race file.";
	
}
