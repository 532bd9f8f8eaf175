/*
 * Gives typed access to the views of the fragment_register_where layout, whose root is a
 * NestedScrollView. Both inflate overloads build the tree and hand its root to bind, which can
 * also be called on a tree inflated elsewhere. bind looks up six child IDs in turn and builds the
 * object only if every lookup succeeds; otherwise it throws, so no returned instance holds a null
 * view.
 */
package com.ixvitix.sweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class FragmentRegisterWhereBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView genderIv;

  @NonNull
  public final TagFlowLayout languageFlowLayout;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final TextView skipTv;

  /**
   * Private so that instances come only from bind, after each view passed here has been checked
   * for null.
   */
  private FragmentRegisterWhereBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView genderIv, @NonNull TagFlowLayout languageFlowLayout,
      @NonNull LinearLayout locationLayout, @NonNull TextView locationTv, @NonNull TextView nextTv,
      @NonNull TextView skipTv) {
    this.rootView = rootView;
    this.genderIv = genderIv;
    this.languageFlowLayout = languageFlowLayout;
    this.locationLayout = locationLayout;
    this.locationTv = locationTv;
    this.nextTv = nextTv;
    this.skipTv = skipTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterWhereBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterWhereBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters without attaching the view. When
    // attachToParent is true, the explicit addView below does the attaching, so parent must not be
    // null in that case.
    View root = inflater.inflate(R.layout.fragment_register_where, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterWhereBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the first view not found. If
    // gender_iv is found but language_flow_layout is not, the message names language_flow_layout
    // and the later IDs are not searched.
    int id;
    missingId: {
      id = R.id.gender_iv;
      ImageView genderIv = rootView.findViewById(id);
      if (genderIv == null) {
        break missingId;
      }

      id = R.id.language_flow_layout;
      TagFlowLayout languageFlowLayout = rootView.findViewById(id);
      if (languageFlowLayout == null) {
        break missingId;
      }

      id = R.id.location_layout;
      LinearLayout locationLayout = rootView.findViewById(id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.location_tv;
      TextView locationTv = rootView.findViewById(id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = rootView.findViewById(id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.skip_tv;
      TextView skipTv = rootView.findViewById(id);
      if (skipTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a NestedScrollView, even when
      // all six IDs were found.
      return new FragmentRegisterWhereBinding((NestedScrollView) rootView, genderIv,
          languageFlowLayout, locationLayout, locationTv, nextTv, skipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
