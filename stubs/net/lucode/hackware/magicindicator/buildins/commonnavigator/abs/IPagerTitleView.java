// Stand-in for MagicIndicator's IPagerTitleView (net.lucode.hackware.magicindicator), not served here.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A title of the strip; it is a View. */
public interface IPagerTitleView {

    /**
     * The library's titles get onSelected, onDeselected, onEnter and onLeave instead.
     */
    void onSelect(boolean selected);
}
