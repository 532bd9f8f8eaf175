/*
 * Wraps the item_call_end_tag layout, whose root view is itself the single TextView, so there are
 * no children to find and bind only checks and casts the root.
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

public final class ItemCallEndTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tagTv;

  private ItemCallEndTagBinding(@NonNull TextView rootView, @NonNull TextView tagTv) {
    this.rootView = rootView;
    // tagTv and rootView point to the same TextView object.
    this.tagTv = tagTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallEndTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallEndTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_call_end_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallEndTagBinding bind(@NonNull View rootView) {
    // Without child lookups nothing else would dereference rootView here, so a null root is
    // rejected by name instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView tagTv = (TextView) rootView;

    return new ItemCallEndTagBinding((TextView) rootView, tagTv);
  }
}
