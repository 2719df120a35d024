package lib.frame.utils;

import android.content.Context;
import android.widget.Toast;

public class UIHelper {

    /** The screen's width in pixels, set when the app starts. */
    public static int scrW;

    public static void ToastMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
