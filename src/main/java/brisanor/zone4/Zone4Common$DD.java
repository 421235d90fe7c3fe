package brisanor.zone4;

/**
 * Empty; the tables and codes are the Zone4Common$DD$ enums.
 */
public class Zone4Common$DD {

}
