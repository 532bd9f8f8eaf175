/*
 * Holds typed references to the 27 child views of the item_slip_card layout, whose root is a
 * LinearLayout. Among them are a ViewPager2, a MagicIndicator, a RecyclerView, a TagFlowLayout, a
 * NestedScrollView, and a ConstraintLayout with a Guideline. Either inflate overload builds the
 * tree and passes it to bind. bind finds every child by ID in a fixed order and either builds the
 * holder or throws naming the first ID not found. All fields are final and set once in the private
 * constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvitix.sweet.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ItemSlipCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView followIv;

  @NonNull
  public final ImageView giftIv;

  /**
   * Only the RecyclerView is held here; the caller must set an adapter and a layout manager on it
   * before it shows any items.
   */
  @NonNull
  public final RecyclerView giftRecyclerView;

  @NonNull
  public final TextView languageTv;

  @NonNull
  public final RelativeLayout matchFreeChatLayout;

  @NonNull
  public final ImageView nationalIv;

  @NonNull
  public final LinearLayout nationalLayout;

  @NonNull
  public final TextView nationalNameTv;

  /**
   * Typed as plain View, so any widget under next_image_view is accepted and only View methods are
   * available without a cast.
   */
  @NonNull
  public final View nextImageView;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final LinearLayout onlineStateLayout;

  @NonNull
  public final MagicIndicator pictureMagicIndicator;

  @NonNull
  public final TextView pictureNumTv;

  /**
   * Typed as plain View like nextImageView, so the lookup accepts any view class under this ID.
   */
  @NonNull
  public final View previousImageView;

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

  @NonNull
  public final TextView userSysNumTv;

  @NonNull
  public final ConstraintLayout videoFreeButtonLayout;

  @NonNull
  public final TextView videoFreeMsgTitleTv;

  @NonNull
  public final ImageView videoMsgIv;

  /**
   * A Guideline draws nothing itself and only serves ConstraintLayout positioning, yet it must
   * still exist under its ID or bind fails.
   */
  @NonNull
  public final Guideline videoPriceLine;

  @NonNull
  public final TextView videoPriceTv;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Takes every view by position, and several neighbouring parameters share the TextView type, so
   * a reordering here or at the call in bind still compiles but sends views to the wrong fields.
   */
  private ItemSlipCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView followIv,
      @NonNull ImageView giftIv, @NonNull RecyclerView giftRecyclerView,
      @NonNull TextView languageTv, @NonNull RelativeLayout matchFreeChatLayout,
      @NonNull ImageView nationalIv, @NonNull LinearLayout nationalLayout,
      @NonNull TextView nationalNameTv, @NonNull View nextImageView, @NonNull TextView nicknameTv,
      @NonNull LinearLayout onlineStateLayout, @NonNull MagicIndicator pictureMagicIndicator,
      @NonNull TextView pictureNumTv, @NonNull View previousImageView,
      @NonNull TextView professionTv, @NonNull NestedScrollView scrollView,
      @NonNull TextView signatureTv, @NonNull TextView stateTv,
      @NonNull TagFlowLayout tagsFlowLayout, @NonNull TextView tagsTv,
      @NonNull TextView userSysNumTv, @NonNull ConstraintLayout videoFreeButtonLayout,
      @NonNull TextView videoFreeMsgTitleTv, @NonNull ImageView videoMsgIv,
      @NonNull Guideline videoPriceLine, @NonNull TextView videoPriceTv,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.followIv = followIv;
    this.giftIv = giftIv;
    this.giftRecyclerView = giftRecyclerView;
    this.languageTv = languageTv;
    this.matchFreeChatLayout = matchFreeChatLayout;
    this.nationalIv = nationalIv;
    this.nationalLayout = nationalLayout;
    this.nationalNameTv = nationalNameTv;
    this.nextImageView = nextImageView;
    this.nicknameTv = nicknameTv;
    this.onlineStateLayout = onlineStateLayout;
    this.pictureMagicIndicator = pictureMagicIndicator;
    this.pictureNumTv = pictureNumTv;
    this.previousImageView = previousImageView;
    this.professionTv = professionTv;
    this.scrollView = scrollView;
    this.signatureTv = signatureTv;
    this.stateTv = stateTv;
    this.tagsFlowLayout = tagsFlowLayout;
    this.tagsTv = tagsTv;
    this.userSysNumTv = userSysNumTv;
    this.videoFreeButtonLayout = videoFreeButtonLayout;
    this.videoFreeMsgTitleTv = videoFreeMsgTitleTv;
    this.videoMsgIv = videoMsgIv;
    this.videoPriceLine = videoPriceLine;
    this.videoPriceTv = videoPriceTv;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlipCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when a parent is given, so bind receives the LinearLayout root and not
    // the parent; the addView below performs the attach.
    View root = inflater.inflate(R.layout.item_slip_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlipCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss, so the order decides the message. For
    // example, if both gift_iv and tags_tv are absent, id still holds gift_iv when the block is
    // left, and tags_tv is never searched.
    missingId: {
      id = R.id.follow_iv;
      // findViewById is generic, so each assignment casts to the declared type; another widget
      // class under follow_iv throws ClassCastException rather than taking the missing-ID path.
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

      id = R.id.language_tv;
      TextView languageTv = rootView.findViewById(id);
      if (languageTv == null) {
        break missingId;
      }

      id = R.id.match_free_chat_layout;
      RelativeLayout matchFreeChatLayout = rootView.findViewById(id);
      if (matchFreeChatLayout == null) {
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

      id = R.id.next_image_view;
      // Assigned to View, so this lookup can fail only by returning null, never by a type
      // mismatch.
      View nextImageView = rootView.findViewById(id);
      if (nextImageView == null) {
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
      // MagicIndicator and, further down, TagFlowLayout are library widgets; the layout must
      // declare those classes under these IDs for the typed lookups to succeed.
      MagicIndicator pictureMagicIndicator = rootView.findViewById(id);
      if (pictureMagicIndicator == null) {
        break missingId;
      }

      id = R.id.picture_num_tv;
      TextView pictureNumTv = rootView.findViewById(id);
      if (pictureNumTv == null) {
        break missingId;
      }

      id = R.id.previous_image_view;
      View previousImageView = rootView.findViewById(id);
      if (previousImageView == null) {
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

      id = R.id.user_sysNum_tv;
      TextView userSysNumTv = rootView.findViewById(id);
      if (userSysNumTv == null) {
        break missingId;
      }

      id = R.id.video_free_button_layout;
      // Like every other view, this one is searched from the root, so the views inside the
      // ConstraintLayout are found through the whole tree rather than relative to it.
      ConstraintLayout videoFreeButtonLayout = rootView.findViewById(id);
      if (videoFreeButtonLayout == null) {
        break missingId;
      }

      id = R.id.video_free_msg_title_tv;
      TextView videoFreeMsgTitleTv = rootView.findViewById(id);
      if (videoFreeMsgTitleTv == null) {
        break missingId;
      }

      id = R.id.video_msg_iv;
      ImageView videoMsgIv = rootView.findViewById(id);
      if (videoMsgIv == null) {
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

      id = R.id.viewPager2;
      // viewPager2 is the last lookup, so reaching the constructor means all 27 IDs resolved.
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's root to be a LinearLayout; any other root type
      // throws ClassCastException after all lookups have succeeded.
      return new ItemSlipCardBinding((LinearLayout) rootView, followIv, giftIv, giftRecyclerView,
          languageTv, matchFreeChatLayout, nationalIv, nationalLayout, nationalNameTv, nextImageView,
          nicknameTv, onlineStateLayout, pictureMagicIndicator, pictureNumTv, previousImageView,
          professionTv, scrollView, signatureTv, stateTv, tagsFlowLayout, tagsTv, userSysNumTv,
          videoFreeButtonLayout, videoFreeMsgTitleTv, videoMsgIv, videoPriceLine, videoPriceTv,
          viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its resource name, so the message reads as the
    // view's name rather than a number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
