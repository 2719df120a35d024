// Stand-in for the Tencent XG push SDK's manager (the real SDK is not available).
// Only remembers the account bound to push; nothing is sent.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {

    private static volatile String boundAccount;

    public static void bindAccount(Context context, String account) {
        boundAccount = account;
    }

    /** The account last bound (null if none). */
    public static String getBoundAccount() {
        return boundAccount;
    }
}
