/*
 * Wraps an inflated item_user_photo layout, whose root is a RelativeLayout, and keeps its two
 * image views as fields. Both inflate overloads end in bind, which looks up each view by id and
 * throws if one is missing, so any instance it returns has every field set.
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

public final class ItemUserPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView delIv;

  @NonNull
  public final ImageView photoIv;

  private ItemUserPhotoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView delIv,
      @NonNull ImageView photoIv) {
    this.rootView = rootView;
    this.delIv = delIv;
    this.photoIv = photoIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params for the root;
    // addView below does the attaching, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_user_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserPhotoBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup the break jumps past the return, leaving id set to the id of the
    // missing view for the error message.
    missingId: {
      id = R.id.del_iv;
      ImageView delIv = rootView.findViewById(id);
      if (delIv == null) {
        break missingId;
      }

      id = R.id.photo_iv;
      ImageView photoIv = rootView.findViewById(id);
      if (photoIv == null) {
        break missingId;
      }

      return new ItemUserPhotoBinding((RelativeLayout) rootView, delIv, photoIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
