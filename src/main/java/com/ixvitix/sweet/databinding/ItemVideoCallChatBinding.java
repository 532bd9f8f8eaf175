/*
 * Binds the item_video_call_chat layout, whose root is a LinearLayout, to five child views held as
 * public final fields. Callers either go through one of the two inflate methods, which both end in
 * bind, or call bind on a view they already have. bind checks the views in a fixed order and
 * throws on the first one it can't find.
 */
package com.ixvitix.sweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;

public final class ItemVideoCallChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final TextView chatContentTv;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView giftIv;

  @NonNull
  public final TextView nicknameTv;

  private ItemVideoCallChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarIv,
      @NonNull TextView chatContentTv, @NonNull LinearLayout contentLayout,
      @NonNull ImageView giftIv, @NonNull TextView nicknameTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.chatContentTv = chatContentTv;
    this.contentLayout = contentLayout;
    this.giftIv = giftIv;
    this.nicknameTv = nicknameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoCallChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCallChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_call_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCallChatBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run avatar, chat content, content layout, gift, nickname; if avatar_iv and
    // chat_content_tv resolve but content_layout does not, id still holds R.id.content_layout when
    // the break lands after the block.
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.chat_content_tv;
      TextView chatContentTv = rootView.findViewById(id);
      if (chatContentTv == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.gift_iv;
      ImageView giftIv = rootView.findViewById(id);
      if (giftIv == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = rootView.findViewById(id);
      if (nicknameTv == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here after all five lookups succeed.
      return new ItemVideoCallChatBinding((LinearLayout) rootView, avatarIv, chatContentTv,
          contentLayout, giftIv, nicknameTv);
    }
    // getResourceName turns the int id back into its full resource name, so the message names the
    // view, for example one ending in id/content_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
