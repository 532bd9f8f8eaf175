/*
 * Maps the views of the layout_video_call_incoming_outgoing layout resource to typed fields so
 * that callers can reach them without repeated lookups. Callers either use inflate, which inflates
 * the resource and hands the result to bind, or call bind directly on a view tree that is already
 * inflated. bind resolves all 22 child ids in a fixed order, fails on the first one it cannot
 * find, and otherwise passes the views to the private constructor. getRoot then returns the same
 * view that was given to bind.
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

public final class LayoutVideoCallIncomingOutgoingBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; it is private and exposed only through
   * getRoot, which satisfies the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the view whose id matched during bind. Because the fields are final
   * and the constructor is private, a binding always points at one view tree; inflating the layout
   * again requires a new binding instead of updating this one.
   */
  @NonNull
  public final TextView callTypeTv;

  @NonNull
  public final LinearLayout declineAcceptLayout;

  @NonNull
  public final TextView declineTextTv;

  @NonNull
  public final ImageView fullAvatarIv;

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
   * Only bind calls this, after it has checked every argument for null, so the NonNull annotations
   * hold for every instance that exists.
   */
  private LayoutVideoCallIncomingOutgoingBinding(@NonNull ConstraintLayout rootView,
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
      @NonNull VerticalTextview tipTv, @NonNull TextView videoPriceTv,
      @NonNull ImageView waveBgIv) {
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoCallIncomingOutgoingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is used only so the inflater can build LayoutParams for the root;
   * attaching is handled separately by the attachToParent flag.
   */
  @NonNull
  public static LayoutVideoCallIncomingOutgoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching by itself and returning the parent.
    // That keeps root equal to the layout's own root, which is what bind and its ConstraintLayout
    // cast expect.
    View root = inflater.inflate(R.layout.layout_video_call_incoming_outgoing, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException
    // before bind ever runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoCallIncomingOutgoingBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // Leaving the labelled block with break skips the constructor call. The variable id still
    // holds the value of the last lookup attempted, which is the one that failed, so the code
    // after the block can name it.
    missingId: {
      id = R.id.call_type_tv;
      // findViewById is generic, so the result is cast to the declared variable type here; if the
      // layout puts a different view class under this id, the failure is a ClassCastException
      // rather than the missing-view error below.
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

      // This line is reached only when all 22 lookups returned views. The cast requires the
      // layout's root element to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutVideoCallIncomingOutgoingBinding((ConstraintLayout) rootView, callTypeTv,
          declineAcceptLayout, declineTextTv, fullAvatarIv, guideline, incomingOutgoingCallAcceptIv,
          incomingOutgoingCallAcceptLayout, incomingOutgoingCallDeclineIv,
          incomingOutgoingCallDeclineLayout, incomingOutgoingFoldIv, incomingOutgoingFoldLayout,
          incomingOutgoingNicknameTv, lineProgress, middleLayout, nationalIv, nationalLayout,
          nationalNameTv, progressLayout, progressTextTv, tipTv, videoPriceTv, waveBgIv);
    }
    // getResourceName turns the numeric id into its full name. For example, if call_type_tv and
    // decline_accept_layout are found but decline_text_tv is not, id still equals
    // R.id.decline_text_tv and the message ends with the package name followed by
    // :id/decline_text_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a null binding being returned, so callers never
    // receive a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
