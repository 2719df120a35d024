// Stand-in for MagicIndicator's CommonNavigator (net.lucode.hackware.magicindicator), not served here.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * The adapter's titles in a row, with its indicator over them. In adjust mode the titles share the
 * width; otherwise they keep their own width and the row scrolls to bring the selected one in.
 */
public class CommonNavigator extends HorizontalScrollView {

    private boolean mAdjustMode;
    private LinearLayout mTitles;
    private IPagerIndicator mIndicator;

    public CommonNavigator(Context context) {
        super(context);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    /**
     * Titles are built once here; the library also watches the adapter and rebuilds them when its
     * data change.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        removeAllViews();
        FrameLayout holder = new FrameLayout(getContext());
        mTitles = new LinearLayout(getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            mTitles.addView((View) adapter.getTitleView(getContext(), i), mAdjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        holder.addView(mTitles, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mIndicator = adapter.getIndicator(getContext());
        holder.addView((View) mIndicator, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(holder, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        onPageSelected(0);
    }

    public void onPageSelected(int position) {
        for (int i = 0; i < mTitles.getChildCount(); i++) {
            ((IPagerTitleView) mTitles.getChildAt(i)).onSelect(i == position);
        }
        final View title = mTitles.getChildAt(position);
        mIndicator.onSelect(title);
        if (title != null) post(new Runnable() {
            @Override
            public void run() {
                scrollTo(title.getLeft() - (getWidth() - title.getWidth()) / 2, 0);
            }
        });
    }
}
