package com.gallania.amazing.view.dlg;

import android.content.Context;

import com.gallania.amazing.bean.GradeProductInfo;

import lib.frame.base.BaseFrameDialog;

/**
 * The upgrade offer after a win: left to its own issue.
 */
public class DlgSuccessWillPro extends BaseFrameDialog {

    public DlgSuccessWillPro(Context context) {
        super(context);
    }

    public void setInitData(GradeProductInfo info) {
    }

    public void setVip(int vip) {
    }
}
