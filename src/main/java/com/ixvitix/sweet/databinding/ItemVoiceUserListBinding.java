/*
 * Binds the item_voice_user_list layout: a RelativeLayout root holding a CircleImageView from the
 * hdodenhof library, an ImageView, a LinearLayout and a TextView. bind resolves the views once and
 * keeps them as public final fields, so callers reach them directly instead of searching the tree
 * again. Both inflate paths finish in bind.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemVoiceUserListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as CircleImageView, so the view under avatar_iv must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView avatarIv;

  @NonNull
  public final ImageView callVoiceIv;

  @NonNull
  public final LinearLayout onlineStateLayout;

  @NonNull
  public final TextView stateTv;

  private ItemVoiceUserListBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatarIv, @NonNull ImageView callVoiceIv,
      @NonNull LinearLayout onlineStateLayout, @NonNull TextView stateTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.callVoiceIv = callVoiceIv;
    this.onlineStateLayout = onlineStateLayout;
    this.stateTv = stateTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_voice_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceUserListBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups run in order: avatar, call voice, online state, state text. The first null
    // breaks out and the later ids are never checked, so each call reports only one missing view.
    missingId: {
      id = R.id.avatar_iv;
      CircleImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.call_voice_iv;
      ImageView callVoiceIv = rootView.findViewById(id);
      if (callVoiceIv == null) {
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

      return new ItemVoiceUserListBinding((RelativeLayout) rootView, avatarIv, callVoiceIv,
          onlineStateLayout, stateTv);
    }
    // Builds the message from the id that failed; if state_tv is missing after the other three
    // succeed, the message ends in id/state_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
