/*
 * Binds R.layout.activity_special_purchase to typed fields for a RelativeLayout-rooted screen.
 * That screen has a close image, coin count and unit labels, content and video containers, a cover
 * image, a message text, a discount layout, two price texts, a top image and a VideoSurfaceView.
 * Callers go through an inflate overload or call bind on an existing root. bind resolves the
 * thirteen views by ID in declaration order and passes them to the private constructor. getRoot
 * returns the RelativeLayout root. A missing view stops binding with an exception naming it.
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

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.ui.view.roundVideo.VideoSurfaceView;

public final class ActivitySpecialPurchaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView coinsTv;

  @NonNull
  public final TextView coinsUnitLabel;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final TextView dialogMessageTv;

  @NonNull
  public final LinearLayout discountLayout;

  @NonNull
  public final TextView getNowTv;

  @NonNull
  public final TextView originPriceTv;

  @NonNull
  public final TextView realPriceTv;

  @NonNull
  public final ImageView saleNewUserTopIc;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final VideoSurfaceView videoSurfaceView;

  /**
   * Private, so each instance is built only by bind after all thirteen lookups returned non-null
   * views.
   */
  private ActivitySpecialPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIv, @NonNull TextView coinsTv, @NonNull TextView coinsUnitLabel,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView coverIv,
      @NonNull TextView dialogMessageTv, @NonNull LinearLayout discountLayout,
      @NonNull TextView getNowTv, @NonNull TextView originPriceTv, @NonNull TextView realPriceTv,
      @NonNull ImageView saleNewUserTopIc, @NonNull RelativeLayout videoLayout,
      @NonNull VideoSurfaceView videoSurfaceView) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.coinsTv = coinsTv;
    this.coinsUnitLabel = coinsUnitLabel;
    this.contentLayout = contentLayout;
    this.coverIv = coverIv;
    this.dialogMessageTv = dialogMessageTv;
    this.discountLayout = discountLayout;
    this.getNowTv = getNowTv;
    this.originPriceTv = originPriceTv;
    this.realPriceTv = realPriceTv;
    this.saleNewUserTopIc = saleNewUserTopIc;
    this.videoLayout = videoLayout;
    this.videoSurfaceView = videoSurfaceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecialPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the root is added to parent at most once, through the addView
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_special_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialPurchaseBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so that after a break it identifies the first missing view.
    int id;
    // The lookups run in order, and the first null result breaks out, skipping the remaining
    // lookups and the constructor.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.coins_tv;
      TextView coinsTv = rootView.findViewById(id);
      if (coinsTv == null) {
        break missingId;
      }

      id = R.id.coins_unit_label;
      TextView coinsUnitLabel = rootView.findViewById(id);
      if (coinsUnitLabel == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      ImageView coverIv = rootView.findViewById(id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.dialog_message_tv;
      TextView dialogMessageTv = rootView.findViewById(id);
      if (dialogMessageTv == null) {
        break missingId;
      }

      id = R.id.discount_layout;
      LinearLayout discountLayout = rootView.findViewById(id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.get_now_tv;
      TextView getNowTv = rootView.findViewById(id);
      if (getNowTv == null) {
        break missingId;
      }

      id = R.id.origin_price_tv;
      TextView originPriceTv = rootView.findViewById(id);
      if (originPriceTv == null) {
        break missingId;
      }

      id = R.id.real_price_tv;
      TextView realPriceTv = rootView.findViewById(id);
      if (realPriceTv == null) {
        break missingId;
      }

      id = R.id.sale_new_user_top_ic;
      ImageView saleNewUserTopIc = rootView.findViewById(id);
      if (saleNewUserTopIc == null) {
        break missingId;
      }

      id = R.id.video_layout;
      RelativeLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      // This lookup requires the found view to be a VideoSurfaceView, not just any view with that
      // ID.
      id = R.id.video_surface_view;
      VideoSurfaceView videoSurfaceView = rootView.findViewById(id);
      if (videoSurfaceView == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted bindings, this cast requires a RelativeLayout root; any
      // other type throws ClassCastException.
      return new ActivitySpecialPurchaseBinding((RelativeLayout) rootView, closeIv, coinsTv,
          coinsUnitLabel, contentLayout, coverIv, dialogMessageTv, discountLayout, getNowTv,
          originPriceTv, realPriceTv, saleNewUserTopIc, videoLayout, videoSurfaceView);
    }
    // Example: if cover_iv is absent while close_iv, coins_tv, coins_unit_label and content_layout
    // were all found, id equals R.id.cover_iv and the message ends in id/cover_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
