/*
 * Hosts two ranking lists in a ViewPager2 under a MagicIndicator title bar. onFirstLoad fills
 * mChannels from string resources and only then sets up the pager and the indicator. Both adapters
 * take their count from mChannels, so the list must be filled before either adapter is used. Each
 * page is a RankingListFragment whose user type is chosen by matching the page's title against the
 * same resources. The binding is released in onDestroyView.
 */
package com.ixvitix.sweet.ui.fragment.ranking;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.databinding.FragmentTabRankingBinding;
import com.ixvitix.sweet.magicindicator.ext.titles.ScaleTransitionPagerTitleView;
import com.ixvitix.sweet.magicindicator.helper.ViewPager2Helper;
import com.ixvitix.sweet.ui.base.BaseFragment;
import com.ixvitix.sweet.viewmodel.RankingListViewModel;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TabRankingFragment extends BaseFragment<RankingListViewModel> {

    private FragmentTabRankingBinding mBinding;
    /**
     * Tab titles in display order: the hottie title first, then the magnate title. The list is
     * null until onFirstLoad, and both adapters report zero items while it is null.
     */
    private List<String> mChannels;

    public static TabRankingFragment newInstance() {
        Bundle args = new Bundle();
        TabRankingFragment fragment = new TabRankingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentTabRankingBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is no longer referenced; initView
        // inflates a new one.
        mBinding = null;
    }

    @Override
    protected void onFirstLoad() {
        mChannels = new ArrayList<>();
        mChannels.add(getString(R.string.ohayoo_hottie_title));
        mChannels.add(getString(R.string.ohayoo_magnate_title));
        initViewPager2();
        initMagicIndicator();
    }

    @Override
    protected void initListener() {
    }

    private void initViewPager2() {
        // -1 is ViewPager2's default limit constant, so page retention is left to RecyclerView's
        // own caching.
        mBinding.viewPager2.setOffscreenPageLimit(-1);
        mBinding.viewPager2.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // The user type comes from the title, not the position. The hottie title gives 1,
                // the magnate title gives 0, and a title matching neither keeps 0. With the
                // current order, page 0 is built with type 1 and page 1 with type 0.
                String channel = mChannels.get(position);
                int type = 0;
                // The comparison ignores case and reads the string resource again on each call.
                if (getString(R.string.ohayoo_hottie_title).equalsIgnoreCase(channel)){
                    type = 1;
                }else if (getString(R.string.ohayoo_magnate_title).equalsIgnoreCase(channel)){
                    type = 0;
                }
                return getTabFragment(type);
            }

            @Override
            public int getItemCount() {
                return mChannels == null ? 0 : mChannels.size();
            }
        });
    }

    /**
     * The value is stored as the new RankingListFragment's user type argument.
     */
    protected Fragment getTabFragment(int position) {
        return RankingListFragment.newInstance(position);
    }

    private void initMagicIndicator() {
        MagicIndicator magicIndicator = mBinding.magicIndicator;
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.color_black_russian));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // With adjust mode off, the titles are not forced to split the bar's width evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mChannels == null ? 0 : mChannels.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Titles are built with the fragment's context; the text is mChannels.get(index),
                // so index must stay within the list.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(getContext());
                simplePagerTitleView.setText(mChannels.get(index));

                // Titles use 24sp text with 15dp of horizontal padding, which UIUtil.dip2px
                // converts to pixels.
                simplePagerTitleView.setTextSize(24);
                simplePagerTitleView.setPadding(UIUtil.dip2px(getContext(), 15), 0, UIUtil.dip2px(getContext(), 15), 0);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                // Unselected titles use a different colour from the white selected title, so
                // colour marks the current page.
                simplePagerTitleView.setNormalColor(Color.parseColor("#FFAFA8BF"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager to that title's index.
                        mBinding.viewPager2.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 6));
                indicator.setLineWidth(UIUtil.dip2px(context, 12));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // The two interpolators differ, so the line's leading and trailing edges move at
                // different rates while it slides between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors( Color.parseColor("#FF9D55FF"));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPager2Helper.bind(magicIndicator, mBinding.viewPager2);
    }
}
