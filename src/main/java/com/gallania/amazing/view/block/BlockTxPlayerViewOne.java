package com.gallania.amazing.view.block;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The stream of coin-pusher and pinball rooms: the web stream block.
 */
public class BlockTxPlayerViewOne extends BlockTxPlayerWebView {

    /**
     * Only passes the constructor through; all behavior comes from BlockTxPlayerWebView.
     */
    public BlockTxPlayerViewOne(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
