/*
 * Tracks login and the front screen for the whole app. Login is read from AppData's user, where a
 * uid of 0 means logged out. updateUserInfo asks the server for the user with the stored token,
 * and the two HTTP callbacks here take the answer: a success goes to AppData, a failure reposts
 * the current user. Registered as activity lifecycle callbacks, it keeps the last resumed frame
 * screen until that screen is destroyed.
 */
package com.gallania.amazing.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.logic.LogicUser;

import org.greenrobot.eventbus.EventBus;

import lib.frame.base.BaseFrameActivity;
import lib.frame.module.http.HttpCallBack;
import lib.frame.module.http.HttpHelper;
import lib.frame.module.http.HttpResult;

/**
 * The app's state: whether a user is logged in, and the screen in front.
 */
public class AppBase implements Application.ActivityLifecycleCallbacks, HttpCallBack {

    private final AppData app;
    private BaseFrameActivity curActivity;

    AppBase(AppData app) {
        this.app = app;
    }

    public boolean isLogin() {
        // A blank UserInfo, which AppData holds when logged out, has uid 0 and so reads as logged
        // out.
        return app.getUserInfo().getUid() != 0;
    }

    /** Reloads the logged-in user from the server; the answer goes to AppData.setUserInfo. */
    public void updateUserInfo() {
        // Logged out, there is no token to send, so nothing is requested and no callback follows.
        if (isLogin()) {
            LogicUser.getUserInfo(0, app.getUserInfo().getToken(), new HttpHelper(this));
        }
    }

    @Override
    public <T> void onHttpCallBack(int requestType, int requestId, String url, Object object, HttpResult<T> result) {
        // The answer replaces the stored user; AppData.setUserInfo decides whether it is saved,
        // posted or treated as a logout.
        app.setUserInfo(HttpResult.<UserInfo>getResults(result));
    }

    /** A failed reload tells the screens the user as it now is, so those waiting on it stop. */
    @Override
    public <T> void onHttpErrorCallBack(int requestType, int requestId, String url, Object object, HttpResult<T> result) {
        HttpCallBack.super.onHttpErrorCallBack(requestType, requestId, url, object, result);
        EventBus.getDefault().post(app.getUserInfo());
    }

    public BaseFrameActivity getCurActivity() {
        return curActivity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof BaseFrameActivity) {
            // Only frame screens are kept, so resuming any other activity leaves the last frame
            // screen in place.
            curActivity = (BaseFrameActivity) activity;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Pausing or stopping does not clear it, so it can name a screen that sits behind another.
        // The check keeps a newer screen from being cleared when an older one is destroyed.
        if (activity == curActivity) {
            curActivity = null;
        }
    }
}
