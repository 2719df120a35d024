package com.gallania.amazing.view.dlg;

import android.content.Context;
import android.view.View;

import com.gallania.amazing.R;
import com.gallania.amazing.base.AppData;
import com.gallania.amazing.base.PublicMethodUtil;

import lib.frame.base.BaseFrameDialog;
import lib.frame.module.ui.OnClick;

/**
 * Not enough gold or diamonds for a game; its button opens the top-up page.
 */
public class DlgNoGold extends BaseFrameDialog {

    public DlgNoGold(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.dlg_no_gold;
    }

    @OnClick(R.id.dlg_no_gold_ok)
    @Override
    public void onClick(View v) {
        dismiss();
        PublicMethodUtil.goPayWeb(mContext, AppData.getInstance(mContext).getUserInfo().getToken());
    }
}
