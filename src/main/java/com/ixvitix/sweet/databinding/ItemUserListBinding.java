/*
 * Holds typed references to the ten child views of the item_user_list layout, whose root is a
 * RelativeLayout: five ImageViews, four TextViews and one LinearLayout. The inflate overloads
 * build the tree and call bind. bind looks up each child by ID once, in field order, and returns
 * the holder or throws naming the first ID it could not find. Fields are final and set only in the
 * private constructor.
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

public final class ItemUserListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final ImageView callIv;

  @NonNull
  public final TextView callTimesTv;

  @NonNull
  public final ImageView greetingIv;

  @NonNull
  public final ImageView msgIv;

  @NonNull
  public final ImageView nationalIv;

  @NonNull
  public final TextView nationalNameTv;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final LinearLayout onlineStateLayout;

  @NonNull
  public final TextView stateTv;

  /**
   * Parameters are positional and many neighbours share ImageView or TextView, so swapping two at
   * the call in bind compiles yet binds fields to the wrong views.
   */
  private ItemUserListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatarIv,
      @NonNull ImageView callIv, @NonNull TextView callTimesTv, @NonNull ImageView greetingIv,
      @NonNull ImageView msgIv, @NonNull ImageView nationalIv, @NonNull TextView nationalNameTv,
      @NonNull TextView nicknameTv, @NonNull LinearLayout onlineStateLayout,
      @NonNull TextView stateTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.callIv = callIv;
    this.callTimesTv = callTimesTv;
    this.greetingIv = greetingIv;
    this.msgIv = msgIv;
    this.nationalIv = nationalIv;
    this.nationalNameTv = nationalNameTv;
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
  public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no layout params, and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when a parent is given, so bind receives this layout's root rather than
    // the parent; the addView below performs the attach when requested.
    View root = inflater.inflate(R.layout.item_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break keeps the ID that failed. For example, if
    // call_times_tv and state_tv are both missing, the search stops at call_times_tv and the
    // message names it.
    missingId: {
      id = R.id.avatar_iv;
      // The generic findViewById casts on assignment, so a view of another class under avatar_iv
      // throws ClassCastException instead of reaching the missing-ID message.
      ImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.call_iv;
      ImageView callIv = rootView.findViewById(id);
      if (callIv == null) {
        break missingId;
      }

      id = R.id.call_times_tv;
      TextView callTimesTv = rootView.findViewById(id);
      if (callTimesTv == null) {
        break missingId;
      }

      id = R.id.greeting_iv;
      ImageView greetingIv = rootView.findViewById(id);
      if (greetingIv == null) {
        break missingId;
      }

      id = R.id.msg_iv;
      ImageView msgIv = rootView.findViewById(id);
      if (msgIv == null) {
        break missingId;
      }

      id = R.id.national_iv;
      ImageView nationalIv = rootView.findViewById(id);
      if (nationalIv == null) {
        break missingId;
      }

      id = R.id.national_name_tv;
      TextView nationalNameTv = rootView.findViewById(id);
      if (nationalNameTv == null) {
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

      // Reached only when all ten lookups returned non-null; the unchecked cast then requires the
      // root to be a RelativeLayout.
      return new ItemUserListBinding((RelativeLayout) rootView, avatarIv, callIv, callTimesTv,
          greetingIv, msgIv, nationalIv, nationalNameTv, nicknameTv, onlineStateLayout, stateTv);
    }
    // The resource name replaces the bare integer so the failing view can be identified from the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
