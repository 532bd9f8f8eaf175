/*
 * Holds the coins and price TextViews of the item_recharge_list layout, whose root is a
 * RelativeLayout. Inflating goes through bind, which finds both children by ID and builds the
 * holder, or throws naming the first ID that was not found.
 */
package com.ixvitix.sweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;

public final class ItemRechargeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView coinsTv;

  @NonNull
  public final TextView priceTv;

  private ItemRechargeListBinding(@NonNull RelativeLayout rootView, @NonNull TextView coinsTv,
      @NonNull TextView priceTv) {
    this.rootView = rootView;
    this.coinsTv = coinsTv;
    this.priceTv = priceTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.item_recharge_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coins_tv;
      TextView coinsTv = rootView.findViewById(id);
      if (coinsTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = rootView.findViewById(id);
      if (priceTv == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a RelativeLayout throws
      // ClassCastException here.
      return new ItemRechargeListBinding((RelativeLayout) rootView, coinsTv, priceTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If coins_tv is missing, price_tv is never searched and the message names coins_tv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
