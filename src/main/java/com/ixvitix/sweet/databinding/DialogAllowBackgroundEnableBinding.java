/*
 * Gives typed access to the five views of the dialog_allow_background_enable layout: two image
 * views and three text views under a RelativeLayout root. The inflate overloads create the tree
 * and pass it to bind, which resolves every view by id and fails on the first one absent. As a
 * result, a constructed instance has all of its fields set.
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

public final class DialogAllowBackgroundEnableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView dialogMessageTv;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final TextView openPermissionTv;

  @NonNull
  public final ImageView topIconIv;

  private DialogAllowBackgroundEnableBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIv, @NonNull TextView dialogMessageTv,
      @NonNull TextView dialogTitleTv, @NonNull TextView openPermissionTv,
      @NonNull ImageView topIconIv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.dialogMessageTv = dialogMessageTv;
    this.dialogTitleTv = dialogTitleTv;
    this.openPermissionTv = openPermissionTv;
    this.topIconIv = topIconIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAllowBackgroundEnableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAllowBackgroundEnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_allow_background_enable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAllowBackgroundEnableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order close, message, title, permission, icon. If close_iv is found but
      // dialog_message_tv is not, id still holds R.id.dialog_message_tv when the block is left,
      // and the exception gives that id's full resource name in package:id/dialog_message_tv form.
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

      id = R.id.open_permission_tv;
      TextView openPermissionTv = rootView.findViewById(id);
      if (openPermissionTv == null) {
        break missingId;
      }

      id = R.id.top_icon_iv;
      ImageView topIconIv = rootView.findViewById(id);
      if (topIconIv == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other root type fails
      // here with a ClassCastException, not with the missing-view exception.
      return new DialogAllowBackgroundEnableBinding((RelativeLayout) rootView, closeIv,
          dialogMessageTv, dialogTitleTv, openPermissionTv, topIconIv);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message;
    // this line is reached only through a break, since a full match returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
