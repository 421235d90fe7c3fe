package brisanor.db.time;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

/**
 * Holder of the time helpers Conversion and Formatting.
 */
public abstract class TimeCommon {

    public static class Conversion {


        public static final int MillisecondsPerSecond = 1000;
        public static final int SecondsPerMinute = 60;
        public static final int MinutesPerHour = 60;

        public static final int MillisecondsPerMinute = MillisecondsPerSecond * SecondsPerMinute;

        /**
         * 60,000 ms per minute and 3,600,000 ms per hour, both int.
         */
        public static final int MillisecondsPerHour = MillisecondsPerMinute * MinutesPerHour;

        /**
         * Change a time in milliseconds since midnight into hours, minutes, seconds
         * and milliseconds.
         * Units are returned in the following order: [0] Hours, [1] Minutes
         * [2] Seconds, [3] Milliseconds.
         * @param times Time in milliseconds since midnight.
         * @return Time converted into hours, minutes, seconds and milliseconds
         */
        public static int[] splitTime(final double times) {
            final int[] splitTimes = new int[4];
            // E.g. 3,723,456 ms gives [1, 2, 3, 456]. Hours do not wrap at 24, and floor drops
            // fractions of a millisecond.
            splitTimes[0] = (int) Math.floor(times / MillisecondsPerHour);
            splitTimes[1] = (int) Math.floor((times % MillisecondsPerHour) / MillisecondsPerMinute);
            splitTimes[2] = (int) Math.floor((times % MillisecondsPerMinute) / MillisecondsPerSecond);
            splitTimes[3] = (int) Math.floor((times % MillisecondsPerSecond));
            return splitTimes;
        }

        /**
         * Converts a time since midnight in milliseconds, taken as a local time
         * of the current day, into seconds since the epoch.
         * @param times Milliseconds since midnight.
         * @return Seconds since the epoch.
         */
        public static double getUTCSeconds(final double times) {

            // Starts from the current date and default time zone, so the same input gives a different
            // result on each day.
            final GregorianCalendar cal = new GregorianCalendar();
            final int[] splitTimes = splitTime(times);
            // GregorianCalendar is lenient by default, so an hour of 24 or more rolls into the next
            // day.
            cal.set(Calendar.HOUR_OF_DAY, splitTimes[0]);
            cal.set(Calendar.MINUTE, splitTimes[1]);
            cal.set(Calendar.SECOND, splitTimes[2]);
            cal.set(Calendar.MILLISECOND, splitTimes[3]);

            // Dividing by 1000.0 keeps the milliseconds as a fraction, e.g. 456 ms becomes .456.
            return (cal.getTimeInMillis() / 1000.0);
        }

        /**
         * Convert strings containing time information into milliseconds, that
         * can be then inserted into the database.
         *
         * @param hours Hours.
         * @param minutes Minutes.
         * @param seconds Seconds.
         * @return Time since midnight in milliseconds, or -1 if a string is not a number.
         */
        public static double timeFromStrings(
                final String hours,
                final String minutes,
                final String seconds) {

            double time = 0;
            try {
                // E.g. "1", "2", "3" gives 3,723,000 ms.
                time
                        += Integer.valueOf(hours).intValue() * MillisecondsPerHour
                        + Integer.valueOf(minutes).intValue() * MillisecondsPerMinute
                        + Integer.valueOf(seconds).intValue() * MillisecondsPerSecond;
            } catch (NumberFormatException e) {
                // -1 marks input that is not a number. Callers must check for it before storing the
                // value.
                time = -1;
            }

            return time;
        }

        /**
         * Convert a time from the internal BrisaNor milliseconds since midnight
         * time format into the Zone4 seconds since midnight format.
         *
         * @param brisaNorTime Time in milliseconds since midnight.
         * @return Time in floating seconds since midnight.
         */
        public static double getZone4Time(final double brisaNorTime) {
            // E.g. 83456 ms gives 83.456 s.
            return brisaNorTime / MillisecondsPerSecond;
        }

        /**
         * Converts from the Zone4 API time format into the internal
         * millisecond since midnight format.
         * @param apiTime Time since midnight in floating seconds.
         * @return Time in milliseconds since midnight.
         */
        public static double getBrisaNorTime(final double apiTime) {
            return apiTime * MillisecondsPerSecond;
        }

        /**
         * Returns the Date difference in the Unit specified as the difference
         * from the first date to the second.
         * @param from The first date.
         * @param to The second date.
         * @param units The units to return the result in.
         * @return The difference from the first date to the second, in the given units.
         */
        public static long dateDifference(
                final Date from,
                final Date to,
                final TimeUnit units) {
            // Positive when "to" is later than "from".
            final long diff = to.getTime() - from.getTime();
            // Converting to a larger unit truncates toward zero, e.g. 1,999 ms in SECONDS is 1.
            return units.convert(diff, TimeUnit.MILLISECONDS);
        }

        /**
         * Returns the Date difference between Now and the date specified,
         * in the Unit specified.
         * @param from The first date.
         * @param units The units to return the result in.
         * @return The difference between Now and the given Date, in the given units.
         */
        public static long dateDifferenceNow(
                final Date from,
                final TimeUnit units) {
            return dateDifference(from, new Date(), units);
        }
    }

    public static class Formatting {


        public static final String TimeSeperator = ":";

        /**
         * Returns zero-padded hours, minutes, seconds and milliseconds, in the order used by
         * splitTime.
         */
        public static String[] formatTime(final double times) {

            final int[] splitTimes = TimeCommon.Conversion.splitTime(times);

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
}
