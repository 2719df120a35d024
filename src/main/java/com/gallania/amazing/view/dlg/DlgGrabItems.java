package com.gallania.amazing.view.dlg;

import android.content.Context;

import com.gallania.amazing.bean.GrabItemsInfo;

import java.util.List;

import lib.frame.base.BaseFrameDialog;

/**
 * The machine's recent games: left to its own issue.
 */
public class DlgGrabItems extends BaseFrameDialog {

    public DlgGrabItems(Context context) {
        super(context);
    }

    public void setInitData(List<GrabItemsInfo> list) {
    }
}
