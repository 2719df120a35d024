/*
 * Asks the server for the current user with the stored token and shows the returned balance with a
 * ¥ prefix and two decimals; the back action closes the screen.
 */
package com.gallania.amazing.page.activity.personal;

import android.widget.TextView;

import com.gallania.amazing.R;
import com.gallania.amazing.base.BaseActivity;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.logic.LogicUser;
import com.gallania.amazing.view.widget.WgBackActionBar;

import java.util.Locale;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.view.widget.WgActionBarBase;

/**
 * The user's red packets: the balance they add up to, from the server.
 */
public class RedPackageActivity extends BaseActivity implements WgActionBarBase.OnWgActionBarBaseListener {

    private static final int ID_GET_USER_INFO = 111;

    @BindView(R.id.a_red_package_actionbar)
    private WgBackActionBar vActionbar;
    @BindView(R.id.a_red_package_balance)
    private TextView vBalance;

    @Override
    protected void initRootView() {
        setStatusBarColor(R.color.theme_color);
        rootViewId = R.layout.a_red_package;
    }

    @Override
    protected void initView() {
        vActionbar.setOnWgActionBarBaseListener(this);
    }

    @Override
    protected void initData() {
        LogicUser.getUserInfo(ID_GET_USER_INFO, app.getUserInfo().getToken(), getHttpHelper());
    }

    @Override
    public <T> void onHttpCallBack(int requestType, int requestId, String url, Object object, HttpResult<T> result) {
        // Every answer is treated as the user request, the only one sent. %.2f rounds, so 12.5
        // shows as ¥12.50 and 3.456 as ¥3.46, with the decimal mark of the default locale.
        vBalance.setText(String.format(Locale.getDefault(), "¥%.2f", HttpResult.<UserInfo>getResults(result).getBalance()));
    }

    @Override
    public void onActionBarClick(int index) {
        if (index == 1) {
            finish();
        }
    }
}
