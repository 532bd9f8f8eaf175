/*
 * Binds the dialog_member_feature layout, giving typed access to its RelativeLayout root, two
 * ImageViews and three TextViews. The inflate overloads turn the layout into a view tree and hand
 * it to bind. bind checks five required ids one after another and throws on the first one missing,
 * so a returned binding always has every field set.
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

public final class DialogMemberFeatureBinding implements ViewBinding {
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

  @NonNull
  public final ImageView topIconIv;

  private DialogMemberFeatureBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeIv,
      @NonNull TextView dialogMessageTv, @NonNull TextView dialogTitleTv,
      @NonNull TextView joinNowTv, @NonNull ImageView topIconIv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.dialogMessageTv = dialogMessageTv;
    this.dialogTitleTv = dialogTitleTv;
    this.joinNowTv = joinNowTv;
    this.topIconIv = topIconIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root stored at construction, narrowing ViewBinding's View return
    // type.
    return rootView;
  }

  @NonNull
  public static DialogMemberFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the return value as the layout root rather than parent; attaching is then
    // done with addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_member_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberFeatureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block before the later ones run; for example, with
    // join_now_tv absent, close_iv, dialog_message_tv and dialog_title_tv are found and then
    // discarded, and the exception names join_now_tv.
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

      id = R.id.top_icon_iv;
      ImageView topIconIv = rootView.findViewById(id);
      if (topIconIv == null) {
        break missingId;
      }

      // Only reachable after all five views were found; the root must be a RelativeLayout or the
      // cast throws.
      return new DialogMemberFeatureBinding((RelativeLayout) rootView, closeIv, dialogMessageTv,
          dialogTitleTv, joinNowTv, topIconIv);
    }
    // Builds the message from the resource name of the id that failed, e.g. one ending in
    // id/top_icon_iv when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
