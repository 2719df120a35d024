package com.gallania.amazing.view.block;

import android.content.Context;
import android.util.AttributeSet;

import lib.frame.base.BaseFrameView;

/**
 * A pinball machine's controls: left to the pinball issue, which gives them their layout.
 */
public class BlockGamePachinkosBt extends BaseFrameView {

    public interface OnClickPksListener {
        void onGameGold();

        void onUnderBall();

        void onRepeat();

        void onSendQiu(int vigor);
    }

    public BlockGamePachinkosBt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClickPksListener(OnClickPksListener listener) {
    }

    public void setTv_gold(String gold) {
    }

    public void setMoneyIcon(int resId) {
    }
}
