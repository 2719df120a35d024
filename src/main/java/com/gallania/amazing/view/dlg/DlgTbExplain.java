package com.gallania.amazing.view.dlg;

import android.content.Context;

import lib.frame.base.BaseFrameDialog;

/**
 * A coin pusher's or pinball machine's explanation: left to its own issue.
 */
public class DlgTbExplain extends BaseFrameDialog {

    public DlgTbExplain(Context context) {
        super(context);
    }

    public void setImgUrl(String url) {
    }
}
