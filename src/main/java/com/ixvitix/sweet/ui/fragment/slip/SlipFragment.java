/*
 * Runs a swipeable stack of user cards: it fetches pages of users through the view model, wraps
 * each one in a card, and reacts to swipes, filter changes and buttons on the cards. A swipe or
 * button press on the top card feeds likes, follows, gifts, chats and video calls back to the view
 * model, and LiveData observers handle each reply. Several flows share mAnchorUser as the target
 * user, so each entry point sets it before starting its request. An empty page starts a 24-hour
 * cooldown, kept per user, during which no fetch is made.
 */
package com.ixvitix.sweet.ui.fragment.slip;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.beyondsw.lib.widget.StackCardsView;
import com.beyondsw.lib.widget.SwipeTouchHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ixvitix.sweet.R;
import com.ixvitix.sweet.bean.GiftDataBean;
import com.ixvitix.sweet.bean.SendGiftBean;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.constants.Constants;
import com.ixvitix.sweet.databinding.FragmentSlipBinding;
import com.ixvitix.sweet.manager.UserManager;
import com.ixvitix.sweet.stackcard.adapter.SlipCardAdapter;
import com.ixvitix.sweet.stackcard.item.AnchorCardItem;
import com.ixvitix.sweet.ui.activity.ChatActivity;
import com.ixvitix.sweet.ui.activity.SeenMeActivity;
import com.ixvitix.sweet.ui.base.BaseFragment;
import com.ixvitix.sweet.ui.dialog.GiftListDialog;
import com.ixvitix.sweet.ui.dialog.LikeEachOtherDialog;
import com.ixvitix.sweet.ui.dialog.PermissionRequiredDialog;
import com.ixvitix.sweet.ui.dialog.SlipTipDialog;
import com.ixvitix.sweet.ui.dialog.UserFilterSheetBottomDialog;
import com.ixvitix.sweet.utils.LiveDataBus;
import com.ixvitix.sweet.viewmodel.SlipListViewModel;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.nornetor.lib_mmkv.manager.MMKVManager;
import com.nornetor.lib_network.response.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives callbacks from the filter, mutual-like, gift-list and tip dialogs, which are shown with
 * this fragment as their target.
 */
public class SlipFragment extends BaseFragment<SlipListViewModel> implements
        UserFilterSheetBottomDialog.UserFilterSheetBottomDialogCallback,
        LikeEachOtherDialog.LikeEachOthorDialogCallback,
        GiftListDialog.GiftListDialogCallback, SlipTipDialog.SlipTipDialogCallback {

    private FragmentSlipBinding mBinding;
    private SlipCardAdapter mCardAdapter;
    /**
     * Query type sent with every fetch; initFilterInfo maps the stored filter to 0 for male, 1 for
     * female and 2 for both, and a value that matches none keeps this default of 1.
     */
    private int mQueryType = 1;
    /**
     * Target user of the latest chat, follow, gift or video action; the permission callback,
     * room-name, follow and gift observers all read it later.
     */
    private UserDetailsBean mAnchorUser;
    private boolean mClickQuickChatBtn;
    /**
     * Tells the list observer whether the next page replaces the cards (refresh) or is appended to
     * them (loadMore).
     */
    private boolean mRefresh = false;
    /**
     * Set when the charge-close bus event fires and cleared by whichever user observer handles the
     * lookup result first, so each event starts at most one call.
     */
    private boolean mMJLookup;

    public static SlipFragment newInstance() {
        Bundle args = new Bundle();
        SlipFragment fragment = new SlipFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        mBinding = FragmentSlipBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // Any wallet change re-fetches the own user; that result reaches getUserLiveData, which
        // ignores it unless an MJ lookup is pending.
        LiveDataBus.get().with("live_data_bus_wallet_key").observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                getSelfUser();
            }
        });

        mViewModel.getSilpListLiveData().observe(getViewLifecycleOwner(), new Observer<List<UserDetailsBean>>() {
            @Override
            public void onChanged(List<UserDetailsBean> beans) {
                if (beans != null) {
                    if (beans.size() > 0) {
                        // The page number becomes part of the event name, so page 2 tracks
                        // "event_slipPage_userpage2".
                        String eventName = String.format("event_slipPage_userpage%s", "" + mViewModel.getPage());
                        trackEvent(eventName);

                        List<AnchorCardItem> cardItems = new ArrayList<>();
                        for (UserDetailsBean bean : beans) {
                            // Every card shares one callback object, and that callback sets
                            // mAnchorUser from the bean the card passes in.
                            AnchorCardItem cardItem = new AnchorCardItem(getContext(), bean);
                            cardItem.setAnchorCardItemCallback(mAnchorCardItemCallback);
                            cardItems.add(cardItem);
                        }
                        if (mRefresh) {
                            mCardAdapter.refreshData(cardItems);
                        } else {
                            mCardAdapter.appendItems(cardItems);
                        }
                        // The top card may have changed, so the chat button and the event-type
                        // check are updated for it.
                        showCardEventTypeInfo();
                    } else {
                        UserDetailsBean curUserInfo = UserManager.getUserFormLocal();
                        // An empty page stores the current time under the user's sysNum key, and
                        // checkCardNoData24Hour compares later fetches against it. A null list
                        // stores nothing.
                        MMKVManager.getInstance().putLong(curUserInfo.sysNum + "slip_no_data_time", System.currentTimeMillis());
                    }
                }
                // Runs for null, empty and filled pages alike, so the empty layout always matches
                // the adapter count.
                showEmptyCardView();
            }
        });
        mViewModel.getRoomNameLiveData().observe(getViewLifecycleOwner(), new Observer<BaseResponse<Map<String, String>>>() {
            @Override
            public void onChanged(BaseResponse<Map<String, String>> response) {
                if (response == null) return;
                if (response.isSuccess()) {
                    String roomName = response.getData().get("roomName");
                    // Uses mAnchorUser, which the video button set before getRoomName was called.
                    inviteUser(mAnchorUser.imUserMark, roomName, mAnchorUser);
                } else {
                    dismssLoading();
                    toast(response.getMsg());
                    // On code 503 the charge flow opens with the slip charge-close key, and the
                    // bus observer below listens for that key.
                    if (response.getCode() == 503) {
                        getChargeData(false, true, "live_data_bus_slip_charge_close");
                    }
                }
            }

        });
        mViewModel.getGiftLiveData().observe(getViewLifecycleOwner(), new Observer<List<GiftDataBean>>() {
            @Override
            public void onChanged(List<GiftDataBean> beans) {
                dismssLoading();
                // Each reply replaces the cached gift list instead of adding to it.
                mGiftDataBeans = new ArrayList<>();
                mGiftDataBeans.addAll(beans);
                showGiftDialog();
            }
        });
        mViewModel.getSendGiftLiveData().observe(getViewLifecycleOwner(), new Observer<SendGiftBean>() {
            @Override
            public void onChanged(SendGiftBean sendGiftBean) {
                if (sendGiftBean.response.isSuccess()) {
                    sendGiftMessage(sendGiftBean.giftData);
                } else {
                    toast(sendGiftBean.response.getMsg());
                    if (sendGiftBean.response.getCode() == 503) {
                        // Same charge key as the room-name failure, so closing the charge screen
                        // leads to the same MJ lookup.
                        getChargeData(false, false, "live_data_bus_slip_charge_close");
                    }
                }
            }
        });
        mViewModel.getDoFollowLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                dismssLoading();
                mAnchorUser.following = 1;
                for (AnchorCardItem item : mCardAdapter.getItems()) {
                    // Compares by reference, so only the card built from the bean in mAnchorUser
                    // redraws its follow state.
                    if (item.getUserBean() == mAnchorUser) item.updateFollowView();
                }
            }
        });
        LiveDataBus.get().with("live_data_bus_slip_charge_close").observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                mMJLookup = true;
                getMJUserInfo();
            }
        });
        mViewModel.getMJUserLiveData().observe(getViewLifecycleOwner(), new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userDetailsBean) {
                // The V2 lookup answered, so no own-user refresh below may start the call.
                mMJLookup = false;
                if (userDetailsBean != null) {
                    startMJCall(getContext(), userDetailsBean);
                }
            }
        });
        // The own-user refreshes land here too; only the MJ lookup by id starts the call.
        mViewModel.getUserLiveData().observe(getViewLifecycleOwner(), new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userDetailsBean) {
                if (userDetailsBean != null && mMJLookup) {
                    mMJLookup = false;
                    startMJCall(getContext(), userDetailsBean);
                }
            }
        });
    }

    @Override
    protected void initListener() {

        // Opens the seen-me screen with mode 2.
        mBinding.likedListTv.setOnClickListener(v -> {
            trackEvent("event_slipPage_clicklikeList");
            SeenMeActivity.startSeenMeActivity(getContext(), 2);
        });
        mBinding.filterLayout.setOnClickListener(v -> {
            UserFilterSheetBottomDialog.showDialogInFragment(SlipFragment.this, 100, "dialog_user_filter");
        });
        mBinding.stackCardsView.addOnCardSwipedListener(mOnCardSwipedListener);
        // 1 = swipe left, 2 = swipe right
        mBinding.dislikeIv.setOnClickListener(v -> mBinding.stackCardsView.removeCover(1));
        mBinding.likeIv.setOnClickListener(v -> mBinding.stackCardsView.removeCover(2));
        mBinding.chatIv.setOnClickListener(v -> {
            List<AnchorCardItem> items = mCardAdapter.getItems();
            if (items == null || items.size() == 0) return;
            // Chat targets the top card, the one at index 0.
            mAnchorUser = items.get(0).getUserBean();
            trackEvent("event_slipPage_clickchatBtn_gochat");
            ChatActivity.startChatActivityWithUserDetails(getContext(), mAnchorUser);
        });
    }

    @Override
    protected void onFirstLoad() {
        // The adapter has to exist before refresh, because both the list observer and refresh read
        // mCardAdapter.
        initStackCardsView();
        // Loading is shown first because refresh hides it again when the cooldown blocks the
        // fetch.
        showLoading();
        initFilterInfo();
        refresh();
        mBinding.stackCardsView.setTouchHelper(new SwipeTouchHelper(mBinding.stackCardsView));
        showWelcomDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackEvent("event_arrive_slippage");
    }

    private void showWelcomDialog() {
        checkNewUserSpecialDialog();

    }

    private void showSlipTipDialog() {
        // The count is 0 only before the first display; storing 1 makes later calls go to the
        // new-user check instead.
        int slipTipCount = MMKVManager.getInstance().getInt("slip_first_tip");
        if (slipTipCount == 0) {
            MMKVManager.getInstance().putInt("slip_first_tip", 1);
            SlipTipDialog.showDialogInFragment(SlipFragment.this, 110, "slip_tip_dialog");
        } else {
            checkNewUserSpecialDialog();
        }
    }

    private void swipeRightLike() {
        // Must run before the top card is removed, because it reads index 0 as the card that was
        // just swiped.
        if (mCardAdapter.getItems() != null && mCardAdapter.getItems().size() > 0) {
            AnchorCardItem cardItem = mCardAdapter.getItems().get(0);
            UserDetailsBean userDetailsBean = cardItem.getUserBean();
            // Records the like for the swiped user with the second argument 0.
            mViewModel.submitLikes(userDetailsBean.id, 0);
            // eventType 3 opens the mutual-like dialog on top of the like.
            if (userDetailsBean.eventType == 3) {
                trackEvent("event_slipPage_showlikeeachotherpage");
                //彼此喜欢弹窗
                LikeEachOtherDialog.showDialogInFragment(userDetailsBean, "dialog_like_each_other", this, 100);
            }
        }
    }

    private void showCardEventTypeInfo() {
        if (mCardAdapter.getItems() != null && mCardAdapter.getItems().size() > 0) {
            AnchorCardItem cardItem = mCardAdapter.getItems().get(0);
            // The chat button is shown only when the top card's userRole is 1 and hidden
            // otherwise. With no cards, the button keeps its last state.
            if (cardItem.getUserBean().userRole != 1) {
                mBinding.chatIv.setVisibility(View.INVISIBLE);
            } else {
                mBinding.chatIv.setVisibility(View.VISIBLE);
            }
            cardItem.checkEventType(this);
        }

    }


    @Override
    public void onDestroyView() {
        // Removes the listener added in initListener while the binding still holds the view.
        mBinding.stackCardsView.removeOnCardSwipedListener(mOnCardSwipedListener);
        super.onDestroyView();
    }

    private void initFilterInfo() {
        // An empty stored value falls back to "both", so a first run queries type 2.
        String userFilterType = MMKVManager.getInstance().getString("user_filter_type");
        if (TextUtils.isEmpty(userFilterType)) {
            userFilterType = getString(R.string.both);
        }
        // Matches against localized strings, so a value stored under another locale matches none
        // of them and mQueryType stays as it was.
        if (getString(R.string.both).equals(userFilterType)) {
            mQueryType = 2;
        } else if (getString(R.string.male).equals(userFilterType)) {
            mQueryType = 0;
        } else if (getString(R.string.female).equals(userFilterType)) {
            mQueryType = 1;
        }
        mBinding.filterNameTv.setText(userFilterType);
    }

    private void initStackCardsView() {
        mCardAdapter = new SlipCardAdapter();
        mBinding.stackCardsView.setAdapter(mCardAdapter);
    }

    private void showEmptyCardView() {
        // The empty layout and the bottom buttons are mutually exclusive: zero cards shows the
        // empty layout and hides the buttons.
        boolean hasCard = mCardAdapter.getCount() > 0;
        mBinding.emptyCardLayout.setVisibility(hasCard ? View.GONE : View.VISIBLE);
        mBinding.bottomLayout.setVisibility(hasCard ? View.VISIBLE : View.GONE);
        if (!hasCard) {
            trackEvent("event_slipPage_nomoreuser");
        }
    }

    //刷新
    private void refresh() {
        // During the cooldown no request is sent: the list from getItems is cleared and the empty
        // view is shown at once.
        boolean isReachTime = checkCardNoData24Hour();
        if (!isReachTime) {
            // Refresh alone hides the loading state here, since onFirstLoad showed it before
            // calling refresh.
            dismssLoading();
            List<AnchorCardItem> items = mCardAdapter.getItems();
            if (items != null) {
                items.clear();
            }
            showEmptyCardView();
            return;
        }
        mRefresh = true;
        mViewModel.refreshData(mQueryType);
    }

    //加载更多数据
    private void loadMore() {
        boolean isReachTime = checkCardNoData24Hour();
        if (!isReachTime) {
            List<AnchorCardItem> items = mCardAdapter.getItems();
            if (items != null) {
                items.clear();
            }
            showEmptyCardView();
            return;
        }
        mRefresh = false;
        mViewModel.loadMoreData(mQueryType);
    }

    @Override
    public void userFilterItemClick(String filterType, int queryType) {
        // Choosing the current type again is ignored, which avoids a needless re-fetch.
        if (mQueryType == queryType) return;
        mQueryType = queryType;
        mBinding.filterNameTv.setText(filterType);
        refresh();
    }

    private StackCardsView.OnCardSwipedListener mOnCardSwipedListener = new StackCardsView.OnCardSwipedListener() {

        @Override
        public void onCardDismiss(int mDirection) {
            if (mDirection == 1) {
                log("SWIPE_LEFT ");
                trackEvent("event_slipPage_clickdislike");
            } else if (mDirection == 2) {
                log("SWIPE_RIGHT ");
                trackEvent("event_slipPage_clicklike");
                swipeRightLike();
            }

            //删除
            mCardAdapter.remove(0);
            showCardEventTypeInfo();
            // Fires only when exactly three cards remain, so one swipe triggers one loadMore. For
            // example, four cards become three after a swipe and the next page is requested.
            if (mCardAdapter.getCount() == 3) {
                loadMore();
            }
            if (mCardAdapter.getCount() == 0) {
                showEmptyCardView();
            }
        }

        @Override
        public void onCardScrolled(View view, float v, int i) {

        }
    };

    @Override
    public void onVideoChatClick(UserDetailsBean anchorUser) {
        // The gates run in order (new-user dialog, VIP tip, open call window), and any of them
        // stops the call before mAnchorUser changes.
        if (checkNewUserSpecialDialog()) return;
        if (!checkUserVip() && !MMKVManager.getInstance().getBoolean("already_first_vip_buy_tip")) {
            showLastStepDialog(getParentFragmentManager(), this);
            return;
        }
        if (Constants.sShowFoldWindow) {
            toast(getString(R.string.call_again));
            return;
        }
        trackEvent("event_slipPage_showlikeeachotherpageclickvideobtn");
        // Set before the permission check, because doAppAllPermission later fetches the room for
        // mAnchorUser.
        mAnchorUser = anchorUser;
        if (!hasAppAllPermission()) {
            requestAppAllPermission();
            return;
        }
        getRoomName(anchorUser);

    }

    @Override
    public void onNextTimeClick() {
        // Dismisses the top card with direction 2, the same call the like button makes.
        mBinding.stackCardsView.removeCover(2);
    }

    @Override
    protected void doAppAllPermission() {
        // Resumes the video flow that requestAppAllPermission paused, using the user stored before
        // the request.
        getRoomName(mAnchorUser);
    }

    @Override
    protected void deniedAppAllPermission(List<String> deniedList) {
        PermissionRequiredDialog.showDialogInActivity(getActivity().getSupportFragmentManager(),
                "permission_dialog", deniedList);
    }

    private void getRoomName(UserDetailsBean anchorUser) {
        showLoading();
        // The room-name observer picks up the reply and either invites the user or opens the
        // charge flow.
        mViewModel.getRoomName("" + anchorUser.id, "0");
    }

    private void doFollow() {
        // Loading is shown through the view model, and the follow observer hides it.
        mViewModel.showLoading();
        mViewModel.doFollow(mAnchorUser.id, 0);
    }

    private void sendGift(GiftDataBean giftDataBean) {
        showLoading();
        // The gift goes to mAnchorUser's id, which onGiftButtonClick set before showing the
        // dialog.
        mViewModel.sendGift(giftDataBean, mAnchorUser.id + "", "");
    }

    @Override
    public void onGiftItemClick(GiftDataBean giftDataBean) {
        sendGift(giftDataBean);
    }

    @Override
    public void onGetCoinsClick() {
        getChargeData(true, false, "live_data_bus_slip_charge_close");
    }

    private AnchorCardItem.OnAnchorCardItemCallback mAnchorCardItemCallback = new AnchorCardItem.OnAnchorCardItemCallback() {
        @Override
        public void onAnchorVideoButtonClick(UserDetailsBean userDetailsBean) {
            // Follows the same gate order as onVideoChatClick, but tracks a different event.
            if (checkNewUserSpecialDialog()) return;
            if (!checkUserVip() && !MMKVManager.getInstance().getBoolean("already_first_vip_buy_tip")) {
                showLastStepDialog(getParentFragmentManager(), SlipFragment.this);
                return;
            }
            if (Constants.sShowFoldWindow) {
                toast(getString(R.string.call_again));
                return;
            }
            trackEvent("event_slipPage_showvideochatpageclickVideobtn");
            mAnchorUser = userDetailsBean;

            if (!hasAppAllPermission()) {
                requestAppAllPermission();
                return;
            }
            getRoomName(userDetailsBean);
        }

        @Override
        public void onAnchorMsgButtonClick(UserDetailsBean userDetailsBean) {
            trackEvent("event_slipPage_showljussawyouclickchat");
            mAnchorUser = userDetailsBean;
            trackEvent("event_slipPage_clickchatBtn_gochat");
            ChatActivity.startChatActivityWithUserDetails(getContext(), mAnchorUser);
        }

        @Override
        public void onGiftButtonClick(UserDetailsBean userDetailsBean) {
            mAnchorUser = userDetailsBean;
            showGiftDialog();
        }

        @Override
        public void onFollowButtonClick(UserDetailsBean userDetailsBean) {
            mAnchorUser = userDetailsBean;
            doFollow();
        }
    };

    private void sendGiftMessage(GiftDataBean giftDataBean) {
        Map<String, Object> customMap = new HashMap<>();
        // The payload is JSON with a version number and the gift bean, for example
        // {"version":1,"giftData":{...}}, wrapped as a custom IM message.
        customMap.put("version", 1);
        customMap.put("giftData", giftDataBean);
        Gson gson = new Gson();
        V2TIMMessage timMessage = MessageInfoUtil.buildCustomMessage(gson.toJson(customMap)).getTimMessage();
        // The receiver is the anchor's IM id, not the numeric id that the gift request used.
        String userId = mAnchorUser.imUserMark;
        V2TIMManager.getMessageManager().sendMessage(timMessage, userId, null,
                0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        // The animation plays only after the IM send succeeds.
                        showGiftAnimation(giftDataBean);
                    }

                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onProgress(int i) {

                    }
                });
        // Re-fetches the own user right after the send starts, without waiting for its result; the
        // observer ignores that result unless an MJ lookup is pending.
        mViewModel.getUserInfo("", "", 0);
    }

    private void showGiftAnimation(GiftDataBean giftDataBean) {
        // Assumes the layout root is a RelativeLayout, so a full-size ImageView can sit over the
        // whole page.
        RelativeLayout videoRoot = (RelativeLayout) mBinding.getRoot();
        ImageView giftIv = new ImageView(getContext());
        giftIv.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        videoRoot.addView(giftIv);
        String giftIconUrl = giftDataBean.effect;
        RequestOptions options = new RequestOptions().
                placeholder(R.drawable.video_call_gift_load_place_holder_bg).
                error(R.drawable.video_call_gift_load_place_holder_bg);
        // Center crop applies to both static images and animated WebP, so either kind fills the
        // overlay.
        Glide.with(getContext()).
                load(giftIconUrl).
                apply(options).
                optionalTransform(new CenterCrop()).
                optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop())).
                addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure the overlay is removed through the view's message queue
                        // instead of inside the Glide callback.
                        videoRoot.post(() -> videoRoot.removeView(giftIv));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // effectTime is in seconds, e.g. 3 becomes 3000 ms before the overlay view
                        // is removed. On success the removal is scheduled once the image is ready.
                        int delayTime = giftDataBean.effectTime * 1000;
                        videoRoot.postDelayed(
                                () -> {
                                    if (videoRoot != null && giftIv != null)
                                        videoRoot.removeView(giftIv);
                                }, delayTime);
                        return false;
                    }
                }).
                skipMemoryCache(true).
                into(giftIv);
    }

    private boolean checkCardNoData24Hour() {
        UserDetailsBean curUserInfo = UserManager.getUserFormLocal();
        // Key is the user's sysNum plus a suffix, so each account on the device has its own
        // cooldown.
        long lastTime = MMKVManager.getInstance().getLong(curUserInfo.sysNum + "slip_no_data_time");
        // A stored value that is not positive means no empty page has been recorded, and fetching
        // is allowed.
        if (lastTime > 0) {
            long time = System.currentTimeMillis() - lastTime;
            // Converts milliseconds to hours: a page that was empty 10 hours ago gives 36,000,000
            // / 3,600,000 = 10.0, so fetching stays blocked until more than 24 hours have passed.
            float timeF = time / (1000.0f * 3600.0f);
            if (timeF > 24) {
                return true;
            } else {
                log("划牌空数据不足24小时");
                return false;
            }
        }
        return true;
    }

    private void getSelfUser() {
        // Empty strings and 0 fetch the own user, and the result arrives through getUserLiveData.
        mViewModel.getUserInfo("","",0);
    }

    @Override
    public void onSlipTipDialogClose() {

    }
}
