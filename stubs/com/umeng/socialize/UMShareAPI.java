// Stand-in for the Umeng social SDK's sign-in entry point (the real SDK is not available).
// No network: authorization always succeeds with made-up credentials, called back on the main thread.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class UMShareAPI {

    /** Action code passed to onComplete after an authorization. */
    public static final int ACTION_AUTH = 0;
    /** Action code passed to onComplete after an authorization was deleted. */
    public static final int ACTION_DELETE = 1;

    private static UMShareAPI instance;

    private final Map<SHARE_MEDIA, String> openids = new HashMap<SHARE_MEDIA, String>();
    private final Map<SHARE_MEDIA, String> unionids = new HashMap<SHARE_MEDIA, String>();
    private final Set<SHARE_MEDIA> authorized = new HashSet<SHARE_MEDIA>();
    private final Handler main = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public synchronized boolean isAuthorize(Context context, SHARE_MEDIA platform) {
        return authorized.contains(platform);
    }

    /**
     * Never reaches the platform, unlike the real SDK: it succeeds at once with a fresh random
     * access token plus the platform's openid and unionid, made on its first call and reused until
     * the process ends.
     */
    public void doOauthVerify(Context context, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> data = new HashMap<String, String>();
        synchronized (this) {
            String openid = openids.get(platform);
            if (openid == null) {
                openid = hex();
                openids.put(platform, openid);
                unionids.put(platform, hex());
            }
            authorized.add(platform);
            data.put("access_token", hex());
            data.put("openid", openid);
            data.put("unionid", unionids.get(platform));
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart(platform);
                    listener.onComplete(platform, ACTION_AUTH, data);
                }
            }
        });
    }

    public void deleteOauth(Context context, final SHARE_MEDIA platform, final UMAuthListener listener) {
        synchronized (this) {
            authorized.remove(platform);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
                }
            }
        });
    }

    /**
     * Empty here, while the real SDK reads authorization results from it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    private static String hex() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
