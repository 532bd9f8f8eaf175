/*
 * Binds the dialog_normal_action_sheet_bottom layout, whose root is a LinearLayout, exposing two
 * RelativeLayouts, two TextViews and a RecyclerView. The inflate overloads create the view tree
 * and pass its root to bind, which checks the five required ids in order. Either every view is
 * found and a binding is built, or a NullPointerException names the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;

public final class DialogNormalActionSheetBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout cancelLayout;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  private DialogNormalActionSheetBottomBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout cancelLayout, @NonNull TextView cancelTv,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout titleLayout,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.cancelTv = cancelTv;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  /**
   * Unlike most dialog bindings, the root type returned here is LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNormalActionSheetBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalActionSheetBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs; the
    // optional addView below then requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_normal_action_sheet_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormalActionSheetBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are checked as cancel_layout, cancel_tv, recyclerView, title_layout, title_tv; a break
    // on the first null leaves id pointing at that identifier for the message below.
    missingId: {
      id = R.id.cancel_layout;
      RelativeLayout cancelLayout = rootView.findViewById(id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      // The id is written recyclerView in camel case, unlike the other ids here, and must match
      // the layout exactly.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new DialogNormalActionSheetBottomBinding((LinearLayout) rootView, cancelLayout,
          cancelTv, recyclerView, titleLayout, titleTv);
    }
    // getResourceName converts the numeric id into a readable package:id/name string, so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
