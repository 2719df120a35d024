/*
 * Shares a room through the Umeng ShareAction, to WeChat or QQ depending on the tapped button.
 * setRoominfo must run first, because the share text is built from the room's name. Only onResult
 * dismisses the dialog and reports the tapped button's id to the callback; onStart does nothing.
 */
package com.gallania.amazing.view.dlg;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.gallania.amazing.R;
import com.gallania.amazing.bean.RoomInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import lib.frame.base.BaseFrameDialog;
import lib.frame.module.ui.OnClick;

/**
 * Shares the room on WeChat or QQ; once shared, calls back with the button's id.
 */
public class DlgShare extends BaseFrameDialog {

    private RoomInfo mRoomInfo;

    public DlgShare(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.dlg_share;
    }

    public DlgShare setRoominfo(RoomInfo roomInfo) {
        mRoomInfo = roomInfo;
        return this;
    }

    @OnClick({R.id.dlg_share_wx, R.id.dlg_share_qq})
    @Override
    public void onClick(final View v) {
        // The context is cast to Activity, so the dialog must be built with one. The wx button
        // picks WEIXIN, and any other tap picks QQ.
        new ShareAction((Activity) mContext).setPlatform(v.getId() == R.id.dlg_share_wx ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.QQ)
                .withText(mContext.getString(R.string.dlg_share_text, mRoomInfo.getName()))
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        dismiss();
                        // v is final so the listener can report which button started this share.
                        mCallback.callback(v.getId());
                    }
                }).share();
    }
}
