/*
 * Shows a vertical pager of anchor videos in which every built page owns its own TXVodPlayer,
 * created in MyPagerAdapter.instantiateItem and stopped in destroyItem. When a page settles, the
 * page transformer makes its views and player the current ones, resumes it and binds the seek bar,
 * while onPageSelected rewinds and pauses the player that was current and asks for more data on
 * the last page. Video lists, user details, room names, likes and unlocks all come back through
 * view-model LiveData observers, and mFlag chooses what the user-details observer does next.
 * Player events and phone-state callbacks act mostly on the current player held in mTXVodPlayer.
 */
package com.ixvitix.sweet.ui.fragment.video;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.bean.AnchorVideoBean;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.bean.WrapperAnchorDataBean;
import com.ixvitix.sweet.constants.Constants;
import com.ixvitix.sweet.databinding.FragmentVideosBinding;
import com.ixvitix.sweet.databinding.LayoutAnchorVideoPlayerContentBinding;
import com.ixvitix.sweet.manager.UserManager;
import com.ixvitix.sweet.ui.activity.ChatActivity;
import com.ixvitix.sweet.ui.activity.UserDetailsActivity;
import com.ixvitix.sweet.ui.base.BaseFragment;
import com.ixvitix.sweet.ui.dialog.NormalCommonDialog;
import com.ixvitix.sweet.ui.dialog.PermissionRequiredDialog;
import com.ixvitix.sweet.utils.LiveDataBus;
import com.ixvitix.sweet.utils.MyClickListener;
import com.ixvitix.sweet.viewmodel.AnchorVideoViewModel;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.qcloud.ugckit.utils.BitmapUtils;
import com.tencent.qcloud.ugckit.utils.LogReport;
import com.tencent.qcloud.ugckit.utils.TelephonyUtil;
import com.tencent.qcloud.ugckit.utils.ToastUtil;
import com.tencent.qcloud.xiaoshipin.play.PlayerInfo;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.nornetor.lib_image_loader.manager.ImageLoaderManager;
import com.nornetor.lib_mmkv.manager.MMKVManager;
import com.nornetor.lib_network.response.BaseResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registered as the listener of every page's player, as the phone-state listener and as the unlock
 * dialog's callback, so all of them share the current-page fields below.
 */
public class VideosFragment extends BaseFragment<AnchorVideoViewModel>
        implements ITXVodPlayListener, TelephonyUtil.OnTelephoneListener, NormalCommonDialog.NormalCommonDialogCallback {

    /**
     * Bundle keys written by newInstance and read back in init.
     */
    private static final String VIDEO_QUERY_TYPE = "video_query_type";
    private static final String TO_USER_ID = "to_user_id";
    private static final String INIT_POSITION = "init_position";
    private static final String SHOW_USER_HEAD = "show_user_head";
    /*
     * 播放器列表，最后一页显示解锁按钮
     * 详见 MyPagerAdapter : PagerAdapter {}
     */
    private MyPagerAdapter mPagerAdapter;
    /*
     * 暂停播放的下标
     * 根据滑动动作，修改暂停的下标
     * 点击播放的时候，如果下标在这个值，就resume
     * 播放的时候，把这个值赋值初始值
     */
    private int mPausePosition = -1;
    /*
     * 垂直ViewPager的当前下标
     * 通过这个值，拿对应的播放器，修改滚动条
     */
    private int mCurrentPosition;

    private FragmentVideosBinding mBinding;

    private float mDownY;

    /**
     * Views of the page that last settled at offset 0; the page transformer re-points them on each
     * settle, and player events and lifecycle calls act on them.
     */
    private TXCloudVideoView mTXCloudVideoView;
    private ImageView mVideoPlayIv;
    private ImageView mIvCover;
    private SeekBar mSeekBar;
    private CircleImageView mCivAvatar;

    // 当前播放的player
    private TXVodPlayer mTXVodPlayer;

    /**
     * Created in initData and only ever grown with addAll, never cleared; the adapter count and
     * every position lookup read this one list.
     */
    private List<AnchorVideoBean> mVideoDatas;

    /**
     * Sent to the view model as a string, e.g. 2 becomes "2"; 2 is also the fallback when the
     * argument is missing.
     */
    private int mVideoQueryType = 2;
    private String mToUserId;
    /**
     * Page to jump to once the first refresh result has built the adapter.
     */
    private int mInitPosition;
    /**
     * newInstance() passes true, but init falls back to false when the key is absent.
     */
    private boolean mShowUserHead;

    // 刷新和加载
    private boolean mRefreshing;
    /**
     * Set by loadMoreData and cleared by the list observer, so only one load-more request is in
     * flight at a time.
     */
    private boolean mLoadMoreing;
    /**
     * When true, the last page shows its unlock layout; set by a needUnlock response and cleared
     * after a successful unlock.
     */
    private boolean mShowUnlockView;

    /**
     * Id of the last video whose 3-second watch event was reported, so the same video does not
     * report again while it keeps playing.
     */
    private long mAppEventId;

    /**
     * Picks the follow-up in the user-details observer: 1 asks for a room name, 2 opens chat, 3
     * opens the user details page, 4 calls startMJCall.
     */
    private int mFlag;
    /**
     * Last fetched user; click handlers reuse it without a new request when its id matches the
     * clicked video's userId.
     */
    private UserDetailsBean mToUser;
    /**
     * userId of the video whose call button was last pressed, kept so doAppAllPermission can
     * continue that flow.
     */
    private long mVideoBeanUserId;

    /**
     * Query type 2, no target user, start on page 0, avatars shown.
     */
    public static VideosFragment newInstance() {
        return newInstance(2, "", 0, true);
    }

    public static VideosFragment newInstance(int type, String toUserId, int initPosition, boolean showUserHead) {
        Bundle args = new Bundle();
        VideosFragment fragment = new VideosFragment();
        args.putInt(VIDEO_QUERY_TYPE, type);
        args.putString(TO_USER_ID, toUserId);
        args.putInt(INIT_POSITION, initPosition);
        args.putBoolean(SHOW_USER_HEAD, showUserHead);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        // Without arguments the fields keep their declared defaults: type 2, null user id, page 0
        // and avatars hidden.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mVideoQueryType = bundle.getInt(VIDEO_QUERY_TYPE, 2);
            mToUserId = bundle.getString(TO_USER_ID, "");
            mInitPosition = bundle.getInt(INIT_POSITION, 0);
            mShowUserHead = bundle.getBoolean(SHOW_USER_HEAD, false);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentVideosBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // Routes each list response: a refresh rebuilds the pager, a load-more appends, and
        // needUnlock switches on the unlock layout instead of adding data.
        mViewModel.getAnchorVideoLiveData().observe(getViewLifecycleOwner(), new Observer<WrapperAnchorDataBean>() {
            @Override
            public void onChanged(WrapperAnchorDataBean wrapperAnchorDataBean) {
                if (wrapperAnchorDataBean.needUnlock == false) {
                    if (mRefreshing) {
                        mRefreshing = false;

                        // The list is appended to, not replaced, so a refresh keeps earlier items;
                        // a null or empty result still rebuilds an adapter over the existing list.
                        if (wrapperAnchorDataBean.datas != null && wrapperAnchorDataBean.datas.size() > 0) {
                            mVideoDatas.addAll(wrapperAnchorDataBean.datas);
                        }

                        // 清空viewpager
                        mPagerAdapter = new MyPagerAdapter();
                        // Detaching the adapter lets ViewPager destroy the old pages through the
                        // old adapter's destroyItem, which stops their players before the new
                        // adapter builds fresh ones.
                        mBinding.verticalViewPager.setAdapter(null);
                        mBinding.verticalViewPager.setAdapter(mPagerAdapter);

                        // ViewPager clamps the item to the adapter's range, so an initial position
                        // past the end lands on the last page.
                        mBinding.verticalViewPager.setCurrentItem(mInitPosition);

                    } else {
                        // Cleared on both outcomes, so reaching the last page again can retry when
                        // the previous request returned nothing.
                        mLoadMoreing = false;
                        if (wrapperAnchorDataBean.datas != null && wrapperAnchorDataBean.datas.size() > 0) {
                            mVideoDatas.addAll(wrapperAnchorDataBean.datas);
                            mPagerAdapter.notifyDataSetChanged();
                        } else {
                            toast(getString(R.string.no_more_data));
                        }
                    }
                } else {
                    // Any data in this response is ignored; both request flags are cleared so
                    // later refresh or load-more calls are not blocked.
                    mRefreshing = false;
                    mLoadMoreing = false;

                    // 显示按钮
                    mShowUnlockView = true;

                    // PagerAdapter's default getItemPosition keeps existing pages, so the
                    // already-built current page is updated directly by updateUnlockView.
                    mPagerAdapter.notifyDataSetChanged();
                    updateUnlockView();
                }
            }
        });
        mViewModel.getUserLiveData().observe(getViewLifecycleOwner(), new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean data) {

                // Kept for later clicks that target the same user, whichever flag triggered the
                // fetch.
                mToUser = data;

                if (mFlag == 1) {
                    // Loading stays on here; the room-name observer continues the call flow with
                    // mToUser.
                    getRoomName("" + data.id);
                } else if (mFlag == 2) {
                    dismssLoading();
                    ChatActivity.startChatActivityWithUserDetails(getContext(), mToUser);
                } else if (mFlag == 3) {
                    dismssLoading();
                    UserDetailsActivity.startUserDetailsActivity(getActivity(), mToUser);
                } else if (mFlag == 4) {
                    startMJCall(getContext(), data);
                }
            }
        });
        // Second step of the call flow; it needs mToUser to have been set by the user-details
        // observer or an earlier fetch.
        mViewModel.getRoomNameLiveData().observe(getViewLifecycleOwner(), new Observer<BaseResponse<Map<String, String>>>() {
            @Override
            public void onChanged(BaseResponse<Map<String, String>> data) {

                if (data == null) {
                    return;
                }

                if (data.isSuccess()) {

                    // Reads the "roomName" entry from the response map and invites the cached user
                    // with it.
                    String roomName = data.getData().get("roomName");

                    inviteUser(mToUser.imUserMark, roomName, mToUser);
                } else {
                    dismssLoading();

                    toast(data.getMsg());

                    if (data.getCode() == 503) {
                        // Passes the same bus key that the LiveDataBus observer below listens on.
                        getChargeData(false, true, "live_data_bus_videos_charge_close");
                    }
                }
            }
        });
        mViewModel.getLikeVideoLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                toast(msg);
            }
        });
        mViewModel.getUnlockVideoLiveData().observe(getViewLifecycleOwner(), new Observer<BaseResponse<Map<String, String>>>() {
            @Override
            public void onChanged(BaseResponse<Map<String, String>> data) {

                if (data == null) {
                    return;
                }

                // On success the unlock layout is hidden on the current page and the next batch is
                // requested; loadMoreData can go ahead because the needUnlock branch already
                // cleared mLoadMoreing.
                if (data.isSuccess()) {
                    toast(getString(R.string.success));

                    trackEvent("event_shortvideo_clickUnlockbtn_unlocksuccess");

                    mShowUnlockView = false;

                    mPagerAdapter.notifyDataSetChanged();
                    updateUnlockView();

                    loadMoreData();

                } else {
                    dismssLoading();

                    toast(data.getMsg());

                    if (data.getCode() == 503) {
                        getChargeData(false, true, "event_shortvideo_clickUnlockbtn_thenPaySuccess", "live_data_bus_videos_charge_close");
                    }
                }
            }
        });

        // Fired under the key passed to getChargeData; it switches mFlag to 4 and asks for the
        // user that startMJCall needs.
        LiveDataBus.get().with("live_data_bus_videos_charge_close").observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                mFlag = 4;
                getMJUserInfo();
            }
        });

        // Unlike the other observers, this one is bound to the fragment's lifecycle rather than
        // the view's; null results are ignored.
        mViewModel.getMJUserLiveData().observe(VideosFragment.this, userDetailsData -> {
            if (userDetailsData != null) {
                startMJCall(getContext(), userDetailsData);
            }
        });
    }

    @Override
    protected void initListener() {
        // A click listener makes the layout clickable, so taps on it are consumed instead of
        // reaching the pager below.
        mBinding.paidUserLayout.getRoot().setOnClickListener(v -> {

        });

        mBinding.paidUserLayout.rechargeTv.setOnClickListener(v -> {
            getChargeData(false, false, "live_data_bus_videos_charge_close");
        });
    }

    @Override
    protected void initData() {
        // Every later access to the list, including the adapter count, relies on it having been
        // created here.
        mVideoDatas = new ArrayList<>();
    }

    @Override
    protected void onFirstLoad() {
        // Order matters: the pager and its empty adapter exist before any result arrives, and
        // refreshData sets mRefreshing before the request so the observer treats the first answer
        // as a refresh.
        trackEvent("event_arrive_shortvideoPage");

        initViewPager();

        initPlayerSDK();

        TelephonyUtil.getInstance().setOnTelephoneListener(this);
        TelephonyUtil.getInstance().initPhoneListener();

        refreshData();
    }

    /**
     * 视频里面免费用户的样式
     */
    private void initPaidUserView() {
        // isNewOne equal to 1 shows the layout; it is checked again on every onResume.
        if (UserManager.getUserFormLocal().isNewOne == 1) {
            mBinding.paidUserLayout.getRoot().setVisibility(View.VISIBLE);
        } else {
            mBinding.paidUserLayout.getRoot().setVisibility(View.GONE);
        }
    }

    private void initViewPager() {
        // Two pages kept on each side means up to five pages, and so up to five players loading at
        // once.
        mBinding.verticalViewPager.setOffscreenPageLimit(2);
        mBinding.verticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                TXLog.d(TAG, "mVerticalViewPager, onPageScrolled position = " + position
                        + ", positionOffset = " + positionOffset + ", positionOffsetPixels = " + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                TXLog.d(TAG, "mVerticalViewPager, onPageSelected position = " + position);

                // mTXVodPlayer still points at the previous page's player here; the page
                // transformer swaps it once the new page settles.
                mCurrentPosition = position;

                // 把前一个播放器暂停
                TXLog.d(TAG, "滑动后，让之前的播放器暂停，mTXVodPlayer = " + mTXVodPlayer);
                if (mTXVodPlayer != null) {
                    mTXVodPlayer.seek(0);
                    mTXVodPlayer.pause();
                    if (mVideoPlayIv != null) {
                        mVideoPlayIv.setVisibility(View.VISIBLE);
                    }
                }

                // 加载更多
                if (mVideoDatas.size() == position + 1 && mLoadMoreing == false) {
                    loadMoreData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Called for every visible page on every scroll frame; only a page at offset exactly 0,
        // the settled one, is handled.
        mBinding.verticalViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float pisition) {
                TXLog.d(TAG, "mVerticalViewPager, transformPage pisition = " + pisition + ", mCurrentPosition" + mCurrentPosition);
                if (pisition != 0.f) {
                    return;
                }
                // A page the user paused by tapping stays paused when it settles again; any other
                // page clears the pause mark.
                if (mCurrentPosition == mPausePosition) {
                    return;
                } else {
                    mPausePosition = -1;
                }

                // Caches the settled page's views into the fields that player events, lifecycle
                // calls and the seek bar use.
                ViewGroup vg = (ViewGroup) page;
                mIvCover = (ImageView) vg.findViewById(R.id.player_iv_cover);
                mSeekBar = (SeekBar) vg.findViewById(R.id.seekbar);
                mCivAvatar = (CircleImageView) vg.findViewById(R.id.civ_avatar);

                mVideoPlayIv = (ImageView) vg.findViewById(R.id.video_play_iv);
                mTXCloudVideoView = (TXCloudVideoView) vg.findViewById(R.id.player_cloud_view);

                ViewGroup unlock_layout = (ViewGroup) vg.findViewById(R.id.unlock_layout);
                // Only the last page shows the unlock layout, and only while mShowUnlockView is
                // set.
                if (mCurrentPosition == (mVideoDatas.size() - 1) && mShowUnlockView == true) {
                    unlock_layout.setVisibility(View.VISIBLE);
                } else {
                    unlock_layout.setVisibility(View.GONE);
                }

                // If the page's player is already gone, nothing resumes and mTXVodPlayer keeps its
                // previous player.
                PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(mCurrentPosition);
                if (playerInfo != null) {
                    playerInfo.vodPlayer.resume();
                    mVideoPlayIv.setVisibility(View.GONE);
                    mTXVodPlayer = playerInfo.vodPlayer;
                    float duration = mTXVodPlayer.getDuration();
                    float current = mTXVodPlayer.getCurrentPlaybackTime();
                    TXLog.d(TAG, "mVerticalViewPager, duration = " + duration);
                    TXLog.d(TAG, "mVerticalViewPager, current = " + current);
                    // The seek bar works in milliseconds: a 12.5 s video gives max 12500, and 3 s
                    // played gives progress 3000.
                    mSeekBar.setMax((int) (duration * 1000));
                    mSeekBar.setProgress((int) (current * 1000));
                    mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // A drag converts back to seconds: progress 4500 seeks to 4.5.
                            if (fromUser) {
                                mTXVodPlayer.seek((float) progress / 1000);

                            } else {
                                // Programmatic updates come from the 2005 branch of onPlayEvent;
                                // progress 3000 to 3999 truncates to 3, and on page 4 that sends
                                // event_shortvideo_watchvideo4 once for that video.
                                AnchorVideoBean anchorVideoBean = mVideoDatas.get(mBinding.verticalViewPager.getCurrentItem());

                                // 3 s 事件上报
                                int currentPosition = (int) ((float) progress / 1000);
                                if (currentPosition == 3) {
                                    if (anchorVideoBean.id != mAppEventId) {
                                        mAppEventId = anchorVideoBean.id;

                                        String eventId = String.format("event_shortvideo_watchvideo%s", "" + mCurrentPosition);

                                        trackEvent(eventId);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });
                }
            }
        });

        mPagerAdapter = new MyPagerAdapter();
        mBinding.verticalViewPager.setAdapter(mPagerAdapter);
    }

    private void initPlayerSDK() {
    }

    /**
     * Every page's player reports here, so branches that touch the current page's views first
     * check that the reporting player is mTXVodPlayer.
     */
    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        if (event == 2009) {
            param.getInt("EVT_PARAM1");
            param.getInt("EVT_PARAM2");
        } else if (event == 2006) {
            // Resumes the current player whichever player sent the event.
            restartPlay();
        } else if (event == 2003) {
            // Records on the reporting player that it has started; the cover is hidden only when
            // that player is the current one.
            PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(player);
            if (playerInfo != null) {
                playerInfo.isBegin = true;
            }
            if (mTXVodPlayer == player) {
                TXLog.i(TAG, "onPlayEvent, event I FRAME, player = " + player);
                mIvCover.setVisibility(View.GONE);

                LogReport.getInstance().reportVodPlaySucc(event);
            }
        } else if (event == 2013) {
            // With autoplay off, only the current player is resumed; preloaded players on other
            // pages stay paused.
            if (mTXVodPlayer == player) {
                TXLog.i(TAG, "onPlayEvent, event prepared, player = " + player);

                mTXVodPlayer.resume();

                if (mVideoPlayIv != null) {
                    mVideoPlayIv.setVisibility(View.GONE);
                }
            }
        } else if (event == 2004) {
            // Hides the current page's cover when the reporting player has already seen event
            // 2003.
            PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(player);
            if (playerInfo != null && playerInfo.isBegin) {
                mIvCover.setVisibility(View.GONE);
                TXCLog.i(TAG, "onPlayEvent, event begin, cover remove");
            }
        } else if (event < 0) {
            // Only the current player's errors are reported, but any player's error shows a toast.
            if (mTXVodPlayer == player) {
                TXLog.i(TAG, "onPlayEvent, event prepared, player = " + player);

                LogReport.getInstance().reportVodPlayFail(event);
            }

            ToastUtil.toastShortMessage("event:" + event);
        } else if (event == 2005) {
            if (mTXVodPlayer == null) {
                return;
            }
            if (mSeekBar == null) {
                return;
            }
            // Updates the seek bar from the current player's position, which drives the 3-second
            // report in onProgressChanged.
            float current = mTXVodPlayer.getCurrentPlaybackTime();
            mSeekBar.setProgress((int) (current * 1000));
        } else if (event == 2006) {
            mAppEventId = -1;
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    /**
     * Does nothing when there is no current player yet.
     */
    private void restartPlay() {
        if (mTXVodPlayer == null) {
            return;
        }

        mTXVodPlayer.resume();
        if (mVideoPlayIv != null) {
            mVideoPlayIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the current page's view and player are resumed; mPausePosition is not read, so a
        // page paused by tapping also plays again.
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onResume();
        }

        if (mTXVodPlayer != null) {
            mTXVodPlayer.resume();
            if (mVideoPlayIv != null) {
                mVideoPlayIv.setVisibility(View.GONE);
            }
        }

        initPaidUserView();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses only the current player and shows its play icon.
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onPause();
        }

        if (mTXVodPlayer != null) {
            mTXVodPlayer.pause();
            if (mVideoPlayIv != null) {
                mVideoPlayIv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops every page's player through the adapter and clears its list, then stops the
        // current player too and unregisters the phone listener.
        super.onDestroy();
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onDestroy();
            mTXCloudVideoView = null;
        }
        if (mPagerAdapter != null) {
            mPagerAdapter.onDestroy();
        }
        stopPlay(true);
        mTXVodPlayer = null;
        TelephonyUtil.getInstance().uninitPhoneListener();
    }

    /**
     * Acts only on the current player; other pages' players are stopped by the adapter.
     */
    protected void stopPlay(boolean clearLastState) {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.stopPlay(clearLastState);
        }
    }

    @Override
    public void onRinging() {
        // Mutes only the current player while a call rings; onIdle unmutes it.
        TXVodPlayer player = mTXVodPlayer;
        if (player != null) {
            player.setMute(true);
        }
    }

    @Override
    public void onOffhook() {
        TXVodPlayer player = mTXVodPlayer;
        if (player != null) {
            player.setMute(true);
        }
    }

    @Override
    public void onIdle() {
        TXVodPlayer player = mTXVodPlayer;
        if (player != null) {
            player.setMute(false);
        }
    }

    /**
     * The flag must be set before the request, because the list observer uses it to tell a refresh
     * from a load-more.
     */
    private void refreshData() {
        mRefreshing = true;

        mViewModel.refreshData("" + mVideoQueryType, mToUserId);
    }

    private void loadMoreData() {
        // Called from onPageSelected and after an unlock; a request already in flight makes
        // further calls return at once.
        if (mLoadMoreing) {
            return;
        }

        mLoadMoreing = true;

        mViewModel.loadMoreData("" + mVideoQueryType, mToUserId);
    }

    private void updateUnlockView() {
        // Each page's root view carries its position as id, set in instantiateItem, so this finds
        // the current page when it is attached.
        View page = mBinding.verticalViewPager.findViewById(mCurrentPosition);
        if (page != null) {
            View unlockLayout = page.findViewById(R.id.unlock_layout);
            unlockLayout.setVisibility(mCurrentPosition == (mVideoDatas.size() - 1) && mShowUnlockView ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void doAppAllPermission() {
        final UserDetailsBean toUser = mToUser;
        if (toUser != null && toUser.id == mVideoBeanUserId) {
            showLoading();
            getRoomName("" + mVideoBeanUserId);
        } else {
            mFlag = 1;
            getUserInfo("" + mVideoBeanUserId);
        }
    }

    @Override
    protected void deniedAppAllPermission(List<String> deniedList) {
        // Lists the permissions that were denied in a dialog shown on the host activity.
        PermissionRequiredDialog.showDialogInActivity(getActivity().getSupportFragmentManager(), "permission_dialog", deniedList);
    }

    private void getRoomName(String toUserId) {
        mViewModel.getRoomName(toUserId, "0");
    }

    /**
     * The user-details observer dismisses this loading for flags 2 and 3; flag 1 leaves it to the
     * room-name step.
     */
    private void getUserInfo(String toUserId) {
        showLoading();

        mViewModel.getUserInfo("", toUserId, 1);
    }

    private void likeVideo(String id) {
        mViewModel.likeVideo(id);
    }

    /**
     * Loading is dismissed by the unlock observer only on failure.
     */
    private void unlockVideo(String id) {
        showLoading();

        mViewModel.unlockVideo(id);
    }

    private void showUnlockDialog() {
        // Request code 1000 is passed to the dialog, but onYesClick does not check it.
        NormalCommonDialog.showDialogInFragment("delete_video_dialog", getString(R.string.video_unlock), getString(R.string.video_unlock_dialog_msg), getString(R.string.confirm), getString(R.string.video_unlock_cancel), false, 10, this, 1000);
    }

    @Override
    public void onYesClick(int requestCode) {
        // Sends the local user's id as the unlock argument.
        unlockVideo("" + UserManager.getUserFormLocal().id);
    }

    @Override
    public void onCancelClick() {

    }

    /**
     * Each built page owns one PlayerInfo in mPlayerInfoList, found by page position or by player,
     * and removed when the page is destroyed.
     */
    class MyPagerAdapter extends PagerAdapter {

        ArrayList<PlayerInfo> mPlayerInfoList = new ArrayList<>();

        /**
         * Builds a player bound to this fragment's event listener; with autoplay off it loads the
         * URL passed to startPlay but waits for resume() before playing.
         */
        protected PlayerInfo instantiatePlayerInfo(int pos) {
            TXCLog.d(TAG, "instantiatePlayerInfo " + pos);
            PlayerInfo playerInfo = new PlayerInfo();
            TXVodPlayer player = new TXVodPlayer(getContext());
            player.setRenderRotation(0);
            player.setRenderMode(1);
            player.setVodListener(VideosFragment.this);

            // 设置播放缓存目录和数量
            TXVodPlayConfig config = new TXVodPlayConfig();
            // Caching goes to a txcache folder under the app's external files directory, holding
            // at most 5 items; without that directory no cache folder is set.
            File externalFilesDir = getContext().getExternalFilesDir(null);
            if (externalFilesDir != null) {
                config.setCacheFolderPath(externalFilesDir.getAbsolutePath() + "/txcache");
            }
            config.setMaxCacheItems(5);
            player.setConfig(config);
            player.setAutoPlay(false);

            AnchorVideoBean anchorVideoBean = mVideoDatas.get(pos);

            playerInfo.playURL = anchorVideoBean.videoUrl;
            playerInfo.vodPlayer = player;
            playerInfo.reviewstatus = anchorVideoBean.auditState;
            playerInfo.pos = pos;
            mPlayerInfoList.add(playerInfo);
            return playerInfo;
        }

        protected void destroyPlayerInfo(int pos) {
            // Keeps looping until no entry with this position remains, so every matching player is
            // stopped and removed, not only the first.
            for (; ; ) {
                PlayerInfo playerInfo = findPlayerInfo(pos);
                if (playerInfo == null) {
                    break;
                }
                playerInfo.vodPlayer.stopPlay(true);
                mPlayerInfoList.remove(playerInfo);
                TXCLog.d(TAG, "destroyPlayerInfo " + pos);
            }
        }

        /**
         * Linear scan returning the first entry with this position, or null.
         */
        public PlayerInfo findPlayerInfo(int pos) {
            for (int i = 0; i < mPlayerInfoList.size(); ++i) {
                PlayerInfo playerInfo = mPlayerInfoList.get(i);
                if (playerInfo.pos == pos) {
                    return playerInfo;
                }
            }
            return null;
        }

        /**
         * Matches by player identity, used to map a player event back to its page.
         */
        public PlayerInfo findPlayerInfo(TXVodPlayer player) {
            for (int i = 0; i < mPlayerInfoList.size(); ++i) {
                PlayerInfo playerInfo = mPlayerInfoList.get(i);
                if (playerInfo.vodPlayer == player) {
                    return playerInfo;
                }
            }
            return null;
        }

        public void onDestroy() {
            for (PlayerInfo p : mPlayerInfoList) {
                p.vodPlayer.stopPlay(true);
            }
            mPlayerInfoList.clear();
        }

        /**
         * Reads the shared list directly, so each addAll is followed by notifyDataSetChanged or a
         * new adapter, as the list observer does.
         */
        @Override
        public int getCount() {
            return mVideoDatas.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The page object returned by instantiateItem is the page view itself.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TXCLog.i(TAG, "MyPagerAdapter instantiateItem, position = " + position);

            LayoutAnchorVideoPlayerContentBinding binding = LayoutAnchorVideoPlayerContentBinding.inflate(LayoutInflater.from(container.getContext()), container, false);

            final AnchorVideoBean anchorVideoBean = mVideoDatas.get(position);

            View view = binding.getRoot();
            // Used as a lookup key by updateUnlockView.
            view.setId(position);

            if (mShowUserHead) {
                binding.civAvatar.setVisibility(View.VISIBLE);
                ImageLoaderManager.getInstance().displayImageForView(binding.civAvatar, anchorVideoBean.avatar);
                // Fetches the video owner with mFlag 3, so the observer opens the details page.
                binding.civAvatar.setOnClickListener(v -> {
                    mFlag = 3;

                    getUserInfo("" + anchorVideoBean.userId);

                    trackEvent("event_shortvideo_clickuserHeadBtn");
                });
            } else {
                binding.civAvatar.setVisibility(View.INVISIBLE);
            }

            BitmapUtils.blurBgPic(getContext(), binding.playerIvCover, anchorVideoBean.coverImage, R.drawable.bg);
            // Price text is the raw videoPrice followed by the unit string.
            binding.videoPriceTv.setText(anchorVideoBean.videoPrice + getString(R.string.video_price_unit));

            binding.likesTv.setText("" + anchorVideoBean.likeNum);
            changeTopImage(binding.likesTv, anchorVideoBean.isLike == 1 ? R.drawable.video_palyer_like_checked_ic : R.drawable.video_palyer_like_ic);

            binding.videoIv.setOnClickListener(v -> {

                // The call button first runs the new-user and VIP checks; a non-VIP user who has
                // not seen the first VIP tip gets the last-step dialog instead of a call.
                if (checkNewUserSpecialDialog()) {
                    return;
                }

                if (checkUserVip() == false && MMKVManager.getInstance().getBoolean("already_first_vip_buy_tip") == false) {
                    showLastStepDialog(getParentFragmentManager(), VideosFragment.this);
                } else {
                    if (Constants.sShowFoldWindow) {
                        toast(getString(R.string.call_again));
                        return;
                    }

                    // Stored before the permission check so doAppAllPermission can finish the flow
                    // after permissions are granted.
                    mVideoBeanUserId = anchorVideoBean.userId;
                    if (hasAppAllPermission()) {

                        final UserDetailsBean toUser = mToUser;
                        if (toUser != null && toUser.id == anchorVideoBean.userId) {
                            showLoading();
                            getRoomName("" + anchorVideoBean.userId);
                        } else {
                            mFlag = 1;
                            getUserInfo("" + anchorVideoBean.userId);
                        }
                    } else {
                        // Returns before the click event is tracked; the flow continues in
                        // doAppAllPermission.
                        requestAppAllPermission();

                        return;
                    }

                    trackEvent("event_shortvideo_clickVideoBtn");
                }
            });
            binding.likesTv.setOnClickListener(v -> {
                clickLikeVideo(anchorVideoBean, binding);
            });
            binding.msgTv.setOnClickListener(v -> {
                // Opens chat straight away when the cached user is this video's owner; otherwise
                // fetches with mFlag 2.
                if (mToUser != null && mToUser.id == anchorVideoBean.userId) {
                    ChatActivity.startChatActivityWithUserDetails(getContext(), mToUser);
                } else {
                    mFlag = 2;
                    getUserInfo("" + anchorVideoBean.userId);
                }

                trackEvent("event_shortvideo_clickchatBtn");
            });

            binding.seekbar.setProgress(0);

            // Set again at build time, because a page built after mShowUnlockView changed is not
            // covered by updateUnlockView.
            if (position == (mVideoDatas.size() - 1) && mShowUnlockView == true) {
                binding.unlockLayout.setVisibility(View.VISIBLE);
            } else {
                binding.unlockLayout.setVisibility(View.GONE);
            }
            binding.unblockBtnTv.setOnClickListener(v -> {
                trackEvent("event_shortvideo_clickUnlockbtn");

                showUnlockDialog();
            });

            // The player starts loading as soon as the page is built, so neighbouring pages are
            // ready when the user swipes.
            PlayerInfo playerInfo = instantiatePlayerInfo(position);
            playerInfo.playerView = binding.playerCloudView;
            playerInfo.vodPlayer.setPlayerView(binding.playerCloudView);
            playerInfo.vodPlayer.startPlay(playerInfo.playURL);

            // 单击暂停/继续，双击点赞
            binding.playerCloudView.setOnTouchListener(new MyClickListener(new MyClickListener.MyClickCallBack() {
                @Override
                public void oneClick() {
                    // One tap toggles the pause mark: tapping page 2 sets mPausePosition to 2 and
                    // pauses; tapping again sets it to -1 and resumes.
                    if (mPausePosition == position) {
                        mPausePosition = -1;
                        if (playerInfo != null) {
                            playerInfo.vodPlayer.resume();
                            binding.videoPlayIv.setVisibility(View.GONE);
                        }
                    } else {
                        mPausePosition = position;
                        if (playerInfo != null) {
                            playerInfo.vodPlayer.pause();
                            binding.videoPlayIv.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void doubleClick() {
                    // A double tap likes the video, the same as tapping the like count.
                    clickLikeVideo(anchorVideoBean, binding);
                }
            }));

            container.addView(view);
            return view;
        }

        private void clickLikeVideo(AnchorVideoBean anchorVideoBean, LayoutAnchorVideoPlayerContentBinding binding) {
            // Already-liked videos do nothing, so there is no unlike; otherwise the count and icon
            // change locally before the request, whose message the like observer toasts.
            if (anchorVideoBean.isLike == 1) {
                return;
            }

            anchorVideoBean.isLike = 1;
            changeTopImage(binding.likesTv, R.drawable.video_palyer_like_checked_ic);
            anchorVideoBean.likeNum++;
            binding.likesTv.setText("" + anchorVideoBean.likeNum);
            likeVideo("" + anchorVideoBean.id);
        }

        public String getLikeNum(int countNum) {
            String numStr = "";
            // Strictly above 1000 is shortened with integer division: 1500 gives "1K", while 1000
            // stays "1000".
            if (countNum > 1000) {
                numStr = countNum / 1000 + "K";
            } else {
                numStr = String.valueOf(countNum);
            }
            return numStr;
        }

        private void changeTopImage(TextView textView, int drawableRes) {
            // Puts the drawable above the text at its intrinsic size and clears the other three
            // sides.
            final Context context = getContext();
            Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            TXCLog.i(TAG, "MyPagerAdapter destroyItem, position = " + position);
            // The page's player is stopped and forgotten before its view is removed.
            destroyPlayerInfo(position);
            container.removeView((View) object);
        }
    }
}
