/*
 * Pairs an outcome constant with a message, and maps numeric error codes sent by the server to
 * outcome constants.
 */
package brisanor.network;

import java.util.Hashtable;

public class PushResult {
	public RESULTS result;
	public String message;
	public PushResult(RESULTS result, String message) {
		this.result = result;
		this.message = message;
	}

	public enum RESULTS {
		/**
		 * Only the two positive codes are put in the lookup table; the -1 constants are never
		 * returned by a lookup, and getByErrorCode(-1) falls back to FAILURE_SERVER_UNKNOWN.
		 */
		FAILURE_SYNC_TIME(1),
		FAILURE_SYNC_PIN(2),
		RACE_FILE_NOT_OPEN(-1),
		PUSH_NOT_ENABLED(-1),
		FAILURE_JSON(-1),
		FAILURE_NETWORK(-1),
		FAILURE_SERVER_UNKNOWN(-1);
		
		private final int errorCode;
		private static final Hashtable<Integer, RESULTS> byErrorCode = new Hashtable<Integer, RESULTS>(2);
		static {
			byErrorCode.put(FAILURE_SYNC_TIME.errorCode, FAILURE_SYNC_TIME);
			byErrorCode.put(FAILURE_SYNC_PIN.errorCode, FAILURE_SYNC_PIN);
		}

		private RESULTS(int errorCode) {
			this.errorCode = errorCode;
		}
		
		/**
		 * An unregistered code, e.g. 7, returns FAILURE_SERVER_UNKNOWN instead of null.
		 */
		public static RESULTS getByErrorCode(int errorCode) {
			RESULTS results;
			if ((results = byErrorCode.get(errorCode)) == null)
				return FAILURE_SERVER_UNKNOWN;
			return results;
		}
	}
}
