/*
 * Binds the layout_app_in_msg layout, a RelativeLayout root with eight child views, including a
 * nested RelativeLayout under top_layout. bind walks the eight ids in field order and returns a
 * fully populated instance when all are present. Otherwise it throws a NullPointerException naming
 * the first absent view. Both inflate methods delegate to it after inflating.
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

public final class LayoutAppInMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final LinearLayout onlineStateLayout;

  @NonNull
  public final ImageView stateIv;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Found by id under the root, this is a different view from the one getRoot returns, even though
   * both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView userNameTv;

  private LayoutAppInMsgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatarIv,
      @NonNull TextView contentTv, @NonNull LinearLayout onlineStateLayout,
      @NonNull ImageView stateIv, @NonNull TextView stateTv, @NonNull TextView timeTv,
      @NonNull RelativeLayout topLayout, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.contentTv = contentTv;
    this.onlineStateLayout = onlineStateLayout;
    this.stateIv = stateIv;
    this.stateTv = stateTv;
    this.timeTv = timeTv;
    this.topLayout = topLayout;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppInMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is built detached, and its root gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppInMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_app_in_msg, parent, false);
    // The inflater itself never attaches; this addView does, and it needs a non-null parent when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppInMsgBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path; id is reassigned
    // before each lookup, so that path knows which one failed.
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.online_state_layout;
      LinearLayout onlineStateLayout = rootView.findViewById(id);
      if (onlineStateLayout == null) {
        break missingId;
      }

      id = R.id.state_iv;
      ImageView stateIv = rootView.findViewById(id);
      if (stateIv == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = rootView.findViewById(id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = rootView.findViewById(id);
      if (userNameTv == null) {
        break missingId;
      }

      return new LayoutAppInMsgBinding((RelativeLayout) rootView, avatarIv, contentTv,
          onlineStateLayout, stateIv, stateTv, timeTv, topLayout, userNameTv);
    }
    // If time_tv is absent, the five earlier views were found, id is R.id.time_tv, and the message
    // ends with the full resource name for time_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
