/*
 * Binds the 360dp photo-selection registration layout: a RecyclerView and three TextViews inside a
 * NestedScrollView root. inflate builds the tree and forwards it to bind. bind resolves the four
 * ids in order, throwing a NullPointerException that names the first one it cannot find.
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

public final class FragmentRegisterPicture360dpBinding implements ViewBinding {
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

  private FragmentRegisterPicture360dpBinding(@NonNull NestedScrollView rootView,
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
  public static FragmentRegisterPicture360dpBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterPicture360dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and parent only sets layout params. addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_register_picture_360dp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterPicture360dpBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id on the missing view. For a layout lacking recycler_view, next_tv is
    // found, the second check breaks, and the message names recycler_view.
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

      // Throws ClassCastException if the root is not a NestedScrollView.
      return new FragmentRegisterPicture360dpBinding((NestedScrollView) rootView, nextTv,
          recyclerView, selectPhotoHintTv, skipTv);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
