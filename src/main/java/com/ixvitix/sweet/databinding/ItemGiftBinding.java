/*
 * Binds the item_gift layout, a RelativeLayout root holding a gift image and name and price texts,
 * and exposes that root a second time as giftLayout. inflate expands the layout and hands it to
 * bind. bind checks the three children by ID in a fixed order and throws on the first one that is
 * absent.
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

public final class ItemGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView giftIv;

  @NonNull
  public final RelativeLayout giftLayout;

  @NonNull
  public final TextView giftNameTv;

  @NonNull
  public final TextView giftPriceTv;

  private ItemGiftBinding(@NonNull RelativeLayout rootView, @NonNull ImageView giftIv,
      @NonNull RelativeLayout giftLayout, @NonNull TextView giftNameTv,
      @NonNull TextView giftPriceTv) {
    this.rootView = rootView;
    this.giftIv = giftIv;
    this.giftLayout = giftLayout;
    this.giftNameTv = giftNameTv;
    this.giftPriceTv = giftPriceTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false lets the parent supply LayoutParams while the layout
    // root, not the parent, is returned.
    View root = inflater.inflate(R.layout.item_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so that, after a break, the throw can report which lookup
    // failed.
    int id;
    missingId: {
      id = R.id.gift_iv;
      ImageView giftIv = rootView.findViewById(id);
      if (giftIv == null) {
        break missingId;
      }

      // Not looked up by ID: giftLayout is the root itself, so giftLayout and getRoot() return the
      // same object, and the root must be a RelativeLayout.
      RelativeLayout giftLayout = (RelativeLayout) rootView;

      id = R.id.gift_name_tv;
      TextView giftNameTv = rootView.findViewById(id);
      if (giftNameTv == null) {
        break missingId;
      }

      id = R.id.gift_price_tv;
      TextView giftPriceTv = rootView.findViewById(id);
      if (giftPriceTv == null) {
        break missingId;
      }

      return new ItemGiftBinding((RelativeLayout) rootView, giftIv, giftLayout, giftNameTv,
          giftPriceTv);
    }
    // Builds the error text from the ID's full resource name, such as
    // com.ixvitix.sweet:id/gift_price_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
