/*
 * Gives direct, typed access to the photo-selection registration views under a NestedScrollView:
 * next and skip labels, a hint label and a RecyclerView. Every path to an instance runs through
 * bind. bind requires all four ids to be present and throws a NullPointerException naming the
 * first one that is not.
 */
package com.ixvitix.sweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;

public final class FragmentRegisterPictureBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectPhotoHintTv;

  @NonNull
  public final TextView skipTv;

  private FragmentRegisterPictureBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView nextTv, @NonNull RecyclerView recyclerView,
      @NonNull TextView selectPhotoHintTv, @NonNull TextView skipTv) {
    this.rootView = rootView;
    this.nextTv = nextTv;
    this.recyclerView = recyclerView;
    this.selectPhotoHintTv = selectPhotoHintTv;
    this.skipTv = skipTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. The optional attach happens next and fails with
    // a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_register_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterPictureBinding bind(@NonNull View rootView) {
    // Set before every lookup so a failure can be reported by id.
    int id;
    // Control reaches the return only when no lookup is null. If select_photo_hint_tv is absent,
    // two views are found, the third check breaks, and the error names select_photo_hint_tv.
    missingId: {
      id = R.id.next_tv;
      TextView nextTv = rootView.findViewById(id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_photo_hint_tv;
      TextView selectPhotoHintTv = rootView.findViewById(id);
      if (selectPhotoHintTv == null) {
        break missingId;
      }

      id = R.id.skip_tv;
      TextView skipTv = rootView.findViewById(id);
      if (skipTv == null) {
        break missingId;
      }

      return new FragmentRegisterPictureBinding((NestedScrollView) rootView, nextTv, recyclerView,
          selectPhotoHintTv, skipTv);
    }
    // Reached only after a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
