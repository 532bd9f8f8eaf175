/*
 * Binds the activity_register_success layout: a RelativeLayout root with hint, title and start
 * texts and a placeholder view. bind looks up the four IDs in order and throws, naming the first
 * missing one. inflate inflates the layout and hands the root to bind.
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

public final class ActivityRegisterSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView centerHintTv;

  /**
   * Declared as plain View, so whatever class the layout uses for this ID is accepted.
   */
  @NonNull
  public final View centerPlaceholder;

  @NonNull
  public final TextView centerTitleTv;

  @NonNull
  public final TextView startTv;

  private ActivityRegisterSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView centerHintTv, @NonNull View centerPlaceholder,
      @NonNull TextView centerTitleTv, @NonNull TextView startTv) {
    this.rootView = rootView;
    this.centerHintTv = centerHintTv;
    this.centerPlaceholder = centerPlaceholder;
    this.centerTitleTv = centerTitleTv;
    this.startTv = startTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here. Attaching is done below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_register_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if only start_tv is missing, the first three checks pass, id is left as
    // R.id.start_tv, and the message names it.
    missingId: {
      id = R.id.center_hint_tv;
      TextView centerHintTv = rootView.findViewById(id);
      if (centerHintTv == null) {
        break missingId;
      }

      id = R.id.center_placeholder;
      View centerPlaceholder = rootView.findViewById(id);
      if (centerPlaceholder == null) {
        break missingId;
      }

      id = R.id.center_title_tv;
      TextView centerTitleTv = rootView.findViewById(id);
      if (centerTitleTv == null) {
        break missingId;
      }

      id = R.id.start_tv;
      TextView startTv = rootView.findViewById(id);
      if (startTv == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails with ClassCastException here, after every lookup
      // has passed.
      return new ActivityRegisterSuccessBinding((RelativeLayout) rootView, centerHintTv,
          centerPlaceholder, centerTitleTv, startTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
