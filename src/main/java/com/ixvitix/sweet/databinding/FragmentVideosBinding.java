/*
 * Binds the fragment_videos layout, a RelativeLayout root with a VerticalViewPager and a section
 * under paid_user_layout, to typed fields. bind is reached from both inflate overloads or called
 * directly; it finds each ID in turn and throws on the first one not found. The paid_user_layout
 * section is not stored as a view but wrapped in its own DialogPaidUserBinding.
 */
package com.ixvitix.sweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public final class FragmentVideosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DialogPaidUserBinding paidUserLayout;

  @NonNull
  public final VerticalViewPager verticalViewPager;

  private FragmentVideosBinding(@NonNull RelativeLayout rootView,
      @NonNull DialogPaidUserBinding paidUserLayout,
      @NonNull VerticalViewPager verticalViewPager) {
    this.rootView = rootView;
    this.paidUserLayout = paidUserLayout;
    this.verticalViewPager = verticalViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.paid_user_layout;
      // Looked up as a plain View because it is only handed on to DialogPaidUserBinding.bind.
      View paidUserLayout = rootView.findViewById(id);
      if (paidUserLayout == null) {
        break missingId;
      }
      // The nested binding is built before vertical_view_pager is searched, so whatever
      // DialogPaidUserBinding.bind does with that section happens before the pager check.
      DialogPaidUserBinding binding_paidUserLayout = DialogPaidUserBinding.bind(paidUserLayout);

      id = R.id.vertical_view_pager;
      VerticalViewPager verticalViewPager = rootView.findViewById(id);
      if (verticalViewPager == null) {
        break missingId;
      }

      return new FragmentVideosBinding((RelativeLayout) rootView, binding_paidUserLayout,
          verticalViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
