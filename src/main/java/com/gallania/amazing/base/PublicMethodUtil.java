package com.gallania.amazing.base;

import android.content.Context;

public class PublicMethodUtil {

    /** Opens the top-up page for the user of this token: left to the top-up issue. */
    public static void goPayWeb(Context context, String token) {
    }
}
