package com.gallania.amazing.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import lib.frame.base.BaseFrameActivity;

/**
 * The app's state: whether a user is logged in, and the screen in front.
 */
public class AppBase implements Application.ActivityLifecycleCallbacks {

    private final AppData app;
    private BaseFrameActivity curActivity;

    AppBase(AppData app) {
        this.app = app;
    }

    public boolean isLogin() {
        return app.getUserInfo().getUid() != 0;
    }

    /** Keeps the user's changed info and tells the open screens. */
    public void updateUserInfo() {
        app.setUserInfo(app.getUserInfo());
    }

    public BaseFrameActivity getCurActivity() {
        return curActivity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof BaseFrameActivity) {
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
        if (activity == curActivity) {
            curActivity = null;
        }
    }
}
