// Stand-in for MagicIndicator's ViewPagerHelper (net.lucode.hackware.magicindicator), not served here.
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

public class ViewPagerHelper {

    /** The page the pager turns to (by a swipe or in code) becomes the strip's selected title. */
    public static void bind(final MagicIndicator indicator, ViewPager pager) {
        // Only the selection is passed on; the library also forwards scrolling.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
    }
}
