/*
 * Holds the delete icon and item image of the item_feedback_image layout, both ImageViews inside a
 * RelativeLayout root. inflate builds the views and ends in bind, which looks up del_iv then
 * item_iv and either returns a binding holding both or throws naming the first absent id.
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

public final class ItemFeedbackImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView delIv;

  @NonNull
  public final ImageView itemIv;

  private ItemFeedbackImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView delIv,
      @NonNull ImageView itemIv) {
    this.rootView = rootView;
    this.delIv = delIv;
    this.itemIv = itemIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feedback_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.del_iv;
      // Both children are ImageViews, so only the id tells them apart; swapping R.id.del_iv and
      // R.id.item_iv here would silently bind them to the wrong fields.
      ImageView delIv = rootView.findViewById(id);
      if (delIv == null) {
        break missingId;
      }

      id = R.id.item_iv;
      ImageView itemIv = rootView.findViewById(id);
      if (itemIv == null) {
        break missingId;
      }

      return new ItemFeedbackImageBinding((RelativeLayout) rootView, delIv, itemIv);
    }
    // For example, a row with del_iv but no item_iv throws with a message ending in id/item_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
