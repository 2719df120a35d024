/*
 * Hosts the claw machine's direction pad and catch button. The four direction buttons share one
 * touch listener: the press reports which view was pressed, and the release or cancel reports a
 * stop. Catch is an ordinary click that can be disabled. All events go to a BlockPlayBtClick that
 * must be set before use.
 */
package com.gallania.amazing.view.block;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.gallania.amazing.R;

import lib.frame.base.BaseFrameView;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;

/**
 * A game's controls: the claw moves while a direction is held, and catch.
 */
public class BlockGamePlayBt extends BaseFrameView implements View.OnTouchListener {

    @BindView(R.id.block_game_play_catch)
    private View vCatch;
    private BlockPlayBtClick mClick;

    public interface BlockPlayBtClick {
        void onCatch();

        void onAction_up();

        void onAction_down(View v);
    }

    public BlockGamePlayBt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        return R.layout.block_game_play_bt;
    }

    @Override
    protected void initView() {
        super.initView();
        // The receiver tells the directions apart from the View passed to onAction_down, so these
        // four ids must stay distinct views in the layout.
        for (int id : new int[]{R.id.a_game_up, R.id.a_game_down, R.id.a_game_left, R.id.a_game_right}) {
            findViewById(id).setOnTouchListener(this);
        }
    }

    public void setBlockPlayBtClick(BlockPlayBtClick click) {
        mClick = click;
    }

    public void setCatchEnable(boolean catchEnable) {
        vCatch.setEnabled(catchEnable);
    }

    /**
     * Disabling the catch view through setCatchEnable keeps this handler from firing.
     */
    @OnClick(R.id.block_game_play_catch)
    @Override
    public void onClick(View v) {
        mClick.onCatch();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mClick.onAction_down(v);
                break;
            case MotionEvent.ACTION_UP:
            // CANCEL is treated like UP, so the claw stops even when a parent takes over the
            // gesture.
            case MotionEvent.ACTION_CANCEL:
                mClick.onAction_up();
                break;
        }
        // Consuming every event keeps the later UP or CANCEL coming to this view.
        return true;
    }
}
