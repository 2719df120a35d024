/*
 * Starts the app and keeps its shared state. onCreate builds and registers AppBase, sets up the
 * database and UIHelper's statics, and restores the user and sound settings as JSON from the
 * preferences file "app". It then sets up IM and logs in when a user was restored. setUserInfo and
 * setBgmInfo write back to the same file. Each change of user runs loginIM again, so the request
 * token and the IM login follow the user.
 */
package com.gallania.amazing.base;

import android.app.Application;
import android.content.Context;

import com.gallania.amazing.bean.BgmInfo;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.db.LogicDB;
import com.gallania.amazing.logic.LogicUser;
import com.gallania.amazing.view.block.BlockTxPlayerWebView;

import org.greenrobot.eventbus.EventBus;

import lib.frame.bean.UserBaseInfo;
import lib.frame.logic.LogicBase;
import lib.frame.utils.UIHelper;

/**
 * The app: it holds the logged-in user (a blank one when logged out) and the sound settings (both
 * kept across starts) and the {@link AppBase}, and logs the user in to the IM service.
 */
public class AppData extends Application {

    private static final String PREFS = "app";
    private static final String KEY_USER = "user";
    private static final String KEY_BGM = "bgm";
    private static final int IM_APP_ID = 1;
    private static final int IM_ACC_TYPE = 1;

    /**
     * Starts blank (uid 0), so a user object exists before any is restored or set.
     */
    private UserInfo userInfo = new UserInfo();
    private BgmInfo bgmInfo;
    private AppBase appBase;

    public static AppData getInstance(Context context) {
        return (AppData) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Built before loginIM runs at the end of onCreate, because loginIM reads appBase.isLogin.
        appBase = new AppBase(this);
        registerActivityLifecycleCallbacks(appBase);
        LogicDB.init(this);
        UIHelper.scrW = getResources().getDisplayMetrics().widthPixels;
        UIHelper.appContext = this;
        String json = getSharedPreferences(PREFS, MODE_PRIVATE).getString(KEY_USER, null);
        if (json != null) {
            userInfo = LogicBase.getInstance().handleData(json, UserInfo.class);
        }
        String bgm = getSharedPreferences(PREFS, MODE_PRIVATE).getString(KEY_BGM, null);
        // Without saved settings a new, empty BgmInfo is used, so getBgmInfo has a value from the
        // start.
        bgmInfo = bgm == null ? new BgmInfo() : LogicBase.getInstance().handleData(bgm, BgmInfo.class);
        BlockTxPlayerWebView.initIM(this, IM_APP_ID, IM_ACC_TYPE);
        loginIM();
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
        // A null user or a different uid counts as a change. A logout from uid 5 gives true; a
        // reload that returns uid 5 again gives false and keeps the IM session.
        boolean newUser = userInfo == null || userInfo.getUid() != this.userInfo.getUid();
        this.userInfo = userInfo == null ? new UserInfo() : userInfo;
        // putString with null removes the key, so a logout leaves no saved user for the next
        // start; apply writes in the background.
        getSharedPreferences(PREFS, MODE_PRIVATE).edit()
                .putString(KEY_USER, userInfo == null ? null : LogicBase.getInstance().getGson().toJson(userInfo)).apply();
        if (userInfo != null) {
            EventBus.getDefault().post(userInfo);
        } else {
            // On logout no UserInfo event is posted; the user is only logged out of IM.
            BlockTxPlayerWebView.logout(this);
        }
        if (newUser) {
            loginIM();
        }
    }

    /** The user's requests carry their token, and a logged-in user joins the IM service. */
    private void loginIM() {
        // Set even when logged out, so the blank user's token replaces the old one.
        LogicUser.token = userInfo.getToken();
        if (appBase.isLogin()) {
            BlockTxPlayerWebView.login(this, String.valueOf(userInfo.getUid()), userInfo.getToken(), null);
        }
    }

    public void updateGold(long gold) {
        // The new gold exists only in memory, unsaved and unposted, until the reload answers and
        // replaces the whole user.
        userInfo.setGold(gold);
        appBase.updateUserInfo();
    }

    public UserBaseInfo createUserinfo() {
        return new UserBaseInfo();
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
