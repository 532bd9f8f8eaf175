/*
 * Connects a MagicIndicator to a ViewPager2 by forwarding each page-change callback (scroll,
 * selection and scroll-state) to the same-named indicator method. The indicator then follows
 * swipes and page changes.
 */
package com.ixvitix.sweet.magicindicator.helper;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 对接ViewPager2的辅助类
 */
public class ViewPager2Helper {
    /**
     * Each call registers a new callback and none is removed here. Binding the same pair twice
     * sends every event to the indicator twice.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager2 viewPager2) {
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Arguments are passed through unchanged, so the indicator sees the same position
                // and offset the pager reports.
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
}
