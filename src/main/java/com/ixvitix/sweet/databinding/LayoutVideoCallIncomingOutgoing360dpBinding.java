/*
 * Gives typed access to the views of one inflated call screen layout, so callers reach each child
 * through a final field instead of repeated lookups. The two inflate overloads load the layout
 * resource, optionally add it to a parent, and then pass the root to bind. bind finds each of the
 * 22 required child views by id in a fixed order. It then either builds the binding through the
 * private constructor or throws an exception naming the first id it could not find. Each instance
 * only holds references to views in the tree it was bound to and keeps no other state.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.animator.MyLineBottomProView;
import com.paradoxie.autoscrolltextview.VerticalTextview;

public final class LayoutVideoCallIncomingOutgoing360dpBinding implements ViewBinding {
  /**
   * Holds the exact view given to bind, cast to ConstraintLayout. It stays private and is exposed
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView callTypeTv;

  @NonNull
  public final LinearLayout declineAcceptLayout;

  @NonNull
  public final TextView declineTextTv;

  @NonNull
  public final ImageView fullAvatarIv;

  /**
   * Found and stored like any other child, so a layout without a view under this id fails in bind
   * even though nothing else here uses it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView incomingOutgoingCallAcceptIv;

  @NonNull
  public final LinearLayout incomingOutgoingCallAcceptLayout;

  @NonNull
  public final ImageView incomingOutgoingCallDeclineIv;

  @NonNull
  public final LinearLayout incomingOutgoingCallDeclineLayout;

  @NonNull
  public final ImageView incomingOutgoingFoldIv;

  @NonNull
  public final LinearLayout incomingOutgoingFoldLayout;

  @NonNull
  public final TextView incomingOutgoingNicknameTv;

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

  @NonNull
  public final VerticalTextview tipTv;

  @NonNull
  public final TextView videoPriceTv;

  @NonNull
  public final ImageView waveBgIv;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a view. Every
   * public field is therefore non-null for the life of the instance.
   */
  private LayoutVideoCallIncomingOutgoing360dpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView callTypeTv, @NonNull LinearLayout declineAcceptLayout,
      @NonNull TextView declineTextTv, @NonNull ImageView fullAvatarIv,
      @NonNull Guideline guideline, @NonNull ImageView incomingOutgoingCallAcceptIv,
      @NonNull LinearLayout incomingOutgoingCallAcceptLayout,
      @NonNull ImageView incomingOutgoingCallDeclineIv,
      @NonNull LinearLayout incomingOutgoingCallDeclineLayout,
      @NonNull ImageView incomingOutgoingFoldIv, @NonNull LinearLayout incomingOutgoingFoldLayout,
      @NonNull TextView incomingOutgoingNicknameTv, @NonNull MyLineBottomProView lineProgress,
      @NonNull RelativeLayout middleLayout, @NonNull ImageView nationalIv,
      @NonNull LinearLayout nationalLayout, @NonNull TextView nationalNameTv,
      @NonNull LinearLayout progressLayout, @NonNull TextView progressTextTv,
      @NonNull VerticalTextview tipTv, @NonNull TextView videoPriceTv, @NonNull ImageView waveBgIv) {
    this.rootView = rootView;
    this.callTypeTv = callTypeTv;
    this.declineAcceptLayout = declineAcceptLayout;
    this.declineTextTv = declineTextTv;
    this.fullAvatarIv = fullAvatarIv;
    this.guideline = guideline;
    this.incomingOutgoingCallAcceptIv = incomingOutgoingCallAcceptIv;
    this.incomingOutgoingCallAcceptLayout = incomingOutgoingCallAcceptLayout;
    this.incomingOutgoingCallDeclineIv = incomingOutgoingCallDeclineIv;
    this.incomingOutgoingCallDeclineLayout = incomingOutgoingCallDeclineLayout;
    this.incomingOutgoingFoldIv = incomingOutgoingFoldIv;
    this.incomingOutgoingFoldLayout = incomingOutgoingFoldLayout;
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
    this.waveBgIv = waveBgIv;
  }

  /**
   * Returns the top view of the bound tree. After inflate with attachToParent set to true, this is
   * the view that was added to the parent, not the parent itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot resolve the layout_ attributes on the root element against
   * a container. The caller must attach the returned root itself.
   */
  @NonNull
  public static LayoutVideoCallIncomingOutgoing360dpBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoCallIncomingOutgoing360dpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params come from its XML attributes for that
    // container type. Attaching is deferred with false, because inflate with true would return the
    // parent rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.layout_video_call_incoming_outgoing_360dp, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly. Adding happens before bind, so a view with a missing id is already in the parent
    // when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view tree inflated elsewhere. findViewById searches the given view and all its
   * descendants, so the ids may sit at any depth.
   */
  @NonNull
  public static LayoutVideoCallIncomingOutgoing360dpBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported below.
    int id;
    // Each failed check breaks out of this labelled block, skipping the return and reaching the
    // throw with id still set to the failing lookup. For example, if call_type_tv is found but
    // decline_accept_layout is not, the break leaves id equal to R.id.decline_accept_layout.
    missingId: {
      // id is assigned before each lookup, not after, so that a break always leaves the id of the
      // view that was just missing.
      id = R.id.call_type_tv;
      TextView callTypeTv = rootView.findViewById(id);
      if (callTypeTv == null) {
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

      id = R.id.full_avatar_iv;
      ImageView fullAvatarIv = rootView.findViewById(id);
      if (fullAvatarIv == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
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

      id = R.id.incoming_outgoing_fold_iv;
      ImageView incomingOutgoingFoldIv = rootView.findViewById(id);
      if (incomingOutgoingFoldIv == null) {
        break missingId;
      }

      id = R.id.incoming_outgoing_fold_layout;
      LinearLayout incomingOutgoingFoldLayout = rootView.findViewById(id);
      if (incomingOutgoingFoldLayout == null) {
        break missingId;
      }

      id = R.id.incoming_outgoing_nickname_tv;
      TextView incomingOutgoingNicknameTv = rootView.findViewById(id);
      if (incomingOutgoingNicknameTv == null) {
        break missingId;
      }

      id = R.id.line_progress;
      // The declared type must match the view class in the layout. findViewById returns a generic
      // result, so a mismatched class fails with a cast error here rather than at a later use.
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

      id = R.id.wave_bg_iv;
      ImageView waveBgIv = rootView.findViewById(id);
      if (waveBgIv == null) {
        break missingId;
      }

      // All 22 children are non-null at this point. The root cast is unchecked, so binding a view
      // that is not a ConstraintLayout throws a ClassCastException instead of the missing-view
      // error.
      return new LayoutVideoCallIncomingOutgoing360dpBinding((ConstraintLayout) rootView,
          callTypeTv, declineAcceptLayout, declineTextTv, fullAvatarIv, guideline,
          incomingOutgoingCallAcceptIv, incomingOutgoingCallAcceptLayout,
          incomingOutgoingCallDeclineIv, incomingOutgoingCallDeclineLayout, incomingOutgoingFoldIv,
          incomingOutgoingFoldLayout, incomingOutgoingNicknameTv, lineProgress, middleLayout,
          nationalIv, nationalLayout, nationalNameTv, progressLayout, progressTextTv, tipTv,
          videoPriceTv, waveBgIv);
    }
    // Converts the numeric id into its package:type/name form so the message is readable. Only a
    // lookup failure reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at bind time surfaces a layout that lacks a required id immediately, instead of as a
    // null dereference wherever the field would later be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
