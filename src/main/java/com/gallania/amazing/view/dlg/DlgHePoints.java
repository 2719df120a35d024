package com.gallania.amazing.view.dlg;

import android.content.Context;

import java.util.List;

import lib.frame.base.BaseFrameDialog;

/**
 * The pinball multiple: left to its own issue.
 */
public class DlgHePoints extends BaseFrameDialog {

    public DlgHePoints(Context context) {
        super(context);
    }

    public DlgHePoints setRun() {
        return this;
    }

    public void setPointsList(List<Integer> list) {
    }

    public void setMaxMultiple(int maxMultiple) {
    }

    public void setEnable(boolean enable) {
    }
}
