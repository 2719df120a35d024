/*
 * Shows a layout-only dialog with no bound views or handlers of its own.
 */
package com.gallania.amazing.view.dlg;

import android.content.Context;

import com.gallania.amazing.R;

import lib.frame.base.BaseFrameDialog;

/**
 * Asks a returning player to invite friends.
 */
public class DlgInviteTip extends BaseFrameDialog {

    public DlgInviteTip(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.dlg_invite_tip;
    }
}
