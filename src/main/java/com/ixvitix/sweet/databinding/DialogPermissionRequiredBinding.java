/*
 * Binds the dialog_permission_required layout, exposing its RelativeLayout root and fourteen child
 * views: for each of album, camera and mic an ImageView, a RelativeLayout and a TextView, plus a
 * close ImageView, message and title TextViews, and a permission RelativeLayout and TextView. The
 * inflate overloads inflate the layout and pass the root to bind. bind resolves all fourteen ids
 * in order and throws on the first one missing, so a returned binding always holds every view.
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

public final class DialogPermissionRequiredBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumIv;

  @NonNull
  public final RelativeLayout albumLayout;

  @NonNull
  public final TextView albumTitle;

  @NonNull
  public final ImageView cameraIv;

  @NonNull
  public final RelativeLayout cameraLayout;

  @NonNull
  public final TextView cameraTitle;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView dialogMessageTv;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final ImageView micIv;

  @NonNull
  public final RelativeLayout micLayout;

  @NonNull
  public final TextView micTitle;

  @NonNull
  public final RelativeLayout permissionLayout;

  @NonNull
  public final TextView permissionTv;

  private DialogPermissionRequiredBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView albumIv, @NonNull RelativeLayout albumLayout,
      @NonNull TextView albumTitle, @NonNull ImageView cameraIv,
      @NonNull RelativeLayout cameraLayout, @NonNull TextView cameraTitle,
      @NonNull ImageView closeIv, @NonNull TextView dialogMessageTv,
      @NonNull TextView dialogTitleTv, @NonNull ImageView micIv,
      @NonNull RelativeLayout micLayout, @NonNull TextView micTitle,
      @NonNull RelativeLayout permissionLayout, @NonNull TextView permissionTv) {
    this.rootView = rootView;
    this.albumIv = albumIv;
    this.albumLayout = albumLayout;
    this.albumTitle = albumTitle;
    this.cameraIv = cameraIv;
    this.cameraLayout = cameraLayout;
    this.cameraTitle = cameraTitle;
    this.closeIv = closeIv;
    this.dialogMessageTv = dialogMessageTv;
    this.dialogTitleTv = dialogTitleTv;
    this.micIv = micIv;
    this.micLayout = micLayout;
    this.micTitle = micTitle;
    this.permissionLayout = permissionLayout;
    this.permissionTv = permissionTv;
  }

  /**
   * Returns the RelativeLayout root stored at construction, typed more narrowly than ViewBinding's
   * View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root rather than parent, which bind requires; the
    // optional addView then needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_permission_required, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionRequiredBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in alphabetical order by id name, from album_iv to permission_tv. The first null
    // breaks out of this block and the later lookups never run: if mic_layout were absent, the ten
    // views found before it would be discarded and the exception would name mic_layout, even if
    // permission_tv were also missing.
    missingId: {
      id = R.id.album_iv;
      ImageView albumIv = rootView.findViewById(id);
      if (albumIv == null) {
        break missingId;
      }

      id = R.id.album_layout;
      RelativeLayout albumLayout = rootView.findViewById(id);
      if (albumLayout == null) {
        break missingId;
      }

      id = R.id.album_title;
      TextView albumTitle = rootView.findViewById(id);
      if (albumTitle == null) {
        break missingId;
      }

      id = R.id.camera_iv;
      ImageView cameraIv = rootView.findViewById(id);
      if (cameraIv == null) {
        break missingId;
      }

      id = R.id.camera_layout;
      RelativeLayout cameraLayout = rootView.findViewById(id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = R.id.camera_title;
      TextView cameraTitle = rootView.findViewById(id);
      if (cameraTitle == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.dialog_message_tv;
      TextView dialogMessageTv = rootView.findViewById(id);
      if (dialogMessageTv == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = rootView.findViewById(id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.mic_iv;
      ImageView micIv = rootView.findViewById(id);
      if (micIv == null) {
        break missingId;
      }

      id = R.id.mic_layout;
      RelativeLayout micLayout = rootView.findViewById(id);
      if (micLayout == null) {
        break missingId;
      }

      id = R.id.mic_title;
      TextView micTitle = rootView.findViewById(id);
      if (micTitle == null) {
        break missingId;
      }

      id = R.id.permission_layout;
      RelativeLayout permissionLayout = rootView.findViewById(id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.permission_tv;
      TextView permissionTv = rootView.findViewById(id);
      if (permissionTv == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new DialogPermissionRequiredBinding((RelativeLayout) rootView, albumIv, albumLayout,
          albumTitle, cameraIv, cameraLayout, cameraTitle, closeIv, dialogMessageTv, dialogTitleTv,
          micIv, micLayout, micTitle, permissionLayout, permissionTv);
    }
    // id still holds the identifier whose lookup failed; getResourceName turns it into its
    // package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
