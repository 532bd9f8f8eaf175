/*
 * Binds the activity_first layout, a RelativeLayout root whose nine required views are a
 * FullVideoView, two ImageViews, two nested RelativeLayouts and four TextViews. Creation goes from
 * inflate to bind to the private constructor. bind stops at the first id that is not found and
 * throws with its resource name, so an instance always has every field set.
 */
package com.ixvitix.sweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.ui.view.FullVideoView;

public final class ActivityFirstBinding implements ViewBinding {
  /**
   * Returned as the RelativeLayout type from getRoot(), so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bottomTipTv;

  @NonNull
  public final RelativeLayout facebookSignInLayout;

  @NonNull
  public final RelativeLayout googleSignInLayout;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView loginVisitorTv;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final TextView signUpTv;

  @NonNull
  public final TextView termsAndPrivacy;

  @NonNull
  public final FullVideoView videoView;

  /**
   * Parameter order matches both the field order and the lookup order in bind.
   */
  private ActivityFirstBinding(@NonNull RelativeLayout rootView, @NonNull TextView bottomTipTv,
      @NonNull RelativeLayout facebookSignInLayout, @NonNull RelativeLayout googleSignInLayout,
      @NonNull ImageView ivBg, @NonNull TextView loginVisitorTv, @NonNull ImageView logoIv,
      @NonNull TextView signUpTv, @NonNull TextView termsAndPrivacy,
      @NonNull FullVideoView videoView) {
    this.rootView = rootView;
    this.bottomTipTv = bottomTipTv;
    this.facebookSignInLayout = facebookSignInLayout;
    this.googleSignInLayout = googleSignInLayout;
    this.ivBg = ivBg;
    this.loginVisitorTv = loginVisitorTv;
    this.logoIv = logoIv;
    this.signUpTv = signUpTv;
    this.termsAndPrivacy = termsAndPrivacy;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the layout; the optional parent only lets it derive
    // layout params.
    View root = inflater.inflate(R.layout.activity_first, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // findViewById checks rootView and its whole subtree. If the layout gains or loses one of
    // these nine ids, the matching field and lookup must change together.
    missingId: {
      id = R.id.bottom_tip_tv;
      TextView bottomTipTv = rootView.findViewById(id);
      if (bottomTipTv == null) {
        break missingId;
      }

      id = R.id.facebook_sign_in_layout;
      RelativeLayout facebookSignInLayout = rootView.findViewById(id);
      if (facebookSignInLayout == null) {
        break missingId;
      }

      id = R.id.google_sign_in_layout;
      RelativeLayout googleSignInLayout = rootView.findViewById(id);
      if (googleSignInLayout == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.login_visitor_tv;
      TextView loginVisitorTv = rootView.findViewById(id);
      if (loginVisitorTv == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      ImageView logoIv = rootView.findViewById(id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.sign_up_tv;
      TextView signUpTv = rootView.findViewById(id);
      if (signUpTv == null) {
        break missingId;
      }

      id = R.id.terms_and_privacy;
      TextView termsAndPrivacy = rootView.findViewById(id);
      if (termsAndPrivacy == null) {
        break missingId;
      }

      id = R.id.video_view;
      FullVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root view is not a RelativeLayout.
      return new ActivityFirstBinding((RelativeLayout) rootView, bottomTipTv, facebookSignInLayout,
          googleSignInLayout, ivBg, loginVisitorTv, logoIv, signUpTv, termsAndPrivacy, videoView);
    }
    // Example: with the first eight views present and video_view missing, id equals
    // R.id.video_view and the message ends with its package:id/video_view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
