package com.gallania.amazing.view.dlg;

import android.content.Context;

import lib.frame.base.BaseFrameDialog;

/**
 * A pinball win: left to its own issue.
 */
public class DlgPointsSuc extends BaseFrameDialog {

    public DlgPointsSuc(Context context) {
        super(context);
    }

    public DlgPointsSuc setInfo(String title, String gain) {
        return this;
    }

    public void setEnable(boolean enable) {
    }

    public void setImageResId(int resId) {
    }
}
