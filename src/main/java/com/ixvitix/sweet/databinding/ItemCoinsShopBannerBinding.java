/*
 * Binds the banner image and content text of the item_coins_shop_banner layout, rooted in a
 * RelativeLayout, to final fields. Callers get an instance from inflate, which forwards to bind,
 * or from bind on an existing view; there is no other way to construct one.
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

public final class ItemCoinsShopBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bannerIv;

  @NonNull
  public final TextView contentTv;

  /**
   * Private, so every instance comes from bind after both children were found.
   */
  private ItemCoinsShopBannerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bannerIv,
      @NonNull TextView contentTv) {
    this.rootView = rootView;
    this.bannerIv = bannerIv;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinsShopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinsShopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_coins_shop_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinsShopBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner_iv;
      // The search covers rootView itself and every descendant, returning the first view with this
      // id.
      ImageView bannerIv = rootView.findViewById(id);
      if (bannerIv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      return new ItemCoinsShopBannerBinding((RelativeLayout) rootView, bannerIv, contentTv);
    }
    // Reached only by break; e.g. a missing content_tv leaves id as R.id.content_tv and the
    // message ends in id/content_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
