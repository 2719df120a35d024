// Stand-in for DanmakuFlameMaster (not served): once prepared and started, draws each added
// danmaku's text moving from the right edge to the left one in 5 s from its time on, on 5 lines.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {
    private static final long DURATION = 5000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Danmakus mDanmakus = new Danmakus();
    private DrawHandler.Callback mCallback;
    private boolean mPrepared, mStarted, mPaused;
    private long mStart, mPausedAt;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        mCallback = callback;
    }

    /**
     * The listener is dropped, so no click is ever reported, unlike the library.
     */
    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        IDanmakus danmakus = parser.getDanmakus();
        if (danmakus instanceof Danmakus) {
            mDanmakus.addAll((Danmakus) danmakus);
        }
        mPrepared = true;
        if (mCallback != null) {
            mCallback.prepared();
        }
    }

    public void showFPS(boolean show) {
    }

    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public void start() {
        mStarted = true;
        mPaused = false;
        mStart = SystemClock.uptimeMillis();
        invalidate();
    }

    public void pause() {
        mPausedAt = getCurrentTime();
        mPaused = true;
    }

    public void resume() {
        mStart = SystemClock.uptimeMillis() - mPausedAt;
        mPaused = false;
        invalidate();
    }

    public void release() {
        mPrepared = mStarted = false;
        mDanmakus.clear();
        invalidate();
    }

    public boolean isPrepared() {
        return mPrepared;
    }

    public boolean isPaused() {
        return mPaused;
    }

    public long getCurrentTime() {
        return !mStarted ? 0 : mPaused ? mPausedAt : SystemClock.uptimeMillis() - mStart;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        mDanmakus.add(danmaku);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = getCurrentTime();
        for (int i = 0; mStarted && i < mDanmakus.size(); i++) {
            BaseDanmaku d = mDanmakus.get(i);
            // Every type scrolls right to left here, TYPE_FIX_TOP included, unlike the library;
            // e.g. width 1000, textSize 40 and 5 characters give x from 1000 down to -400 over
            // 5000 ms.
            float x = getWidth() - (now - d.getTime()) * (getWidth() + 2 * d.textSize * d.text.length()) / DURATION;
            if (now >= d.getTime() && x > -d.textSize * d.text.length()) {
                mPaint.setTextSize(d.textSize);
                mPaint.setColor(d.textColor);
                mPaint.setShadowLayer(3, 0, 0, d.textShadowColor);
                canvas.drawText(d.text, x, d.textSize * 1.5f * (i % 5 + 1), mPaint);
            }
        }
        if (mStarted && !mPaused) {
            postInvalidateOnAnimation();
        }
    }
}
