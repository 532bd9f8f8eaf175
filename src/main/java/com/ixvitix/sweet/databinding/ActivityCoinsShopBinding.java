/*
 * Holds typed references to the views of the activity_coins_shop layout: two balance TextViews, a
 * Banner inside a RelativeLayout, a close image, a Guideline and a RecyclerView under a
 * ConstraintLayout root. Both inflate overloads build the view tree and hand it to bind. bind
 * resolves every required id and constructs the object only when all seven are present, and
 * getRoot() then returns that root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;
import com.youth.banner.Banner;

public final class ActivityCoinsShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balanceTip;

  @NonNull
  public final TextView balanceTv;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no public field is ever
   * null.
   */
  private ActivityCoinsShopBinding(@NonNull ConstraintLayout rootView, @NonNull TextView balanceTip,
      @NonNull TextView balanceTv, @NonNull Banner banner, @NonNull RelativeLayout bannerLayout,
      @NonNull ImageView closeIv, @NonNull Guideline guideline,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.balanceTip = balanceTip;
    this.balanceTv = balanceTv;
    this.banner = banner;
    this.bannerLayout = bannerLayout;
    this.closeIv = closeIv;
    this.guideline = guideline;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinsShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinsShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params;
    // any adding happens separately below.
    View root = inflater.inflate(R.layout.activity_coins_shop, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinsShopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // findViewById searches rootView and all its descendants, and the fixed lookup order decides
    // which id is reported when several are absent.
    missingId: {
      id = R.id.balance_tip;
      TextView balanceTip = rootView.findViewById(id);
      if (balanceTip == null) {
        break missingId;
      }

      id = R.id.balance_tv;
      TextView balanceTv = rootView.findViewById(id);
      if (balanceTv == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      RelativeLayout bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, even when every
      // child was found.
      return new ActivityCoinsShopBinding((ConstraintLayout) rootView, balanceTip, balanceTv,
          banner, bannerLayout, closeIv, guideline, recyclerView);
    }
    // Example: if balance_tip and balance_tv resolve but banner does not, id still holds
    // R.id.banner, so the message names that entry in package:id/banner form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
