/*
 * Binds the About screen layout's views to typed, non-null fields. Either inflate overload builds
 * the view tree and passes it to bind. bind looks up four ids against the root in a fixed order,
 * then either returns a binding or throws naming the first id it could not find. The root must be
 * a LinearLayout.
 */
package com.ixvitix.sweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.ui.view.TitlebarView;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout privacyPolicyLayout;

  @NonNull
  public final RelativeLayout termsOfUseLayout;

  @NonNull
  public final TitlebarView titlebar;

  @NonNull
  public final TextView versionTv;

  /**
   * Private, so bind is the only way to get an instance, and every field is known to be non-null.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout privacyPolicyLayout, @NonNull RelativeLayout termsOfUseLayout,
      @NonNull TitlebarView titlebar, @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.privacyPolicyLayout = privacyPolicyLayout;
    this.termsOfUseLayout = termsOfUseLayout;
    this.titlebar = titlebar;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the root by hand below, while still passing
    // parent so layout params are built for it; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.privacy_policy_layout;
      RelativeLayout privacyPolicyLayout = rootView.findViewById(id);
      if (privacyPolicyLayout == null) {
        break missingId;
      }

      id = R.id.terms_of_use_layout;
      RelativeLayout termsOfUseLayout = rootView.findViewById(id);
      if (termsOfUseLayout == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitlebarView titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionTv = rootView.findViewById(id);
      if (versionTv == null) {
        break missingId;
      }

      return new ActivityAboutBinding((LinearLayout) rootView, privacyPolicyLayout,
          termsOfUseLayout, titlebar, versionTv);
    }
    // Example: with only titlebar absent, id still holds R.id.titlebar, and getResourceName yields
    // its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
