package com.gallania.amazing.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import lib.frame.logic.LogicBase;

/**
 * These are helpers for opening outside pages.
 */
public class PublicMethodUtil {

    /** Opens the top-up page for the user of this token: the setting pay.host, else the server's "pay". */
    public static void goPayWeb(Context context, String token) {
        // "?token=" is appended as is, so pay.host must not carry a query of its own.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("pay.host", LogicBase.getHost() + "pay") + "?token=" + token)));
    }
}
