/*
 * Holds a coin pusher's in-round bar. It shows gold, coins owned, the latest gain and the insert
 * price, and sends taps to a BlockGameTbBtClick. The setters are plain text updates with no stored
 * state. onClick sends insert and leave to their own callbacks and everything else to the gold
 * action.
 */
package com.gallania.amazing.view.block;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallania.amazing.R;

import lib.frame.base.BaseFrameView;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;

/**
 * A coin pusher's controls in a round: the user's gold, the coins won and the last push's, insert
 * a coin at its price, and leave the machine.
 */
public class BlockGameTbBt extends BaseFrameView {

    @BindView(R.id.block_game_tb_bt_icon)
    private ImageView vIcon;
    @BindView(R.id.block_game_tb_bt_gold)
    private TextView vGold;
    @BindView(R.id.block_game_tb_bt_my_coin)
    private TextView vMyCoin;
    @BindView(R.id.block_game_tb_bt_add)
    private TextView vAdd;
    @BindView(R.id.block_game_tb_bt_coin)
    private TextView vCoin;
    /**
     * Must be set before the first tap. onClick calls it without a null check.
     */
    private BlockGameTbBtClick mClick;

    public interface BlockGameTbBtClick {
        void onInsertCoins();

        void onDeplane();

        void onGameGold();
    }

    public BlockGameTbBt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        return R.layout.block_game_tb_bt;
    }

    public void setBlockGameTbBtClick(BlockGameTbBtClick click) {
        mClick = click;
    }

    @OnClick({R.id.block_game_tb_bt_insert, R.id.block_game_tb_bt_deplane, R.id.block_game_tb_bt_icon, R.id.block_game_tb_bt_gold})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.block_game_tb_bt_insert:
                mClick.onInsertCoins();
                break;
            case R.id.block_game_tb_bt_deplane:
                mClick.onDeplane();
                break;
            // Reached by the icon and the gold text, the other two bound ids.
            default:
                mClick.onGameGold();
                break;
        }
    }

    public void setTv_My_coin(String coin) {
        // The count is inserted into a localized string resource instead of being shown bare.
        vMyCoin.setText(mContext.getString(R.string.block_game_tb_my_coin, coin));
    }

    public void setAddCoin(long coin) {
        // A gain of 25 shows as "+25".
        vAdd.setText("+" + coin);
    }

    public void setTv_gold(String gold) {
        vGold.setText(gold);
    }

    public void setMoneyIcon(int resId) {
        vIcon.setImageResource(resId);
    }

    public void setTv_coin(String coin) {
        vCoin.setText(coin);
    }
}
