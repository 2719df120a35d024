/*
 * Attaches a phone number to the logged-in user. Tapping tv_get_code requests an SMS code, and the
 * answer supplies validSign and the length of a countdown. Tapping tv_binding sends the phone, the
 * code and validSign with the user's token. isCodeClick blocks the code button from the tap until
 * the countdown completes or the request fails. A successful bind stores the returned UserInfo in
 * the app and closes the screen.
 */
package com.gallania.amazing.page.activity.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gallania.amazing.R;
import com.gallania.amazing.base.BaseActivity;
import com.gallania.amazing.bean.PhoneCodeInfo;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.logic.LogicUser;
import com.gallania.amazing.view.widget.WgBackActionBar;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.utils.StringUtils;
import lib.frame.view.widget.WgActionBarBase;

/**
 * Binds a phone to the logged-in user with an SMS code, checked as on the code login screen.
 */
public class BindingPhoneActivity extends BaseActivity implements WgActionBarBase.OnWgActionBarBaseListener {

    private static final int ID_GET_PHONE_CODE = 111;
    private static final int ID_BINDING_PHONE = 222;

    @BindView(R.id.a_binding_actionbar)
    private WgBackActionBar vActionbar;
    @BindView(R.id.edit_phone)
    private EditText edit_phone;
    @BindView(R.id.edit_code)
    private EditText edit_code;
    @BindView(R.id.tv_get_code)
    private TextView tv_get_code;

    private String validSign;
    private Disposable mDisposable;
    /** Blocks code requests while one is pending or its countdown runs. */
    private boolean isCodeClick;

    @Override
    protected void initRootView() {
        setStatusBarColor(R.color.theme_color);
        rootViewId = R.layout.a_binding_phone;
    }

    @Override
    protected void initView() {
        vActionbar.setOnWgActionBarBaseListener(this);
    }

    @Override
    @OnClick({R.id.tv_get_code, R.id.tv_binding})
    public void onClick(View v) {
        // A code tap while isCodeClick is set does nothing; binding taps are not blocked here.
        if (v.getId() == R.id.tv_get_code && isCodeClick) {
            return;
        }
        String phone = edit_phone.getText().toString();
        String code = edit_code.getText().toString();
        // Both buttons first need a non-empty, well-formed phone; the code button stops once its
        // request is sent, so only binding goes on to check the code and validSign.
        if (StringUtils.isEmpty(phone)) {
            DisplayToast(R.string.a_binding_phone_null_hint_str);
        } else if (!StringUtils.isPhone(phone)) {
            DisplayToast(R.string.a_binding_ok_phone_str);
        } else if (v.getId() == R.id.tv_get_code) {
            LogicUser.getValiCode(ID_GET_PHONE_CODE, phone, getHttpHelper());
            // This is set after sending and is cleared only by the countdown's completion or by
            // onHttpErrorCallBack for this id.
            isCodeClick = true;
        } else if (StringUtils.isEmpty(code)) {
            DisplayToast(R.string.a_binding_code_null_hint_str);
        } else if (StringUtils.isEmpty(validSign)) {
            DisplayToast(R.string.a_binding_code_wuxiao_str);
        } else {
            // The token comes from the app's stored user, not from LogicUser.token.
            LogicUser.bindPhone(ID_BINDING_PHONE, app.getUserInfo().getToken(), phone, validSign, code, getHttpHelper());
        }
    }

    @Override
    public <T> void onHttpCallBack(int requestType, int requestId, String url, Object object, HttpResult<T> result) {
        if (requestId == ID_GET_PHONE_CODE) {
            PhoneCodeInfo info = HttpResult.getResults(result);
            validSign = info.getValid_sign();
            final long t = info.getValid_time();
            // interval emits 0, 1, 2 and so on, one per second, starting at once, and take(t + 1)
            // lets t + 1 of them through. For t = 60 the label reads 60s, 59s and so on down to
            // 0s, and completion then re-enables the button. observeOn moves the ticks from
            // RxJava's computation thread to the main thread, where the TextView may be touched.
            mDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS).take(t + 1).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            tv_get_code.setText((t - aLong) + "s");
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) {
                            e.printStackTrace();
                        }
                    }, new Action() {
                        @Override
                        public void run() {
                            // Only completion re-enables the button; the error consumer leaves
                            // isCodeClick set.
                            isCodeClick = false;
                            tv_get_code.setText(R.string.a_binding_restart_get_code_str);
                        }
                    });
        } else {
            // Any answer that is not for the code request is taken as the bind result, and that
            // UserInfo replaces the app's user.
            app.setUserInfo(HttpResult.<UserInfo>getResults(result));
            finish();
        }
    }

    @Override
    public <T> void onHttpErrorCallBack(int requestType, int requestId, String url, Object object, HttpResult<T> result) {
        // The base handling runs for every failure; a failed code request also reopens the button
        // and shows its own message.
        super.onHttpErrorCallBack(requestType, requestId, url, object, result);
        if (requestId == ID_GET_PHONE_CODE) {
            isCodeClick = false;
            DisplayToast(R.string.a_binding_get_code_fail_str);
        }
    }

    @Override
    public void onActionBarClick(int index) {
        if (index == 1) {
            finish();
        }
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
