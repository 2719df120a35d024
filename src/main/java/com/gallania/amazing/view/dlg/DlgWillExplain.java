package com.gallania.amazing.view.dlg;

import android.content.Context;

import lib.frame.base.BaseFrameDialog;

/**
 * The next-time probability's explanation: left to its own issue.
 */
public class DlgWillExplain extends BaseFrameDialog {

    public DlgWillExplain(Context context) {
        super(context);
    }

    public void setWillinfo(String info) {
    }
}
