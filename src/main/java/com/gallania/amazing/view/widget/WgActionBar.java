package com.gallania.amazing.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.gallania.amazing.R;

import lib.frame.view.widget.WgActionBarBase;

/**
 * The home screen's title bar, in the theme's colour.
 */
public class WgActionBar extends WgActionBarBase {

    public WgActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.theme_color);
    }
}
