/*
 * Binds the chat screen's sixteen views to typed fields under a LinearLayout root. Among them are
 * a chat area of type IMChatLayout, a text input of type TIMMentionEditText, and several ImageView
 * and TextView controls. Both inflate overloads produce a tree that bind walks id by id in
 * alphabetical field order. It returns a binding only if every id resolves, and otherwise throws
 * NullPointerException naming the first missing id. The binding keeps only view references and
 * does no further work.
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
import com.ixvitix.sweet.tim.chat.IMChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.TIMMentionEditText;

public final class ActivityChatBinding implements ViewBinding {
  /**
   * Holds the inflated top-level view; getRoot returns it typed as LinearLayout for the caller to
   * install.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final LinearLayout chatBottomLayout;

  @NonNull
  public final IMChatLayout chatLayout;

  @NonNull
  public final TIMMentionEditText chatMessageEt;

  @NonNull
  public final RelativeLayout emojiContent;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final TextView onlineServiceTitle;

  @NonNull
  public final TextView sendTv;

  @NonNull
  public final ImageView showEmojiIv;

  @NonNull
  public final ImageView showGiftIv;

  @NonNull
  public final ImageView showPicIv;

  @NonNull
  public final LinearLayout userStateLayout;

  @NonNull
  public final TextView userStateTv;

  @NonNull
  public final ImageView videoCallIv;

  /**
   * Private, so instances only come from bind, after each of the sixteen lookups has returned
   * non-null.
   */
  private ActivityChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarIv,
      @NonNull LinearLayout chatBottomLayout, @NonNull IMChatLayout chatLayout,
      @NonNull TIMMentionEditText chatMessageEt, @NonNull RelativeLayout emojiContent,
      @NonNull ImageView leftIv, @NonNull ImageView moreIv, @NonNull TextView nicknameTv,
      @NonNull TextView onlineServiceTitle, @NonNull TextView sendTv, @NonNull ImageView showEmojiIv,
      @NonNull ImageView showGiftIv, @NonNull ImageView showPicIv,
      @NonNull LinearLayout userStateLayout, @NonNull TextView userStateTv,
      @NonNull ImageView videoCallIv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.chatBottomLayout = chatBottomLayout;
    this.chatLayout = chatLayout;
    this.chatMessageEt = chatMessageEt;
    this.emojiContent = emojiContent;
    this.leftIv = leftIv;
    this.moreIv = moreIv;
    this.nicknameTv = nicknameTv;
    this.onlineServiceTitle = onlineServiceTitle;
    this.sendTv = sendTv;
    this.showEmojiIv = showEmojiIv;
    this.showGiftIv = showGiftIv;
    this.showPicIv = showPicIv;
    this.userStateLayout = userStateLayout;
    this.userStateTv = userStateTv;
    this.videoCallIv = videoCallIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller must place the result, and its root gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the inflater never adds the view itself; the branch below
    // adds it once when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.chat_bottom_layout;
      LinearLayout chatBottomLayout = rootView.findViewById(id);
      if (chatBottomLayout == null) {
        break missingId;
      }

      id = R.id.chat_layout;
      // IMChatLayout is found by id like any view; if the layout declares this id on a different
      // class, the assignment's inferred cast throws ClassCastException instead of breaking out.
      IMChatLayout chatLayout = rootView.findViewById(id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.chat_message_et;
      TIMMentionEditText chatMessageEt = rootView.findViewById(id);
      if (chatMessageEt == null) {
        break missingId;
      }

      id = R.id.emoji_content;
      RelativeLayout emojiContent = rootView.findViewById(id);
      if (emojiContent == null) {
        break missingId;
      }

      id = R.id.left_iv;
      ImageView leftIv = rootView.findViewById(id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.more_iv;
      ImageView moreIv = rootView.findViewById(id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      // The call-end layout uses nickname_tv too, but findViewById only searches this root and its
      // descendants, so the two never clash.
      TextView nicknameTv = rootView.findViewById(id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.online_service_title;
      TextView onlineServiceTitle = rootView.findViewById(id);
      if (onlineServiceTitle == null) {
        break missingId;
      }

      id = R.id.send_tv;
      TextView sendTv = rootView.findViewById(id);
      if (sendTv == null) {
        break missingId;
      }

      id = R.id.show_emoji_iv;
      ImageView showEmojiIv = rootView.findViewById(id);
      if (showEmojiIv == null) {
        break missingId;
      }

      id = R.id.show_gift_iv;
      ImageView showGiftIv = rootView.findViewById(id);
      if (showGiftIv == null) {
        break missingId;
      }

      id = R.id.show_pic_iv;
      ImageView showPicIv = rootView.findViewById(id);
      if (showPicIv == null) {
        break missingId;
      }

      id = R.id.user_state_layout;
      LinearLayout userStateLayout = rootView.findViewById(id);
      if (userStateLayout == null) {
        break missingId;
      }

      id = R.id.user_state_tv;
      TextView userStateTv = rootView.findViewById(id);
      if (userStateTv == null) {
        break missingId;
      }

      // Last check in the chain; a failure here still discards every view found above, since only
      // the exception leaves the method.
      id = R.id.video_call_iv;
      ImageView videoCallIv = rootView.findViewById(id);
      if (videoCallIv == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout root is another type,
      // even after all sixteen children were found.
      return new ActivityChatBinding((LinearLayout) rootView, avatarIv, chatBottomLayout,
          chatLayout, chatMessageEt, emojiContent, leftIv, moreIv, nicknameTv, onlineServiceTitle,
          sendTv, showEmojiIv, showGiftIv, showPicIv, userStateLayout, userStateTv, videoCallIv);
    }
    // Example: with send_tv and video_call_iv both absent, the checks stop at send_tv because it
    // comes earlier, so only its package-qualified name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
