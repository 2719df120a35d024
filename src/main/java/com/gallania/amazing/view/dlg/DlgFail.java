/*
 * Shows a failure message with "again" and close buttons. Both buttons dismiss the dialog. Only
 * "again" calls back, passing its view id, so the caller must set the callback before the dialog
 * can be shown and tapped.
 */
package com.gallania.amazing.view.dlg;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.gallania.amazing.R;

import lib.frame.base.BaseFrameDialog;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;

/**
 * A lost game: the room's words and "play again", which goes to the callback.
 */
public class DlgFail extends BaseFrameDialog {

    @BindView(R.id.dlg_fail_msg)
    private TextView vMsg;
    @BindView(R.id.dlg_fail_again)
    private View vAgain;

    public DlgFail(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.dlg_fail;
    }

    /**
     * Only the again button is toggled. Close always stays usable.
     */
    public void setEnable(boolean enable) {
        vAgain.setEnabled(enable);
    }

    public void setDlgFailMsgTitle(String title) {
        vMsg.setText(title);
    }

    @OnClick({R.id.dlg_fail_again, R.id.dlg_fail_close})
    @Override
    public void onClick(View v) {
        // Dismissing comes before the callback, so the callback runs with the dialog already gone.
        dismiss();
        if (v.getId() == R.id.dlg_fail_again) {
            mCallback.callback(v.getId());
        }
    }
}
