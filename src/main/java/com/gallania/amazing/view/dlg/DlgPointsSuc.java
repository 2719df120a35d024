/*
 * Shows a pinball win: setInfo fills the title and gain text, setImageResId picks the icon and
 * setEnable turns the play-again button on or off. Both buttons dismiss the dialog first. Only
 * play-again then reports its view id through the callback, so closing reports nothing.
 */
package com.gallania.amazing.view.dlg;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallania.amazing.R;

import lib.frame.base.BaseFrameDialog;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;

/**
 * A pinball win: the room's words, the gain with its coin or gold icon, and "play again", which
 * goes to the callback.
 */
public class DlgPointsSuc extends BaseFrameDialog {

    @BindView(R.id.dlg_points_suc_img)
    private ImageView vImg;
    @BindView(R.id.dlg_points_suc_title)
    private TextView vTitle;
    @BindView(R.id.dlg_points_suc_gain)
    private TextView vGain;
    @BindView(R.id.dlg_points_suc_again)
    private View vAgain;

    public DlgPointsSuc(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.dlg_points_suc;
    }

    /**
     * Returns the dialog so the call can be chained with other setup.
     */
    public DlgPointsSuc setInfo(String title, String gain) {
        vTitle.setText(title);
        vGain.setText(gain);
        return this;
    }

    public void setEnable(boolean enable) {
        vAgain.setEnabled(enable);
    }

    public void setImageResId(int resId) {
        vImg.setImageResource(resId);
    }

    @OnClick({R.id.dlg_points_suc_again, R.id.dlg_points_suc_close})
    @Override
    public void onClick(View v) {
        dismiss();
        // mCallback is read without a null check, so a callback must be set before play-again can
        // be tapped.
        if (v.getId() == R.id.dlg_points_suc_again) {
            mCallback.callback(v.getId());
        }
    }
}
