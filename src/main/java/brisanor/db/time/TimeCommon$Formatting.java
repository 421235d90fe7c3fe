package brisanor.db.time;

public class TimeCommon$Formatting {
    
    public static final String TimeSeperator = ":";

    /**
     * Returns zero-padded hours, minutes, seconds and milliseconds, in the order used by
     * splitTime.
     */
    public static String[] formatTime(final double times) {

        final int[] splitTimes = TimeCommon$Conversion.splitTime(times);

        final String[] formattedTime = new String[4];
        // The format pads but never cuts, so 100 hours prints as "100".
        formattedTime[0] = String.format("%02d", splitTimes[0]);
        formattedTime[1] = String.format("%02d", splitTimes[1]);
        formattedTime[2] = String.format("%02d", splitTimes[2]);
        formattedTime[3] = String.format("%03d", splitTimes[3]);

        return formattedTime;
    }

    public static String formatTime(final double time, boolean hours) {

        String[] formattedTime = formatTime(time);
        String formattedTimeString;

        if(hours) {
            formattedTimeString = formattedTime[0] + TimeSeperator + formattedTime[1] + TimeSeperator + formattedTime[2] +"." + formattedTime[3];
        } else {
            // leave out leading units that are zero
            if(Integer.parseInt(formattedTime[0]) != 0) {
                formattedTimeString = formattedTime[0] + TimeSeperator + formattedTime[1] + TimeSeperator + formattedTime[2] + "." + formattedTime[3];
            } else if(Integer.parseInt(formattedTime[1]) != 0) {
                formattedTimeString = formattedTime[1] + TimeSeperator + formattedTime[2] + "." + formattedTime[3];
            } else {
                formattedTimeString = formattedTime[2] + "." + formattedTime[3];
            }
        }

        return formattedTimeString;
    }

}
