/*
 * Collects the views of the 360dp profile-information registration layout into final fields: two
 * ImageViews, four TextViews and one EditText under a NestedScrollView. inflate creates the view
 * tree and delegates to bind. bind resolves each id in turn and either returns the finished
 * binding or throws a NullPointerException naming the first absent view.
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

public final class FragmentRegisterInformation360dpBinding implements ViewBinding {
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

  private FragmentRegisterInformation360dpBinding(@NonNull NestedScrollView rootView,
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
  public static FragmentRegisterInformation360dpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterInformation360dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here only when attachToParent is false. The inflater itself never
    // attaches; the explicit addView below does.
    View root = inflater.inflate(R.layout.fragment_register_information_360dp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterInformation360dpBinding bind(@NonNull View rootView) {
    // Tracks the id being searched so the error path can report it.
    int id;
    // The block exits early on the first missing view. With age_iv and age_tv present but
    // gender_iv absent, the third check breaks out and the message names gender_iv.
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

      // Any root type other than NestedScrollView fails this cast with ClassCastException.
      return new FragmentRegisterInformation360dpBinding((NestedScrollView) rootView, ageIv, ageTv,
          genderIv, genderTv, nextTv, nicknameEt, skipTv);
    }
    // Turns the id into its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
