package lib.frame.utils;

import android.content.Context;
import android.widget.Toast;

public class UIHelper {

    /** The screen's width in pixels, set when the app starts. */
    public static int scrW;

    /** The app, set when it starts: what the frame's own toasts are shown with. */
    public static Context appContext;

    public static void ToastMessage(Context context, String msg) {
        // Toast needs a Looper thread, so call this from the main thread.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
