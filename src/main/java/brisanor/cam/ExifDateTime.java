package brisanor.cam;

/**
 * The camera's DateTimeOriginal reads "YYYY:MM:DD HH:MM:SS.sss"; the time of day starts here.
 */
class ExifDateTime
{
    static final int timeStart = "YYYY:MM:DD ".length();
}
