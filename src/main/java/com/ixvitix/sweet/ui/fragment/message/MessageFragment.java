/*
 * Builds the message screen: a bold header, a horizontal strip of matched users, and a ViewPager2
 * of tabs under a MagicIndicator title bar. initView inflates the binding that every later step
 * reads, and onFirstLoad configures the header, then the matched-user list, then the pager, then
 * the indicator. The pager adapter and the navigator adapter both take their count from the single
 * CHANNELS array, so they always agree on the number of tabs, currently one. The fragment also
 * answers the background-permission dialog's callbacks by recording a flag and opening the
 * device's background settings.
 */
package com.ixvitix.sweet.ui.fragment.message;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.adapter.MatchedAdapter;
import com.ixvitix.sweet.databinding.FragmentMessageBinding;
import com.ixvitix.sweet.magicindicator.ext.titles.ScaleTransitionPagerTitleView;
import com.ixvitix.sweet.magicindicator.helper.ViewPager2Helper;
import com.ixvitix.sweet.ui.base.BaseFragment;
import com.ixvitix.sweet.ui.dialog.AllowBackgroundDialog;
import com.ixvitix.sweet.utils.OpenMobileBackgroundUtils;
import com.ixvitix.sweet.utils.SpacingDecoration;
import com.ixvitix.sweet.viewmodel.BaseViewModel;
import com.nornetor.lib_mmkv.manager.MMKVManager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MessageFragment extends BaseFragment<BaseViewModel> implements AllowBackgroundDialog.AllowBackgroundEnableDialogCallback{

    /**
     * Titles for the tab bar; its length is the tab count for both the pager and the navigator, so
     * adding a title adds a page and a getTabFragment call for the new position.
     */
    private static final String[] CHANNELS = new String[]{"Message"};

    /**
     * Set in initView and read by every setup method and click listener; nothing in this class
     * clears it.
     */
    private FragmentMessageBinding mBinding;

    /**
     * Builds the fragment with an empty argument bundle; this class never reads any arguments.
     */
    public static MessageFragment newInstance() {
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentMessageBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();

        // setTextSize with a bare number uses scaled pixels, so the header is 22sp.
        mBinding.matchTitleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mBinding.matchTitleTv.setTextSize(22);

        initMatchedUser();
        initViewPager2();
        initMagicIndicator();
    }

    private void initMatchedUser() {
        // Horizontal, non-reversed list; the spacing decoration gets the qb_px_5 dimension
        // truncated from float to int pixels.
        mBinding.matchRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mBinding.matchRecyclerView.addItemDecoration(new SpacingDecoration((int) getResources().getDimension(R.dimen.qb_px_5), 0, false));
        mBinding.matchRecyclerView.setAdapter(new MatchedAdapter());
    }

    private void initViewPager2() {
        // -1 is ViewPager2's default limit constant, so no extra pages are kept beyond what
        // RecyclerView caches on its own.
        mBinding.viewPager.setOffscreenPageLimit(-1);
        // Tab pages are child fragments of this fragment, owned by its child FragmentManager and
        // tied to its lifecycle, so they are saved and restored with it.
        mBinding.viewPager.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return getTabFragment(position);
            }

            @Override
            public int getItemCount() {
                return CHANNELS == null ? 0 : CHANNELS.length;
            }
        });
    }

    /**
     * Position 0 gives a ConversationFragment and every other position gives a
     * CallHistoryFragment; each call creates a new instance, and the adapter decides when to call
     * it.
     */
    protected Fragment getTabFragment(int position) {
        if (position == 0){
            return ConversationFragment.newInstance();
        }
        return CallHistoryFragment.newInstance();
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
                return CHANNELS == null ? 0 : CHANNELS.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is built with the fragment's context rather than the context
                // argument; its text is CHANNELS[index], so index must stay below CHANNELS.length.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(getContext());
                simplePagerTitleView.setText(CHANNELS[index]);

                simplePagerTitleView.setTextSize(22);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                // Normal and selected colours are both white, so colour does not mark the current
                // tab.
                simplePagerTitleView.setNormalColor(Color.parseColor("#ffffff"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));

                // index is captured per title, so tapping the first title moves the pager to page
                // 0.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mBinding.viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20dp width set below instead of
                // matching the title width; the 1dp radius is half the 2dp height, which gives
                // fully rounded ends.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                // The two interpolators differ, so the line's leading and trailing edges move at
                // different rates while it slides between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors( Color.parseColor("#ffffff"));  //指示器颜色
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPager2Helper.bind(magicIndicator, mBinding.viewPager);
    }

    /**
     * Stores true under allow_background_check_tab_message before opening the settings screen. Any
     * exception from either step is printed and swallowed, so if opening settings fails, the flag
     * is already set.
     */
    @Override
    public void onOpenPermissionClick() {
        try {
            MMKVManager.getInstance().putBoolean("allow_background_check_tab_message", true);
            OpenMobileBackgroundUtils.jumpStartInterface(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closing the dialog needs no action from this fragment.
     */
    @Override
    public void onCloseClick() {

    }
}
