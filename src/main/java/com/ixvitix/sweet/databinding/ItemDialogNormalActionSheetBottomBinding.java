/*
 * Wraps the item_dialog_normal_action_sheet_bottom layout, which consists of a single TextView
 * used both as the root and as the content text. bind has no children to search, so it only
 * null-checks the root and casts it.
 */
package com.ixvitix.sweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;

public final class ItemDialogNormalActionSheetBottomBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView contentTv;

  private ItemDialogNormalActionSheetBottomBinding(@NonNull TextView rootView,
      @NonNull TextView contentTv) {
    this.rootView = rootView;
    // contentTv is the same object as rootView, so changing one changes what getRoot returns.
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogNormalActionSheetBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogNormalActionSheetBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_normal_action_sheet_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogNormalActionSheetBottomBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a TextView.
    TextView contentTv = (TextView) rootView;

    return new ItemDialogNormalActionSheetBottomBinding((TextView) rootView, contentTv);
  }
}
