/*
 * Binds the activity_lottery layout, whose RelativeLayout root holds a back image, three
 * TextViews, a VerticalTextview and two inner RelativeLayouts. Both inflate overloads lead to
 * bind, which resolves the seven ids one after another. It hands them to the private constructor
 * only if none is missing; otherwise it reports the first missing id's resource name in a
 * NullPointerException.
 */
package com.ixvitix.sweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;
import com.paradoxie.autoscrolltextview.VerticalTextview;

public final class ActivityLotteryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView consumerCoinsTv;

  @NonNull
  public final RelativeLayout nineLayout;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final VerticalTextview tipTv;

  @NonNull
  public final RelativeLayout topBarLayout;

  @NonNull
  public final TextView topLabelTv;

  /**
   * Only reachable through bind, which guarantees every argument is non-null.
   */
  private ActivityLotteryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIv,
      @NonNull TextView consumerCoinsTv, @NonNull RelativeLayout nineLayout,
      @NonNull TextView startTv, @NonNull VerticalTextview tipTv,
      @NonNull RelativeLayout topBarLayout, @NonNull TextView topLabelTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.consumerCoinsTv = consumerCoinsTv;
    this.nineLayout = nineLayout;
    this.startTv = startTv;
    this.tipTv = tipTv;
    this.topBarLayout = topBarLayout;
    this.topLabelTv = topLabelTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent only provides layout params, and attaching is
    // handled just below.
    View root = inflater.inflate(R.layout.activity_lottery, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLotteryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Ids are checked in field order, so a layout missing both back_iv and tip_tv reports back_iv.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.consumer_coins_tv;
      TextView consumerCoinsTv = rootView.findViewById(id);
      if (consumerCoinsTv == null) {
        break missingId;
      }

      id = R.id.nine_layout;
      RelativeLayout nineLayout = rootView.findViewById(id);
      if (nineLayout == null) {
        break missingId;
      }

      id = R.id.start_tv;
      TextView startTv = rootView.findViewById(id);
      if (startTv == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      // The lookup is typed to VerticalTextview; a view with this id of another class throws
      // ClassCastException rather than breaking out.
      VerticalTextview tipTv = rootView.findViewById(id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.top_bar_layout;
      RelativeLayout topBarLayout = rootView.findViewById(id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.top_label_tv;
      TextView topLabelTv = rootView.findViewById(id);
      if (topLabelTv == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityLotteryBinding((RelativeLayout) rootView, backIv, consumerCoinsTv,
          nineLayout, startTv, tipTv, topBarLayout, topLabelTv);
    }
    // getResourceName converts the saved id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
