/*
 * Binds the item_page_gift_list layout, whose root is itself a RecyclerView. bind needs no ID
 * lookups, so the only ways it can fail are a null argument or a root of another type.
 */
package com.ixvitix.sweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;

public final class ItemPageGiftListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Refers to the same object as the root; the layout has no separate child list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ItemPageGiftListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPageGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPageGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_page_gift_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPageGiftListBinding bind(@NonNull View rootView) {
    // The explicit check matters because casting null succeeds, so without it a null root would
    // reach the constructor unnoticed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the list itself, so recyclerView and getRoot() return one and the same view.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ItemPageGiftListBinding((RecyclerView) rootView, recyclerView);
  }
}
