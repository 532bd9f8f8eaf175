/*
 * Binds the user-details screen layout to one object that holds a final reference to each required
 * view, rooted at a RelativeLayout. Callers either inflate R.layout.activity_user_details through
 * one of the two inflate overloads or pass an already inflated root to bind. Both paths end in
 * bind, which looks up every view id once and passes the results to the private constructor. After
 * that the references never change, so callers read the views directly instead of repeating
 * findViewById. If the layout lacks any listed id, bind throws instead of returning a partly
 * filled object.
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

public final class ActivityUserDetailsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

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
   * Held as a plain View, so the lookup in bind accepts whatever widget class the layout uses
   * under this id.
   */
  @NonNull
  public final View topIndicatorIv;

  @NonNull
  public final RelativeLayout topIndicatorLayout;

  @NonNull
  public final TextView userSysNumTv;

  @NonNull
  public final ImageView videoIv;

  /**
   * A ConstraintLayout guideline draws nothing, yet it is bound like any other view, so removing
   * it from the layout makes bind fail.
   */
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
   * Private, so every instance comes from bind after each argument has been checked for null.
   * Several neighbouring parameters share a type, such as the ImageView runs, so swapping two of
   * them in the call at the end of bind would still compile and silently misroute views.
   */
  private ActivityUserDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout anchorVideoLayout, @NonNull LinearLayout bottomButtonLayout,
      @NonNull ImageView closeIv, @NonNull ImageView followIv, @NonNull ImageView giftIv,
      @NonNull RecyclerView giftRecyclerView, @NonNull ImageView greetingIv,
      @NonNull TextView languageTv, @NonNull ImageView moreIv, @NonNull ImageView msgIv,
      @NonNull ImageView nationalIv, @NonNull LinearLayout nationalLayout,
      @NonNull TextView nationalNameTv, @NonNull TextView nicknameTv,
      @NonNull LinearLayout onlineStateLayout, @NonNull MagicIndicator pictureMagicIndicator,
      @NonNull TextView pictureNumTv, @NonNull TextView professionTv,
      @NonNull NestedScrollView scrollView, @NonNull TextView signatureTv, @NonNull TextView stateTv,
      @NonNull TagFlowLayout tagsFlowLayout, @NonNull TextView tagsTv,
      @NonNull View topIndicatorIv, @NonNull RelativeLayout topIndicatorLayout,
      @NonNull TextView userSysNumTv, @NonNull ImageView videoIv,
      @NonNull Guideline videoPriceLine, @NonNull TextView videoPriceTv,
      @NonNull RecyclerView videoRecycleView, @NonNull ViewPager2 viewPager2,
      @NonNull ImageView voiceIv) {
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root instance that was handed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent only supplies the root's layout
    // params. Attaching is done by hand below, so bind always runs on the same root whether or not
    // it is attached.
    View root = inflater.inflate(R.layout.activity_user_details, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds every listed id. The root itself must be a
   * RelativeLayout, or the cast in the final return throws ClassCastException, and that happens
   * only after all lookups have passed.
   */
  @NonNull
  public static ActivityUserDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup jumps past the return to the error path below, with id
    // still naming the view that was not found. Lookups run in a fixed order, so only the first
    // missing view is reported. For example, if anchor_video_layout and bottom_button_layout
    // resolve but close_iv does not, the block exits with id equal to R.id.close_iv, and the
    // remaining views are never searched.
    missingId: {
      id = R.id.anchor_video_layout;
      // findViewById checks rootView itself and then its descendants in child order. A matching id
      // anywhere in the subtree satisfies the check, and if an id appears twice, the first match
      // found is the one bound.
      LinearLayout anchorVideoLayout = rootView.findViewById(id);
      if (anchorVideoLayout == null) {
        break missingId;
      }

      id = R.id.bottom_button_layout;
      LinearLayout bottomButtonLayout = rootView.findViewById(id);
      if (bottomButtonLayout == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.follow_iv;
      ImageView followIv = rootView.findViewById(id);
      if (followIv == null) {
        break missingId;
      }

      id = R.id.gift_iv;
      ImageView giftIv = rootView.findViewById(id);
      if (giftIv == null) {
        break missingId;
      }

      id = R.id.gift_recyclerView;
      RecyclerView giftRecyclerView = rootView.findViewById(id);
      if (giftRecyclerView == null) {
        break missingId;
      }

      id = R.id.greeting_iv;
      ImageView greetingIv = rootView.findViewById(id);
      if (greetingIv == null) {
        break missingId;
      }

      id = R.id.language_tv;
      TextView languageTv = rootView.findViewById(id);
      if (languageTv == null) {
        break missingId;
      }

      id = R.id.more_iv;
      ImageView moreIv = rootView.findViewById(id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.msg_iv;
      ImageView msgIv = rootView.findViewById(id);
      if (msgIv == null) {
        break missingId;
      }

      id = R.id.national_iv;
      ImageView nationalIv = rootView.findViewById(id);
      if (nationalIv == null) {
        break missingId;
      }

      id = R.id.national_layout;
      LinearLayout nationalLayout = rootView.findViewById(id);
      if (nationalLayout == null) {
        break missingId;
      }

      id = R.id.national_name_tv;
      TextView nationalNameTv = rootView.findViewById(id);
      if (nationalNameTv == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = rootView.findViewById(id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.online_state_layout;
      LinearLayout onlineStateLayout = rootView.findViewById(id);
      if (onlineStateLayout == null) {
        break missingId;
      }

      id = R.id.picture_magic_indicator;
      MagicIndicator pictureMagicIndicator = rootView.findViewById(id);
      if (pictureMagicIndicator == null) {
        break missingId;
      }

      id = R.id.picture_num_tv;
      TextView pictureNumTv = rootView.findViewById(id);
      if (pictureNumTv == null) {
        break missingId;
      }

      id = R.id.profession_tv;
      TextView professionTv = rootView.findViewById(id);
      if (professionTv == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.signature_tv;
      TextView signatureTv = rootView.findViewById(id);
      if (signatureTv == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = rootView.findViewById(id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.tags_flow_layout;
      TagFlowLayout tagsFlowLayout = rootView.findViewById(id);
      if (tagsFlowLayout == null) {
        break missingId;
      }

      id = R.id.tags_tv;
      TextView tagsTv = rootView.findViewById(id);
      if (tagsTv == null) {
        break missingId;
      }

      id = R.id.top_indicator_iv;
      View topIndicatorIv = rootView.findViewById(id);
      if (topIndicatorIv == null) {
        break missingId;
      }

      id = R.id.top_indicator_layout;
      RelativeLayout topIndicatorLayout = rootView.findViewById(id);
      if (topIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.user_sysNum_tv;
      TextView userSysNumTv = rootView.findViewById(id);
      if (userSysNumTv == null) {
        break missingId;
      }

      id = R.id.video_iv;
      ImageView videoIv = rootView.findViewById(id);
      if (videoIv == null) {
        break missingId;
      }

      id = R.id.video_price_line;
      Guideline videoPriceLine = rootView.findViewById(id);
      if (videoPriceLine == null) {
        break missingId;
      }

      id = R.id.video_price_tv;
      TextView videoPriceTv = rootView.findViewById(id);
      if (videoPriceTv == null) {
        break missingId;
      }

      id = R.id.video_recycleView;
      RecyclerView videoRecycleView = rootView.findViewById(id);
      if (videoRecycleView == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.voice_iv;
      ImageView voiceIv = rootView.findViewById(id);
      if (voiceIv == null) {
        break missingId;
      }

      // Reached only when all 32 lookups have succeeded. The argument order must follow the
      // constructor's parameter list exactly.
      return new ActivityUserDetailsBinding((RelativeLayout) rootView, anchorVideoLayout,
          bottomButtonLayout, closeIv, followIv, giftIv, giftRecyclerView, greetingIv, languageTv,
          moreIv, msgIv, nationalIv, nationalLayout, nationalNameTv, nicknameTv, onlineStateLayout,
          pictureMagicIndicator, pictureNumTv, professionTv, scrollView, signatureTv, stateTv,
          tagsFlowLayout, tagsTv, topIndicatorIv, topIndicatorLayout, userSysNumTv, videoIv,
          videoPriceLine, videoPriceTv, videoRecycleView, viewPager2, voiceIv);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message, and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is signalled as a NullPointerException naming the id, so a layout mismatch
    // shows up at binding time instead of at the first use of that view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
