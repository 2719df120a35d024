/*
 * Tells the user there is not enough currency and offers close or top up. Both buttons dismiss the
 * dialog. Top up opens the pay web page with the user's token when logged in, and otherwise opens
 * the login screen with a toast.
 */
package com.gallania.amazing.view.dlg;

import android.content.Context;
import android.view.View;

import com.gallania.amazing.R;
import com.gallania.amazing.base.AppData;
import com.gallania.amazing.base.PublicMethodUtil;
import com.gallania.amazing.page.activity.login.LoginActivity;

import lib.frame.base.BaseFrameActivity;
import lib.frame.base.BaseFrameDialog;
import lib.frame.module.ui.OnClick;

/**
 * Not enough gold or diamonds for a game: top up (logged in), or close.
 */
public class DlgNoGold extends BaseFrameDialog {

    public DlgNoGold(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.dlg_no_gold;
    }

    @OnClick({R.id.dlg_no_gold_ok, R.id.dlg_no_gold_pay})
    @Override
    public void onClick(View v) {
        // Dismissing comes first, so both buttons close the dialog whatever follows.
        dismiss();
        if (v.getId() == R.id.dlg_no_gold_pay) {
            AppData app = AppData.getInstance(mContext);
            // The token is read only on the logged-in branch, where user info is expected to
            // exist.
            if (app.getAppBase().isLogin()) {
                PublicMethodUtil.goPayWeb(mContext, app.getUserInfo().getToken());
            } else {
                // The toast call casts the context, so this dialog must be created with a
                // BaseFrameActivity.
                BaseFrameActivity.goToActivity(mContext, LoginActivity.class);
                ((BaseFrameActivity) mContext).DisplayToast(R.string.a_game_login_tip);
            }
        }
    }
}
