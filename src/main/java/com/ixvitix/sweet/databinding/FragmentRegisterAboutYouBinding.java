/*
 * Binds the about-you registration layout, rooted in a NestedScrollView, to six typed view fields
 * so callers reach them directly. A caller may inflate through either inflate overload or hand an
 * existing root to bind, and both inflate paths finish in bind. bind looks the views up by id one
 * after another. It either returns a fully populated instance or throws, so no field is ever left
 * null.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class FragmentRegisterAboutYouBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView doneTv;

  @NonNull
  public final TagFlowLayout interestsFlowLayout;

  @NonNull
  public final LinearLayout professionLayout;

  @NonNull
  public final TextView professionTv;

  @NonNull
  public final EditText signatureEt;

  @NonNull
  public final TextView skipTv;

  private FragmentRegisterAboutYouBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView doneTv, @NonNull TagFlowLayout interestsFlowLayout,
      @NonNull LinearLayout professionLayout, @NonNull TextView professionTv,
      @NonNull EditText signatureEt, @NonNull TextView skipTv) {
    this.rootView = rootView;
    this.doneTv = doneTv;
    this.interestsFlowLayout = interestsFlowLayout;
    this.professionLayout = professionLayout;
    this.professionTv = professionTv;
    this.signatureEt = signatureEt;
    this.skipTv = skipTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterAboutYouBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterAboutYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and parent, when given, only shapes the root's layout
    // params. Attachment happens in the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_about_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterAboutYouBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup jumps past the return to the error path with id still set to that
    // view's id. For example, a layout without skip_tv fails only after the five earlier views
    // were found.
    missingId: {
      id = R.id.done_tv;
      TextView doneTv = rootView.findViewById(id);
      if (doneTv == null) {
        break missingId;
      }

      id = R.id.interests_flow_layout;
      TagFlowLayout interestsFlowLayout = rootView.findViewById(id);
      if (interestsFlowLayout == null) {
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

      id = R.id.signature_et;
      EditText signatureEt = rootView.findViewById(id);
      if (signatureEt == null) {
        break missingId;
      }

      id = R.id.skip_tv;
      TextView skipTv = rootView.findViewById(id);
      if (skipTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a NestedScrollView.
      return new FragmentRegisterAboutYouBinding((NestedScrollView) rootView, doneTv,
          interestsFlowLayout, professionLayout, professionTv, signatureEt, skipTv);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
