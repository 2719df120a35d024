/*
 * Drives a pinball round's controls. Taps on the gold area or the drop-ball button go to
 * OnClickPksListener. A raw touch listener on the send button turns the length of a press into a
 * launch strength. Press-down and release reach the listener as two separate calls, onRepeat and
 * then onSendQiu.
 */
package com.gallania.amazing.view.block;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallania.amazing.R;

import lib.frame.base.BaseFrameView;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;

/**
 * A pinball machine's controls in a round: the user's gold, drop a ball, and launch it, with more
 * vigor the longer it is held (a second is full).
 */
public class BlockGamePachinkosBt extends BaseFrameView implements View.OnTouchListener {

    @BindView(R.id.block_game_pks_icon)
    private ImageView vIcon;
    @BindView(R.id.block_game_pks_gold)
    private TextView vGold;
    /**
     * Must be set before the first touch or tap. Both handlers call it without a null check.
     */
    private OnClickPksListener mListener;

    public interface OnClickPksListener {
        void onGameGold();

        void onUnderBall();

        void onRepeat();

        void onSendQiu(int vigor);
    }

    public BlockGamePachinkosBt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        return R.layout.block_game_pks_bt;
    }

    @Override
    protected void initView() {
        super.initView();
        // The send button uses a touch listener instead of @OnClick because both the press and the
        // release time are needed.
        findViewById(R.id.block_game_pks_send).setOnTouchListener(this);
    }

    public void setOnClickPksListener(OnClickPksListener listener) {
        mListener = listener;
    }

    /**
     * Only the drop-ball id is matched explicitly. The icon and the gold text both go to
     * onGameGold.
     */
    @OnClick({R.id.block_game_pks_under, R.id.block_game_pks_icon, R.id.block_game_pks_gold})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.block_game_pks_under) {
            mListener.onUnderBall();
        } else {
            mListener.onGameGold();
        }
    }

    /** Holding plays the charging sound; the release launches. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mListener.onRepeat();
                break;
            case MotionEvent.ACTION_UP:
                // Vigor is the held time in milliseconds divided by 10 and capped at 100. A 450 ms
                // press gives 45, and a 1500 ms press gives 150, which is capped to 100. A
                // cancelled gesture sends nothing.
                mListener.onSendQiu((int) Math.min(100, (event.getEventTime() - event.getDownTime()) / 10));
                break;
        }
        // Returning true consumes ACTION_DOWN. Without that, the view would not receive the
        // matching ACTION_UP.
        return true;
    }

    public void setTv_gold(String gold) {
        vGold.setText(gold);
    }

    public void setMoneyIcon(int resId) {
        vIcon.setImageResource(resId);
    }
}
