/*
 * Holds the room's idle-state bottom bar. It shows gold, price and the available bonus modes, and
 * forwards taps to a single listener. The host sets a BlockGameBtClick, then feeds values through
 * the setters, including a RoomInfo that decides which bonus buttons appear. onClick maps each
 * bound view id to one listener method, with no state kept between calls.
 */
package com.gallania.amazing.view.block;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallania.amazing.R;
import com.gallania.amazing.bean.RoomInfo;

import lib.frame.base.BaseFrameView;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;

/**
 * The room's bottom bar between games: the user's gold, start with the game's price, the
 * multiples the room offers, chat and share.
 */
public class BlockGameBt extends BaseFrameView {

    @BindView(R.id.block_game_bt_icon)
    private ImageView vIcon;
    @BindView(R.id.block_game_bt_gold)
    private TextView vGold;
    @BindView(R.id.block_game_bt_start)
    private View vStart;
    @BindView(R.id.block_game_bt_coin)
    private TextView vCoin;
    @BindView(R.id.block_game_bt_turn)
    private TextView vTurn;
    @BindView(R.id.block_game_bt_points)
    private TextView vPoints;
    @BindView(R.id.block_game_bt_will)
    private TextView vWill;
    @BindView(R.id.block_game_bt_share_gold)
    private View vShareGold;
    /**
     * Must be set before the first tap. onClick calls it without a null check.
     */
    private BlockGameBtClick mClick;

    public interface BlockGameBtClick {
        void onStartGame();

        void onGameTurn();

        void onGamePoints();

        void onGameWillPro();

        void onGameGold();

        void onChat();

        void onShare();
    }

    public BlockGameBt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        return R.layout.block_game_bt;
    }

    public void setBlockGameBtClick(BlockGameBtClick click) {
        mClick = click;
    }

    /**
     * Eight ids are bound here, but the switch names only six. The icon and the gold text both
     * fall through to onGameGold.
     */
    @OnClick({R.id.block_game_bt_start, R.id.block_game_bt_turn, R.id.block_game_bt_points, R.id.block_game_bt_will,
            R.id.block_game_bt_gold, R.id.block_game_bt_icon, R.id.block_game_bt_chat, R.id.block_game_bt_share})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.block_game_bt_start:
                mClick.onStartGame();
                break;
            case R.id.block_game_bt_turn:
                mClick.onGameTurn();
                break;
            case R.id.block_game_bt_points:
                mClick.onGamePoints();
                break;
            case R.id.block_game_bt_will:
                mClick.onGameWillPro();
                break;
            case R.id.block_game_bt_chat:
                mClick.onChat();
                break;
            case R.id.block_game_bt_share:
                mClick.onShare();
                break;
            // Reached by block_game_bt_gold and block_game_bt_icon, so tapping either the gold
            // amount or its icon opens the gold action.
            default:
                mClick.onGameGold();
                break;
        }
    }

    /** Shows the multiples the room offers: doubling, pinball points, next-time probability. */
    public void setRoomInfo(RoomInfo roomInfo) {
        // Each flag is tested against one exact value. For example, cumulative 1, type 2 and bing
        // 0 show the doubling and points buttons and hide the probability one.
        vTurn.setVisibility(roomInfo.getCumulative() == 1 ? VISIBLE : GONE);
        vPoints.setVisibility(roomInfo.getType() == 2 ? VISIBLE : GONE);
        vWill.setVisibility(roomInfo.getBing() == 1 ? VISIBLE : GONE);
    }

    /**
     * Only the start button is toggled. The other buttons stay tappable while a game cannot start.
     */
    public void setEnable(boolean enable) {
        vStart.setEnabled(enable);
    }

    public void setTv_gold(String gold) {
        vGold.setText(gold);
    }

    public void setMoneyIcon(int resId) {
        vIcon.setImageResource(resId);
    }

    /**
     * Expects one of View's visibility constants (VISIBLE, INVISIBLE, GONE) and passes it straight
     * through.
     */
    public void setShareGoldVisible(int visibility) {
        vShareGold.setVisibility(visibility);
    }

    /**
     * Changes only the text. Whether the button shows at all is still decided by setRoomInfo.
     */
    public void setTv_turn(String turn) {
        vTurn.setText(turn);
    }

    public void setTv_points(String points) {
        vPoints.setText(points);
    }

    public void settv_willProbability(String willProbability) {
        vWill.setText(willProbability);
    }

    public void setTv_coin(String coin) {
        vCoin.setText(coin);
    }
}
