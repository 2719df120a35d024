/*
 * Keeps one ObjectBox store for the whole app, built lazily in an "objectbox" folder under the
 * files directory, and hands out its boxes.
 */
package com.gallania.amazing.db;

import android.content.Context;

import com.gallania.amazing.bean.MyObjectBox;

import java.io.File;

import io.objectbox.Box;
import io.objectbox.BoxStore;

/**
 * The app's ObjectBox store in its files folder, opened on first use.
 */
public class LogicDB {

    private static Context sContext;
    private static BoxStore sStore;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static synchronized <T> Box<T> getBox(Class<T> clazz) {
        // init must run before the first call, because the folder comes from the saved context;
        // synchronized keeps two threads from building two stores.
        if (sStore == null) {
            sStore = MyObjectBox.builder().directory(new File(sContext.getFilesDir(), "objectbox")).build();
        }
        return sStore.boxFor(clazz);
    }
}
