// Stand-in for MagicIndicator's IPagerTitleView (not served here): the callbacks a tab title gets as pages are selected and scrolled.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The title is leaving the selected state; leavePercent goes 0 to 1. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** The title is becoming the selected one; enterPercent goes 0 to 1. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
