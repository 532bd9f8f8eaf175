/*
 * Binds the dialog_normal_common layout, exposing its RelativeLayout root, four TextViews and a
 * plain View as fields. Either inflate overload inflates the layout and passes the root to bind.
 * bind resolves five required ids in a fixed order, and each one must be present or it throws.
 */
package com.ixvitix.sweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;

public final class DialogNormalCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView dialogMessageTv;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final TextView yesTv;

  private DialogNormalCommonBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView dialogMessageTv, @NonNull TextView dialogTitleTv,
      @NonNull View placeholderView, @NonNull TextView yesTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.dialogMessageTv = dialogMessageTv;
    this.dialogTitleTv = dialogTitleTv;
    this.placeholderView = placeholderView;
    this.yesTv = yesTv;
  }

  /**
   * Returns the stored RelativeLayout root, narrowing the View type declared by ViewBinding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNormalCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root, not parent; when attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_normal_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormalCommonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On the first missing view the break jumps past the return; e.g. if cancel_tv is absent no
    // other lookup runs and the exception names cancel_tv.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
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

      id = R.id.placeholder_view;
      // Typed as plain View, so this lookup accepts whatever widget carries placeholder_view.
      View placeholderView = rootView.findViewById(id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.yes_tv;
      TextView yesTv = rootView.findViewById(id);
      if (yesTv == null) {
        break missingId;
      }

      // All five views were found; the cast fails with ClassCastException if the root is not a
      // RelativeLayout.
      return new DialogNormalCommonBinding((RelativeLayout) rootView, cancelTv, dialogMessageTv,
          dialogTitleTv, placeholderView, yesTv);
    }
    // id holds the identifier whose lookup returned null, expanded to its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
