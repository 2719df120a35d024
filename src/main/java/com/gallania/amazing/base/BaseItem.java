/*
 * Base list row over the frame's ItemBase; it only passes the context on.
 */
package com.gallania.amazing.base;

import android.content.Context;

import lib.frame.view.item.ItemBase;

/**
 * The app's list row.
 */
public abstract class BaseItem<T> extends ItemBase<T> {

    public BaseItem(Context context) {
        super(context);
    }
}
