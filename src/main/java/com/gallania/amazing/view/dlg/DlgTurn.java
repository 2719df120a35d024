package com.gallania.amazing.view.dlg;

import android.content.Context;

import java.util.List;

import lib.frame.base.BaseFrameDialog;

/**
 * The doubling offer: left to its own issue.
 */
public class DlgTurn extends BaseFrameDialog {

    public DlgTurn(Context context) {
        super(context);
    }

    public DlgTurn setRun() {
        return this;
    }

    public DlgTurn setFail(boolean fail) {
        return this;
    }

    public void setTurnList(List<Integer> list) {
    }

    public void setMaxMultiple(int maxMultiple) {
    }

    public void setEnable(boolean enable) {
    }
}
