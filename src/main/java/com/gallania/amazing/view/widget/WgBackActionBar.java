package com.gallania.amazing.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.gallania.amazing.R;

import lib.frame.view.widget.WgActionBarBase;

/**
 * A title bar whose left part is the way back.
 */
public class WgBackActionBar extends WgActionBarBase {

    public WgBackActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        vLeftText.setText(R.string.back);
        setBackgroundResource(R.color.theme_color);
    }
}
