/*
 * Binds R.layout.activity_sign_in to typed fields: two EditText inputs, the hideShowIv image, the
 * sign-in text view and the title bar. Callers inflate through either inflate overload or pass an
 * existing root to bind. bind then finds all five views by ID and builds the instance through the
 * private constructor. getRoot returns the LinearLayout root. A failed lookup ends binding with a
 * NullPointerException naming the absent view.
 */
package com.ixvitix.sweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.ui.view.TitlebarView;

public final class ActivitySignInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText emailEt;

  @NonNull
  public final ImageView hideShowIv;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final TextView signInTv;

  @NonNull
  public final TitlebarView titlebar;

  private ActivitySignInBinding(@NonNull LinearLayout rootView, @NonNull EditText emailEt,
      @NonNull ImageView hideShowIv, @NonNull EditText passwordEt, @NonNull TextView signInTv,
      @NonNull TitlebarView titlebar) {
    this.rootView = rootView;
    this.emailEt = emailEt;
    this.hideShowIv = hideShowIv;
    this.passwordEt = passwordEt;
    this.signInTv = signInTv;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root stands alone until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent serves only to generate the root's
    // layout params, and the addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and the first null result breaks out with id still set to
    // that view's ID.
    missingId: {
      id = R.id.email_et;
      EditText emailEt = rootView.findViewById(id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.hide_show_iv;
      ImageView hideShowIv = rootView.findViewById(id);
      if (hideShowIv == null) {
        break missingId;
      }

      id = R.id.password_et;
      EditText passwordEt = rootView.findViewById(id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.sign_in_tv;
      TextView signInTv = rootView.findViewById(id);
      if (signInTv == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitlebarView titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast still requires a LinearLayout root.
      return new ActivitySignInBinding((LinearLayout) rootView, emailEt, hideShowIv, passwordEt,
          signInTv, titlebar);
    }
    // Turns the numeric ID into its resource name. For example, a missing titlebar yields a
    // message ending in id/titlebar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
