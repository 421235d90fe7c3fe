package brisanor.db.time;

/**
 * Has no members. The time helpers are TimeCommon$Conversion and TimeCommon$Formatting.
 */
public abstract class TimeCommon {}
