/*
 * Builds a horizontal bar of three tappable text parts from layout attributes and reports each tap
 * by position to one listener. The constructor reads the styled attributes once and calls addPart
 * for left, title and right in that order, so child order is screen order. onClick maps the tapped
 * view back to 1, 2 or 3 by identity. Until a listener is set, taps are dropped.
 */
package lib.frame.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallania.amazing.R;

/**
 * A title bar of three parts, left (index 1), title (index 2) and right (index 3), each telling
 * its listener when it is tapped. Their texts come from the layout's {@code wgLeftText},
 * {@code wgTitle} and {@code wgRightText}.
 */
public class WgActionBarBase extends LinearLayout implements View.OnClickListener {

    public interface OnWgActionBarBaseListener {
        void onActionBarClick(int index);
    }

    protected TextView vLeftText;
    protected TextView vTitle;
    protected TextView vRightText;
    private OnWgActionBarBaseListener mListener;

    public WgActionBarBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WgActionBarBase);
        // addPart appends a child, so these three calls fix the left-to-right order; weight 0
        // keeps the sides at their text width and weight 1 gives the title the rest.
        vLeftText = addPart(a.getString(R.styleable.WgActionBarBase_wgLeftText), 0);
        vTitle = addPart(a.getString(R.styleable.WgActionBarBase_wgTitle), 1);
        vRightText = addPart(a.getString(R.styleable.WgActionBarBase_wgRightText), 0);
        // All three strings are read before this, since a recycled TypedArray must not be read
        // again.
        a.recycle();
    }

    private TextView addPart(CharSequence text, float weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        // 12 dp in pixels: at density 2.0 this is 24 px on every side, and the cast drops any
        // fraction.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setOnClickListener(this);
        // A weighted part gets width 0 so its weight alone sizes it; here the title fills the
        // space between the two side texts.
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void setOnWgActionBarBaseListener(OnWgActionBarBaseListener listener) {
        mListener = listener;
    }

    public TextView getvRightText() {
        return vRightText;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // Any view other than the left text or title reports 3.
            mListener.onActionBarClick(v == vLeftText ? 1 : v == vTitle ? 2 : 3);
        }
    }
}
