/*
 * Builds the discover screen: a ViewPager2 of UserListFragment pages, one per channel title read
 * from a string-array resource, with a MagicIndicator tab strip bound to that pager, plus entry
 * points to the voice, ranking and lottery screens. onFirstLoad fills CHANNELS before it sets up
 * the pager and the indicator, because both adapters read their counts and titles from that list.
 * Outside approval mode, and until the recommend flag is stored, it asks the view model for online
 * anchors once; the observer then stores the flag and shows a recommendation dialog with at most
 * nine of them. The lottery icon spins only between onResume and onStop, and its play time is kept
 * across stops so the spin picks up where it left off.
 */
package com.ixvitix.sweet.ui.fragment.discover;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.bean.CommonDataBean;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.constants.Constants;
import com.ixvitix.sweet.databinding.FragmentDiscoverBinding;
import com.ixvitix.sweet.magicindicator.ext.titles.ScaleTransitionPagerTitleView;
import com.ixvitix.sweet.magicindicator.helper.ViewPager2Helper;
import com.ixvitix.sweet.ui.activity.LotteryActivity;
import com.ixvitix.sweet.ui.activity.RankingListActivity;
import com.ixvitix.sweet.ui.activity.voice.VoiceAnchorActivity;
import com.ixvitix.sweet.ui.base.BaseFragment;
import com.ixvitix.sweet.ui.dialog.AllowBackgroundDialog;
import com.ixvitix.sweet.ui.dialog.FirstRecommendDialog;
import com.ixvitix.sweet.ui.dialog.WelcomeDialog;
import com.ixvitix.sweet.utils.OpenMobileBackgroundUtils;
import com.ixvitix.sweet.viewmodel.BaseViewModel;
import com.nornetor.lib_mmkv.manager.MMKVManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Acts as the callback target for the background-permission dialog and the welcome dialog; of
 * those callbacks, only onOpenPermissionClick has a body.
 */
public class DiscoverFragment extends BaseFragment<BaseViewModel> implements AllowBackgroundDialog.AllowBackgroundEnableDialogCallback, WelcomeDialog.WelcomeDialogCallback {

    private FragmentDiscoverBinding mBinding;
    /**
     * Tab titles in display order; a position indexes both the pager and the indicator. The list
     * is final and never null, and addAll appends, so each call of onFirstLoad adds the whole
     * title set again.
     */
    private final List<String> CHANNELS = new ArrayList<>();

    /**
     * Rotation animator for the lottery icon; startLotterEnterAnimator creates it on first use and
     * reuses it after that.
     */
    private ObjectAnimator mLotterEnterAnimator;
    /**
     * Play time saved by cancelLotteryEnterAnimator and restored on the next start, so the icon
     * resumes from the same point in its cycle instead of snapping back to 0 degrees.
     */
    private long mCurAnimTime;
    /**
     * Last state applied by voiceChatBtnToggle; it starts at 1, which matches the entrance sitting
     * at translationX 0.
     */
    private int mVoiceChatState = 1;

    public static DiscoverFragment newInstance() {
        Bundle args = new Bundle();
        DiscoverFragment fragment = new DiscoverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentDiscoverBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initListener() {
        mBinding.voiceEntranceLayout.setOnClickListener(view -> {
            VoiceAnchorActivity.startVoiceAnchorActivity(getContext());
        });
        mBinding.rankEnterIv.setOnClickListener(view -> {
            RankingListActivity.startRankingListActivity(getContext());
        });
        mBinding.lotteryEnterLayout.setOnClickListener(view -> {
            LotteryActivity.startLotteryActivity(getContext());
        });
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // Ignores null data. It stores welcome_flag as 1 before showing the dialog, so
        // showWelcomDialog's check for 0 stops any further getCommonData request.
        mViewModel.getCommonDataLiveData().observe(getViewLifecycleOwner(), new Observer<CommonDataBean>() {
            @Override
            public void onChanged(CommonDataBean data) {
                if (data == null) return;

                //set already show it
                MMKVManager.getInstance().putInt("welcome_flag", 1);
                WelcomeDialog.showDialogInFragment(data.quickChatsCount, data.freeMessageCount, "welcome_dialog", DiscoverFragment.this, 120);
            }
        });

        // Keeps at most the first nine anchors: with 20 returned, items 0 to 8 go to the dialog;
        // with 5, all 5 go. Storing first_recommend_flag as 1 makes getOnlineAnchorList skip its
        // request from then on.
        mViewModel.getOnlineAnchorLivedata().observe(getViewLifecycleOwner(), new Observer<List<UserDetailsBean>>() {
            @Override
            public void onChanged(List<UserDetailsBean> data) {
                List<UserDetailsBean> recommendList = new ArrayList<>();
                if (data.size() > 9) {
                    for (int i = 0; i < 9; i++) {
                        recommendList.add(data.get(i));
                    }
                } else {
                    recommendList.addAll(data);
                }

                //set already show it
                MMKVManager.getInstance().putInt("first_recommend_flag", 1);
                FirstRecommendDialog.showDialogInFragment(recommendList, "dialog_first_recommend", DiscoverFragment.this, 10002);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onFirstLoad() {
        String[] channelArray = null;
        // Approval mode and normal mode each read their own channel array, so the number of tabs
        // and their titles come entirely from resources.
        if (Constants.GOOGLE_PLAY_APPROVE) {
            channelArray = getResources().getStringArray(R.array.discover_channel_approve);
        } else {
            channelArray = getResources().getStringArray(R.array.discover_channel_normal);
        }

        //是否展示福袋入口
        if (!Constants.GOOGLE_PLAY_APPROVE && Constants.SHOW_LUCKY_DRAW != 0) {
            mBinding.lotteryEnterLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.lotteryEnterLayout.setVisibility(View.INVISIBLE);
        }

        // Must come before the two init calls, because their adapters take their counts and titles
        // from CHANNELS.
        CHANNELS.addAll(Arrays.asList(channelArray));
        initViewPager2();
        initMagicIndicator();

        getOnlineAnchorList();
    }

    /**
     * Creates a linear 0 to 359 degree spin that lasts 1500 ms and repeats forever.
     */
    private void startLotterEnterAnimator() {
        if (mLotterEnterAnimator == null) {
            mLotterEnterAnimator = ObjectAnimator.ofFloat(mBinding.lotteryRotaryTableIv, "rotation", 0f, 359f);
            mLotterEnterAnimator.setDuration(1500);
            //无限循环
            mLotterEnterAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mLotterEnterAnimator.setInterpolator(new LinearInterpolator());
        }
        // The running check stops a second onResume without an onStop from restarting the spin at
        // the saved time.
        if (mLotterEnterAnimator.isRunning()) return;
        mLotterEnterAnimator.start();
        // Seeks only after start(), jumping the fresh run forward to the time that
        // cancelLotteryEnterAnimator saved.
        mLotterEnterAnimator.setCurrentPlayTime(mCurAnimTime);
    }

    private void cancelLotteryEnterAnimator() {
        if (mLotterEnterAnimator != null) {
            // The time has to be read before cancel(), which ends the run.
            mCurAnimTime = mLotterEnterAnimator.getCurrentPlayTime();
            mLotterEnterAnimator.cancel();
        }
    }

    /**
     * Sends a request only outside approval mode and while first_recommend_flag is still 0. The
     * online-anchor observer sets that flag, so the recommendation runs once per stored state.
     */
    private void getOnlineAnchorList() {
        if (!Constants.GOOGLE_PLAY_APPROVE && MMKVManager.getInstance().getInt("first_recommend_flag") == 0) {
            mViewModel.getOnlineAnchorList(1, 20);
        }
    }

    /**
     * Uses the same once-only pattern as the recommend flow, based on welcome_flag, which the
     * common-data observer sets.
     */
    private void showWelcomDialog() {
        if (MMKVManager.getInstance().getInt("welcome_flag") == 0) {
            mViewModel.getCommonData();
        }
    }

    private void initViewPager2() {
        // -1 is ViewPager2's default offscreen limit, so pages are kept only by the RecyclerView's
        // usual caching.
        mBinding.viewPager.setOffscreenPageLimit(-1);
        mBinding.viewPager.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                // Maps tab position to query type: 0 gives 3, 1 gives 1, 2 gives 2, 3 gives 0, and
                // any position from 4 up gives 4. For example, the third tab (position 2) loads
                // query type 2.
                int type = 0;
                if (position == 0) {
                    type = 3;
                } else if (position == 1) {
                    type = 1;
                } else if (position == 2) {
                    type = 2;
                } else if (position == 3) {
                    type = 0;
                } else {
                    type = 4;
                }
                return getTabFragment(CHANNELS.get(position), type);
            }

            @Override
            public int getItemCount() {
                return CHANNELS == null ? 0 : CHANNELS.size();
            }
        });
    }

    /**
     * This is the place where each page fragment is made; a subclass can return another fragment
     * for a channel and query type.
     */
    protected Fragment getTabFragment(String channelName, int queryType) {

        return UserListFragment.newInstance(channelName, queryType);
    }

    /**
     * The indicator is not in adjust mode, so titles keep their natural widths and the strip can
     * scroll. Tapping a title selects that page, and ViewPager2Helper.bind forwards the pager's
     * scroll and selection events to the indicator.
     */
    private void initMagicIndicator() {
        MagicIndicator magicIndicator = mBinding.magicIndicator;
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.color_black_russian));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return CHANNELS == null ? 0 : CHANNELS.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(getContext());
                simplePagerTitleView.setText(CHANNELS.get(index));
                simplePagerTitleView.setTextSize(22);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Normal and selected colours are both white, so colour alone does not mark the
                // selected tab.
                simplePagerTitleView.setNormalColor(Color.parseColor("#ffffff"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBinding.viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 20 dp line under the selected title whatever its text
                // width. The accelerate and decelerate interpolators make the line's two ends move
                // at different speeds during a swipe.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#ffffff"));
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

    @Override
    public void onOpenPermissionClick() {
        //get just jump to set background permission
        try {
            // Stores the flag before opening the system background/startup settings. Any exception
            // from the jump is printed and swallowed, so the fragment stays as it is.
            MMKVManager.getInstance().putBoolean("allow_background_check_tab_discover", true);
            OpenMobileBackgroundUtils.jumpStartInterface(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDialogClose() {

    }

    @Override
    public void onCloseClick() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the arrival event on every resume, then restarts the lottery spin.
        trackEvent("event_arrive_discoverpage");
        startLotterEnterAnimator();
    }

    @Override
    public void onStop() {
        // Cancels before super.onStop so that the play time is saved while the animator still
        // holds it.
        cancelLotteryEnterAnimator();
        super.onStop();
    }

    public void voiceChatBtnToggle(int toggle) {
        // A repeated state does nothing, so calling it again with the same value never starts a
        // second animation.
        if (toggle == mVoiceChatState) return;
        mVoiceChatState = toggle;
        // State 0 slides the whole entrance right by the text's width, and any other value slides
        // it back to 0, each over 200 ms. For example, a 90 px label moves the layout 90 px. A
        // width of 0 before layout produces no slide.
        int dxValue = mBinding.voiceEntranceTv.getWidth();
        if (mVoiceChatState == 0) {
            mBinding.voiceEntranceLayout.animate().translationX(dxValue).setDuration(200).start();
        }else {
            mBinding.voiceEntranceLayout.animate().translationX(0).setDuration(200).start();
        }
    }
}
