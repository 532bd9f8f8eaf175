/*
 * Binds the dialog_quickly_chat layout, rooted in a RelativeLayout, to typed fields for its close
 * and top icon images and its title, message and start text views. inflate creates the view tree
 * and hands it to bind. bind checks the five children in a fixed order and returns a binding only
 * when every one is present. Otherwise the first absent child is named in a NullPointerException,
 * so callers never receive a partly filled binding.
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

public final class DialogQuicklyChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView dialogMessageTv;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final ImageView topIconIv;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private DialogQuicklyChatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeIv,
      @NonNull TextView dialogMessageTv, @NonNull TextView dialogTitleTv,
      @NonNull TextView startTv, @NonNull ImageView topIconIv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.dialogMessageTv = dialogMessageTv;
    this.dialogTitleTv = dialogTitleTv;
    this.startTv = startTv;
    this.topIconIv = topIconIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was given to bind, cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static DialogQuicklyChatBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is created without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuicklyChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself; addView then
    // attaches it when asked. This call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_quickly_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuicklyChatBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run close_iv, dialog_message_tv, dialog_title_tv, start_tv, top_icon_iv, and the
    // first null breaks out of the block. With several children missing, only the earliest in this
    // order is reported.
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

      id = R.id.start_tv;
      TextView startTv = rootView.findViewById(id);
      if (startTv == null) {
        break missingId;
      }

      id = R.id.top_icon_iv;
      ImageView topIconIv = rootView.findViewById(id);
      if (topIconIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a RelativeLayout, even
      // when all children were found.
      return new DialogQuicklyChatBinding((RelativeLayout) rootView, closeIv, dialogMessageTv,
          dialogTitleTv, startTv, topIconIv);
    }
    // Resolves the failed ID to its full resource name. For example, a missing start_tv gives a
    // message ending in package:id/start_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
