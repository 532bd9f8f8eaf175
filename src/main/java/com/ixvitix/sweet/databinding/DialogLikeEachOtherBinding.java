/*
 * Binds the seven views of the dialog_like_each_other layout to a holder rooted at a
 * RelativeLayout: two CircleImageView avatars, three text views and two LinearLayout containers.
 * Inflation leads into bind, which resolves each id in a fixed order and throws on the first one
 * absent, naming it. The holder only stores references; filling in the avatars and texts and
 * wiring click handling is up to whoever uses it.
 */
package com.ixvitix.sweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogLikeEachOtherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView anchorAvatarCiv;

  @NonNull
  public final TextView dialogMsgTv;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final LinearLayout nextTimeLayout;

  @NonNull
  public final CircleImageView userAvatarCiv;

  @NonNull
  public final LinearLayout videoChatLayout;

  @NonNull
  public final TextView videoPriceTv;

  private DialogLikeEachOtherBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView anchorAvatarCiv, @NonNull TextView dialogMsgTv,
      @NonNull TextView dialogTitleTv, @NonNull LinearLayout nextTimeLayout,
      @NonNull CircleImageView userAvatarCiv, @NonNull LinearLayout videoChatLayout,
      @NonNull TextView videoPriceTv) {
    this.rootView = rootView;
    this.anchorAvatarCiv = anchorAvatarCiv;
    this.dialogMsgTv = dialogMsgTv;
    this.dialogTitleTv = dialogTitleTv;
    this.nextTimeLayout = nextTimeLayout;
    this.userAvatarCiv = userAvatarCiv;
    this.videoChatLayout = videoChatLayout;
    this.videoPriceTv = videoPriceTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLikeEachOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLikeEachOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_like_each_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLikeEachOtherBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups follow the field declaration order. For example, if the first four succeed
    // and user_avatar_civ is missing, id holds R.id.user_avatar_civ, the break skips the last two
    // lookups, and the exception names that id.
    missingId: {
      id = R.id.anchor_avatar_civ;
      CircleImageView anchorAvatarCiv = rootView.findViewById(id);
      if (anchorAvatarCiv == null) {
        break missingId;
      }

      id = R.id.dialog_msg_tv;
      TextView dialogMsgTv = rootView.findViewById(id);
      if (dialogMsgTv == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = rootView.findViewById(id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.next_time_layout;
      LinearLayout nextTimeLayout = rootView.findViewById(id);
      if (nextTimeLayout == null) {
        break missingId;
      }

      id = R.id.user_avatar_civ;
      CircleImageView userAvatarCiv = rootView.findViewById(id);
      if (userAvatarCiv == null) {
        break missingId;
      }

      // findViewById is cast to the declared variable type. If a layout change gave
      // next_time_layout or video_chat_layout a type other than LinearLayout, the assignment would
      // fail with a ClassCastException.
      id = R.id.video_chat_layout;
      LinearLayout videoChatLayout = rootView.findViewById(id);
      if (videoChatLayout == null) {
        break missingId;
      }

      id = R.id.video_price_tv;
      TextView videoPriceTv = rootView.findViewById(id);
      if (videoPriceTv == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Because there are two
      // CircleImageView and two LinearLayout parameters, swapping a pair would still compile but
      // bind the wrong views.
      return new DialogLikeEachOtherBinding((RelativeLayout) rootView, anchorAvatarCiv, dialogMsgTv,
          dialogTitleTv, nextTimeLayout, userAvatarCiv, videoChatLayout, videoPriceTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
