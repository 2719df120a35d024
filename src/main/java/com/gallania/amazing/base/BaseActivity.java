/*
 * Base screen for the app. It fetches AppData before the frame's own onCreate, lets the status bar
 * take a color and switch its icon tone, turns posted UserInfo events into the onUserInfoChanged
 * hook, and forwards permission results to PermissionUtils.
 */
package com.gallania.amazing.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;

import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.permission.PermissionUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import lib.frame.base.BaseFrameActivity;

/**
 * The app's screen: the frame's screen with the app, its status bar and the user's changes.
 */
public class BaseActivity extends BaseFrameActivity {

    protected AppData app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so anything the frame's onCreate leads to already finds it.
        app = AppData.getInstance(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // A window paints the status bar color only with this flag, so setStatusBarColor depends
        // on it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    public void setStatusBarColor(int colorRes) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }

    /**
     * Dark status bar icons on a light screen when {@code dark} is true.
     */
    public void setStatusColor(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes; every other flag read from the decor view is
        // kept.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(UserInfo userInfo) {
        // Delivered on the main thread, so subclasses may touch views in the hook.
        onUserInfoChanged(userInfo);
    }

    protected void onUserInfoChanged(UserInfo userInfo) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
