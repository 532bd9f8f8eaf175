/*
 * Shows another user's profile screen: a swipeable photo pager with a thumbnail strip, profile
 * fields, tags, a gift row and a video row, plus buttons to follow, greet, chat, report or block,
 * send gifts and start a video or voice call. initData first renders the bean passed in the
 * intent, then asks the view models for fresh details, gifts and videos. LiveData observers redraw
 * the screen or continue the call and gift flows when answers arrive. One user LiveData serves
 * several requests, and the fields mSelfUser and mFlag decide whether each result is dropped,
 * displayed or handed to startMJCall.
 */
package com.ixvitix.sweet.ui.activity;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.androidanimations.library.zooming_exits.ZoomOutAnimator;
import com.ixvitix.sweet.R;
import com.ixvitix.sweet.adapter.AnchorVideoListAdapter;
import com.ixvitix.sweet.adapter.UserDetailsGiftAdapter;
import com.ixvitix.sweet.adapter.UserDetailsPhotoAdapter;
import com.ixvitix.sweet.adapter.UserTagAdapter;
import com.ixvitix.sweet.app.SweetApplication;
import com.ixvitix.sweet.bean.AnchorVideoBean;
import com.ixvitix.sweet.bean.GiftDataBean;
import com.ixvitix.sweet.bean.SendGiftBean;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.bean.WrapperAnchorDataBean;
import com.ixvitix.sweet.constants.Constants;
import com.ixvitix.sweet.databinding.ActivityUserDetailsBinding;
import com.ixvitix.sweet.databinding.ItemPictureMagicIndicatorBinding;
import com.ixvitix.sweet.magicindicator.helper.ViewPager2Helper;
import com.ixvitix.sweet.manager.UserGreetingRecordsManager;
import com.ixvitix.sweet.ui.base.BaseActivity;
import com.ixvitix.sweet.ui.dialog.GiftListDialog;
import com.ixvitix.sweet.ui.dialog.GreetingDialog;
import com.ixvitix.sweet.ui.dialog.PermissionRequiredDialog;
import com.ixvitix.sweet.utils.LiveDataBus;
import com.ixvitix.sweet.utils.SpacingDecoration;
import com.ixvitix.sweet.viewmodel.AnchorVideoViewModel;
import com.ixvitix.sweet.viewmodel.UserDetailsViewModel;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.nornetor.lib_image_loader.manager.ImageLoaderManager;
import com.nornetor.lib_mmkv.manager.MMKVManager;
import com.nornetor.lib_network.response.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * Implements the gift dialog callback so that tapping a gift sends it to this user and the coins
 * button opens the charge flow with this screen's close key.
 */
public class UserDetailsActivity extends BaseActivity<UserDetailsViewModel> implements GiftListDialog.GiftListDialogCallback {

    private ActivityUserDetailsBinding mBinding;
    /**
     * Starts as the bean from the intent and is replaced by the fetched bean when a display
     * request returns. showUserInfo edits its photos list in place.
     */
    private UserDetailsBean mUserDetailsBean;
    private UserDetailsPhotoAdapter mPhotoAdapter;
    private UserTagAdapter mInterestsAdapter;
    /**
     * 0 selects the video layout (greeting, video and message buttons, video price). Any other
     * value selects the voice layout and the four-argument inviteUser.
     */
    private int mFromType;
    private UserDetailsGiftAdapter mGiftsAdapter;
    /**
     * True after getSelfUser and false after getUserDetails. User results that arrive while it is
     * true are dropped, so a getSelfUser refresh never replaces the profile on screen.
     */
    private boolean mSelfUser;
    /**
     * Maps a user id to the time of the last greeting, in milliseconds, compared against
     * System.currentTimeMillis in updateUserInfo.
     */
    private Map<Long, Long> mGreetingRecords;
    /**
     * True from the start of the greeting animation until 500 ms after it ends. It blocks repeat
     * taps and back navigation during that time.
     */
    private boolean mGreeting = false;
    /**
     * Persisted open counter, incremented once per initData. onDestroy uses it to post a back
     * event on every third open.
     */
    private int mOpenCount;
    private RequestOptions mOptions;
    /**
     * 0 makes a user result be displayed; 1 hands it to startMJCall. The charge-close event sets
     * it to 1 and getUserDetails resets it to 0.
     */
    private int mFlag;
    private AnchorVideoListAdapter mAnchorVideoListAdapter;
    private AnchorVideoViewModel mVideoViewModel;
    /**
     * Sent to the video view model as the string "1".
     */
    private int mVideoQueryType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Portrait is requested on every release except Android 8.0 (API 26), and it is set before
        // super.onCreate runs the base setup.
        if(Build.VERSION.SDK_INT != Build.VERSION_CODES.O){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Uses fromType 0, which opens the video layout.
     */
    public static void startUserDetailsActivity(Activity activity, UserDetailsBean bean) {
        startUserDetailsActivity(activity, bean, 0);
    }

    public static void startUserDetailsActivity(Activity activity, UserDetailsBean bean, int fromType) {
        Intent intent = new Intent(activity, UserDetailsActivity.class);
        // These keys must match the ones parseIntent reads. The bean is read back with
        // getParcelableExtra, so it travels as a Parcelable.
        intent.putExtra("intent_user_details", bean);
        intent.putExtra("intent_user_details_from_type", fromType);
        activity.startActivity(intent);
        // This enter animation pairs with the exit pair applied in finish, so the screen slides in
        // and out from the bottom.
        activity.overridePendingTransition(R.anim.user_details_bottom_in, R.anim.user_details_bottom_silent);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so that it replaces the default close transition.
        overridePendingTransition(R.anim.user_details_bottom_silent, R.anim.user_details_bottom_out);
    }


    @Override
    protected void initView() {
        mBinding = ActivityUserDetailsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // A wallet change refreshes the current user's own data through getSelfUser and leaves the
        // displayed profile alone.
        LiveDataBus.get().with("live_data_bus_wallet_key").observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                getSelfUser();
            }
        });

        mViewModel.getUserLiveData().observe(this, new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean bean) {
                dismssLoading();
                if (mSelfUser) {
                    return;
                }
                // With mFlag 0 the fresh bean replaces the intent bean and the whole profile is
                // redrawn. With mFlag 1 the bean starts a call instead of being shown.
                if(mFlag == 0) {
                    mUserDetailsBean = bean;
                    showUserInfo();
                }else if(mFlag == 1) {
                    startMJCall(mContext, bean);
                }
            }
        });

        mViewModel.getGiftDataLiveData().observe(this, new Observer<List<GiftDataBean>>() {
            @Override
            public void onChanged(List<GiftDataBean> giftDataBeans) {
                mGiftsAdapter.bindGiftData(giftDataBeans);
            }
        });

        mViewModel.getDoFollowLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean resultOK) {
                dismssLoading();
                // Any emitted value is treated as success: following becomes 1, so updateUserInfo
                // hides the follow button.
                mUserDetailsBean.following = 1;
                updateUserInfo();
            }
        });

        mViewModel.getRoomNameLiveData().observe(this, new Observer<BaseResponse<Map<String, String>>>() {
            @Override
            public void onChanged(BaseResponse<Map<String, String>> response) {
                if (response == null) return;
                if (response.isSuccess()) {
                    String roomName = response.getData().get("roomName");
                    // Both branches pass the room name from the response map together with the
                    // current profile's IM id; the voice layout uses the overload with a leading
                    // 1.
                    if (mFromType == 0) {
                        inviteUser(mUserDetailsBean.imUserMark, roomName, mUserDetailsBean);
                    } else {
                        inviteUser(1, mUserDetailsBean.imUserMark, roomName, mUserDetailsBean);
                    }
                } else {
                    dismssLoading();
                    toast(response.getMsg());
                    // When the failure code is 503, the charge flow opens with flags (false,
                    // true). Its close event later triggers the charge-close observer below.
                    if (response.getCode() == 503) {
                        getChargeData(false, true, "live_data_bus_user_details_charge_close");
                    }
                }
            }
        });

        mViewModel.getGiftLiveData().observe(this, new Observer<List<GiftDataBean>>() {
            @Override
            public void onChanged(List<GiftDataBean> giftDataBeans) {
                dismssLoading();
                // Copies into the inherited mGiftDataBeans list before opening the dialog, so the
                // dialog gets a fresh list each time.
                mGiftDataBeans = new ArrayList<>();
                mGiftDataBeans.addAll(giftDataBeans);
                showGiftDialog();
            }
        });

        mViewModel.getSendGiftLiveData().observe(this, new Observer<SendGiftBean>() {
            @Override
            public void onChanged(SendGiftBean bean) {
                // Only a successful send posts the gift message to the chat. When the failure code
                // is 503, the charge flow opens with flags (false, false).
                if (bean.response.isSuccess()) {
                    sendGiftMessage(bean.giftData);
                } else {
                    toast(bean.response.getMsg());
                    if (bean.response.getCode() == 503) {
                        getChargeData(false, false, "live_data_bus_user_details_charge_close");
                    }
                }
            }
        });

        LiveDataBus.get().with("live_data_bus_user_details_charge_close").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // Setting mFlag to 1 first means a user result arriving afterwards on the shared
                // user LiveData also goes to startMJCall instead of being displayed.
                mFlag = 1;
                getMJUserInfo();
            }
        });

        mViewModel.getMJUserLiveData().observe(this, new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean bean) {
                if (bean != null) {
                    startMJCall(mContext, bean);
                }
            }
        });

        // A second view model taken from the same activity-scoped provider. getUserVideoList
        // dereferences this field, so it must be assigned before that call runs.
        mVideoViewModel = new ViewModelProvider(this).get(AnchorVideoViewModel.class);
        mVideoViewModel.getAnchorVideoLiveData().observe(this, new Observer<WrapperAnchorDataBean>() {
            @Override
            public void onChanged(WrapperAnchorDataBean bean) {
                // An empty or missing list leaves the video section hidden. Each non-empty batch
                // is appended to the adapter rather than replacing it.
                if (bean.datas != null && bean.datas.size() > 0) {
                    mAnchorVideoListAdapter.addDatas(bean.datas);
                    mBinding.anchorVideoLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // The header and the close icon go through onBackPressed, so the greeting lock also blocks
        // them.
        mBinding.topIndicatorLayout.setOnClickListener(view -> onBackPressed());

        mBinding.closeIv.setOnClickListener(view -> onBackPressed());

        mBinding.moreIv.setOnClickListener(view -> showReportDialog());

        mBinding.followIv.setOnClickListener(view -> doFollow());

        mBinding.giftIv.setOnClickListener(view -> {
            trackEvent("event_userinfopage_clickgiftBtn");
            showGiftDialog();
        });

        mBinding.msgIv.setOnClickListener(view -> ChatActivity.startChatActivityWithUserDetails(mContext, mUserDetailsBean));

        mBinding.greetingIv.setOnClickListener(view -> startGreetingClickAnim());

        mBinding.videoIv.setOnClickListener(view -> {
            // The checks run in a fixed order: the new-user dialog, then a non-VIP user without
            // the first-VIP-tip flag, then an open fold window. The permission check comes last,
            // and on grant doAppAllPermission continues the same flow.
            if (checkNewUserSpecialDialog()) return;
            if (!checkUserVip() && !MMKVManager.getInstance().getBoolean("already_first_vip_buy_tip")) {
                showLastStepDialog();
                return;
            }
            if (Constants.sShowFoldWindow) {
                toast(getString(R.string.call_again));
                return;
            }
            trackEvent("event_userinfopage_clickvideoBtn");
            if (hasAppAllPermission()) {
                getRoomName(mUserDetailsBean);
            } else {
                requestAppAllPermission();
            }
        });

        mBinding.voiceIv.setOnClickListener(view -> {
            // Unlike the video button, this path checks neither VIP status nor permissions before
            // requesting a voice room.
            trackEvent("event_voicechatPage_info_clickvoicebtn");
            getVoiceRoomName(mUserDetailsBean);
        });
    }

    @Override
    protected void doAppAllPermission() {
        // Runs once permissions are granted and resumes the video call request that the button
        // started.
        getRoomName(mUserDetailsBean);
    }

    @Override
    protected void deniedAppAllPermission(List<String> permissions) {
        PermissionRequiredDialog.showDialogInActivity(getSupportFragmentManager(), "permission_dialog", permissions);
    }

    @Override
    protected void initData() {
        trackEvent("event_arrive_userinfopage");
        // Reads and increments the stored counter. For example, a stored 5 becomes 6 in both the
        // field and storage.
        mOpenCount = MMKVManager.getInstance().getInt("new_user_look_details_count");
        MMKVManager.getInstance().putInt("new_user_look_details_count", ++mOpenCount);
        mGreetingRecords = UserGreetingRecordsManager.getUserGreetingRecords();
        mOptions = ImageLoaderManager.getInstance().getRoundedOptions(R.drawable.indicator_loading_place_holder, (int) getResources().getDimension(R.dimen.qb_px_4));
        // parseIntent must run before showUserInfo because it sets the bean. The gift adapter is
        // created before getAnchorGifts, and its observer needs that adapter.
        parseIntent();
        changeShowViewByFromType();
        // Draws the intent bean at once. getUserDetails later redraws the screen with the fetched
        // data.
        showUserInfo();
        initGiftRecyclerView();
        initVideoRecycleView();
        getUserDetails();
        getAnchorGifts();
        getUserVideoList();
        checkUserSeeDetailsCount();
    }

    private void checkUserSeeDetailsCount() {
        // VIP users are not counted. For everyone else, JoinClubActivity opens 1.5 s after the
        // count reaches exactly 6; later opens (7, 8, …) do not match, so this file triggers it
        // only once.
        if (checkUserVip()) return;
        int openCount = MMKVManager.getInstance().getInt("user_details_open_six");
        openCount = openCount + 1;
        MMKVManager.getInstance().putInt("user_details_open_six", openCount);
        if (openCount == 6) {
            mBinding.getRoot().postDelayed(() -> {
                JoinClubActivity.startJoinClubActivity(mContext);
            }, 1500);
        }
    }

    private void changeShowViewByFromType() {
        // Exactly one call button is visible: video for fromType 0, voice for any other value.
        if (mFromType == 0) {
            mBinding.greetingIv.setVisibility(View.VISIBLE);
            mBinding.videoIv.setVisibility(View.VISIBLE);
            mBinding.msgIv.setVisibility(View.VISIBLE);
            mBinding.voiceIv.setVisibility(View.GONE);
        } else {
            mBinding.voiceIv.setVisibility(View.VISIBLE);
            mBinding.greetingIv.setVisibility(View.GONE);
            mBinding.videoIv.setVisibility(View.GONE);
            mBinding.msgIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Ignores back while the greeting animation or its 500 ms lock is active.
        if (mGreeting) return;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Posts the back event on opens 3, 6, 9 and so on, before super.onDestroy.
        if (mOpenCount % 3 == 0) {
            LiveDataBus.get().with("live_data_bus_details_back_key").setValue(true);
        }
        super.onDestroy();
    }

    private void initGiftRecyclerView() {
        // A horizontal list whose items are spaced by the qb_px_10 dimension; the video list below
        // uses qb_px_5.
        mBinding.giftRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mBinding.giftRecyclerView.addItemDecoration(new SpacingDecoration((int) getResources().getDimension(R.dimen.qb_px_10), 0, false));
        mGiftsAdapter = new UserDetailsGiftAdapter();
        mBinding.giftRecyclerView.setAdapter(mGiftsAdapter);
    }

    private void initVideoRecycleView() {
        mBinding.videoRecycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mBinding.videoRecycleView.addItemDecoration(new SpacingDecoration((int) getResources().getDimension(R.dimen.qb_px_5), 0, false));
        mAnchorVideoListAdapter = new AnchorVideoListAdapter();
        mAnchorVideoListAdapter.setOnAnchorVideoItemClickListener(new AnchorVideoListAdapter.OnAnchorVideoItemClickListener() {
            @Override
            public void onVideoItemClick(AnchorVideoBean bean, int position) {
                // Opens the video viewer with type 1, this user's id as a string and the tapped
                // position.
                VideosActivity.startVideosActivity(mContext, 1, bean.userId + "", position);
            }
        });
        mBinding.videoRecycleView.setAdapter(mAnchorVideoListAdapter);
    }

    public void showUserInfo() {
        addMockPhotos();
        // Only prepends the avatar when the first photo differs from it. showUserInfo runs twice
        // (once with the intent bean, once with the fetched bean), and after the first insert the
        // list starts with the avatar, so it is not added again.
        if (mUserDetailsBean.photos != null && mUserDetailsBean.photos.size() > 0 && !mUserDetailsBean.photos.get(0).equals(mUserDetailsBean.avatar)) {
            mUserDetailsBean.photos.add(0, mUserDetailsBean.avatar);
        }
        // The pager and the indicator are both rebuilt with new adapters each time, over the same
        // list instance.
        initViewPager2(mUserDetailsBean.photos);
        initPictureMagicIndicator(mUserDetailsBean.photos);
        updateUserInfo();
    }

    private void addMockPhotos() {
        // A null or empty photo list gets one placeholder URL. Since it differs from the avatar,
        // the avatar is then prepended, giving two pages.
        if (mUserDetailsBean.photos == null || mUserDetailsBean.photos.isEmpty()) {
            mUserDetailsBean.photos = new ArrayList<>();
            mUserDetailsBean.photos.add("https://images.example/logo/defaultImage.png");
        }
    }

    private void parseIntent() {
        Intent intent = getIntent();
        // parseIntent reads the bean and fromType from the intent; fromType defaults to 0, the
        // video layout, when the extra is absent.
        if (intent == null) {
            finish();
        }
        mUserDetailsBean = intent.getParcelableExtra("intent_user_details");
        mFromType = intent.getIntExtra("intent_user_details_from_type", 0);
    }

    private void initViewPager2(List<String> photos) {
        // Each call installs a new adapter over the given list, so a second call replaces the
        // pages built by the first.
        mBinding.viewPager2.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        mBinding.viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        mBinding.viewPager2.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mPhotoAdapter = new UserDetailsPhotoAdapter(photos);
        mBinding.viewPager2.setAdapter(mPhotoAdapter);
    }

    private void initPictureMagicIndicator(List<String> photos) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        // The counter starts at "1/n". Selecting index 1 of 3 photos sets it to "2/3".
        mBinding.pictureNumTv.setText("1/" + photos.size());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                ItemPictureMagicIndicatorBinding binding = ItemPictureMagicIndicatorBinding.inflate(LayoutInflater.from(mContext), null, false);
                // The query suffix asks the image server for a thumbnail resized to fit 80 by 80
                // pixels.
                String url = photos.get(index) + "?x-oss-process=image/resize,m_lfit,h_80,w_80";
                ImageLoaderManager.getInstance().displayImageWithRoundCorner(binding.imageIv, url, mOptions);
                commonPagerTitleView.setContentView(binding.getRoot());
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selection is shown only by swapping the item background, because
                        // getIndicator returns no indicator drawable.
                        binding.itemLayout.setBackgroundResource(R.drawable.item_picture_magic_indicator_bg_checked);
                        mBinding.pictureNumTv.setText((index + 1) + "/" + photos.size());
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        binding.itemLayout.setBackgroundResource(R.drawable.item_picture_magic_indicator_bg_normal);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a thumbnail moves the pager. ViewPager2Helper.bind carries pager
                        // swipes back to the indicator.
                        mBinding.viewPager2.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        mBinding.pictureMagicIndicator.setNavigator(commonNavigator);
        ViewPager2Helper.bind(mBinding.pictureMagicIndicator, mBinding.viewPager2);
    }

    private void updateUserInfo() {
        mBinding.nicknameTv.setText(mUserDetailsBean.name);
        ImageLoaderManager.getInstance().displayImageForView(mBinding.nationalIv, mUserDetailsBean.nationFlag);
        mBinding.nationalNameTv.setText(mUserDetailsBean.nation);
        int state = mUserDetailsBean.onlineState;
        mBinding.stateTv.setText(getStateStr(state));
        // State 1 shows the online badge and states 2 and 3 show the busy badge. Any other state
        // hides the badge; getStateStr maps the same values.
        if (state == 1) {
            mBinding.onlineStateLayout.setVisibility(View.VISIBLE);
            mBinding.onlineStateLayout.setBackgroundResource(R.drawable.item_user_list_online_bg);
        } else if (state == 2 || state == 3) {
            mBinding.onlineStateLayout.setVisibility(View.VISIBLE);
            mBinding.onlineStateLayout.setBackgroundResource(R.drawable.item_user_list_busy_bg);
        } else {
            mBinding.onlineStateLayout.setVisibility(View.GONE);
        }
        mBinding.userSysNumTv.setText(mUserDetailsBean.sysNum);
        // The follow button is visible only while following is 0.
        mBinding.followIv.setVisibility(mUserDetailsBean.following == 0 ? View.VISIBLE : View.GONE);

        List<String> languages = mUserDetailsBean.languages;
        StringBuilder sb = new StringBuilder();
        if (languages != null && languages.size() > 0) {
            // Each language gets a trailing space: ["en", "fr"] gives "en fr ". A null or empty
            // list leaves the builder empty, which shows "------".
            for (String language : languages) {
                sb.append(language).append(" ");
            }
        }
        mBinding.languageTv.setText(TextUtils.isEmpty(sb) ? "------" : sb.toString());
        mBinding.signatureTv.setText(TextUtils.isEmpty(mUserDetailsBean.intro) ? "------" : mUserDetailsBean.intro);
        mBinding.professionTv.setText(!TextUtils.isEmpty(mUserDetailsBean.profession) ? mUserDetailsBean.profession : "------");

        initTagsData();


        // Shows the video price for fromType 0 and the audio price otherwise, with the same unit
        // string.
        if (mFromType == 0) {
            mBinding.videoPriceTv.setText(mUserDetailsBean.videoPrice + getString(R.string.video_price_unit));
        } else {
            mBinding.videoPriceTv.setText(mUserDetailsBean.audioPrice + getString(R.string.video_price_unit));
        }

        if (mGreetingRecords != null && mGreetingRecords.containsKey(mUserDetailsBean.id)) {
            long cTime = System.currentTimeMillis();
            long oTime = mGreetingRecords.get(mUserDetailsBean.id);
            // The elapsed time is in whole seconds. A greeting 20 s ago keeps the button disabled;
            // one 45 s ago re-enables it and deletes and persists the record. Exactly 30 s still
            // counts as greeted.
            long intervalTime = (cTime - oTime) / 1000;
            if (intervalTime > 30) {
                changeGreetingImage(mBinding.greetingIv, false);
                mGreetingRecords.remove(mUserDetailsBean.id);
                UserGreetingRecordsManager.updateUserGreetingRecordList(mGreetingRecords);
            } else {
                changeGreetingImage(mBinding.greetingIv, true);
            }
        } else {
            changeGreetingImage(mBinding.greetingIv, false);
        }
    }

    private void initTagsData() {
        List<UserDetailsBean.AnchorTagVosBean> anchorTagVos = mUserDetailsBean.anchorTagVos;
        // A null or empty tag list shows the "------" text in place of the flow layout.
        if (anchorTagVos == null || anchorTagVos.size() == 0) {
            mBinding.tagsTv.setText("------");
            mBinding.tagsTv.setVisibility(View.VISIBLE);
            mBinding.tagsFlowLayout.setVisibility(View.GONE);
            return;
        }

        mBinding.tagsTv.setVisibility(View.GONE);
        mBinding.tagsFlowLayout.setVisibility(View.VISIBLE);

        // A new adapter is built on every refresh, so the tags always match the current bean.
        mInterestsAdapter = new UserTagAdapter(mContext, anchorTagVos);
        mBinding.tagsFlowLayout.setAdapter(mInterestsAdapter);
    }

    /**
     * 主播状态 0：离线 1：在线 2：忙碌
     */
    private String getStateStr(int state) {
        // State 3 also maps to busy. State 0 and any unlisted value give an empty string.
        String s = "";
        switch (state) {
            case 1:
                s = SweetApplication.getApp().getString(R.string.user_state_online);
                break;
            case 2:
            case 3:
                s = SweetApplication.getApp().getString(R.string.user_state_busy);
                break;
        }
        return s;
    }

    private int getColorResId(int state) {
        // Returns a resolved color value from the app resources, not a resource id. 0 and any
        // unlisted state share the same color.
        int resId;
        switch (state) {
            case 0:
                resId = SweetApplication.getApp().getResources().getColor(R.color.color_waterloo);
                break;
            case 1:
                resId = SweetApplication.getApp().getResources().getColor(R.color.color_shamrock);
                break;
            case 2:
                resId = SweetApplication.getApp().getResources().getColor(R.color.color_busy);
                break;
            default:
                resId = SweetApplication.getApp().getResources().getColor(R.color.color_waterloo);
                break;
        }
        return resId;
    }

    private void getUserDetails() {
        // Resetting both flags makes the returned bean be displayed and never ignored or routed to
        // a call.
        mSelfUser = false;
        mFlag = 0;
        mViewModel.getUserInfo("", "" + mUserDetailsBean.id, 1);
    }

    private void getSelfUser() {
        mSelfUser = true;
        // Sends empty ids and type 0. Setting mSelfUser first makes the user observer drop the
        // result.
        mViewModel.getUserInfo("", "", 0);
    }

    private void getUserVideoList() {
        // For example, type 1 and id 42 become the strings "1" and "42".
        mVideoViewModel.refreshData(mVideoQueryType + "", mUserDetailsBean.id + "");
    }

    private void getAnchorGifts() {
        mViewModel.getAnchorGifts(mUserDetailsBean.id + "");
    }

    private void doFollow() {
        // Loading is shown through the view model, and the follow observer dismisses it.
        mViewModel.showLoading();
        mViewModel.doFollow(mUserDetailsBean.id, 0);
    }

    private void getRoomName(UserDetailsBean bean) {
        // Shows loading before the request. The room-name observer dismisses it only on failure;
        // success goes straight to inviteUser.
        showLoading();
        mViewModel.getRoomName(bean.id + "", "0");
    }

    private void getVoiceRoomName(UserDetailsBean bean) {
        showLoading();
        mViewModel.getVoiceRoomName(bean.id + "", "0");
    }

    private void changeGreetingImage(ImageView greetingIv, boolean greeting) {
        // A greeted button is disabled. Scale and alpha are reset to 1 because the zoom-out
        // animation leaves the view shrunk and faded.
        greetingIv.setEnabled(!greeting);
        int resId = greeting ? R.drawable.user_details_profile_greet_clicked : R.drawable.user_details_profile_greet;
        greetingIv.setImageResource(resId);
        greetingIv.setScaleX(1);
        greetingIv.setScaleY(1);
        greetingIv.setAlpha(1f);
    }

    private void startGreetingClickAnim() {
        // mGreeting is set before the 800 ms zoom-out starts, so taps during it are ignored. On
        // end the button is marked greeted, the record map is replaced by the returned one, the
        // server is told, and the greeting dialog opens.
        if (mGreeting) return;
        trackEvent("event_userinfopage_clickbeckonedBtn");
        mGreeting = true;
        YoYo.with(new ZoomOutAnimator())
                .duration(800)
                .repeat(0)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .onEnd(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        changeGreetingImage(mBinding.greetingIv, true);
                        mGreetingRecords = UserGreetingRecordsManager.addUserGreetingRecordList(mUserDetailsBean.id);
                        clickUser(mUserDetailsBean.id + "");
                        GreetingDialog.showDialogInActivity(mUserDetailsBean.avatar, getSupportFragmentManager(), "greeting_dialog");
                        // Keeps the lock 500 ms longer so back presses or taps right after the
                        // animation are still ignored.
                        mBinding.greetingIv.postDelayed(() -> {
                            mGreeting = false;
                        }, 500);
                    }
                })
                .interpolate(new AccelerateDecelerateInterpolator())
                .playOn(mBinding.greetingIv);
    }

    private void clickUser(String anchorId) {
        mViewModel.clickUser(anchorId);
    }

    @Override
    protected void reportUser(String content) {
        submitReport(content, mUserDetailsBean.id + "");
    }

    @Override
    protected void blockUser() {
        // Reports the block to the server, deletes the local conversation and adds the IM id to
        // the IM blacklist. Both blacklist callbacks are empty, so the result is not checked.
        submitBlack(mUserDetailsBean.id + "");
        ConversationManagerKit.getInstance().deleteConversation(mUserDetailsBean.imUserMark, false);
        List<String> deleteUserIDList = new ArrayList<>();
        deleteUserIDList.add(mUserDetailsBean.imUserMark);
        V2TIMManager.getFriendshipManager().addToBlackList(deleteUserIDList, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {

            }
        });
    }

    /**
     * 发送礼物
     */
    private void sendGift(GiftDataBean bean) {
        // The outcome arrives through the send-gift LiveData observer, which posts the chat
        // message or opens the charge flow.
        showLoading();
        mViewModel.sendGift(bean, mUserDetailsBean.id + "", "");
    }

    @Override
    public void onGiftItemClick(GiftDataBean bean) {
        sendGift(bean);
    }

    @Override
    public void onGetCoinsClick() {
        // Opens the charge flow with flags (true, false) and the same close key, so closing it
        // leads to the charge-close observer.
        getChargeData(true, false, "live_data_bus_user_details_charge_close");
    }


    private void sendGiftMessage(GiftDataBean giftData) {
        // Builds a JSON custom message of the form {"version":1,"giftData":{...}} with Gson and
        // sends it to this user's IM id with no group. The animation plays only when the send
        // succeeds.
        Map<String, Object> map = new HashMap<>();
        map.put("version", 1);
        map.put("giftData", giftData);
        MessageInfo messageInfo = MessageInfoUtil.buildCustomMessage(new Gson().toJson(map));
        V2TIMManager.getMessageManager().sendMessage(messageInfo.getTimMessage(), mUserDetailsBean.imUserMark, null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {

            @Override
            public void onProgress(int i) {

            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                showGiftAnimation(giftData);
            }
        });
        // Refreshes the current user's own data as soon as the send is issued, without waiting for
        // the callback.
        getSelfUser();
    }

    private void showGiftAnimation(GiftDataBean giftDataBean) {
        // Casts the binding root, so the layout's root must be a RelativeLayout. A full-size
        // ImageView is added on top of the screen to play the effect.
        RelativeLayout videoRoot = (RelativeLayout) mBinding.getRoot();
        ImageView giftIv = new ImageView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        giftIv.setLayoutParams(layoutParams);
        videoRoot.addView(giftIv);
        Glide.with(mContext)
                .load(giftDataBean.effect)
                .apply(new RequestOptions().placeholder(R.drawable.video_call_gift_load_place_holder_bg).error(R.drawable.video_call_gift_load_place_holder_bg))
                .optionalTransform(new CenterCrop())
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure the overlay is removed at once. Returning false lets Glide
                        // show the error drawable as usual.
                        videoRoot.removeView(giftIv);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // effectTime is in seconds: an effectTime of 3 removes the overlay after
                        // 3000 ms.
                        int duration = giftDataBean.effectTime * 1000;
                        videoRoot.postDelayed(() -> {
                            if (videoRoot != null && giftIv != null) {
                                videoRoot.removeView(giftIv);
                            }
                        }, duration);
                        return false;
                    }
                })
                .skipMemoryCache(true)
                .into(giftIv);
    }

    private int getStateResId(int state) {
        int resourcesId;
        // State 1 gives the online dot and 2 the busy dot. 0, 3 and any other value give the
        // offline dot, unlike getStateStr, which treats 3 as busy.
        switch (state) {
            case 1:
                resourcesId = R.drawable.item_user_list_state_online_dot_bg;
                break;
            case 2:
                resourcesId = R.drawable.item_user_list_state_busy_dot_bg;
                break;
            default:
                resourcesId = R.drawable.item_user_list_state_offline_dot_bg;
                break;
        }
        return resourcesId;
    }

    /**
     * Left empty without a super call, so the base class's status bar setup does not run for this
     * screen.
     */
    @Override
    protected void initStatusBar() {
    }
}
