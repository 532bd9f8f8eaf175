/*
 * Binds the layout_receive_greet_msg layout, a RelativeLayout root with a CircleImageView, an
 * ImageView, a LinearLayout and two TextViews. Both inflate methods inflate the layout without
 * attaching, optionally add it to the parent, then pass it to bind. bind resolves all five ids or
 * throws, so fields are never null on a returned instance.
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

public final class LayoutReceiveGreetMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final LinearLayout freeChatLayout;

  @NonNull
  public final TextView greetMsgTv;

  @NonNull
  public final TextView nicknameTv;

  private LayoutReceiveGreetMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView civAvatar, @NonNull ImageView closeIv,
      @NonNull LinearLayout freeChatLayout, @NonNull TextView greetMsgTv,
      @NonNull TextView nicknameTv) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.closeIv = closeIv;
    this.freeChatLayout = freeChatLayout;
    this.greetMsgTv = greetMsgTv;
    this.nicknameTv = nicknameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReceiveGreetMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the view appears on screen only once the caller
    // adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReceiveGreetMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, only shapes the layout params; with attachToParent true, a null parent makes
    // the addView below throw.
    View root = inflater.inflate(R.layout.layout_receive_greet_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReceiveGreetMsgBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run civ_avatar, close_iv, free_chat_layout, greet_msg_tv, nickname_tv; the first
    // null breaks out here and skips the rest.
    missingId: {
      id = R.id.civ_avatar;
      CircleImageView civAvatar = rootView.findViewById(id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.free_chat_layout;
      LinearLayout freeChatLayout = rootView.findViewById(id);
      if (freeChatLayout == null) {
        break missingId;
      }

      id = R.id.greet_msg_tv;
      TextView greetMsgTv = rootView.findViewById(id);
      if (greetMsgTv == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = rootView.findViewById(id);
      if (nicknameTv == null) {
        break missingId;
      }

      // Reached only when all five views exist; the root must be a RelativeLayout for this cast to
      // succeed.
      return new LayoutReceiveGreetMsgBinding((RelativeLayout) rootView, civAvatar, closeIv,
          freeChatLayout, greetMsgTv, nicknameTv);
    }
    // id holds the id of the failed lookup, for example R.id.greet_msg_tv if the first three are
    // found, and getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
