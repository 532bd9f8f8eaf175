/*
 * Exposes the dialog_greeting layout's image view, title text and SVGAImageView as final fields of
 * a holder with a RelativeLayout root. Either inflate call creates the views and routes them
 * through bind. bind's lookups by id throw a NullPointerException naming the first view not found.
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
import com.opensource.svgaplayer.SVGAImageView;

public final class DialogGreetingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final SVGAImageView greetingSvga;

  private DialogGreetingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatarIv,
      @NonNull TextView dialogTitleTv, @NonNull SVGAImageView greetingSvga) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.dialogTitleTv = dialogTitleTv;
    this.greetingSvga = greetingSvga;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGreetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGreetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params during inflation. It receives the
    // root only through the addView call when attachToParent is true, which then requires the
    // parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_greeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGreetingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = rootView.findViewById(id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      // greeting_svga is checked last, so a layout missing both it and avatar_iv reports
      // avatar_iv, the first failure in lookup order.
      id = R.id.greeting_svga;
      SVGAImageView greetingSvga = rootView.findViewById(id);
      if (greetingSvga == null) {
        break missingId;
      }

      return new DialogGreetingBinding((RelativeLayout) rootView, avatarIv, dialogTitleTv,
          greetingSvga);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
