/*
 * Binds the item_picture_magic_indicator layout, a LinearLayout root that holds a RelativeLayout
 * item container and an image. inflate expands the layout and hands the root to bind. bind finds
 * the image first and then the container. If either is absent, bind throws with that view's ID, so
 * no binding is built with a missing view.
 */
package com.ixvitix.sweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;

public final class ItemPictureMagicIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageIv;

  /**
   * Unlike the root, this container is a child found by its ID, so it is a separate view from
   * getRoot().
   */
  @NonNull
  public final RelativeLayout itemLayout;

  private ItemPictureMagicIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageIv, @NonNull RelativeLayout itemLayout) {
    this.rootView = rootView;
    this.imageIv = imageIv;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPictureMagicIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPictureMagicIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies LayoutParams for the LinearLayout root without yet adding
    // it.
    View root = inflater.inflate(R.layout.item_picture_magic_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPictureMagicIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_iv;
      ImageView imageIv = rootView.findViewById(id);
      if (imageIv == null) {
        break missingId;
      }

      // findViewById also checks the root's own ID, so this would match the root if it carried
      // item_layout, and the cast would then fail since the root is a LinearLayout.
      id = R.id.item_layout;
      RelativeLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      // Requires the top element of the layout to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ItemPictureMagicIndicatorBinding((LinearLayout) rootView, imageIv, itemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the full resource, for example com.ixvitix.sweet:id/image_iv when the
    // image is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
