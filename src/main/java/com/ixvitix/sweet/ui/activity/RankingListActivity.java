/*
 * Shows two ranking tabs, hottie and magnate, as pages of a ViewPager2 with a MagicIndicator title
 * strip. The pager adapter and the indicator adapter both read the same mChannels list of
 * localized titles, so initData fills it before calling initViewPager2 and initMagicIndicator.
 * Each page is a RankingListFragment whose type is chosen by matching its tab title. Tapping a
 * title switches the pager to that page.
 */
package com.ixvitix.sweet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.databinding.ActivityRankingListBinding;
import com.ixvitix.sweet.magicindicator.ext.titles.ScaleTransitionPagerTitleView;
import com.ixvitix.sweet.magicindicator.helper.ViewPager2Helper;
import com.ixvitix.sweet.ui.base.BaseActivity;
import com.ixvitix.sweet.ui.fragment.ranking.RankingListFragment;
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

public class RankingListActivity extends BaseActivity<RankingListViewModel> {
    private ActivityRankingListBinding mBinding;
    /**
     * Localized tab titles in page order, with hottie at index 0 and magnate at index 1. Both
     * adapters size themselves from this list.
     */
    private List<String> mChannels;

    public static void startRankingListActivity(Context context) {
        Intent intent = new Intent(context, RankingListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mBinding = ActivityRankingListBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initListener() {
        mBinding.backIv.setOnClickListener((view) -> onBackPressed());
    }

    @Override
    protected void initData() {
        mChannels = new ArrayList<>();
        mChannels.add(getString(R.string.ohayoo_hottie_title));
        mChannels.add(getString(R.string.ohayoo_magnate_title));
        initViewPager2();
        initMagicIndicator();
    }

    private void initViewPager2() {
        // Uses the pager's default offscreen page limit.
        mBinding.viewPager2.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        mBinding.viewPager2.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // The type comes from comparing the title, ignoring case, with the two string
                // resources; a title matching neither keeps the default 0. At position 0 the
                // hottie title matches, giving type 1.
                String channel = mChannels.get(position);
                // 1 = hottie ranking, 0 = magnate ranking
                int type = 0;
                if(getString(R.string.ohayoo_hottie_title).equalsIgnoreCase(channel)){
                    type = 1;
                } else if(getString(R.string.ohayoo_magnate_title).equalsIgnoreCase(channel)){
                    type = 0;
                }
                return getTabFragment(type);
            }

            @Override
            public int getItemCount() {
                // Returns 0 while mChannels is still null, so the pager shows no pages until the
                // titles exist.
                if (mChannels == null) {
                    return 0;
                }
                return mChannels.size();
            }
        });
    }

    /**
     * Builds the page for a ranking type, making a new fragment on each createFragment call.
     */
    protected Fragment getTabFragment(int type) {
        return RankingListFragment.newInstance(type);
    }

    private void initMagicIndicator() {
        MagicIndicator magicIndicator = mBinding.magicIndicator;
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.color_black_russian));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // With adjust mode off, titles keep their own widths instead of being stretched to fill
        // the bar.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mChannels == null ? 0 : mChannels.size();
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1f;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 6));
                indicator.setLineWidth(UIUtil.dip2px(context, 12));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FF9D55FF"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Titles are bold, size 24, with 15dp side padding, and show grey when unselected
                // and white when selected.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(mContext);
                simplePagerTitleView.setText(mChannels.get(index));
                simplePagerTitleView.setTextSize(24);
                simplePagerTitleView.setPadding(UIUtil.dip2px(mContext, 15), 0, UIUtil.dip2px(mContext, 15), 0);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setNormalColor(Color.parseColor("#FFAFA8BF"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to the same index, and that index maps
                        // to the same entry in mChannels.
                        mBinding.viewPager2.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Called after setNavigator, so the indicator is linked to the pager only once its
        // navigator is in place.
        ViewPager2Helper.bind(magicIndicator, mBinding.viewPager2);
    }

}
