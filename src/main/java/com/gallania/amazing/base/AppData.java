package com.gallania.amazing.base;

import android.app.Application;
import android.content.Context;

import com.gallania.amazing.bean.BgmInfo;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.db.LogicDB;

import org.greenrobot.eventbus.EventBus;

import lib.frame.logic.LogicBase;
import lib.frame.utils.UIHelper;

/**
 * The app: it holds the logged-in user and the sound settings (both kept across starts) and the
 * {@link AppBase}.
 */
public class AppData extends Application {

    private static final String PREFS = "app";
    private static final String KEY_USER = "user";
    private static final String KEY_BGM = "bgm";

    private UserInfo userInfo;
    private BgmInfo bgmInfo;
    private AppBase appBase;

    public static AppData getInstance(Context context) {
        return (AppData) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appBase = new AppBase(this);
        registerActivityLifecycleCallbacks(appBase);
        LogicDB.init(this);
        UIHelper.scrW = getResources().getDisplayMetrics().widthPixels;
        String json = getSharedPreferences(PREFS, MODE_PRIVATE).getString(KEY_USER, null);
        if (json != null) {
            userInfo = LogicBase.getInstance().handleData(json, UserInfo.class);
        }
        String bgm = getSharedPreferences(PREFS, MODE_PRIVATE).getString(KEY_BGM, null);
        bgmInfo = bgm == null ? new BgmInfo() : LogicBase.getInstance().handleData(bgm, BgmInfo.class);
    }

    public AppBase getAppBase() {
        return appBase;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Stores the user and tells every open screen through {@code onUserInfoChanged}.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        getSharedPreferences(PREFS, MODE_PRIVATE).edit()
                .putString(KEY_USER, userInfo == null ? null : LogicBase.getInstance().getGson().toJson(userInfo)).apply();
        if (userInfo != null) {
            EventBus.getDefault().post(userInfo);
        }
    }

    public BgmInfo getBgmInfo() {
        return bgmInfo;
    }

    public void setBgmInfo(BgmInfo bgmInfo) {
        this.bgmInfo = bgmInfo;
        getSharedPreferences(PREFS, MODE_PRIVATE).edit()
                .putString(KEY_BGM, LogicBase.getInstance().getGson().toJson(bgmInfo)).apply();
    }
}
