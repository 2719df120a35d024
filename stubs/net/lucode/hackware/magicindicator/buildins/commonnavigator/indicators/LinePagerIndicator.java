// Stand-in for MagicIndicator's LinePagerIndicator (net.lucode.hackware.magicindicator), not served here.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/** A rounded line along the bottom of the selected title: as wide as it, or as its text. */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMode;
    private float mRoundRadius;
    private float mLineHeight;
    private View mTitle;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    /**
     * Keeps only the first colour; the library's indicator keeps all of them and blends them while
     * pages scroll.
     */
    public void setColors(int... colors) {
        mPaint.setColor(colors[0]);
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    @Override
    public void onSelect(View title) {
        mTitle = title;
        // Jumps at once; the library's line slides with the scroll.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitle == null) {
            return;
        }
        float width = mTitle.getWidth();
        if (mMode == MODE_WRAP_CONTENT && mTitle instanceof TextView) {
            TextView text = (TextView) mTitle;
            width = Math.min(width, text.getPaint().measureText(text.getText().toString()));
        }
        float left = mTitle.getLeft() + (mTitle.getWidth() - width) / 2;
        canvas.drawRoundRect(new RectF(left, getHeight() - mLineHeight, left + width, getHeight()), mRoundRadius, mRoundRadius, mPaint);
    }
}
