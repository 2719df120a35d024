/*
 * Shows a layout-only dialog with no bound views or handlers of its own.
 */
package com.gallania.amazing.view.dlg;

import android.content.Context;

import com.gallania.amazing.R;

import lib.frame.base.BaseFrameDialog;

/**
 * Welcomes a new player with a gift.
 */
public class DlgGift extends BaseFrameDialog {

    public DlgGift(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.dlg_gift;
    }
}
