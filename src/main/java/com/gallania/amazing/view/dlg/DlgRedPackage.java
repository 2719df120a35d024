package com.gallania.amazing.view.dlg;

import android.content.Context;

import com.gallania.amazing.bean.RedResultInfo;
import com.gallania.amazing.bean.RoomInfo;

import lib.frame.base.BaseFrameDialog;

/**
 * The red packet: left to its own issue.
 */
public class DlgRedPackage extends BaseFrameDialog {

    public DlgRedPackage(Context context) {
        super(context);
    }

    public void setRoomInfo(RoomInfo roomInfo) {
    }

    public void setEnable(boolean enable) {
    }

    public void updateUserinfo() {
    }

    public void goToResult(RedResultInfo redResultInfo) {
    }

    public void destory() {
    }
}
