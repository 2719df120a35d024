// Stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator), not served here.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/** What marks the selected title; it is a View laid over the titles. */
public interface IPagerIndicator {

    /**
     * The library's indicator gets scroll callbacks and title position data instead of one View.
     */
    void onSelect(View title);
}
