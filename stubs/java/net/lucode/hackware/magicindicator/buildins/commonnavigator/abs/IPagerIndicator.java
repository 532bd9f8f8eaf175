// Stand-in for MagicIndicator's IPagerIndicator (not served here): the view drawn under the titles that follows the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The bounds of each title in the navigator's content, index by index. */
    void onPositionDataProvide(List<Rect> positions);
}
