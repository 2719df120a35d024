package lib.frame.utils;

public class FastDoubleClick {

    private static long lastTime;

    /** True when called within {@code ms} of the last call that returned false. */
    public static boolean fastDoubleClick(long ms) {
        long now = System.currentTimeMillis();
        // Example with 500 ms: calls at 0, 300 and 600 give false, true, false. One time is shared
        // by all callers.
        if (now - lastTime < ms) {
            return true;
        }
        lastTime = now;
        return false;
    }
}
