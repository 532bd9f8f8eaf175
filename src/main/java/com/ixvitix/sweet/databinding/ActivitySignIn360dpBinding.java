/*
 * Binds R.layout.activity_sign_in_360dp to typed fields for its email and password inputs, the
 * hideShowIv image, the sign-in text and the title bar. Both inflate methods lead into bind. bind
 * looks up the five views by ID under the LinearLayout root and hands them to the private
 * constructor, and getRoot returns that root. The field names and types match
 * ActivitySignInBinding, although the two classes share no type beyond ViewBinding.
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

public final class ActivitySignIn360dpBinding implements ViewBinding {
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

  private ActivitySignIn360dpBinding(@NonNull LinearLayout rootView, @NonNull EditText emailEt,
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
  public static ActivitySignIn360dpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignIn360dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; addView below attaches only when attachToParent is true,
    // after parent has supplied the root's layout params.
    View root = inflater.inflate(R.layout.activity_sign_in_360dp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignIn360dpBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that after a break it names the view that was
    // missing.
    int id;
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

      // The cast throws ClassCastException unless the inflated root is a LinearLayout.
      return new ActivitySignIn360dpBinding((LinearLayout) rootView, emailEt, hideShowIv,
          passwordEt, signInTv, titlebar);
    }
    // Example: if password_et is missing, the three later lookups never run, and the message
    // carries the resource name ending in id/password_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
