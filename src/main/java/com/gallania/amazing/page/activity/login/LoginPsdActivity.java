/*
 * Logs in with a phone number and password. The login button checks that the number is present and
 * valid and that the password has at least six characters. It shows a toast for the first failed
 * check; otherwise it sends the request. On success the user is stored in the app, push is bound
 * to the user id, event 1005 is posted and the screen finishes.
 */
package com.gallania.amazing.page.activity.login;

import android.view.View;
import android.widget.EditText;

import com.tencent.android.tpush.XGPushManager;
import com.gallania.amazing.R;
import com.gallania.amazing.base.BaseActivity;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.logic.LogicUser;

import lib.frame.bean.EventBase;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.utils.StringUtils;
import lib.frame.utils.UIHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * <p/>
 * <p>
 * 手机登录(密码)
 * </p>
 */

public class LoginPsdActivity extends BaseActivity {

    @BindView(R.id.edit_phone)
    private EditText edit_phone;
    @BindView(R.id.edit_psd)
    private EditText edit_psd;

    /**
     * Request id that routes the login result to the success branch.
     */
    private final int ID_LOGIN_PHONE = 222;

    @Override
    protected void initRootView() {
        super.initRootView();
        setStatusBarColor(R.color.theme_color);
        rootViewId = R.layout.a_login_psd;
    }

    @Override
    protected void initView() {
        super.initView();
    }


    @Override
    @OnClick(R.id.tv_login)
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_login:
                String phoneStr = edit_phone.getText().toString();
                String psdStr = edit_psd.getText().toString();
                if (StringUtils.isEmpty(phoneStr)) {
                    UIHelper.ToastMessage(context, getString(R.string.a_binding_phone_null_hint_str));
                } else if (!StringUtils.isPhone(phoneStr)) {
                    UIHelper.ToastMessage(context, getString(R.string.a_binding_ok_phone_str));
                } else if (StringUtils.isEmpty(psdStr) || psdStr.length() < 6) {
                    UIHelper.ToastMessage(context, getString(R.string.a_psd_min_6_hint_str));
                } else {
                    LogicUser.apiMobileLogin(ID_LOGIN_PHONE, phoneStr, psdStr, getHttpHelper());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public <T> void onHttpCallBack(int requestType, int requestId, String url, Object object, HttpResult<T> result) {
        super.onHttpCallBack(requestType, requestId, url, object, result);
        switch (requestId) {
            case ID_LOGIN_PHONE:
                // The user's uid becomes the push account as a string, so uid 1024 binds "1024".
                UserInfo userInfo = HttpResult.getResults(result);
                app.setUserInfo(userInfo);
                XGPushManager.bindAccount(getApplicationContext(), String.valueOf(userInfo.getUid()));
                // Posting 1005 lets the other login screens that handle it close, such as the main
                // and phone code login screens.
                EventBus.getDefault().post(new EventBase(1005));
                finish();
                break;
        }
    }
}
