package brisanor.update;

/**
 * Holder of the update constants, as nested classes.
 */
public abstract class UpdateCommon {

	public static class Updating {

		public enum UpdateType {
			Update,
			Internal,
			RollBack,
			RollForward
		}
	}

	public static class CommandLine {

		/**
		 * The updater jar's path and a closing quote follow.
		 */
		public static final String LaunchUpdaterPrefix = "java -jar \"";
	}

	public static class Message {

		/**
		 * Order matters: YES_OPTION updates, NO_OPTION waits and CANCEL_OPTION shows What's New.
		 */
		public static final Object[] UpdateNowOptions = new Object[]{"Update Now", "Later", "What's New"};
	}
}
