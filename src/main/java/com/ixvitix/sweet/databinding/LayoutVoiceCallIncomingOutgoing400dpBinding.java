/*
 * Resolves the layout_voice_call_incoming_outgoing_400dp resource into a binding holding its
 * ConstraintLayout root plus nineteen typed child views. Both inflate overloads create the tree
 * and then delegate to bind. bind can also be called on its own for a tree that already exists.
 * bind checks every child id, throws as soon as one is missing, and only then runs the private
 * constructor, which fills the final fields. Nothing in the class changes after construction.
 */
package com.ixvitix.sweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.animator.MyLineBottomProView;
import com.paradoxie.autoscrolltextview.VerticalTextview;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every public field is final and non-null, so callers can use them directly with no checks.
 */
public final class LayoutVoiceCallIncomingOutgoing400dpBinding implements ViewBinding {
  /**
   * Hidden behind getRoot, which returns the ConstraintLayout type so callers avoid casting the
   * ViewBinding root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView callTypeTv;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final LinearLayout declineAcceptLayout;

  @NonNull
  public final TextView declineTextTv;

  @NonNull
  public final ImageView incomingOutgoingCallAcceptIv;

  @NonNull
  public final LinearLayout incomingOutgoingCallAcceptLayout;

  @NonNull
  public final ImageView incomingOutgoingCallDeclineIv;

  @NonNull
  public final LinearLayout incomingOutgoingCallDeclineLayout;

  @NonNull
  public final TextView incomingOutgoingNicknameTv;

  /**
   * The view with id line_progress must be an instance of the app's own view class, or the
   * assignment in bind fails.
   */
  @NonNull
  public final MyLineBottomProView lineProgress;

  @NonNull
  public final RelativeLayout middleLayout;

  @NonNull
  public final ImageView nationalIv;

  @NonNull
  public final LinearLayout nationalLayout;

  @NonNull
  public final TextView nationalNameTv;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView progressTextTv;

  /**
   * The view with id tip_tv must be the library's VerticalTextview or a subclass of it; a plain
   * TextView there would fail the assignment in bind.
   */
  @NonNull
  public final VerticalTextview tipTv;

  @NonNull
  public final TextView videoPriceTv;

  @NonNull
  public final TextView voiceTitleTv;

  /**
   * Reachable only through bind, which checks all nineteen views before calling it; the parameters
   * follow the order of the lookups.
   */
  private LayoutVoiceCallIncomingOutgoing400dpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView callTypeTv, @NonNull CircleImageView civAvatar,
      @NonNull LinearLayout declineAcceptLayout, @NonNull TextView declineTextTv,
      @NonNull ImageView incomingOutgoingCallAcceptIv,
      @NonNull LinearLayout incomingOutgoingCallAcceptLayout,
      @NonNull ImageView incomingOutgoingCallDeclineIv,
      @NonNull LinearLayout incomingOutgoingCallDeclineLayout,
      @NonNull TextView incomingOutgoingNicknameTv, @NonNull MyLineBottomProView lineProgress,
      @NonNull RelativeLayout middleLayout, @NonNull ImageView nationalIv,
      @NonNull LinearLayout nationalLayout, @NonNull TextView nationalNameTv,
      @NonNull LinearLayout progressLayout, @NonNull TextView progressTextTv,
      @NonNull VerticalTextview tipTv, @NonNull TextView videoPriceTv,
      @NonNull TextView voiceTitleTv) {
    this.rootView = rootView;
    this.callTypeTv = callTypeTv;
    this.civAvatar = civAvatar;
    this.declineAcceptLayout = declineAcceptLayout;
    this.declineTextTv = declineTextTv;
    this.incomingOutgoingCallAcceptIv = incomingOutgoingCallAcceptIv;
    this.incomingOutgoingCallAcceptLayout = incomingOutgoingCallAcceptLayout;
    this.incomingOutgoingCallDeclineIv = incomingOutgoingCallDeclineIv;
    this.incomingOutgoingCallDeclineLayout = incomingOutgoingCallDeclineLayout;
    this.incomingOutgoingNicknameTv = incomingOutgoingNicknameTv;
    this.lineProgress = lineProgress;
    this.middleLayout = middleLayout;
    this.nationalIv = nationalIv;
    this.nationalLayout = nationalLayout;
    this.nationalNameTv = nationalNameTv;
    this.progressLayout = progressLayout;
    this.progressTextTv = progressTextTv;
    this.tipTv = tipTv;
    this.videoPriceTv = videoPriceTv;
    this.voiceTitleTv = voiceTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, giving a root whose layout params are not derived from
   * any container.
   */
  @NonNull
  public static LayoutVoiceCallIncomingOutgoing400dpBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceCallIncomingOutgoing400dpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false passed here keeps the inflater from returning the parent in place of the layout
    // root; attaching, when requested, is done by hand just below.
    View root = inflater.inflate(R.layout.layout_voice_call_incoming_outgoing_400dp, parent, false);
    // A true flag with a null parent reaches addView on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding is done after the optional attach, so a missing child still leaves the inflated root
    // inside the parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root or descendants carry these ids, such as one that is already
   * inflated; it does not inflate anything itself.
   */
  @NonNull
  public static LayoutVoiceCallIncomingOutgoing400dpBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The ids are checked in the fixed order of the fields. If both civ_avatar and tip_tv are
      // absent, only civ_avatar is named in the error.
      id = R.id.call_type_tv;
      TextView callTypeTv = rootView.findViewById(id);
      if (callTypeTv == null) {
        break missingId;
      }

      id = R.id.civ_avatar;
      CircleImageView civAvatar = rootView.findViewById(id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.decline_accept_layout;
      LinearLayout declineAcceptLayout = rootView.findViewById(id);
      if (declineAcceptLayout == null) {
        break missingId;
      }

      id = R.id.decline_text_tv;
      TextView declineTextTv = rootView.findViewById(id);
      if (declineTextTv == null) {
        break missingId;
      }

      id = R.id.incoming_outgoing_call_accept_iv;
      ImageView incomingOutgoingCallAcceptIv = rootView.findViewById(id);
      if (incomingOutgoingCallAcceptIv == null) {
        break missingId;
      }

      id = R.id.incoming_outgoing_call_accept_layout;
      LinearLayout incomingOutgoingCallAcceptLayout = rootView.findViewById(id);
      if (incomingOutgoingCallAcceptLayout == null) {
        break missingId;
      }

      id = R.id.incoming_outgoing_call_decline_iv;
      ImageView incomingOutgoingCallDeclineIv = rootView.findViewById(id);
      if (incomingOutgoingCallDeclineIv == null) {
        break missingId;
      }

      id = R.id.incoming_outgoing_call_decline_layout;
      LinearLayout incomingOutgoingCallDeclineLayout = rootView.findViewById(id);
      if (incomingOutgoingCallDeclineLayout == null) {
        break missingId;
      }

      id = R.id.incoming_outgoing_nickname_tv;
      TextView incomingOutgoingNicknameTv = rootView.findViewById(id);
      if (incomingOutgoingNicknameTv == null) {
        break missingId;
      }

      id = R.id.line_progress;
      MyLineBottomProView lineProgress = rootView.findViewById(id);
      if (lineProgress == null) {
        break missingId;
      }

      id = R.id.middle_layout;
      RelativeLayout middleLayout = rootView.findViewById(id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.national_iv;
      ImageView nationalIv = rootView.findViewById(id);
      if (nationalIv == null) {
        break missingId;
      }

      id = R.id.national_layout;
      LinearLayout nationalLayout = rootView.findViewById(id);
      if (nationalLayout == null) {
        break missingId;
      }

      id = R.id.national_name_tv;
      TextView nationalNameTv = rootView.findViewById(id);
      if (nationalNameTv == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progress_text_tv;
      TextView progressTextTv = rootView.findViewById(id);
      if (progressTextTv == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      VerticalTextview tipTv = rootView.findViewById(id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.video_price_tv;
      TextView videoPriceTv = rootView.findViewById(id);
      if (videoPriceTv == null) {
        break missingId;
      }

      id = R.id.voice_title_tv;
      TextView voiceTitleTv = rootView.findViewById(id);
      if (voiceTitleTv == null) {
        break missingId;
      }

      // Casting the root happens only once every lookup has succeeded, so a root of the wrong type
      // gives a ClassCastException rather than a missing-view message.
      return new LayoutVoiceCallIncomingOutgoing400dpBinding((ConstraintLayout) rootView,
          callTypeTv, civAvatar, declineAcceptLayout, declineTextTv, incomingOutgoingCallAcceptIv,
          incomingOutgoingCallAcceptLayout, incomingOutgoingCallDeclineIv,
          incomingOutgoingCallDeclineLayout, incomingOutgoingNicknameTv, lineProgress, middleLayout,
          nationalIv, nationalLayout, nationalNameTv, progressLayout, progressTextTv, tipTv,
          videoPriceTv, voiceTitleTv);
    }
    // Only reached through a break. The last id assigned is the one whose lookup failed, and it is
    // turned into a readable package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a binding is never handed out with some views unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
