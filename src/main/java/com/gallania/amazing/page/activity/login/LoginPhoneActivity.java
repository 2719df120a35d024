/*
 * Logs in with a phone number and a texted verification code. A code request first validates the
 * number and sends it. On success it keeps the returned validSign and runs a countdown on the
 * get-code button. Login needs that sign, the number and the typed code. On login success the user
 * is stored, push is bound to the user id, event 1005 is posted and the screen finishes; the same
 * event from elsewhere also finishes it.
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
import com.gallania.amazing.view.widget.WgBackActionBar;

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
import lib.frame.view.widget.WgActionBarBase;

import org.greenrobot.eventbus.EventBus;

/**
 * <p/>
 * <p>
 * 手机登录(验证码)
 * </p>
 */

public class LoginPhoneActivity extends BaseActivity implements WgActionBarBase.OnWgActionBarBaseListener {

    @BindView(R.id.a_list_actionbar)
    private WgBackActionBar a_list_actionbar;
    @BindView(R.id.edit_phone)
    private EditText edit_phone;
    @BindView(R.id.edit_code)
    private EditText edit_code;
    @BindView(R.id.tv_get_code)
    private TextView tv_get_code;

    /**
     * Countdown subscription; replaced by each countDownTime call and disposed on destroy.
     */
    private Disposable mDisposable;
    private String phoneStr;
    /**
     * Sign returned with the code; login is refused until a code request has set it.
     */
    private String validSign;
    /**
     * Request ids that route HTTP callbacks to the code branch or the login branch.
     */
    private final int ID_GET_PHONE_CODE = 111;
    private final int ID_LOGIN_PHONE = 222;
    /**
     * Blocks repeat code requests while one is pending or its countdown runs. It is cleared on
     * request error, when the countdown completes, or when a code comes with no valid time.
     */
    private boolean isCodeClick;

    @Override
    protected void initRootView() {
        super.initRootView();
        setStatusBarColor(R.color.theme_color);
        rootViewId = R.layout.a_login_phone;
    }

    @Override
    protected void initView() {
        super.initView();
        a_list_actionbar.setOnWgActionBarBaseListener(this);
        a_list_actionbar.getvRightText().setTextSize(14);
    }

    @Override
    public void handleEvent(int resultType, Object[] values) {
        super.handleEvent(resultType, values);
        switch (resultType) {
            // Event 1005 is posted after a successful login, here or in another login screen.
            case 1005:
                finish();
                break;
        }
    }

    @Override
    @OnClick({R.id.tv_get_code, R.id.tv_login})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_get_code: // 验证码获取
                // Clicks are ignored while a code request or its countdown is active.
                if (!isCodeClick) {
                    phoneStr = edit_phone.getText().toString();
                    if (StringUtils.isEmpty(phoneStr)) {
                        UIHelper.ToastMessage(context, getString(R.string.a_binding_phone_null_hint_str));
                    } else if (!StringUtils.isPhone(phoneStr)) {
                        UIHelper.ToastMessage(context, getString(R.string.a_binding_ok_phone_str));
                    } else {
                        LogicUser.getValiCode(ID_GET_PHONE_CODE, phoneStr, getHttpHelper());
                        // Set only after the request is sent, so an empty or invalid number lets
                        // the user try again at once.
                        isCodeClick = true;
                    }
                }
                break;
            case R.id.tv_login:
                // The number is read again, so a number edited after the code was sent is the one
                // used to log in.
                phoneStr = edit_phone.getText().toString();
                String codeStr = edit_code.getText().toString();
                if (StringUtils.isEmpty(phoneStr)) {
                    UIHelper.ToastMessage(context, getString(R.string.a_binding_phone_null_hint_str));
                } else if (!StringUtils.isPhone(phoneStr)) {
                    UIHelper.ToastMessage(context, getString(R.string.a_binding_ok_phone_str));
                } else if (StringUtils.isEmpty(codeStr)) {
                    UIHelper.ToastMessage(context, getString(R.string.a_binding_code_null_hint_str));
                } else if (StringUtils.isEmpty(validSign)) {
                    UIHelper.ToastMessage(context, getString(R.string.a_binding_code_wuxiao_str));
                } else {
                    LogicUser.apiLoginPhoneCode(ID_LOGIN_PHONE, phoneStr, validSign, codeStr, getHttpHelper());
                }
                break;
        }
    }

    @Override
    public <T> void onHttpCallBack(int requestType, int requestId, String url, Object object, HttpResult<T> result) {
        super.onHttpCallBack(requestType, requestId, url, object, result);
        switch (requestId) {
            case ID_GET_PHONE_CODE:
                // Cast directly; the code result supplies both the sign and the number of seconds
                // to wait.
                PhoneCodeInfo phoneCodeInfo = (PhoneCodeInfo) result.getResults();
                // A new sign replaces any earlier one, so only the latest code's sign is sent.
                validSign = phoneCodeInfo.getValid_sign();
                long time = phoneCodeInfo.getValid_time();
                // With a valid time of 0 or less no countdown runs, so the get-code button is
                // freed at once.
                if (time > 0) {
                    countDownTime(time);
                } else {
                    isCodeClick = false;
                }
                break;
            case ID_LOGIN_PHONE:
                // Stores the user, binds push to the uid as a string, then posts 1005 so other
                // login screens close before this one finishes.
                UserInfo userInfo = HttpResult.getResults(result);
                app.setUserInfo(userInfo);
                XGPushManager.bindAccount(getApplicationContext(), String.valueOf(userInfo.getUid()));
                EventBus.getDefault().post(new EventBase(1005));
                finish();
                break;
        }
    }

    @Override
    public <T> void onHttpErrorCallBack(int requestType, int requestId, String url, Object object, HttpResult<T> result) {
        super.onHttpErrorCallBack(requestType, requestId, url, object, result);
        switch (requestId) {
            case ID_GET_PHONE_CODE:
                // A failed code request frees the button so the user can ask again.
                isCodeClick = false;
                UIHelper.ToastMessage(context, getString(R.string.a_binding_get_code_fail_str));
                break;
        }
    }

    @Override
    public void onActionBarClick(int index) {
        switch (index) {
            // Index 1 closes this screen; index 3 opens password login.
            case 1:
                finish();
                break;
            case 3:
                goToActivity(LoginPsdActivity.class);
                break;
        }
    }

    public void countDownTime(final long t) {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // Emits 0 through t, one per second, on the main thread: a t of 60 shows "60s" down to
        // "0s", then completion runs.
        mDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take(t + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                               @Override
                               public void accept(Long aLong) throws Exception {
                                   // Remaining seconds are t minus the tick count.
                                   String time = (t - aLong) + "s";
                                   tv_get_code.setText(time);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                // Errors only print a trace, leaving isCodeClick set and the
                                // button text unchanged.
                                e.printStackTrace();
                            }
                        },
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                // Completion frees the button and restores its text.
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
