/*
 * Binds the activity_msg_video layout to typed fields: a RelativeLayout root holding a cover
 * image, a TXCloudVideoView player surface, a progress bar and a back area. inflate builds the
 * layout and passes its root to bind. bind finds the four views in a fixed order and throws for
 * the first one that is missing.
 */
package com.ixvitix.sweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class ActivityMsgVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final TXCloudVideoView playerCloudView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout videoViewBack;

  private ActivityMsgVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView coverIv,
      @NonNull TXCloudVideoView playerCloudView, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout videoViewBack) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.playerCloudView = playerCloudView;
    this.progressBar = progressBar;
    this.videoViewBack = videoViewBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding to it happens below. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_msg_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a break, id still holds the ID whose lookup returned null. For example, with cover_iv
    // present and player_cloud_view absent, the message names player_cloud_view.
    missingId: {
      id = R.id.cover_iv;
      ImageView coverIv = rootView.findViewById(id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.player_cloud_view;
      TXCloudVideoView playerCloudView = rootView.findViewById(id);
      if (playerCloudView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.video_view_back;
      RelativeLayout videoViewBack = rootView.findViewById(id);
      if (videoViewBack == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind gets a root that is not a RelativeLayout,
      // even though all four children were found.
      return new ActivityMsgVideoBinding((RelativeLayout) rootView, coverIv, playerCloudView,
          progressBar, videoViewBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
