package brisanor.zone4;

/**
 * Pusher constants: the server hosts, the records endpoint path, push defaults, and the JSON keys
 * for the request header, each time record and the server response.
 */
public class Zone4Common$Sync$Pusher {
		
	// Server addresses and pushing properties/API.
	public static final String TimingServerHostWebServer =
			"https://zone4.ca";
	public static final String TimingServerHostServerBox =
			"http://10.23.33.254";
	public static final String DefaultTimingServerDeviceName =
			"Photo Finish Camera";
	public static final String DefaultTimingServerClubPinCode =
			"";
	/**
	 * Path of the records endpoint, relative to a host.
	 */
	public static final String TimingServerURL =
			"/api/v1/records";
	public static final int PushThrottle = 1000;
	public static final int KeepAlive = 25;
	
	// JSON:
	// Header.
	public static final String JSONBodyKeyUUID =
			"uuid";
	public static final String JSONBodyKeyClassname =
			"classname";
	/**
	 * Sent as the value for JSONBodyKeyClassname.
	 */
	public static final String JSONBodyValueClassname =
			"ElphelCamera";
	public static final String JSONBodyKeyDeviceName =
			"name";
	public static final String JSONBodyKeyClubPinCode =
			"pin";
	public static final String JSONBodyKeyTime =
			"time";
	public static final String JSONBodyKeyDeviceNumber =
			"device_num";
	public static final String JSONBodyKeyRecords =
			"records";
	
	// Time.
	public static final String JSONTimeKeyTime =
			"time";
	public static final String JSONTimeKeyBib =
			"bib";
	public static final String JSONTimeKeyRecordType =
			"record_type";
	
	// Server response data values:
	public static final String JSONResponseKeyClubName =
			"club_name";
	
	// Default offset applied to pushed times.
	public static final double DefaultPushOffset = 0;
}
