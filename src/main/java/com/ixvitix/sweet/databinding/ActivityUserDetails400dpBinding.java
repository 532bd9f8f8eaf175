/*
 * Binds the views of the activity_user_details_400dp layout to typed, non-null fields. It checks
 * the same IDs with the same view types as the 360dp binding, and only the inflated layout
 * resource differs. An inflate overload inflates that layout and passes its root to bind, or
 * callers hand bind a tree they inflated themselves. bind walks the IDs in a fixed order, casting
 * each result, and constructs the binding only when all of them are present. The first absent ID
 * stops the walk and is reported by name in a NullPointerException.
 */
package com.ixvitix.sweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvitix.sweet.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Instances come only from inflate or bind, and all references are final, so a binding is tied to
 * one tree and never rebound.
 */
public final class ActivityUserDetails400dpBinding implements ViewBinding {
    /**
     * Top of the bound tree; bind's final cast requires the layout root to be a RelativeLayout,
     * and getRoot returns it with that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Every public field below is set once by the constructor with a view that bind has already
     * found and cast. This keeps the NonNull promise, and all the fields share rootView's tree.
     */
    @NonNull
    public final LinearLayout anchorVideoLayout;

    @NonNull
    public final LinearLayout bottomButtonLayout;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final ImageView followIv;

    @NonNull
    public final ImageView giftIv;

    @NonNull
    public final RecyclerView giftRecyclerView;

    @NonNull
    public final ImageView greetingIv;

    @NonNull
    public final TextView languageTv;

    @NonNull
    public final ImageView moreIv;

    @NonNull
    public final ImageView msgIv;

    @NonNull
    public final ImageView nationalIv;

    @NonNull
    public final LinearLayout nationalLayout;

    @NonNull
    public final TextView nationalNameTv;

    @NonNull
    public final TextView nicknameTv;

    @NonNull
    public final LinearLayout onlineStateLayout;

    @NonNull
    public final MagicIndicator pictureMagicIndicator;

    @NonNull
    public final TextView pictureNumTv;

    @NonNull
    public final TextView professionTv;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView signatureTv;

    @NonNull
    public final TextView stateTv;

    @NonNull
    public final TagFlowLayout tagsFlowLayout;

    @NonNull
    public final TextView tagsTv;

    /**
     * Kept as a plain View, so bind assigns the lookup result directly; any view class carrying
     * this ID satisfies the binding.
     */
    @NonNull
    public final View topIndicatorIv;

    @NonNull
    public final RelativeLayout topIndicatorLayout;

    @NonNull
    public final TextView userSysNumTv;

    @NonNull
    public final ImageView videoIv;

    @NonNull
    public final Guideline videoPriceLine;

    @NonNull
    public final TextView videoPriceTv;

    @NonNull
    public final RecyclerView videoRecycleView;

    @NonNull
    public final ViewPager2 viewPager2;

    @NonNull
    public final ImageView voiceIv;

    /**
     * Only bind calls this, after each argument passed its null check, so no instance can exist
     * with a missing view; the argument order mirrors the field order.
     */
    private ActivityUserDetails400dpBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout anchorVideoLayout, @NonNull LinearLayout bottomButtonLayout,
            @NonNull ImageView closeIv, @NonNull ImageView followIv, @NonNull ImageView giftIv,
            @NonNull RecyclerView giftRecyclerView, @NonNull ImageView greetingIv,
            @NonNull TextView languageTv, @NonNull ImageView moreIv, @NonNull ImageView msgIv,
            @NonNull ImageView nationalIv, @NonNull LinearLayout nationalLayout,
            @NonNull TextView nationalNameTv, @NonNull TextView nicknameTv,
            @NonNull LinearLayout onlineStateLayout, @NonNull MagicIndicator pictureMagicIndicator,
            @NonNull TextView pictureNumTv, @NonNull TextView professionTv,
            @NonNull NestedScrollView scrollView, @NonNull TextView signatureTv,
            @NonNull TextView stateTv, @NonNull TagFlowLayout tagsFlowLayout,
            @NonNull TextView tagsTv, @NonNull View topIndicatorIv,
            @NonNull RelativeLayout topIndicatorLayout, @NonNull TextView userSysNumTv,
            @NonNull ImageView videoIv, @NonNull Guideline videoPriceLine,
            @NonNull TextView videoPriceTv, @NonNull RecyclerView videoRecycleView,
            @NonNull ViewPager2 viewPager2, @NonNull ImageView voiceIv) {
        this.rootView = rootView;
        this.anchorVideoLayout = anchorVideoLayout;
        this.bottomButtonLayout = bottomButtonLayout;
        this.closeIv = closeIv;
        this.followIv = followIv;
        this.giftIv = giftIv;
        this.giftRecyclerView = giftRecyclerView;
        this.greetingIv = greetingIv;
        this.languageTv = languageTv;
        this.moreIv = moreIv;
        this.msgIv = msgIv;
        this.nationalIv = nationalIv;
        this.nationalLayout = nationalLayout;
        this.nationalNameTv = nationalNameTv;
        this.nicknameTv = nicknameTv;
        this.onlineStateLayout = onlineStateLayout;
        this.pictureMagicIndicator = pictureMagicIndicator;
        this.pictureNumTv = pictureNumTv;
        this.professionTv = professionTv;
        this.scrollView = scrollView;
        this.signatureTv = signatureTv;
        this.stateTv = stateTv;
        this.tagsFlowLayout = tagsFlowLayout;
        this.tagsTv = tagsTv;
        this.topIndicatorIv = topIndicatorIv;
        this.topIndicatorLayout = topIndicatorLayout;
        this.userSysNumTv = userSysNumTv;
        this.videoIv = videoIv;
        this.videoPriceLine = videoPriceLine;
        this.videoPriceTv = videoPriceTv;
        this.videoRecycleView = videoRecycleView;
        this.viewPager2 = viewPager2;
        this.voiceIv = voiceIv;
    }

    /**
     * Exposes the bound root with its concrete RelativeLayout type, so callers can attach or show
     * it without casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with a null parent and no attachment: the root gets no container-derived
     * layout parameters and is returned unattached.
     */
    @NonNull
    public static ActivityUserDetails400dpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never asked to attach. A non-null parent is still passed so that
     * LayoutInflater can derive the root's layout parameters from it, and attachment happens
     * afterwards through addView when requested.
     */
    @NonNull
    public static ActivityUserDetails400dpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_user_details_400dp, parent, false);
        // Precondition: a true attachToParent requires a non-null parent, because addView is
        // called on it. The root is attached before bind, so a failed bind leaves it already
        // inside the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already inflated view whose own ID or descendants supply every required ID.
     * findViewById covers the view and its whole subtree.
     */
    @NonNull
    public static ActivityUserDetails400dpBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so at a break it still identifies the lookup that came back
        // null.
        int id;
        // A break from any check skips the return and lands on the error code after the block.
        // Normal completion returns from inside, so that code runs only on a missing view.
        missingId: {
            id = R.id.anchor_video_layout;
            // The cast enforces the expected class; a view present under this ID with a different
            // class throws ClassCastException rather than the missing-view error.
            LinearLayout anchorVideoLayout = (LinearLayout) rootView.findViewById(id);
            if (anchorVideoLayout == null) {
                break missingId;
            }

            id = R.id.bottom_button_layout;
            LinearLayout bottomButtonLayout = (LinearLayout) rootView.findViewById(id);
            if (bottomButtonLayout == null) {
                break missingId;
            }

            id = R.id.close_iv;
            ImageView closeIv = (ImageView) rootView.findViewById(id);
            // Example: with anchor_video_layout and bottom_button_layout present but close_iv
            // absent, id equals R.id.close_iv at this break. The message names close_iv, and the
            // later IDs are not examined.
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.follow_iv;
            ImageView followIv = (ImageView) rootView.findViewById(id);
            if (followIv == null) {
                break missingId;
            }

            id = R.id.gift_iv;
            ImageView giftIv = (ImageView) rootView.findViewById(id);
            if (giftIv == null) {
                break missingId;
            }

            id = R.id.gift_recyclerView;
            RecyclerView giftRecyclerView = (RecyclerView) rootView.findViewById(id);
            if (giftRecyclerView == null) {
                break missingId;
            }

            id = R.id.greeting_iv;
            ImageView greetingIv = (ImageView) rootView.findViewById(id);
            if (greetingIv == null) {
                break missingId;
            }

            id = R.id.language_tv;
            TextView languageTv = (TextView) rootView.findViewById(id);
            if (languageTv == null) {
                break missingId;
            }

            id = R.id.more_iv;
            ImageView moreIv = (ImageView) rootView.findViewById(id);
            if (moreIv == null) {
                break missingId;
            }

            id = R.id.msg_iv;
            ImageView msgIv = (ImageView) rootView.findViewById(id);
            if (msgIv == null) {
                break missingId;
            }

            id = R.id.national_iv;
            ImageView nationalIv = (ImageView) rootView.findViewById(id);
            if (nationalIv == null) {
                break missingId;
            }

            id = R.id.national_layout;
            LinearLayout nationalLayout = (LinearLayout) rootView.findViewById(id);
            if (nationalLayout == null) {
                break missingId;
            }

            id = R.id.national_name_tv;
            TextView nationalNameTv = (TextView) rootView.findViewById(id);
            if (nationalNameTv == null) {
                break missingId;
            }

            id = R.id.nickname_tv;
            TextView nicknameTv = (TextView) rootView.findViewById(id);
            if (nicknameTv == null) {
                break missingId;
            }

            id = R.id.online_state_layout;
            LinearLayout onlineStateLayout = (LinearLayout) rootView.findViewById(id);
            if (onlineStateLayout == null) {
                break missingId;
            }

            id = R.id.picture_magic_indicator;
            MagicIndicator pictureMagicIndicator = (MagicIndicator) rootView.findViewById(id);
            if (pictureMagicIndicator == null) {
                break missingId;
            }

            id = R.id.picture_num_tv;
            TextView pictureNumTv = (TextView) rootView.findViewById(id);
            if (pictureNumTv == null) {
                break missingId;
            }

            id = R.id.profession_tv;
            TextView professionTv = (TextView) rootView.findViewById(id);
            if (professionTv == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.signature_tv;
            TextView signatureTv = (TextView) rootView.findViewById(id);
            if (signatureTv == null) {
                break missingId;
            }

            id = R.id.state_tv;
            TextView stateTv = (TextView) rootView.findViewById(id);
            if (stateTv == null) {
                break missingId;
            }

            id = R.id.tags_flow_layout;
            TagFlowLayout tagsFlowLayout = (TagFlowLayout) rootView.findViewById(id);
            if (tagsFlowLayout == null) {
                break missingId;
            }

            id = R.id.tags_tv;
            TextView tagsTv = (TextView) rootView.findViewById(id);
            if (tagsTv == null) {
                break missingId;
            }

            id = R.id.top_indicator_iv;
            // No cast here, consistent with the plain View field, so only a missing view can stop
            // this step.
            View topIndicatorIv = rootView.findViewById(id);
            if (topIndicatorIv == null) {
                break missingId;
            }

            id = R.id.top_indicator_layout;
            RelativeLayout topIndicatorLayout = (RelativeLayout) rootView.findViewById(id);
            if (topIndicatorLayout == null) {
                break missingId;
            }

            id = R.id.user_sysNum_tv;
            TextView userSysNumTv = (TextView) rootView.findViewById(id);
            if (userSysNumTv == null) {
                break missingId;
            }

            id = R.id.video_iv;
            ImageView videoIv = (ImageView) rootView.findViewById(id);
            if (videoIv == null) {
                break missingId;
            }

            id = R.id.video_price_line;
            Guideline videoPriceLine = (Guideline) rootView.findViewById(id);
            if (videoPriceLine == null) {
                break missingId;
            }

            id = R.id.video_price_tv;
            TextView videoPriceTv = (TextView) rootView.findViewById(id);
            if (videoPriceTv == null) {
                break missingId;
            }

            id = R.id.video_recycleView;
            RecyclerView videoRecycleView = (RecyclerView) rootView.findViewById(id);
            if (videoRecycleView == null) {
                break missingId;
            }

            id = R.id.viewPager2;
            ViewPager2 viewPager2 = (ViewPager2) rootView.findViewById(id);
            if (viewPager2 == null) {
                break missingId;
            }

            id = R.id.voice_iv;
            ImageView voiceIv = (ImageView) rootView.findViewById(id);
            if (voiceIv == null) {
                break missingId;
            }

            // All lookups have passed by now. Casting the root to RelativeLayout is the last
            // check, so a root of another class fails with ClassCastException at this point.
            return new ActivityUserDetails400dpBinding((RelativeLayout) rootView, anchorVideoLayout,
                    bottomButtonLayout, closeIv, followIv, giftIv, giftRecyclerView, greetingIv,
                    languageTv, moreIv, msgIv, nationalIv, nationalLayout, nationalNameTv,
                    nicknameTv, onlineStateLayout, pictureMagicIndicator, pictureNumTv,
                    professionTv, scrollView, signatureTv, stateTv, tagsFlowLayout, tagsTv,
                    topIndicatorIv, topIndicatorLayout, userSysNumTv, videoIv, videoPriceLine,
                    videoPriceTv, videoRecycleView, viewPager2, voiceIv);
        }
        // Turns the saved integer ID into its full resource name, including the entry such as
        // id/close_iv, so the failure identifies the view by name.
        String missingId = rootView.getResources().getResourceName(id);
        // Surfaces the first missing view as a NullPointerException with that name, so a binding
        // with any null field is never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
