/*
 * Provides typed fields for the six views of the dialog_last_step layout, among them a ScrollView
 * and an inner RelativeLayout, under a RelativeLayout root. bind looks up each id in turn; on the
 * first miss it leaves the labeled block and reports the view by resource name, and otherwise it
 * builds the holder. The inflate overloads are the usual entry points and end in bind.
 */
package com.ixvitix.sweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;

public final class DialogLastStepBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView dialogMessageTv;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final TextView joinNowTv;

  /**
   * permissionLayout has the same RelativeLayout type as the root, but it is a separate view from
   * the one getRoot returns.
   */
  @NonNull
  public final RelativeLayout permissionLayout;

  @NonNull
  public final ScrollView scrollView;

  private DialogLastStepBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeIv,
      @NonNull TextView dialogMessageTv, @NonNull TextView dialogTitleTv,
      @NonNull TextView joinNowTv, @NonNull RelativeLayout permissionLayout,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.dialogMessageTv = dialogMessageTv;
    this.dialogTitleTv = dialogTitleTv;
    this.joinNowTv = joinNowTv;
    this.permissionLayout = permissionLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLastStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLastStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_last_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top of a dialog_last_step tree. Lookups see only that view and its
   * descendants, so passing a child such as permissionLayout would leave its siblings unfound and
   * raise the missing-view exception.
   */
  @NonNull
  public static DialogLastStepBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.join_now_tv;
      TextView joinNowTv = rootView.findViewById(id);
      if (joinNowTv == null) {
        break missingId;
      }

      id = R.id.permission_layout;
      RelativeLayout permissionLayout = rootView.findViewById(id);
      if (permissionLayout == null) {
        break missingId;
      }

      // scroll_view is the sixth and last check. Control reaches the constructor only if it also
      // succeeds; six non-null lookups are the only way out of the block other than a break.
      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      return new DialogLastStepBinding((RelativeLayout) rootView, closeIv, dialogMessageTv,
          dialogTitleTv, joinNowTv, permissionLayout, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
