package com.gallania.amazing.view.dlg;

import android.content.Context;

import lib.frame.base.BaseFrameDialog;

/**
 * A pinball win: left to its own issue.
 */
public class DlgPointsBigPrize extends BaseFrameDialog {

    public DlgPointsBigPrize(Context context) {
        super(context);
    }

    public DlgPointsBigPrize setInfo(String title, String gain) {
        return this;
    }

    public void setEnable(boolean enable) {
    }
}
