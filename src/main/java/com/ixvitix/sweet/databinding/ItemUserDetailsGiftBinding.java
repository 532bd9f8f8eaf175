/*
 * Holds the gift image and gift count views of the item_user_details_gift layout, whose root is a
 * RelativeLayout. bind finds the count TextView first and then the ImageView, so when both are
 * missing the exception names gift_count_tv.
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

public final class ItemUserDetailsGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView giftCountTv;

  @NonNull
  public final ImageView giftIv;

  private ItemUserDetailsGiftBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView giftCountTv, @NonNull ImageView giftIv) {
    this.rootView = rootView;
    this.giftCountTv = giftCountTv;
    this.giftIv = giftIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserDetailsGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserDetailsGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that bind receives the layout root; with attachToParent set,
    // the addView below attaches it to parent.
    View root = inflater.inflate(R.layout.item_user_details_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserDetailsGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gift_count_tv;
      TextView giftCountTv = rootView.findViewById(id);
      if (giftCountTv == null) {
        break missingId;
      }

      id = R.id.gift_iv;
      // The search covers only this item's tree, so gift_iv resolves to this layout's ImageView
      // even if other layouts reuse the ID.
      ImageView giftIv = rootView.findViewById(id);
      if (giftIv == null) {
        break missingId;
      }

      // The root is cast without a check; a root of another type throws ClassCastException.
      return new ItemUserDetailsGiftBinding((RelativeLayout) rootView, giftCountTv, giftIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
