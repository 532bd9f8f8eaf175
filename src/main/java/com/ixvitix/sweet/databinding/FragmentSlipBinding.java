/*
 * Binds the fragment_slip layout to twelve typed view fields under a RelativeLayout root, using
 * the same ID set as FragmentSlip360dpBinding and FragmentSlip400dpBinding. Callers get an
 * instance either from an inflate overload, which creates the tree and then calls bind, or from
 * bind directly on an existing tree. bind checks each ID in sequence and throws as soon as one is
 * not found, so a finished instance has every field set to a real view.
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
import androidx.viewbinding.ViewBinding;

import com.beyondsw.lib.widget.StackCardsView;
import com.ixvitix.sweet.R;

public final class FragmentSlipBinding implements ViewBinding {
  /**
   * Private; getRoot is the only way out, returning it typed as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * A plain View, so center_divider may be any widget.
   */
  @NonNull
  public final View centerDivider;

  @NonNull
  public final ImageView chatIv;

  @NonNull
  public final ImageView dislikeIv;

  @NonNull
  public final RelativeLayout emptyCardLayout;

  @NonNull
  public final TextView emptyCartTipTv;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final TextView filterNameTv;

  @NonNull
  public final ImageView likeIv;

  @NonNull
  public final TextView likedListTv;

  /**
   * Filled straight from findViewById, so a view of the wrong class under stack_cards_view makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final StackCardsView stackCardsView;

  @NonNull
  public final RelativeLayout topBarLayout;

  private FragmentSlipBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull View centerDivider, @NonNull ImageView chatIv,
      @NonNull ImageView dislikeIv, @NonNull RelativeLayout emptyCardLayout,
      @NonNull TextView emptyCartTipTv, @NonNull LinearLayout filterLayout,
      @NonNull TextView filterNameTv, @NonNull ImageView likeIv, @NonNull TextView likedListTv,
      @NonNull StackCardsView stackCardsView, @NonNull RelativeLayout topBarLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.centerDivider = centerDivider;
    this.chatIv = chatIv;
    this.dislikeIv = dislikeIv;
    this.emptyCardLayout = emptyCardLayout;
    this.emptyCartTipTv = emptyCartTipTv;
    this.filterLayout = filterLayout;
    this.filterNameTv = filterNameTv;
    this.likeIv = likeIv;
    this.likedListTv = likedListTv;
    this.stackCardsView = stackCardsView;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSlipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root element's layout_* attributes are dropped and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. When attachToParent is true, addView below attaches
    // the view, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_slip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSlipBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup, so the code after the labelled block can report it. If
    // filter_layout is absent, the message names filter_layout and filter_name_tv onward are
    // skipped.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.center_divider;
      View centerDivider = rootView.findViewById(id);
      if (centerDivider == null) {
        break missingId;
      }

      id = R.id.chat_iv;
      ImageView chatIv = rootView.findViewById(id);
      if (chatIv == null) {
        break missingId;
      }

      id = R.id.dislike_iv;
      ImageView dislikeIv = rootView.findViewById(id);
      if (dislikeIv == null) {
        break missingId;
      }

      id = R.id.empty_card_layout;
      RelativeLayout emptyCardLayout = rootView.findViewById(id);
      if (emptyCardLayout == null) {
        break missingId;
      }

      id = R.id.empty_cart_tip_tv;
      TextView emptyCartTipTv = rootView.findViewById(id);
      if (emptyCartTipTv == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      LinearLayout filterLayout = rootView.findViewById(id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.filter_name_tv;
      TextView filterNameTv = rootView.findViewById(id);
      if (filterNameTv == null) {
        break missingId;
      }

      id = R.id.like_iv;
      ImageView likeIv = rootView.findViewById(id);
      if (likeIv == null) {
        break missingId;
      }

      id = R.id.liked_list_tv;
      TextView likedListTv = rootView.findViewById(id);
      if (likedListTv == null) {
        break missingId;
      }

      id = R.id.stack_cards_view;
      StackCardsView stackCardsView = rootView.findViewById(id);
      if (stackCardsView == null) {
        break missingId;
      }

      id = R.id.top_bar_layout;
      RelativeLayout topBarLayout = rootView.findViewById(id);
      if (topBarLayout == null) {
        break missingId;
      }

      return new FragmentSlipBinding((RelativeLayout) rootView, bottomLayout, centerDivider,
          chatIv, dislikeIv, emptyCardLayout, emptyCartTipTv, filterLayout, filterNameTv, likeIv,
          likedListTv, stackCardsView, topBarLayout);
    }
    // The int ID is turned into its package:type/entry resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
