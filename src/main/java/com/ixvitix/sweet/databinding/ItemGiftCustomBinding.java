/*
 * Binds the item_gift_custom layout, which exposes a single gift image under a RelativeLayout
 * root. inflate expands the layout and hands the root to bind. bind requires that image and throws
 * NullPointerException, naming its ID, if the image is absent.
 */
package com.ixvitix.sweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;

public final class ItemGiftCustomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView giftIv;

  private ItemGiftCustomBinding(@NonNull RelativeLayout rootView, @NonNull ImageView giftIv) {
    this.rootView = rootView;
    this.giftIv = giftIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; adding the view to the parent is done separately
    // below.
    View root = inflater.inflate(R.layout.item_gift_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gift_iv;
      // findViewById is generic, so a view with this ID that is not an ImageView throws
      // ClassCastException here instead of returning null.
      ImageView giftIv = rootView.findViewById(id);
      if (giftIv == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a RelativeLayout fails here.
      return new ItemGiftCustomBinding((RelativeLayout) rootView, giftIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
