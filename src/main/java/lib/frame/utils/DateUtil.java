package lib.frame.utils;

public class DateUtil {

    /** Now, in milliseconds. */
    public static long getTime() {
        return System.currentTimeMillis();
    }
}
