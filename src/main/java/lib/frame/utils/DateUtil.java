package lib.frame.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /** The current time in milliseconds. */
    public static long getTime() {
        return System.currentTimeMillis();
    }

    /** A server time, in seconds, told as "just now", "5 min ago", "3 h ago" or its date. */
    public static String getFriendTime(long time) {
        // Example: 1000 s ago gives 16 min ago. A time in the future counts as just now.
        long s = getTime() / 1000 - time;
        if (s < 60) {
            return "just now";
        }
        if (s < 3600) {
            return s / 60 + " min ago";
        }
        if (s < 24 * 3600) {
            return s / 3600 + " h ago";
        }
        // The date is in the device's time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time * 1000));
    }
}
