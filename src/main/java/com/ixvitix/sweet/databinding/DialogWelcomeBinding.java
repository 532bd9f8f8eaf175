/*
 * Maps the dialog_welcome layout, rooted in a RelativeLayout, onto twelve typed child views. These
 * are a close icon, title and message texts, a got-it text, and two matching sections, free
 * message and quick chat, each with a layout, icon, title and description. inflate produces the
 * view tree and passes its root to bind. bind finds each child by ID and constructs the binding
 * only when all twelve are present. The first missing one ends the call with a
 * NullPointerException naming that resource.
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

public final class DialogWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView dialogMessageTv;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final TextView freeMsgDesc;

  @NonNull
  public final ImageView freeMsgIv;

  @NonNull
  public final RelativeLayout freeMsgLayout;

  @NonNull
  public final TextView freeMsgTitle;

  @NonNull
  public final TextView gotItTv;

  @NonNull
  public final TextView quickChatDesc;

  @NonNull
  public final ImageView quickChatIv;

  @NonNull
  public final RelativeLayout quickChatLayout;

  @NonNull
  public final TextView quickChatTitle;

  /**
   * Private; only bind constructs this, with twelve views that have each passed a null check.
   */
  private DialogWelcomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeIv,
      @NonNull TextView dialogMessageTv, @NonNull TextView dialogTitleTv,
      @NonNull TextView freeMsgDesc, @NonNull ImageView freeMsgIv,
      @NonNull RelativeLayout freeMsgLayout, @NonNull TextView freeMsgTitle,
      @NonNull TextView gotItTv, @NonNull TextView quickChatDesc, @NonNull ImageView quickChatIv,
      @NonNull RelativeLayout quickChatLayout, @NonNull TextView quickChatTitle) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.dialogMessageTv = dialogMessageTv;
    this.dialogTitleTv = dialogTitleTv;
    this.freeMsgDesc = freeMsgDesc;
    this.freeMsgIv = freeMsgIv;
    this.freeMsgLayout = freeMsgLayout;
    this.freeMsgTitle = freeMsgTitle;
    this.gotItTv = gotItTv;
    this.quickChatDesc = quickChatDesc;
    this.quickChatIv = quickChatIv;
    this.quickChatLayout = quickChatLayout;
    this.quickChatTitle = quickChatTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Same view that bind received, typed as RelativeLayout by the cast in bind.
    return rootView;
  }

  @NonNull
  public static DialogWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than the parent, and bind
    // needs that root. The manual addView below means a null parent cannot be combined with
    // attachToParent true.
    View root = inflater.inflate(R.layout.dialog_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWelcomeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // IDs are tried in the order listed, from close_iv through quick_chat_title, and the first
    // null breaks out. So if both free_msg_iv and quick_chat_iv are missing, only free_msg_iv is
    // named.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.dialog_message_tv;
      TextView dialogMessageTv = rootView.findViewById(id);
      if (dialogMessageTv == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = rootView.findViewById(id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.free_msg_desc;
      TextView freeMsgDesc = rootView.findViewById(id);
      if (freeMsgDesc == null) {
        break missingId;
      }

      id = R.id.free_msg_iv;
      ImageView freeMsgIv = rootView.findViewById(id);
      if (freeMsgIv == null) {
        break missingId;
      }

      id = R.id.free_msg_layout;
      RelativeLayout freeMsgLayout = rootView.findViewById(id);
      if (freeMsgLayout == null) {
        break missingId;
      }

      id = R.id.free_msg_title;
      TextView freeMsgTitle = rootView.findViewById(id);
      if (freeMsgTitle == null) {
        break missingId;
      }

      // findViewById searches rootView and all its descendants, so each child may be nested at any
      // depth.
      id = R.id.got_it_tv;
      TextView gotItTv = rootView.findViewById(id);
      if (gotItTv == null) {
        break missingId;
      }

      id = R.id.quick_chat_desc;
      TextView quickChatDesc = rootView.findViewById(id);
      if (quickChatDesc == null) {
        break missingId;
      }

      id = R.id.quick_chat_iv;
      ImageView quickChatIv = rootView.findViewById(id);
      if (quickChatIv == null) {
        break missingId;
      }

      id = R.id.quick_chat_layout;
      RelativeLayout quickChatLayout = rootView.findViewById(id);
      if (quickChatLayout == null) {
        break missingId;
      }

      id = R.id.quick_chat_title;
      TextView quickChatTitle = rootView.findViewById(id);
      if (quickChatTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException if the
      // bound view is not a RelativeLayout.
      return new DialogWelcomeBinding((RelativeLayout) rootView, closeIv, dialogMessageTv,
          dialogTitleTv, freeMsgDesc, freeMsgIv, freeMsgLayout, freeMsgTitle, gotItTv,
          quickChatDesc, quickChatIv, quickChatLayout, quickChatTitle);
    }
    // id still holds the failed lookup's ID, so a missing got_it_tv, for example, produces a
    // message ending in package:id/got_it_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
