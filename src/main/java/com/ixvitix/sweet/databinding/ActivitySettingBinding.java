/*
 * Binds the settings screen layout to typed fields so callers reach its views without repeated
 * lookups. A caller either inflates R.layout.activity_setting through one of the two inflate
 * methods, both of which end in bind, or passes an already inflated root straight to bind. bind
 * looks up twelve required child views by ID, and the private constructor stores them together
 * with the LinearLayout root that getRoot returns. If any of the twelve views is absent, binding
 * stops with an exception that names the missing ID.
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

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout aboutLayout;

  @NonNull
  public final RelativeLayout accountLayout;

  @NonNull
  public final TextView accountTv;

  @NonNull
  public final RelativeLayout blocklistLayout;

  @NonNull
  public final RelativeLayout checkNewLayout;

  @NonNull
  public final RelativeLayout deleteAccountLayout;

  @NonNull
  public final RelativeLayout feedbackLayout;

  @NonNull
  public final TextView signOutTv;

  @NonNull
  public final TitlebarView titlebar;

  @NonNull
  public final RelativeLayout userIdLayout;

  @NonNull
  public final TextView userIdTv;

  @NonNull
  public final TextView versionTv;

  /**
   * Private, so every instance comes from bind, which has already confirmed that each argument is
   * non-null.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout aboutLayout, @NonNull RelativeLayout accountLayout,
      @NonNull TextView accountTv, @NonNull RelativeLayout blocklistLayout,
      @NonNull RelativeLayout checkNewLayout, @NonNull RelativeLayout deleteAccountLayout,
      @NonNull RelativeLayout feedbackLayout, @NonNull TextView signOutTv,
      @NonNull TitlebarView titlebar, @NonNull RelativeLayout userIdLayout,
      @NonNull TextView userIdTv, @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.accountLayout = accountLayout;
    this.accountTv = accountTv;
    this.blocklistLayout = blocklistLayout;
    this.checkNewLayout = checkNewLayout;
    this.deleteAccountLayout = deleteAccountLayout;
    this.feedbackLayout = feedbackLayout;
    this.signOutTv = signOutTv;
    this.titlebar = titlebar;
    this.userIdLayout = userIdLayout;
    this.userIdTv = userIdTv;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere; attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent but
    // not attach it. Attachment happens only in the explicit addView below, and only when
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // first view that was not found.
    int id;
    // Each step sets id before searching. The first null result breaks out of the block, which
    // skips the remaining lookups and the constructor.
    missingId: {
      id = R.id.about_layout;
      RelativeLayout aboutLayout = rootView.findViewById(id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.account_layout;
      RelativeLayout accountLayout = rootView.findViewById(id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.account_tv;
      TextView accountTv = rootView.findViewById(id);
      if (accountTv == null) {
        break missingId;
      }

      id = R.id.blocklist_layout;
      RelativeLayout blocklistLayout = rootView.findViewById(id);
      if (blocklistLayout == null) {
        break missingId;
      }

      id = R.id.check_new_layout;
      RelativeLayout checkNewLayout = rootView.findViewById(id);
      if (checkNewLayout == null) {
        break missingId;
      }

      id = R.id.delete_account_layout;
      RelativeLayout deleteAccountLayout = rootView.findViewById(id);
      if (deleteAccountLayout == null) {
        break missingId;
      }

      id = R.id.feedback__layout;
      RelativeLayout feedbackLayout = rootView.findViewById(id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.sign_out_tv;
      TextView signOutTv = rootView.findViewById(id);
      if (signOutTv == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitlebarView titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.user_id_layout;
      RelativeLayout userIdLayout = rootView.findViewById(id);
      if (userIdLayout == null) {
        break missingId;
      }

      id = R.id.user_id_tv;
      TextView userIdTv = rootView.findViewById(id);
      if (userIdTv == null) {
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionTv = rootView.findViewById(id);
      if (versionTv == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySettingBinding((LinearLayout) rootView, aboutLayout, accountLayout,
          accountTv, blocklistLayout, checkNewLayout, deleteAccountLayout, feedbackLayout,
          signOutTv, titlebar, userIdLayout, userIdTv, versionTv);
    }
    // Reached only through a break. Example: if account_tv is absent, id equals R.id.account_tv,
    // and the message ends with that resource's name in the package:id/account_tv form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
