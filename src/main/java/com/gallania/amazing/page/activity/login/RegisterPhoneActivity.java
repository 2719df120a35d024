/*
 * Registers a new account by phone number in two server round trips. Tapping the code button
 * checks the number and requests a verification code. The reply stores a sign and, if it carries a
 * positive valid time, starts a one-second countdown on that button. Tapping register checks the
 * phone, code, password and stored sign, then sends all four. A successful registration stores the
 * user, binds its uid for push, posts event 1005 and closes; isCodeClick and mDisposable are
 * shared by the click handler, the HTTP callbacks and the countdown.
 */
package com.gallania.amazing.page.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.android.tpush.XGPushManager;
import com.gallania.amazing.R;
import com.gallania.amazing.base.BaseActivity;
import com.gallania.amazing.bean.PhoneCodeInfo;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.logic.LogicUser;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import lib.frame.bean.EventBase;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.utils.StringUtils;
import lib.frame.utils.UIHelper;

import org.greenrobot.eventbus.EventBus;

public class RegisterPhoneActivity extends BaseActivity {

    /**
     * Request ids passed with each call and matched in the HTTP callbacks to tell the two replies
     * apart.
     */
    private final int ID_GET_PHONE_CODE = 111;//获取验证码
    private final int ID_REGISTER_PHONE = 222;//手机注册

    @BindView(R.id.edit_phone)
    private EditText edit_phone;

    @BindView(R.id.edit_code)
    private EditText edit_code;

    @BindView(R.id.edit_psd)
    private EditText edit_psd;

    @BindView(R.id.tv_get_code)
    private TextView tv_get_code; //获取验证码

    /**
     * Subscription of the running countdown, kept so a new countdown or onDestroy can cancel it.
     */
    private Disposable mDisposable;

    /**
     * Re-read from the phone field on every tap of either button.
     */
    private String phoneStr;

    private boolean isCodeClick;//是否点击获取验证码

    /**
     * Sign from the latest code reply; registration refuses to run while it is empty, so a code
     * must be requested first.
     */
    private String validSign;//验证签名

    @Override
    protected void initRootView() {
        super.initRootView();
        setStatusBarColor(R.color.theme_color);
        rootViewId = R.layout.a_register_phone;
    }

    @Override
    public void handleEvent(int type, Object[] params) {
        super.handleEvent(type, params);
        // Closes on event 1005, the same code this screen posts after a successful registration.
        switch (type) {
            case 1005://登录成功
                finish();
                break;
        }
    }

    @Override
    @OnClick({R.id.tv_get_code, R.id.tv_register})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_get_code:
                // The flag blocks repeat requests while one is pending or counting down; it is
                // cleared on a failed request, when the countdown ends, or on a code with no valid
                // time.
                if (!isCodeClick) {
                    phoneStr = edit_phone.getText().toString();
                    if (StringUtils.isEmpty(phoneStr)) {
                        UIHelper.ToastMessage(mContext, getString(R.string.a_binding_phone_null_hint_str));
                        return;
                    }

                    if (!StringUtils.isPhone(phoneStr)) {
                        UIHelper.ToastMessage(mContext, getString(R.string.a_binding_ok_phone_str));
                        return;
                    }
                    // The flag is set only after the request is sent, so each validation failure
                    // above leaves the button usable.
                    LogicUser.getValiCode(ID_GET_PHONE_CODE, phoneStr, getHttpHelper());
                    isCodeClick = true;
                }
                break;
            case R.id.tv_register:
                phoneStr = edit_phone.getText().toString();
                String codeStr = edit_code.getText().toString();
                String psdStr = edit_psd.getText().toString();
                if (StringUtils.isEmpty(phoneStr)) {
                    UIHelper.ToastMessage(mContext, getString(R.string.a_binding_phone_null_hint_str));
                    return;
                }

                if (!StringUtils.isPhone(phoneStr)) {
                    UIHelper.ToastMessage(mContext, getString(R.string.a_binding_ok_phone_str));
                    return;
                }

                if (StringUtils.isEmpty(codeStr)) {
                    UIHelper.ToastMessage(mContext, getString(R.string.a_binding_code_null_hint_str));
                    return;
                }

                // An empty password gets the same six-character hint as a short one, e.g. "abc12"
                // with length 5 is refused.
                if (StringUtils.isEmpty(psdStr) || psdStr.length() < 6) {
                    UIHelper.ToastMessage(mContext, getString(R.string.a_psd_min_6_hint_str));
                    return;
                }
                // Checked after the field checks, so a typed code with no successful code request
                // still shows the invalid-code hint.
                if (StringUtils.isEmpty(validSign)) {
                    UIHelper.ToastMessage(mContext, getString(R.string.a_binding_code_wuxiao_str));
                    return;
                }
                // Sends phone, sign, code and password; the reply comes back in onHttpCallBack
                // under ID_REGISTER_PHONE.
                LogicUser.apiLoginPhoneRegister(ID_REGISTER_PHONE, phoneStr, validSign, codeStr, psdStr, getHttpHelper());
                break;
        }
    }

    @Override
    public <T> void onHttpCallBack(int requestType, int requestId, String url, Object object, HttpResult<T> result) {
        super.onHttpCallBack(requestType, requestId, url, object, result);
        switch (requestId) {
            case ID_REGISTER_PHONE://手机注册
                // Stores the new user, binds its uid as the push account, posts event 1005 on the
                // bus, then finishes this screen.
                UserInfo userData = HttpResult.getResults(result);
                app.setUserInfo(userData);
                XGPushManager.bindAccount(getApplicationContext(), String.valueOf(userData.getUid()));
                EventBus.getDefault().post(new EventBase(1005));
                finish();
                break;
            case ID_GET_PHONE_CODE:
                // The sign and expiry come from this response; a valid_time of zero or less shows
                // no countdown and frees the button at once.
                PhoneCodeInfo phoneCodeInfo = (PhoneCodeInfo) result.getResults();
                validSign = phoneCodeInfo.getValid_sign();
                long time = phoneCodeInfo.getValid_time();
                if (time > 0) {
                    countDownTime(time);
                } else {
                    isCodeClick = false;
                }
                break;
        }
    }

    @Override
    public <T> void onHttpErrorCallBack(int requestType, int requestId, String url, Object object, HttpResult<T> result) {
        super.onHttpErrorCallBack(requestType, requestId, url, object, result);
        switch (requestId) {
            // Only a failed code request is handled; clearing the flag lets the button be tapped
            // again.
            case ID_GET_PHONE_CODE:
                isCodeClick = false;
                UIHelper.ToastMessage(mContext, getString(R.string.a_binding_get_code_fail_str));
                break;
        }
    }


    /**
     * Counts down from totalTime to zero on the code button, one step per second, then restores
     * its label and clears isCodeClick. interval emits 0, 1, 2 and so on starting at once, and
     * take(totalTime + 1) keeps totalTime + 1 ticks, so for totalTime 60 the button reads 60s, 59s
     * and on to 0s over about 60 seconds before completion runs.
     */
    public void countDownTime(final long totalTime) {
        // 每隔一秒发射事件,重复发出时间
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        // Ticks are moved to the main thread because interval emits on a background scheduler and
        // the callbacks change views.
        mDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS).take(totalTime + 1).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        String time = String.valueOf((totalTime - aLong)) + "s";
                        tv_get_code.setText(time);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error only prints the trace; in that case the completion action does
                        // not run.
                        throwable.printStackTrace();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion frees the button for a new request and restores its label.
                        isCodeClick = false;
                        tv_get_code.setText(R.string.a_binding_restart_get_code_str);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown stops with the screen, so it no longer updates or holds it.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
