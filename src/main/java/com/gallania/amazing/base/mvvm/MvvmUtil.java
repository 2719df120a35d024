package com.gallania.amazing.base.mvvm;

import android.databinding.InverseBindingListener;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.widget.SwipeRefreshLayout;

import com.gallania.amazing.page.activity.personal.PersonalActivity;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import lib.frame.utils.Log;
import lib.frame.view.widget.WgShapeImageView;

/**
 * The binding adapters the layouts' expressions call.
 */
public class MvvmUtil {

    /** Shows the image at the url once it is downloaded. */
    public static void imageLoader(final WgShapeImageView view, final String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                try (InputStream in = new URL(url).openStream()) {
                    return BitmapFactory.decodeStream(in);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) {
                view.setImageBitmap(bitmap);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.e("MvvmUtil", url + ": " + throwable);
            }
        });
    }

    public static boolean isRefreshing(SwipeRefreshLayout view) {
        return view.isRefreshing();
    }

    public static void setRefreshing(SwipeRefreshLayout view, boolean refreshing) {
        view.setRefreshing(refreshing);
    }

    /** A pull tells the binding, which hands the view model the new refreshing state. */
    public static void setOnRefreshListener(SwipeRefreshLayout view, PersonalActivity viewModel, final InverseBindingListener listener) {
        view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onChange();
            }
        });
    }
}
