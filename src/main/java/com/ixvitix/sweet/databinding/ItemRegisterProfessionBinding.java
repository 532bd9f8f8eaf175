/*
 * Wraps the item_register_profession layout, exposing its RelativeLayout root and the profession
 * TextView inside it. bind searches for only one child by ID, because the second field is the root
 * itself.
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

public final class ItemRegisterProfessionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root view returned by getRoot().
   */
  @NonNull
  public final RelativeLayout professionLayout;

  @NonNull
  public final TextView professionTv;

  private ItemRegisterProfessionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout professionLayout, @NonNull TextView professionTv) {
    this.rootView = rootView;
    this.professionLayout = professionLayout;
    this.professionTv = professionTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegisterProfessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegisterProfessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that bind receives the layout root; a supplied parent is
    // attached by the addView below.
    View root = inflater.inflate(R.layout.item_register_profession, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegisterProfessionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is reused as professionLayout, so no lookup is needed and nothing can be missing
      // for it. The unchecked cast throws ClassCastException if the root is another type.
      RelativeLayout professionLayout = (RelativeLayout) rootView;

      id = R.id.profession_tv;
      TextView professionTv = rootView.findViewById(id);
      if (professionTv == null) {
        break missingId;
      }

      return new ItemRegisterProfessionBinding((RelativeLayout) rootView, professionLayout,
          professionTv);
    }
    // Reached only when profession_tv is absent, since it is the one ID searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
