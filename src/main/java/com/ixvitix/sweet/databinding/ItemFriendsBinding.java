/*
 * Gives typed access to the views of the item_friends layout: an avatar, a more icon, nickname,
 * nation-and-age and state texts, and an online-state group under a RelativeLayout root. Both
 * inflate overloads end in bind, and a caller may also pass an already inflated root to bind
 * directly. bind looks up each child by ID and stops at the first one it cannot find, so a
 * returned binding always has every field set.
 */
package com.ixvitix.sweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;

public final class ItemFriendsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final TextView nationAndAgeTv;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final LinearLayout onlineStateLayout;

  @NonNull
  public final TextView stateTv;

  /**
   * Private, so every instance comes from bind, which has already checked each view for null.
   */
  private ItemFriendsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatarIv,
      @NonNull RelativeLayout avatarLayout, @NonNull ImageView moreIv,
      @NonNull TextView nationAndAgeTv, @NonNull TextView nicknameTv,
      @NonNull LinearLayout onlineStateLayout, @NonNull TextView stateTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.avatarLayout = avatarLayout;
    this.moreIv = moreIv;
    this.nationAndAgeTv = nationAndAgeTv;
    this.nicknameTv = nicknameTv;
    this.onlineStateLayout = onlineStateLayout;
    this.stateTv = stateTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's
    // layout_width and layout_height are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the return value is the layout root; passing true would
    // return the parent, and bind would get the wrong view.
    View root = inflater.inflate(R.layout.item_friends, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw below, and id still holds the ID
    // that failed.
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.avatar_layout;
      RelativeLayout avatarLayout = rootView.findViewById(id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.more_iv;
      ImageView moreIv = rootView.findViewById(id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.nation_and_age_tv;
      TextView nationAndAgeTv = rootView.findViewById(id);
      if (nationAndAgeTv == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = rootView.findViewById(id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.online_state_layout;
      LinearLayout onlineStateLayout = rootView.findViewById(id);
      if (onlineStateLayout == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = rootView.findViewById(id);
      if (stateTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new ItemFriendsBinding((RelativeLayout) rootView, avatarIv, avatarLayout, moreIv,
          nationAndAgeTv, nicknameTv, onlineStateLayout, stateTv);
    }
    // The full resource name is used, for example com.ixvitix.sweet:id/nickname_tv when that
    // lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
