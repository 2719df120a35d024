package lib.frame.utils;

import android.os.SystemClock;

public class FastDoubleClick {

    private static long lastTime;

    /** True when called within {@code ms} of the last call that returned false. */
    public static boolean fastDoubleClick(long ms) {
        long now = SystemClock.elapsedRealtime();
        if (now >= lastTime && now - lastTime < ms) {
            return true;
        }
        lastTime = now;
        return false;
    }
}
