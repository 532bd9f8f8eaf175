/*
 * Exposes the coins amount and price texts of the item_coins_list_normal layout, rooted in a
 * RelativeLayout. inflate turns the layout into views and forwards the root to bind, which finds
 * coins_tv and then price_tv and returns a binding only if both exist.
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

public final class ItemCoinsListNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView coinsTv;

  @NonNull
  public final TextView priceTv;

  private ItemCoinsListNormalBinding(@NonNull RelativeLayout rootView, @NonNull TextView coinsTv,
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
  public static ItemCoinsListNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a view not attached to any parent, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinsListNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_coins_list_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinsListNormalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // coins_tv is checked first, so when both texts are missing the exception names coins_tv.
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

      // Reached only with both children non-null; the root cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new ItemCoinsListNormalBinding((RelativeLayout) rootView, coinsTv, priceTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
