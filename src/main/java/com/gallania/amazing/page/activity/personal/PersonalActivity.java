/*
 * Acts as its own view model: initData binds the activity to the layout, which reads the user and
 * the refresh state through these getters. A pull-down calls the app's updateUserInfo.
 * onUserInfoChanged then ends the refresh and notifies two bound properties.
 */
package com.gallania.amazing.page.activity.personal;

import android.databinding.Bindable;
import android.support.v4.widget.SwipeRefreshLayout;

import com.gallania.amazing.R;
import com.gallania.amazing.base.mvvm.BaseMvvmActivity;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.databinding.APersonalBinding;

import lib.frame.view.widget.WgActionBarBase;

/**
 * The logged-in user's page: picture, name, id and counts. Pulling it down reloads the user.
 */
public class PersonalActivity extends BaseMvvmActivity<APersonalBinding> implements SwipeRefreshLayout.OnRefreshListener {

    private boolean isRefreshing;

    @Override
    protected void initRootView() {
        rootViewId = R.layout.a_personal;
    }

    @Override
    protected void initData() {
        binding.setViewModel(this);
        binding.aPersonalActionbar.setOnWgActionBarBaseListener(new WgActionBarBase.OnWgActionBarBaseListener() {
            @Override
            public void onActionBarClick(int index) {
                if (index == 1) {
                    finish();
                }
            }
        });
    }

    public int[] getRefreshColor() {
        // A single colour resource id, given to the layout as the refresh colours.
        return new int[]{R.color.theme_color};
    }

    /**
     * Read from the app's current user on every call, so it follows user changes once the binding
     * is notified.
     */
    public String getThumb() {
        return getUserinfo().getThumb();
    }

    @Bindable
    public boolean isRefreshing() {
        return isRefreshing;
    }

    public void setIsRefreshing(boolean refreshing) {
        // Setting the flag here sends no notification; the layout learns of changes only through
        // the notifications in onUserInfoChanged.
        isRefreshing = refreshing;
    }

    @Override
    public void onRefresh() {
        app.getAppBase().updateUserInfo();
    }

    @Bindable
    public UserInfo getUserinfo() {
        return app.getUserInfo();
    }

    @Override
    protected void onUserInfoChanged(UserInfo userInfo) {
        // Any user change ends the refresh, whether or not a pull started it.
        isRefreshing = false;
        notifyPropertyChanged(21);
        notifyPropertyChanged(33);
    }
}
