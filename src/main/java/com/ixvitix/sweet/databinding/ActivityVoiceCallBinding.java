/*
 * Holds typed references to the views of the activity_voice_call layout, whose root is a
 * RelativeLayout. Either inflate overload builds the view tree and hands it to bind, which finds
 * the three sub-layouts by id and wraps each in its own binding. Callers use getRoot for the view
 * to display and read the public fields for the nested bindings, which never change after
 * construction.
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

public final class ActivityVoiceCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutVoiceCallIncomingOutgoingBinding incomingOutgoingLayout;

  @NonNull
  public final LayoutVideoCallVideoBinding videoLayout;

  @NonNull
  public final LayoutVoiceCallVoiceBinding voiceLayout;

  private ActivityVoiceCallBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutVoiceCallIncomingOutgoingBinding incomingOutgoingLayout,
      @NonNull LayoutVideoCallVideoBinding videoLayout,
      @NonNull LayoutVoiceCallVoiceBinding voiceLayout) {
    this.rootView = rootView;
    this.incomingOutgoingLayout = incomingOutgoingLayout;
    this.videoLayout = videoLayout;
    this.voiceLayout = voiceLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceCallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout params from, so the root is
    // built standalone and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is always false, so the inflater only uses the parent to
    // size the root; attaching is done by hand below, which means a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_voice_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceCallBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so when a break leaves the block, id names
    // exactly the view that was not found; lookups run in field order and stop at the first
    // missing one.
    missingId: {
      id = R.id.incoming_outgoing_layout;
      View incomingOutgoingLayout = rootView.findViewById(id);
      if (incomingOutgoingLayout == null) {
        break missingId;
      }
      LayoutVoiceCallIncomingOutgoingBinding binding_incomingOutgoingLayout = LayoutVoiceCallIncomingOutgoingBinding.bind(incomingOutgoingLayout);

      id = R.id.video_layout;
      View videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }
      LayoutVideoCallVideoBinding binding_videoLayout = LayoutVideoCallVideoBinding.bind(videoLayout);

      id = R.id.voice_layout;
      View voiceLayout = rootView.findViewById(id);
      if (voiceLayout == null) {
        break missingId;
      }
      LayoutVoiceCallVoiceBinding binding_voiceLayout = LayoutVoiceCallVoiceBinding.bind(voiceLayout);

      return new ActivityVoiceCallBinding((RelativeLayout) rootView, binding_incomingOutgoingLayout,
          binding_videoLayout, binding_voiceLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
