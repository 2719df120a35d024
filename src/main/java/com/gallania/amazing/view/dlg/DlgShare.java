package com.gallania.amazing.view.dlg;

import android.content.Context;

import com.gallania.amazing.bean.RoomInfo;

import lib.frame.base.BaseFrameDialog;

/**
 * Sharing the room: left to its own issue.
 */
public class DlgShare extends BaseFrameDialog {

    public DlgShare(Context context) {
        super(context);
    }

    public DlgShare setRoominfo(RoomInfo roomInfo) {
        return this;
    }
}
