/*
 * Builds one swipeable card that shows a user's profile. getView inflates the layout, wires click
 * listeners, then fills the photos, the thumbnail indicator, the profile fields and the tags, and
 * sets up an empty horizontal gift list. The gift list is fetched once, the first time the card's
 * scroll view moves more than 10 pixels, and the results go to the gift adapter. Button taps are
 * not handled here but passed to the registered callback along with the card's user bean.
 * checkEventType, updateFollowView and updateGiftList change the view after it is built, so
 * getView must run before them.
 */
package com.ixvitix.sweet.stackcard.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.request.RequestOptions;
import com.ixvitix.sweet.R;
import com.ixvitix.sweet.adapter.UserDetailsGiftAdapter;
import com.ixvitix.sweet.adapter.UserDetailsPhotoAdapter;
import com.ixvitix.sweet.adapter.UserTagAdapter;
import com.ixvitix.sweet.app.SweetApplication;
import com.ixvitix.sweet.bean.GiftDataBean;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.databinding.ItemPictureMagicIndicatorBinding;
import com.ixvitix.sweet.databinding.ItemSlipCardBinding;
import com.ixvitix.sweet.magicindicator.helper.ViewPager2Helper;
import com.ixvitix.sweet.net.RequestManager;
import com.ixvitix.sweet.ui.dialog.FreeChatSvgaDialog;
import com.ixvitix.sweet.utils.AppFlyerUtils;
import com.ixvitix.sweet.utils.SpacingDecoration;
import com.nornetor.lib_image_loader.manager.ImageLoaderManager;
import com.nornetor.lib_network.exception.HttpManagerException;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * Card for one user details bean; the constructor replaces the base swipe and dismiss settings and
 * turns off fast dismissal for this card.
 */
public class AnchorCardItem extends BaseCardItem {
    /**
     * Replaced on every getView call and null until the first one; each method that touches the
     * views depends on it.
     */
    private ItemSlipCardBinding mBinding;
    /**
     * Rounded-corner options with the loading placeholder, built once in the constructor and
     * reused for every indicator thumbnail.
     */
    private RequestOptions mOptions;
    private UserDetailsPhotoAdapter mPhotoAdapter;

    private UserTagAdapter mInterestsAdapter;
    private UserDetailsBean mUserBean;

    private OnAnchorCardItemCallback mAnchorCardItemCallback;
    private UserDetailsGiftAdapter mGiftsAdapter;
    /**
     * Set before the gift request starts so that later scroll events do not send it again; it is
     * never cleared, so a failed request is not repeated for this card.
     */
    private boolean mRequestedGiftList;

    /**
     * Receives taps on the card's buttons, and each method gets this card's user bean; taps are
     * dropped while no callback is set.
     */
    public interface OnAnchorCardItemCallback {
        void onAnchorVideoButtonClick(UserDetailsBean bean);

        void onAnchorMsgButtonClick(UserDetailsBean bean);

        void onGiftButtonClick(UserDetailsBean bean);

        void onFollowButtonClick(UserDetailsBean bean);
    }

    public void setAnchorCardItemCallback(OnAnchorCardItemCallback itemCallback) {
        this.mAnchorCardItemCallback = itemCallback;
    }

    public UserDetailsBean getUserBean() {
        return mUserBean;
    }

    public UserDetailsGiftAdapter getGiftsAdapter() {
        return mGiftsAdapter;
    }

    public AnchorCardItem(Context context, UserDetailsBean bean) {
        super(context);
        mUserBean = bean;
        // Fixed values that replace the base class defaults of 15.
        swipeDir = 3;
        dismissDir = 3;
        fastDismissAllowed = false;
        // The corner radius comes from the qb_px_4 dimension, truncated to whole pixels by the int
        // cast.
        mOptions = ImageLoaderManager.getInstance().getRoundedOptions(
                R.drawable.indicator_loading_place_holder, (int) context.getResources()
                        .getDimension(R.dimen.qb_px_4));
    }

    @Override
    public View getView(View convertView, ViewGroup viewGroup) {
        // A new binding is inflated on each call and convertView is not reused, so listeners and
        // adapters are rebuilt from scratch.
        mBinding = ItemSlipCardBinding.inflate(LayoutInflater.from(mContext),
                null, false);
        View view = mBinding.getRoot();
        // The root view carries the user id as a Long tag.
        view.setTag(Long.valueOf(mUserBean.id));

        mBinding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // More than 10 pixels of vertical scroll triggers the one-time gift request; the
                // flag stops repeat requests while the user keeps scrolling.
                if (scrollY > 10 && !mRequestedGiftList) {
                    getAnchorGiftList();
                }
            }
        });

        mBinding.previousImageView.setOnClickListener(v -> {
            previousImage();
        });

        mBinding.nextImageView.setOnClickListener(v -> {
            nextImage();
        });

        mBinding.videoMsgIv.setOnClickListener(v -> {
            // Event type 1 goes to the video callback and type 2 to the message callback. Any
            // other value does nothing, which matches checkEventType hiding this button's layout
            // in that case.
            if (mUserBean.eventType == 1) {
                if (mAnchorCardItemCallback != null) {
                    mAnchorCardItemCallback.onAnchorVideoButtonClick(mUserBean);
                }
            } else if (mUserBean.eventType == 2) {
                if (mAnchorCardItemCallback != null) {
                    mAnchorCardItemCallback.onAnchorMsgButtonClick(mUserBean);
                }
            }
        });

        mBinding.giftIv.setOnClickListener(v -> {
            if (mAnchorCardItemCallback != null) {
                mAnchorCardItemCallback.onGiftButtonClick(mUserBean);
            }
        });

        mBinding.followIv.setOnClickListener(v -> {
            if (mAnchorCardItemCallback != null) {
                mAnchorCardItemCallback.onFollowButtonClick(mUserBean);
            }
        });

        // The views are filled before the gift list is set up, so mGiftsAdapter stays null until
        // this point.
        showUserInfo();

        initGiftRecyclerView();

        return view;
    }

    /**
     * addMockPhotos must run first: the pager, the indicator count and the 1/n label all read
     * photos.size(), which would fail on a null list and show 1/0 on an empty one.
     */
    public void showUserInfo() {
        addMockPhotos();
        initViewPager2(mUserBean.photos);
        initPictureMagicIndicator(mUserBean.photos);
        updateUserInfo();
    }

    private void initGiftRecyclerView() {
        // Gifts scroll horizontally; the adapter starts empty and is filled by updateGiftList.
        mBinding.giftRecyclerView.setLayoutManager(
                new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        //间距
        int space = (int) mContext.getResources().getDimension(R.dimen.qb_px_10);
        // The spacing is the qb_px_10 dimension, truncated to whole pixels.
        mBinding.giftRecyclerView.addItemDecoration(
                new SpacingDecoration(space, 0, false));

        mGiftsAdapter = new UserDetailsGiftAdapter();
        mBinding.giftRecyclerView.setAdapter(mGiftsAdapter);
    }

    /**
     * Changes the bean itself, so the default photo stays in mUserBean.photos for later calls.
     */
    private void addMockPhotos() {
        // A null or empty list is replaced with a single default photo.
        if (mUserBean.photos == null || mUserBean.photos.isEmpty()) {
            mUserBean.photos = new ArrayList<>();
            mUserBean.photos.add("https://images.example/logo/defaultImage.png");
        }
    }

    private void initViewPager2(List<String> photos) {
        // -1 is ViewPager2's default offscreen limit, which leaves page retention to the inner
        // RecyclerView's caching.
        mBinding.viewPager2.setOffscreenPageLimit(-1);
        mBinding.viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        mBinding.viewPager2.setOverScrollMode(View.OVER_SCROLL_NEVER);

        mPhotoAdapter = new UserDetailsPhotoAdapter(photos);
        mBinding.viewPager2.setAdapter(mPhotoAdapter);
    }

    private void initPictureMagicIndicator(List<String> photos) {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(false);

        // The label starts on page 1, and onSelected rewrites it as the pager moves; for example,
        // index 2 of 3 photos gives 3/3.
        mBinding.pictureNumTv.setText("1/" + photos.size());

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // There is one thumbnail title per photo, matching the pager's page count.
                return photos.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // load custom layout
                ItemPictureMagicIndicatorBinding binding = ItemPictureMagicIndicatorBinding.inflate(
                        LayoutInflater.from(mContext), null, false);

                // A resize query is appended so that the thumbnail is fetched at 80 by 80 rather
                // than at full size.
                String url = photos.get(index) + "?x-oss-process=image/resize,m_lfit,h_80,w_80";
                ImageLoaderManager.getInstance().displayImageWithRoundCorner(
                        binding.imageIv, url, mOptions);

                commonPagerTitleView.setContentView(binding.getRoot());
                commonPagerTitleView.setOnPagerTitleChangeListener(
                        new CommonPagerTitleView.OnPagerTitleChangeListener() {

                            @Override
                            public void onSelected(int index, int totalCount) {
                                binding.itemLayout.setBackgroundResource(
                                        R.drawable.item_picture_magic_indicator_bg_checked);
                                // The index is zero-based, so the label shows index + 1.
                                mBinding.pictureNumTv.setText("" + (index + 1)
                                        + "/" + photos.size());
                            }


                            @Override
                            public void onDeselected(int index, int totalCount) {
                                binding.itemLayout.setBackgroundResource(
                                        R.drawable.item_picture_magic_indicator_bg_normal);
                            }

                            @Override
                            public void onEnter(int i, int i1, float v, boolean b) {

                            }

                            @Override
                            public void onLeave(int i, int i1, float v, boolean b) {

                            }
                        });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Tapping a thumbnail selects its page, and the indicator then follows
                        // through the ViewPager2Helper binding.
                        mBinding.viewPager2.setCurrentItem(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn; the selection shows only through the swapped
                // thumbnail backgrounds.
                return null;
            }
        });

        mBinding.pictureMagicIndicator.setNavigator(commonNavigator);
        // This binding keeps the thumbnail selection in step with pager swipes, and it is what
        // triggers onSelected and onDeselected.
        ViewPager2Helper.bind(mBinding.pictureMagicIndicator, mBinding.viewPager2);
    }

    private void updateUserInfo() {
        mBinding.nicknameTv.setText(mUserBean.name);
        ImageLoaderManager.getInstance().displayImageForView(
                mBinding.nationalIv, mUserBean.nationFlag);
        mBinding.nationalNameTv.setText(mUserBean.nation);

        int onlineState = mUserBean.onlineState;
        mBinding.stateTv.setText(getStateStr(onlineState));
        // State 1 shows the online background, states 2 and 3 the busy one, and any other state
        // hides the badge; getStateStr uses the same split for the text.
        if (onlineState == 1) {
            mBinding.onlineStateLayout.setVisibility(View.VISIBLE);
            mBinding.onlineStateLayout.setBackgroundResource(
                    R.drawable.item_user_list_online_bg);
        } else if (onlineState == 2
                || onlineState == 3) {
            mBinding.onlineStateLayout.setVisibility(View.VISIBLE);
            mBinding.onlineStateLayout.setBackgroundResource(
                    R.drawable.item_user_list_busy_bg);
        } else {
            mBinding.onlineStateLayout.setVisibility(View.GONE);
        }
        mBinding.userSysNumTv.setText(mUserBean.sysNum);

        List<String> languages = mUserBean.languages;
        // Each language is followed by a space, so en and fr give "en fr " with a trailing space;
        // a null or empty list leaves the builder empty and the label falls back to dashes.
        StringBuilder language = new StringBuilder();
        if (languages != null && languages.size() > 0) {
            for (String s : languages) {
                language.append(s);
                language.append(" ");
            }
        }
        mBinding.languageTv.setText(TextUtils.isEmpty(language) ? "------" :
                language.toString());

        mBinding.signatureTv.setText(TextUtils.isEmpty(mUserBean.intro) ? "------" :
                mUserBean.intro);

        mBinding.professionTv.setText(TextUtils.isEmpty(mUserBean.profession) ? "------" :
                mUserBean.profession);

        initTagsData(mUserBean);
    }

    private void initTagsData(UserDetailsBean bean) {
        List<UserDetailsBean.AnchorTagVosBean> tags = bean.anchorTagVos;

        // With no tags, the dash text replaces the flow layout; otherwise a new adapter is created
        // on each call.
        if (null == tags || tags.size() == 0) {
            mBinding.tagsTv.setText("------");
            mBinding.tagsTv.setVisibility(View.VISIBLE);
            mBinding.tagsFlowLayout.setVisibility(View.GONE);
        } else {
            mBinding.tagsTv.setVisibility(View.GONE);
            mBinding.tagsFlowLayout.setVisibility(View.VISIBLE);
            mInterestsAdapter = new UserTagAdapter(mContext, tags);
            mBinding.tagsFlowLayout.setAdapter(mInterestsAdapter);
        }
    }

    /**
     * Shows the follow button only while following is 0, and needs getView to have run first.
     */
    public void updateFollowView() {
        mBinding.followIv.setVisibility(
                (mUserBean.following == 0) ? View.VISIBLE : View.GONE);
    }

    private String getStateStr(int state) {
        // Returns an empty string for any state other than 1, 2 or 3.
        String txt = "";
        if (state == 1) {
            txt = SweetApplication.getApp().getString(R.string.user_state_online);
        } else if (state == 2
                || state == 3) {
            txt = SweetApplication.getApp().getString(R.string.user_state_busy);
        }

        return txt;
    }

    private void previousImage() {
        AppFlyerUtils.trackEvent("event_slipPage_clickleftArea");
        int previousItem = mBinding.viewPager2.getCurrentItem() - 1;
        // Stops at the first photo instead of wrapping around.
        if (previousItem >= 0) {
            mBinding.viewPager2.setCurrentItem(previousItem, true);
        }
    }

    private void nextImage() {
        AppFlyerUtils.trackEvent("event_slipPage_clickrightArea");
        int currentItem = mBinding.viewPager2.getCurrentItem();
        final int itemCount = mPhotoAdapter.getItemCount();

        int nextItem = currentItem + 1;
        // Past the last photo the pager wraps to the first. For example, with 3 photos at index 2,
        // nextItem is 3, which is not below 3, so page 0 is shown; the itemCount check skips this
        // when there are no pages.
        if (nextItem < itemCount) {
            mBinding.viewPager2.setCurrentItem(nextItem, true);
        } else if (itemCount > 0) {
            mBinding.viewPager2.setCurrentItem(0, true);
        }
    }

    public void updateGiftList(List<GiftDataBean> giftList) {
        // Needs getView to have run, because the adapter is created in initGiftRecyclerView.
        mGiftsAdapter.bindGiftData(giftList);
    }

    //获取主播礼物列表
    private void getAnchorGiftList() {
        mRequestedGiftList = true;
        // The id is sent as a string; a failure is ignored and leaves the gift list empty.
        RequestManager.getAnchorGifts("" + mUserBean.id, new RequestManager.RequestManagerCallback<List<GiftDataBean>>() {
            @Override
            public void onSuccess(List<GiftDataBean> datas) {
                updateGiftList(datas);
            }

            @Override
            public void onFailure(HttpManagerException e) {
            }
        });
    }

    public void checkEventType(Fragment fragment) {
        // Returns quietly when the view has not been built yet.
        if (null == mBinding || null == mBinding.getRoot()) {
            return;
        }

        // Type 1 shows the video-call layout with its price, and type 2 shows the free-message
        // layout with the price hidden; both also open the animation dialog. Any other type hides
        // the layout.
        if (mUserBean.eventType == 1) {
            AppFlyerUtils.trackEvent("event_slipPage_showvideochatpage");
            showFireworkSvga(fragment);
            mBinding.matchFreeChatLayout.setVisibility(View.VISIBLE);
            mBinding.matchFreeChatLayout.setBackgroundResource(R.drawable.slip_user_photo_match_stroke_bg);
            mBinding.videoMsgIv.setImageResource(R.drawable.user_details_call_video_button_bg);
            mBinding.videoFreeMsgTitleTv.setText(SweetApplication
                    .getApp().getString(R.string.slip_match_tip));
            // The price text is the bean's value followed by the localized unit string.
            mBinding.videoPriceTv.setText(mUserBean.videoPrice
                    + SweetApplication.getApp().getResources().getString(R.string.video_price_unit));
            mBinding.videoPriceTv.setVisibility(View.VISIBLE);
        } else if (mUserBean.eventType == 2) {
            AppFlyerUtils.trackEvent("event_slipPage_showljussawyou");
            showFireworkSvga(fragment);
            mBinding.matchFreeChatLayout.setVisibility(View.VISIBLE);
            mBinding.matchFreeChatLayout.setBackgroundResource(R.drawable.slip_user_photo_msg_stroke_bg);
            mBinding.videoFreeMsgTitleTv.setText(SweetApplication
                    .getApp().getString(R.string.slip_free_msg_tip));
            mBinding.videoMsgIv.setImageResource(R.drawable.slip_free_quick_news);
            mBinding.videoPriceTv.setVisibility(View.GONE);
        } else {
            mBinding.matchFreeChatLayout.setVisibility(View.GONE);
        }
    }

    // 显示动画
    private void showFireworkSvga(Fragment fragment) {
        FreeChatSvgaDialog.showDialogInFragment("free_chat_svga_dialog", fragment, 1003);
    }

}
