package brisanor.zone4;

/**
 * Each problem entry is a two-element array: a short title first, then the longer explanation.
 * ConnectedToTimingServer takes one %s.
 */
public class Zone4Common$SyncStatus {
		
		// Status.
		public static final String ConnectedToTimingServer =
				"Connected to %s";
		
		// Status panel stuff:
		public static final String[] RaceFileNotOpen =
				{"Race file not open", "BrisaNor time pushing will only be " +
				"enabled when a BrisaNor race file is open, try opening " +
				"one."};				
		public static final String[] PushNotEnabled =
				{"Push not enabled", "BrisaNor time pushing is not enabled, " +
				"try enabling it in Sync Settings."};
		
		public static final String[] RequestProblem =
				{"Request problem", "An error occurred building the push " +
				"request, try closing and re-opening the app or contacting " +
				"support."};
		public static final String[] NetworkProblem =
				{"Network problem", "There is an issue with the computer's " +
				"network connection. Ensure the computer is connected to a " +
				"wired or wireless network with timing server access."};
		public static final String[] ComputerTimeProblem =
				{"Computer time problem", "The server is rejecting data from " +
				"this computer because it's time is too far out of sync. Try " +	"synchronizing the computer's clock."};
		public static final String[] PinCodeProblem =
				{"Pin code problem", "The server is rejecting data from " +
				"this computer because the club pin code is incorrect. Enter " +
				"the correct club pin code found in the Zone4 timing web " +
				"app."};
		public static final String[] ServerProblem =
				{"Server problem", "The server has unexpectedly rejected the " +
				"push request, try again in a few minutes or contact support."};
}
