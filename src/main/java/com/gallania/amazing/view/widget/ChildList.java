package com.gallania.amazing.view.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A list inside a screen that scrolls on its own.
 */
public class ChildList extends RecyclerView {

    public ChildList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
