/*
 * Holds typed references to the profile-information registration views inside a NestedScrollView:
 * age and gender icons and labels, a nickname field, and next and skip labels. Callers go through
 * inflate, which hands the new root to bind, or call bind on an existing root. bind returns only
 * once all seven ids are found, so every field is non-null for the instance's life.
 */
package com.ixvitix.sweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;

public final class FragmentRegisterInformationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ageIv;

  @NonNull
  public final TextView ageTv;

  @NonNull
  public final ImageView genderIv;

  @NonNull
  public final TextView genderTv;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final EditText nicknameEt;

  @NonNull
  public final TextView skipTv;

  private FragmentRegisterInformationBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ageIv, @NonNull TextView ageTv, @NonNull ImageView genderIv,
      @NonNull TextView genderTv, @NonNull TextView nextTv, @NonNull EditText nicknameEt,
      @NonNull TextView skipTv) {
    this.rootView = rootView;
    this.ageIv = ageIv;
    this.ageTv = ageTv;
    this.genderIv = genderIv;
    this.genderTv = genderTv;
    this.nextTv = nextTv;
    this.nicknameEt = nicknameEt;
    this.skipTv = skipTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below, so the same call works whether or not the caller
    // wants the view added. A true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_register_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterInformationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null and skip to the error path with id unchanged. If only skip_tv
    // is missing, six lookups succeed and the seventh breaks out, so the message names skip_tv.
    missingId: {
      id = R.id.age_iv;
      ImageView ageIv = rootView.findViewById(id);
      if (ageIv == null) {
        break missingId;
      }

      id = R.id.age_tv;
      TextView ageTv = rootView.findViewById(id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.gender_iv;
      ImageView genderIv = rootView.findViewById(id);
      if (genderIv == null) {
        break missingId;
      }

      id = R.id.gender_tv;
      TextView genderTv = rootView.findViewById(id);
      if (genderTv == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = rootView.findViewById(id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.nickname_et;
      EditText nicknameEt = rootView.findViewById(id);
      if (nicknameEt == null) {
        break missingId;
      }

      id = R.id.skip_tv;
      TextView skipTv = rootView.findViewById(id);
      if (skipTv == null) {
        break missingId;
      }

      // The root must be a NestedScrollView or this cast throws ClassCastException.
      return new FragmentRegisterInformationBinding((NestedScrollView) rootView, ageIv, ageTv,
          genderIv, genderTv, nextTv, nicknameEt, skipTv);
    }
    // id still holds the failing lookup here and is resolved to a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
