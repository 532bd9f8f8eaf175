/*
 * Gives typed access to the five views of an item_coins_list_top row under a RelativeLayout root:
 * description, title and amount texts, an icon and a price text. inflate produces the view tree
 * and passes it to bind. bind checks the ids one by one in the order listed and throws for the
 * first absent one, so the constructor always receives five non-null views.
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

public final class ItemCoinsListTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView coinsDescTv;

  @NonNull
  public final TextView coinsTitleTv;

  @NonNull
  public final TextView coinsTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView priceTv;

  private ItemCoinsListTopBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView coinsDescTv, @NonNull TextView coinsTitleTv, @NonNull TextView coinsTv,
      @NonNull ImageView iconIv, @NonNull TextView priceTv) {
    this.rootView = rootView;
    this.coinsDescTv = coinsDescTv;
    this.coinsTitleTv = coinsTitleTv;
    this.coinsTv = coinsTv;
    this.iconIv = iconIv;
    this.priceTv = priceTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinsListTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinsListTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the row itself; with true the inflater would
    // return parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.item_coins_list_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinsListTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With five lookups the reported id depends on order: if icon_iv and price_tv are both missing
    // the message names icon_iv, since price_tv is never searched.
    missingId: {
      id = R.id.coins_desc_tv;
      TextView coinsDescTv = rootView.findViewById(id);
      if (coinsDescTv == null) {
        break missingId;
      }

      id = R.id.coins_title_tv;
      TextView coinsTitleTv = rootView.findViewById(id);
      if (coinsTitleTv == null) {
        break missingId;
      }

      id = R.id.coins_tv;
      TextView coinsTv = rootView.findViewById(id);
      if (coinsTv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = rootView.findViewById(id);
      if (priceTv == null) {
        break missingId;
      }

      return new ItemCoinsListTopBinding((RelativeLayout) rootView, coinsDescTv, coinsTitleTv,
          coinsTv, iconIv, priceTv);
    }
    // The message reads Missing required view with ID: followed by package:id/name, as
    // getResourceName formats it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
