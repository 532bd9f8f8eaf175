/*
 * Binds the activity_edit_profile layout, whose LinearLayout root holds two TagFlowLayouts,
 * nickname and signature EditTexts, a profession LinearLayout and TextView, a RecyclerView and a
 * TitlebarView. inflate creates the tree and defers to bind, which checks eight ids in order. It
 * builds the instance only when each one resolves; otherwise it throws with the name of the first
 * missing id. The public final fields are set once and give callers direct, cast-free access to
 * those views.
 */
package com.ixvitix.sweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.ui.view.TitlebarView;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TagFlowLayout interestsFlowLayout;

  @NonNull
  public final TagFlowLayout languageFlowLayout;

  @NonNull
  public final EditText nicknameEt;

  @NonNull
  public final LinearLayout professionLayout;

  @NonNull
  public final TextView professionTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText signatureEt;

  @NonNull
  public final TitlebarView titlebar;

  /**
   * Private, so instances exist only through bind, which passes the root plus the eight views in
   * field order.
   */
  private ActivityEditProfileBinding(@NonNull LinearLayout rootView,
      @NonNull TagFlowLayout interestsFlowLayout, @NonNull TagFlowLayout languageFlowLayout,
      @NonNull EditText nicknameEt, @NonNull LinearLayout professionLayout,
      @NonNull TextView professionTv, @NonNull RecyclerView recyclerView,
      @NonNull EditText signatureEt, @NonNull TitlebarView titlebar) {
    this.rootView = rootView;
    this.interestsFlowLayout = interestsFlowLayout;
    this.languageFlowLayout = languageFlowLayout;
    this.nicknameEt = nicknameEt;
    this.professionLayout = professionLayout;
    this.professionTv = professionTv;
    this.recyclerView = recyclerView;
    this.signatureEt = signatureEt;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view is created detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own here; parent, when given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent leads to
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step reassigns id before its lookup, so at the break id names exactly the view that was
    // null. For example, it holds R.id.nickname_et when both flow layouts exist but the nickname
    // field does not.
    missingId: {
      id = R.id.interests_flow_layout;
      TagFlowLayout interestsFlowLayout = rootView.findViewById(id);
      if (interestsFlowLayout == null) {
        break missingId;
      }

      id = R.id.language_flow_layout;
      TagFlowLayout languageFlowLayout = rootView.findViewById(id);
      if (languageFlowLayout == null) {
        break missingId;
      }

      id = R.id.nickname_et;
      EditText nicknameEt = rootView.findViewById(id);
      if (nicknameEt == null) {
        break missingId;
      }

      id = R.id.profession_layout;
      LinearLayout professionLayout = rootView.findViewById(id);
      if (professionLayout == null) {
        break missingId;
      }

      id = R.id.profession_tv;
      TextView professionTv = rootView.findViewById(id);
      if (professionTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.signature_et;
      EditText signatureEt = rootView.findViewById(id);
      if (signatureEt == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitlebarView titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout's root type; any other root throws
      // ClassCastException.
      return new ActivityEditProfileBinding((LinearLayout) rootView, interestsFlowLayout,
          languageFlowLayout, nicknameEt, professionLayout, professionTv, recyclerView, signatureEt,
          titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resource name resolved from id, so the message shows
    // the layout entry rather than a raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
