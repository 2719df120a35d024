/*
 * Shows a won game: setDlgMsgTitle sets the message, setImg loads the prize picture from a URL
 * through MvvmUtil, and setRoominfo shows the room's name. The OK button only dismisses; nothing
 * is called back.
 */
package com.gallania.amazing.view.dlg;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.gallania.amazing.R;
import com.gallania.amazing.base.mvvm.MvvmUtil;
import com.gallania.amazing.bean.RoomInfo;

import lib.frame.base.BaseFrameDialog;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.view.widget.WgShapeImageView;

/**
 * A won game: the room's words, the prize's picture and the room's name.
 */
public class DlgSuccess extends BaseFrameDialog {

    @BindView(R.id.dlg_success_msg)
    private TextView vMsg;
    @BindView(R.id.dlg_success_img)
    private WgShapeImageView vImg;
    @BindView(R.id.dlg_success_name)
    private TextView vName;

    public DlgSuccess(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.dlg_success;
    }

    /**
     * Only the room's name is used; the dialog is returned for chaining.
     */
    public DlgSuccess setRoominfo(RoomInfo roomInfo) {
        vName.setText(roomInfo.getName());
        return this;
    }

    public void setImg(String url) {
        MvvmUtil.imageLoader(vImg, url);
    }

    public void setDlgMsgTitle(String title) {
        vMsg.setText(title);
    }

    @OnClick(R.id.dlg_success_ok)
    @Override
    public void onClick(View v) {
        dismiss();
    }
}
