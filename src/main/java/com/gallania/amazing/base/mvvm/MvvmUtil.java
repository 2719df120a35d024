package com.gallania.amazing.base.mvvm;

import android.databinding.InverseBindingListener;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;

import com.gallania.amazing.R;

import java.io.InputStream;
import java.net.URL;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import lib.frame.utils.StringUtils;
import lib.frame.view.widget.WgShapeImageView;

/**
 * What the bindings' layouts call: image loading and the two-way refreshing of a refresh layout.
 */
public class MvvmUtil {

    /** Shows a placeholder, then the picture at url (a file path, file: or http(s): url). */
    public static void imageLoader(WgShapeImageView view, final String url) {
        // The placeholder goes up first, so the view never shows an older picture while this one
        // loads.
        view.setImageDrawable(new ColorDrawable(view.getContext().getColor(R.color.color_9F9A8C)));
        // An empty url leaves the placeholder as the final picture.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        // Loading runs on an io thread and the bitmap is set on the main thread. Any error leaves
        // the placeholder.
        Single.fromCallable(() -> load(url)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::setImageBitmap, e -> { });
    }

    private static Bitmap load(String url) throws Exception {
        // A path starting with "/" becomes a file: url, e.g. "/sdcard/a.png" gives
        // "file:/sdcard/a.png".
        try (InputStream in = new URL(url.startsWith("/") ? "file:" + url : url).openStream()) {
            // Undecodable data gives null, which the Single reports as an error, so the
            // placeholder stays.
            return BitmapFactory.decodeStream(in);
        }
    }

    public static boolean isRefreshing(SwipeRefreshLayout view) {
        return view.isRefreshing();
    }

    public static void setRefreshing(SwipeRefreshLayout view, boolean refreshing) {
        view.setRefreshing(refreshing);
    }

    /**
     * A pull calls the view model's onRefresh when it is a SwipeRefreshLayout.OnRefreshListener,
     * then tells the binding that refreshing changed (it sets the view model's refreshing).
     */
    public static void setOnRefreshListener(SwipeRefreshLayout view, final Object viewModel,
            final InverseBindingListener changed) {
        view.setOnRefreshListener(() -> {
            if (viewModel instanceof SwipeRefreshLayout.OnRefreshListener) {
                ((SwipeRefreshLayout.OnRefreshListener) viewModel).onRefresh();
            }
            // This runs after onRefresh, so the binding reads refreshing as onRefresh left it.
            changed.onChange();
        });
    }
}
