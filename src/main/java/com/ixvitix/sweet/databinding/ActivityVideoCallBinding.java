/*
 * Binds the video-call screen, whose RelativeLayout root holds two included layouts. Each included
 * layout is exposed as its own nested binding object instead of as a raw view. inflate and bind
 * follow the same inflate-then-bind path as the other screen bindings, except that bind passes
 * each included root to that layout's binding class.
 */
package com.ixvitix.sweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;

public final class ActivityVideoCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding built from the view with id incoming_outgoing_layout; its fields reach the
   * views inside that include.
   */
  @NonNull
  public final LayoutVideoCallIncomingOutgoingBinding incomingOutgoingLayout;

  @NonNull
  public final LayoutVideoCallVideoBinding videoLayout;

  private ActivityVideoCallBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutVideoCallIncomingOutgoingBinding incomingOutgoingLayout,
      @NonNull LayoutVideoCallVideoBinding videoLayout) {
    this.rootView = rootView;
    this.incomingOutgoingLayout = incomingOutgoingLayout;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.incoming_outgoing_layout;
      View incomingOutgoingLayout = rootView.findViewById(id);
      if (incomingOutgoingLayout == null) {
        break missingId;
      }
      // The nested bind runs before video_layout is looked up. Anything it throws for its own
      // inner views escapes at this point and never reaches this method's missing-id message.
      LayoutVideoCallIncomingOutgoingBinding binding_incomingOutgoingLayout = LayoutVideoCallIncomingOutgoingBinding.bind(incomingOutgoingLayout);

      id = R.id.video_layout;
      View videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }
      LayoutVideoCallVideoBinding binding_videoLayout = LayoutVideoCallVideoBinding.bind(videoLayout);

      return new ActivityVideoCallBinding((RelativeLayout) rootView, binding_incomingOutgoingLayout,
          binding_videoLayout);
    }
    // Reached only when one of the two included roots is itself absent from the tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
