package com.gallania.amazing.view.dlg;

import android.content.Context;

import java.util.List;

import lib.frame.base.BaseFrameDialog;

/**
 * The next-time probability offer: left to its own issue.
 */
public class DlgWillBe extends BaseFrameDialog {

    public DlgWillBe(Context context) {
        super(context);
    }

    public DlgWillBe setRun() {
        return this;
    }

    public void setWillBeList(List<Integer> list) {
    }

    public void setDateInfo(int vip, long mprice) {
    }

    public void setWillNum(int willNum) {
    }
}
