/*
 * Gives typed access to the views of the dialog_slip_tip layout, rooted in a RelativeLayout. These
 * cover three RelativeLayout sections, like and dislike tip images, next and skip texts, and two
 * placeholder views. inflate creates the tree and passes its root to bind. bind confirms all nine
 * children exist before constructing the binding, and otherwise throws a NullPointerException
 * naming the first one it could not find.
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

public final class DialogSlipTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A placeholder bound as a bare View, so it offers only View methods unless cast.
   */
  @NonNull
  public final View centerPlaceholder;

  @NonNull
  public final RelativeLayout clickSwitchPhotoLayout;

  @NonNull
  public final ImageView dislikeTipIv;

  @NonNull
  public final ImageView likeTipIv;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final TextView skipTv;

  @NonNull
  public final RelativeLayout slideUpLayout;

  /**
   * Also a bare View, like centerPlaceholder.
   */
  @NonNull
  public final View slideUpPlaceholder;

  @NonNull
  public final RelativeLayout swipeLeftRightLayout;

  /**
   * Called only by bind, once each of the nine children has been found.
   */
  private DialogSlipTipBinding(@NonNull RelativeLayout rootView, @NonNull View centerPlaceholder,
      @NonNull RelativeLayout clickSwitchPhotoLayout, @NonNull ImageView dislikeTipIv,
      @NonNull ImageView likeTipIv, @NonNull TextView nextTv, @NonNull TextView skipTv,
      @NonNull RelativeLayout slideUpLayout, @NonNull View slideUpPlaceholder,
      @NonNull RelativeLayout swipeLeftRightLayout) {
    this.rootView = rootView;
    this.centerPlaceholder = centerPlaceholder;
    this.clickSwitchPhotoLayout = clickSwitchPhotoLayout;
    this.dislikeTipIv = dislikeTipIv;
    this.likeTipIv = likeTipIv;
    this.nextTv = nextTv;
    this.skipTv = skipTv;
    this.slideUpLayout = slideUpLayout;
    this.slideUpPlaceholder = slideUpPlaceholder;
    this.swipeLeftRightLayout = swipeLeftRightLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSlipTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSlipTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout root rather than the parent, which bind needs.
    // Attaching is done separately, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_slip_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSlipTipBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The order is center_placeholder, click_switch_photo_layout, dislike_tip_iv, like_tip_iv,
    // next_tv, skip_tv, slide_up_layout, slide_up_placeholder, swipe_left_right_layout. Only the
    // earliest missing one is reported.
    missingId: {
      id = R.id.center_placeholder;
      View centerPlaceholder = rootView.findViewById(id);
      if (centerPlaceholder == null) {
        break missingId;
      }

      id = R.id.click_switch_photo_layout;
      RelativeLayout clickSwitchPhotoLayout = rootView.findViewById(id);
      if (clickSwitchPhotoLayout == null) {
        break missingId;
      }

      id = R.id.dislike_tip_iv;
      ImageView dislikeTipIv = rootView.findViewById(id);
      if (dislikeTipIv == null) {
        break missingId;
      }

      id = R.id.like_tip_iv;
      ImageView likeTipIv = rootView.findViewById(id);
      if (likeTipIv == null) {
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

      id = R.id.slide_up_layout;
      RelativeLayout slideUpLayout = rootView.findViewById(id);
      if (slideUpLayout == null) {
        break missingId;
      }

      // findViewById also matches rootView itself and any descendant, so the first view in the
      // tree carrying an ID is the one bound.
      id = R.id.slide_up_placeholder;
      View slideUpPlaceholder = rootView.findViewById(id);
      if (slideUpPlaceholder == null) {
        break missingId;
      }

      id = R.id.swipe_left_right_layout;
      RelativeLayout swipeLeftRightLayout = rootView.findViewById(id);
      if (swipeLeftRightLayout == null) {
        break missingId;
      }

      // The cast assumes the bound view is a RelativeLayout and throws ClassCastException
      // otherwise.
      return new DialogSlipTipBinding((RelativeLayout) rootView, centerPlaceholder,
          clickSwitchPhotoLayout, dislikeTipIv, likeTipIv, nextTv, skipTv, slideUpLayout,
          slideUpPlaceholder, swipeLeftRightLayout);
    }
    // For example, with every view present except skip_tv, id equals R.id.skip_tv here and the
    // message ends in package:id/skip_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
