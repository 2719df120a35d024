/*
 * Splash screen that waits DELAY seconds, then opens MainActivity and closes itself. The timer
 * subscription is disposed in onDestroy, so leaving early cancels the jump.
 */
package com.gallania.amazing.page.activity.login;

import com.gallania.amazing.R;
import com.gallania.amazing.base.BaseActivity;
import com.gallania.amazing.page.activity.main.MainActivity;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class StartActivity extends BaseActivity {

    /**
     * Seconds to wait, in the unit passed to timer.
     */
    private static final int DELAY = 2;

    private Disposable mDisposable;

    @Override
    protected void initWindow() {
        super.initWindow();
        initStatusBar();
        setStatusColor(this, true);
    }

    @Override
    protected void initRootView() {
        super.initRootView();
        rootViewId = R.layout.a_start;
    }


    @Override
    protected void initData() {
        // timer emits a single value once the delay has passed, so the jump happens once.
        mDisposable = Flowable.timer(DELAY, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                goToActivity(MainActivity.class);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing before the timer fires stops MainActivity from opening after this screen is
        // gone.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
