/*
 * Maps the check mark image and filter name text of the item_dialog_user_filter_bottom layout,
 * under a RelativeLayout root, to typed fields. inflate creates the view tree and hands the root
 * to bind, which finds check_iv and filter_name_tv in that order and throws naming the first one
 * missing.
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

public final class ItemDialogUserFilterBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final TextView filterNameTv;

  private ItemDialogUserFilterBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkIv, @NonNull TextView filterNameTv) {
    this.rootView = rootView;
    this.checkIv = checkIv;
    this.filterNameTv = filterNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogUserFilterBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is unattached and its root has no layout params from a parent, so the caller
    // places getRoot into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogUserFilterBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment happens below so bind receives the row
    // root rather than parent.
    View root = inflater.inflate(R.layout.item_dialog_user_filter_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogUserFilterBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.check_iv;
      ImageView checkIv = rootView.findViewById(id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.filter_name_tv;
      TextView filterNameTv = rootView.findViewById(id);
      if (filterNameTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a non-RelativeLayout root even though both
      // children were found.
      return new ItemDialogUserFilterBottomBinding((RelativeLayout) rootView, checkIv,
          filterNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
