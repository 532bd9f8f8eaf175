/*
 * Binds the item_join_club_banner layout: a RelativeLayout root holding banner, just-today and
 * rule images, a title text and a RecyclerView. inflate expands the layout and hands the root to
 * bind. bind looks up the five children in a fixed order and throws on the first one missing. The
 * RecyclerView is only located here; nothing in this class gives it an adapter or layout manager.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;

public final class ItemJoinClubBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bannerIv;

  @NonNull
  public final ImageView justTodayIv;

  /**
   * Only the view reference is held; the caller has to attach an adapter and layout manager before
   * any rows appear.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView ruleIv;

  @NonNull
  public final TextView titleTv;

  private ItemJoinClubBannerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bannerIv,
      @NonNull ImageView justTodayIv, @NonNull RecyclerView recyclerView,
      @NonNull ImageView ruleIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bannerIv = bannerIv;
    this.justTodayIv = justTodayIv;
    this.recyclerView = recyclerView;
    this.ruleIv = ruleIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJoinClubBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJoinClubBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent may be null; it only influences the LayoutParams of the inflated root.
    View root = inflater.inflate(R.layout.item_join_club_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJoinClubBannerBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this order, so if several views are missing only the first, checked from
    // banner_iv to title_tv, is reported.
    missingId: {
      id = R.id.banner_iv;
      ImageView bannerIv = rootView.findViewById(id);
      if (bannerIv == null) {
        break missingId;
      }

      id = R.id.just_today_iv;
      ImageView justTodayIv = rootView.findViewById(id);
      if (justTodayIv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // A view with this ID that is not a RecyclerView or a subclass of it raises
      // ClassCastException, not the missing-view error below.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rule_iv;
      ImageView ruleIv = rootView.findViewById(id);
      if (ruleIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a RelativeLayout.
      return new ItemJoinClubBannerBinding((RelativeLayout) rootView, bannerIv, justTodayIv,
          recyclerView, ruleIv, titleTv);
    }
    // The error text includes the full resource name of the ID whose lookup broke out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
