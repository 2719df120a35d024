/*
 * Plays back a review video in the bound video view alongside a separately looping
 * background-music player, and exposes time, progress, play icon and loading state as bindable
 * properties for the layout. The review item arrives through handleObject, and initData checks it
 * afterwards. On the first prepare, the duration sets the seek range, the music player is created
 * and both players start. From then on, setPlay keeps the two players, the one-second ticker and
 * isPlaying in step; the ticker copies the video position into mCurTime, which the seek bar and
 * time text read. Dragging the bar pauses the ticker and seeks on release, and lifecycle callbacks
 * pause, resume and release both players.
 */
package com.gallania.amazing.page.activity.game;

import android.databinding.Bindable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.SeekBar;

import com.gallania.amazing.R;
import com.gallania.amazing.base.mvvm.BaseMvvmActivity;
import com.gallania.amazing.bean.ReviewInfo;
import com.gallania.amazing.databinding.AReviewBinding;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import lib.frame.module.ui.OnClick;
import lib.frame.utils.FileUtils;

/**
 * <p/>
 * <p>
 * 回放页面
 * </p>
 */
public class ReviewActivity extends BaseMvvmActivity<AReviewBinding> implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Shown while the video buffers; cleared on the first prepare and toggled afterwards by
     * buffering info events.
     */
    private boolean loading = true;
    private boolean isPlaying = false;
    /**
     * Set when onPause stops running playback so that onResume knows to restart it; stays false if
     * the user had already paused.
     */
    private boolean isBackground = false;
    /**
     * Guards onPrepared so the duration setup and music player creation happen only once, even if
     * the video prepares again.
     */
    private boolean isFirstOnPrepared = false;

    /**
     * Background-music player; null until the first prepare, so setPlay and onDestroy check it
     * before use.
     */
    private MediaPlayer mMediaPlayer;
    private ReviewInfo mReviewInfo;
    /**
     * The current one-second ticker subscription; replaced on each countDown and disposed on pause
     * or when a seek drag begins.
     */
    private Disposable mDisposable = null;
    /**
     * Both times are whole seconds; mCurTime also serves as the seek bar progress.
     */
    private long mCurTime = 0;
    private long mTotalTime = 0;
    /**
     * String resource for the loading text; switched to the failure message when the item has no
     * URI or the player reports an error.
     */
    private int loadingStr = R.string.loading;

    @Override
    protected void initRootView() {
        super.initRootView();
        setStatusBarColor(R.color.theme_color);
        rootViewId = R.layout.a_review;
    }

    @Override
    public void handleObject(String resultType, Object... objects) {
        super.handleObject(resultType, objects);
        // Only the first extra object is taken, cast directly to ReviewInfo; with no objects
        // mReviewInfo stays null and initData shows the failure text.
        if (objects.length > 0) {
            mReviewInfo = (ReviewInfo) objects[0];
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Info callbacks are registered only on API 17 and later, so older devices never get
        // buffering changes through onInfo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            binding.aReviewVideo.setOnInfoListener(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        binding.setViewModel(this);
        // Without an item or a URI nothing can play, so the loading text turns into the failure
        // message.
        if (mReviewInfo == null || mReviewInfo.getUri() == null) {
            loadingStr = R.string.loadmore_fail;
            notifyPropertyChanged(15);
        }
        binding.aReviewSeek.setEnabled(false);
    }

    @Override
    @OnClick({R.id.a_review_play, R.id.a_review_total_layout})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.a_review_play:
                setPlay(!isPlaying);
                break;
        }
    }

    public ReviewInfo getReviewInfo() {
        return mReviewInfo;
    }

    @Bindable
    public String getTime() {
        // Splits each count of seconds into minutes and seconds: mCurTime 75 and mTotalTime 130
        // give "01:15/02:10". Minutes are not wrapped into hours, so 3725 seconds shows as 62:05.
        return String.format(Locale.getDefault(), "%02d:%02d/%02d:%02d", mCurTime / 60, mCurTime % 60, mTotalTime / 60, mTotalTime % 60);
    }

    @Bindable
    public int getProgress() {
        // Seconds match the seek bar max set in onPrepared, so progress and max share one unit.
        return (int) mCurTime;
    }

    @Bindable
    public Drawable getPlay() {
        return ContextCompat.getDrawable(context, isPlaying ? R.mipmap.player_pause : R.mipmap.player_start);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(14);
    }

    @Bindable
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (!isFirstOnPrepared) {
            isFirstOnPrepared = true;
            // getDuration is in milliseconds and integer division drops the remainder, so 130500
            // ms gives a range of 130.
            mTotalTime = mp.getDuration() / 1000;
            binding.aReviewSeek.setMax((int) mTotalTime);
            // Uses the app's background-music path when that file exists, otherwise the bundled
            // raw track.
            if (FileUtils.isFileExists(app.getBgmInfo().getBgm_url()))
                mMediaPlayer = MediaPlayer.create(this, Uri.parse(app.getBgmInfo().getBgm_url()));
            else {
                mMediaPlayer = MediaPlayer.create(this, R.raw.bgm);
            }
            // Looping keeps the music going for the whole video; it is only paused, stopped or
            // rewound together with the video.
            mMediaPlayer.setLooping(true);
            notifyPropertyChanged(20);
            // Loading is cleared before playback starts so the spinner hides as both players
            // begin.
            setLoading(false);
            setPlay(true);
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                setLoading(true);
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                setLoading(false);
                break;
        }
        // Returning true reports every info event as handled, including those not switched on
        // here.
        return true;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        loadingStr = R.string.loadmore_fail;
        notifyPropertyChanged(15);
        // Returning true marks the error as handled, so the player does not go on to report
        // completion; the loading text shows the failure message instead.
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The last ticker reading may fall short of the end, so the time is pinned to the total
        // before the view is notified.
        mCurTime = mTotalTime;
        notifyPropertyChanged(28);
        notifyPropertyChanged(20);
        setPlay(false);
        // Both players are rewound so the next play starts from zero, with isPlaying already
        // false.
        mMediaPlayer.seekTo(0);
        binding.aReviewVideo.seekTo(0);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags move mCurTime; progress set through the binding is skipped.
        if (fromUser) {
            mCurTime = progress;
            notifyPropertyChanged(28);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the ticker during a drag so it cannot overwrite mCurTime with the video position
        // while the user picks a new one.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks in milliseconds: a release at 42 seconds seeks to 42000.
        binding.aReviewVideo.seekTo((int) mCurTime * 1000);
        // Re-applying the current state restarts the ticker if playback was running; if paused, it
        // stays paused with the ticker disposed.
        setPlay(isPlaying);
    }

    @Override
    protected void onPause() {
        // Only running playback is paused and remembered, so a user pause stays paused after
        // return.
        if (isPlaying) {
            isBackground = true;
            setPlay(false);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isBackground) {
            setPlay(true);
            isBackground = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the video view and the music player; the player is still null if the video
        // never prepared.
        if (binding.aReviewVideo != null) {
            binding.aReviewVideo.stopPlayback();
            binding.aReviewVideo.suspend();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
        }
    }

    private void setPlay(boolean isPlay) {
        if (binding.aReviewVideo == null) {
            return;
        }
        if (isPlay) {
            // Starts the music only if it exists and is not already running, so a playing player
            // gets no second start call.
            if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
                mMediaPlayer.start();
            }
            binding.aReviewVideo.start();
            // Each start begins a fresh ticker and each pause disposes it, so the time text
            // freezes while paused.
            countDown();
        } else {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
            binding.aReviewVideo.pause();
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
        }
        // isPlaying changes only after both players have been told, and notifying the play
        // property swaps the button icon.
        isPlaying = isPlay;
        notifyPropertyChanged(19);
    }

    private void countDown() {
        // Disposing any earlier ticker first keeps at most one subscription updating the time.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // Emits at once and then every second; no scheduler is set here, so ticks arrive on
        // RxJava's default interval scheduler.
        mDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Reads the real video position on each tick rather than counting ticks,
                        // so seeks and buffering stalls show up in the time.
                        mCurTime = binding.aReviewVideo.getCurrentPosition() / 1000;
                        notifyPropertyChanged(28);
                        notifyPropertyChanged(20);
                        // Once the position reaches the total, the ticker stops itself;
                        // onCompletion then pins the final time.
                        if (mCurTime >= mTotalTime && mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                        }
                    }
                });
    }

    @Bindable
    public int getLoadingStr() {
        return loadingStr;
    }
}
