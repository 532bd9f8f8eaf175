/*
 * Binds the item_matched layout, a RelativeLayout root holding an avatar image and a video image.
 * inflate expands the layout and hands the root to bind. bind finds both images by ID and builds
 * the binding. If either image is absent, bind throws NullPointerException naming the first
 * missing ID, so callers never receive a partly filled binding.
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

public final class ItemMatchedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final ImageView videoIv;

  private ItemMatchedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatarIv,
      @NonNull ImageView videoIv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.videoIv = videoIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root; attaching, when requested, happens
    // on the next lines.
    View root = inflater.inflate(R.layout.item_matched, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so when both images are absent the error names avatar_iv.
      id = R.id.avatar_iv;
      ImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.video_iv;
      ImageView videoIv = rootView.findViewById(id);
      if (videoIv == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new ItemMatchedBinding((RelativeLayout) rootView, avatarIv, videoIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
