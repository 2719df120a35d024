package com.gallania.amazing.view.block;

import android.content.Context;
import android.util.AttributeSet;

import lib.frame.base.BaseFrameView;

/**
 * A coin pusher's controls: left to the coin-pusher issue, which gives them their layout.
 */
public class BlockGameTbBt extends BaseFrameView {

    public interface BlockGameTbBtClick {
        void onInsertCoins();

        void onDeplane();

        void onGameGold();
    }

    public BlockGameTbBt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlockGameTbBtClick(BlockGameTbBtClick click) {
    }

    public void setTv_My_coin(String coin) {
    }

    public void setAddCoin(long coin) {
    }

    public void setTv_gold(String gold) {
    }

    public void setMoneyIcon(int resId) {
    }

    public void setTv_coin(String coin) {
    }
}
