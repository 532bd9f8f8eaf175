/*
 * Gives typed, non-null access to the cover image and likes text of the item_anchor_video layout,
 * whose root must be a RelativeLayout. Both inflate overloads turn the layout into views and then
 * hand the root to bind, while bind can also be called directly on a view inflated elsewhere. bind
 * resolves each child by id and packs them with the root into an instance whose fields never
 * change afterwards.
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

public final class ItemAnchorVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final TextView likesTv;

  private ItemAnchorVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView coverIv,
      @NonNull TextView likesTv) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.likesTv = likesTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnchorVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params, so its layout_ attributes are
    // dropped until some container assigns new ones.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnchorVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_anchor_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnchorVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cover_iv;
      ImageView coverIv = rootView.findViewById(id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.likes_tv;
      TextView likesTv = rootView.findViewById(id);
      if (likesTv == null) {
        break missingId;
      }

      return new ItemAnchorVideoBinding((RelativeLayout) rootView, coverIv, likesTv);
    }
    // For example, a root holding cover_iv but no likes_tv reaches here with id set to
    // R.id.likes_tv, and the message ends in id/likes_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
