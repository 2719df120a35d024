/*
 * Cycles the banner's images on a timer. setList stores the URLs and shows the first one. start()
 * runs an RxJava interval that moves an index forward and redraws on the main thread. stop() ends
 * the interval. Only one image view is used, and each step loads the next URL into it.
 */
package com.gallania.amazing.view.block;

import android.content.Context;
import android.util.AttributeSet;

import com.gallania.amazing.R;
import com.gallania.amazing.base.mvvm.MvvmUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import lib.frame.base.BaseFrameView;
import lib.frame.module.ui.BindView;
import lib.frame.view.widget.WgShapeImageView;

/**
 * The home screen's banner: it shows its images one after another, every few seconds between
 * {@link #start()} and {@link #stop()}.
 */
public class BlockBanner extends BaseFrameView {

    /**
     * The delay in seconds both before the first step and between later steps, so a fresh start()
     * waits a full period before showing the second image.
     */
    private static final int PERIOD = 3;

    @BindView(R.id.block_banner_image)
    private WgShapeImageView vImage;

    private List<String> mList;
    /**
     * The index only grows. show() wraps it with a modulo, so with 3 images an index of 7 shows
     * image 1.
     */
    private int mIndex;
    private Disposable mDisposable;

    public BlockBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        return R.layout.block_banner;
    }

    public void setList(List<String> list) {
        mList = list;
        // Resetting here makes a new list always open on its first image, even while the timer
        // keeps running.
        mIndex = 0;
        show();
    }

    public void start() {
        // Disposing any running interval first keeps repeated start() calls from stacking timers
        // that would advance the banner several times per period.
        stop();
        // interval emits off the main thread, so observeOn moves each tick to the main thread
        // before show() touches the image view.
        mDisposable = Flowable.interval(PERIOD, PERIOD, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) {
                mIndex++;
                show();
            }
        });
    }

    public void stop() {
        // stop() before any start() is a no-op. The field is not cleared, so a later start()
        // disposes it again before replacing it.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    private void show() {
        // With a null or empty list nothing is loaded, but ticks still advance the index.
        if (mList != null && !mList.isEmpty()) {
            MvvmUtil.imageLoader(vImage, mList.get(mIndex % mList.size()));
        }
    }
}
