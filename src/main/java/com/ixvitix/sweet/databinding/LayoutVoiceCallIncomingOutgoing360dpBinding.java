/*
 * Gives typed, non-null access to nineteen child views of the
 * layout_voice_call_incoming_outgoing_360dp layout and to its ConstraintLayout root. Control runs
 * one way: either inflate overload builds the view tree and hands it to bind, or a caller with an
 * existing tree calls bind directly. bind looks up every child by id, stops at the first that is
 * absent, and otherwise passes all of them to the private constructor. The object it returns only
 * holds final references to views that the layout itself owns.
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
 * Instances come only from bind, so every public field is guaranteed non-null once an instance
 * exists.
 */
public final class LayoutVoiceCallIncomingOutgoing360dpBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which satisfies ViewBinding while still returning
   * the narrower ConstraintLayout type.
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
   * Declared with the app's own view class, so the view in the layout under line_progress must be
   * of that class or a subclass of it.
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
   * Typed as the auto-scroll library's VerticalTextview rather than TextView, so the view with id
   * tip_tv must be that class or a subclass.
   */
  @NonNull
  public final VerticalTextview tipTv;

  @NonNull
  public final TextView videoPriceTv;

  @NonNull
  public final TextView voiceTitleTv;

  /**
   * Private so that nothing can build a binding with views that were never checked; the arguments
   * arrive in the same order as the lookups in bind.
   */
  private LayoutVoiceCallIncomingOutgoing360dpBinding(@NonNull ConstraintLayout rootView,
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
   * Convenience form for a detached view: no parent is supplied, and nothing is attached.
   */
  @NonNull
  public static LayoutVoiceCallIncomingOutgoing360dpBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceCallIncomingOutgoing360dpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asks to attach, so the
    // returned View is the layout's own root rather than the parent. Passing the parent still lets
    // the inflater build layout params from it.
    View root = inflater.inflate(R.layout.layout_voice_call_incoming_outgoing_360dp, parent, false);
    // Attaching needs a non-null parent; calling with a null parent and true throws a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a failed lookup throws with the root already added to
    // the parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root and descendants carry these ids, for example one produced by
   * an include tag. findViewById also matches the root itself.
   */
  @NonNull
  public static LayoutVoiceCallIncomingOutgoing360dpBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Falling out of this block through any break skips the return, so the lines after it run only
    // when a lookup came back null.
    missingId: {
      // Lookups run in field order, so when several views are absent only the first one in this
      // order is reported.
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

      // The root is cast only after all nineteen lookups succeed; a root that is not a
      // ConstraintLayout then fails with a ClassCastException instead of the missing-view error.
      return new LayoutVoiceCallIncomingOutgoing360dpBinding((ConstraintLayout) rootView, callTypeTv,
          civAvatar, declineAcceptLayout, declineTextTv, incomingOutgoingCallAcceptIv,
          incomingOutgoingCallAcceptLayout, incomingOutgoingCallDeclineIv,
          incomingOutgoingCallDeclineLayout, incomingOutgoingNicknameTv, lineProgress, middleLayout,
          nationalIv, nationalLayout, nationalNameTv, progressLayout, progressTextTv, tipTv,
          videoPriceTv, voiceTitleTv);
    }
    // Turns the numeric id into its resource name in the form package:id/name, so a missing
    // decline_text_tv gives a message ending in id/decline_text_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
