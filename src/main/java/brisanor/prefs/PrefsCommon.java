/*
 * Lists the setting keys the program shares, each carrying the literal name it is stored under.
 */
package brisanor.prefs;

public abstract class PrefsCommon {

	public enum Keys {
		/**
		 * The strings, not the constant names, are the stored keys, so changing a string makes
		 * values saved under the old one unreachable through that constant.
		 */
		LicenseCode("License Codes"),
		AdvancedTabAlwaysOpen("Advanced Tab Always Open"),
		BrisaNorIP("BrisaNor 1 IP"),
		RapidID1IP("RapidID 1 IP"),
		RapidID2IP("RapidID 2 IP"),
		EnableRapidID("Enable RapidID"),
		UpdaterBuild("Updater Build"),
		SummitDevice("Summit Device"),
		PushBrisaNorTimes("Push BrisaNor Times"),
		TimingServerHost("Timing Server Host"),
		TimingServerDeviceName("Timing Server Name"),
		TimingServerClubPinCode("Club Pin Code"),
		TimingServerClubName("Club Name"),
		UserUUID("UserUUID"),
		PushOffset("Push Offset"),
		TimeType("Time Type"),
		;

		public final String key;
		private Keys(String key) {
			this.key = key;
		}
	}
}
