/*
 * Offers login through WEIXIN or QQ authorization, or opens the phone login and registration
 * screens. Each third-party button first asks for storage permissions, then starts authorization
 * through UMShareAPI. Its results come back through onActivityResult and the UMAuthListener
 * callbacks on this class. A completed authorization passes its access_token, openid and unionid
 * to a login request. The HTTP callback then stores the user, binds the push account to the user
 * id, posts event 1005 and finishes; event 1005, which the phone login screens post too, also
 * finishes this screen.
 */
package com.gallania.amazing.page.activity.login;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.tencent.android.tpush.XGPushManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.gallania.amazing.R;
import com.gallania.amazing.base.mvvm.BaseMvvmActivity;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.databinding.ALoginBinding;
import com.gallania.amazing.logic.LogicUser;
import com.gallania.amazing.permission.PermissionListener;
import com.gallania.amazing.permission.PermissionUtils;

import java.util.Map;

import lib.frame.bean.EventBase;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.OnClick;
import lib.frame.utils.Log;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户登录
 */

public class LoginActivity extends BaseMvvmActivity<ALoginBinding> implements UMAuthListener {

    /**
     * Request id shared by both the WEIXIN and QQ login requests, so both reach the same success
     * and dismiss branches.
     */
    private static final int ID_LOGIN_QQ = 12;

    @Override
    protected void initRootView() {
        super.initRootView();
        rootViewId = R.layout.a_login;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        binding.setViewModel(this);
    }

    @Override
    public void handleEvent(int resultType, Object[] values) {
        super.handleEvent(resultType, values);
        switch (resultType) {
            // Event 1005 follows a successful login, here or in a phone login screen, so this
            // screen closes too.
            case 1005:
                finish();
                break;
        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        initTitleBar();
        setStatusColor(this, true);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.a_login_qq, R.id.a_login_wechat, R.id.a_register_phone, R.id.a_login_phone})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.a_login_wechat:
                //微信授权
                PermissionUtils.dealPermission(this, new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        // An existing authorization is deleted instead of reused; onComplete
                        // answers any completed action other than 0 by starting a fresh
                        // authorization.
                        if (!UMShareAPI.get(context).isAuthorize(context, SHARE_MEDIA.WEIXIN)) {
                            UMShareAPI.get(context).doOauthVerify(context, SHARE_MEDIA.WEIXIN, LoginActivity.this);
                        } else {
                            UMShareAPI.get(context).deleteOauth(context, SHARE_MEDIA.WEIXIN, LoginActivity.this);
                        }
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.a_login_qq:
                //QQ授权
                PermissionUtils.dealPermission(this, new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        // QQ authorization is always started anew, with no check for an earlier
                        // one.
                        UMShareAPI.get(context).doOauthVerify(context, SHARE_MEDIA.QQ, LoginActivity.this);
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.a_login_phone:
                // 手机登录
                goToActivity(LoginPhoneActivity.class);
                break;
            case R.id.a_register_phone:
                //注册
                goToActivity(RegisterPhoneActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the share library can finish authorization and call back this
        // listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // The progress bar shown here is dismissed on error, on cancel, or when the login request
        // finishes.
        showProcessBar();
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
        switch (share_media) {
            case WEIXIN:
                // Only action 0 leads to the login request; any other completed action starts a
                // fresh authorization.
                if (action == 0) {
                    // Logs only the returned key names, not their values.
                    Log.i(TAG, String.valueOf(map.keySet()));
                    LogicUser.loginWX(ID_LOGIN_QQ, map.get("access_token"), map.get("openid"), map.get("unionid"), getHttpHelper());
                } else {
                    UMShareAPI.get(context).doOauthVerify(context, SHARE_MEDIA.WEIXIN, LoginActivity.this);
                }
                break;
            case QQ:
                Log.i(TAG, String.valueOf(map.keySet()));
                // The QQ branch sends the login whatever the action code.
                LogicUser.loginQQ(ID_LOGIN_QQ, map.get("access_token"), map.get("openid"), map.get("unionid"), getHttpHelper());
                break;
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
        // The dialog is dismissed on failure; nothing else is reported to the user.
        if (loadingDialog != null) {
            loadingDialog.doDismiss();
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int action) {
        if (loadingDialog != null) {
            loadingDialog.doDismiss();
        }
    }

    @Override
    public <T> void onHttpCallBack(int requestType, int requestId, String url, Object object, HttpResult<T> result) {
        super.onHttpCallBack(requestType, requestId, url, object, result);
        switch (requestId) {
            case ID_LOGIN_QQ:
                // Stores the user in the app, then binds push to the uid turned into a string, so
                // uid 1024 becomes "1024".
                UserInfo userInfo = HttpResult.getResults(result);
                app.setUserInfo(userInfo);
                XGPushManager.bindAccount(getApplicationContext(), String.valueOf(userInfo.getUid()));
                // Posting 1005 closes the other screens that handle it, and this screen finishes
                // itself directly.
                EventBus.getDefault().post(new EventBase(1005));
                finish();
                break;
        }
    }

    @Override
    public <T> void onHttpFinishCallBack(int requestType, int requestId, String url, Object object, HttpResult<T> result) {
        super.onHttpFinishCallBack(requestType, requestId, url, object, result);
        switch (requestId) {
            case ID_LOGIN_QQ:
                // The dialog opened in onStart is dismissed when the login request finishes.
                if (loadingDialog != null) {
                    loadingDialog.doDismiss();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share library's hold on this screen.
        UMShareAPI.get(this).release();
    }
}
