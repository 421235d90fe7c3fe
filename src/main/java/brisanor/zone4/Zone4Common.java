package brisanor.zone4;

/**
 * Empty holder; the constants sit in the Zone4Common$ classes beside it.
 */
public abstract class Zone4Common {
	
}
