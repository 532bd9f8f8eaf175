/*
 * Binds the dialog_notification_enable layout, giving typed access to its RelativeLayout root, two
 * ImageViews and three TextViews. The inflate overloads build the view tree from the layout and
 * delegate to bind. bind looks up five required ids in order and either constructs the binding
 * with all of them or throws on the first one missing.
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

public final class DialogNotificationEnableBinding implements ViewBinding {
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

  private DialogNotificationEnableBinding(@NonNull RelativeLayout rootView,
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

  /**
   * Returns the RelativeLayout root the binding wraps, narrowed from ViewBinding's View return
   * type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationEnableBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither given parent layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationEnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new root, which is what bind expects; a true attachToParent
    // then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_notification_enable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationEnableBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order of checks is close_iv, dialog_message_tv, dialog_title_tv, open_permission_tv,
    // top_icon_iv; if open_permission_tv were absent, the first three results would be dropped and
    // that id reported.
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

      // Only runs when all five lookups returned non-null views; a root other than a
      // RelativeLayout makes the cast throw.
      return new DialogNotificationEnableBinding((RelativeLayout) rootView, closeIv,
          dialogMessageTv, dialogTitleTv, openPermissionTv, topIconIv);
    }
    // id is left at the identifier that failed, and getResourceName gives its package:id/name form
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
