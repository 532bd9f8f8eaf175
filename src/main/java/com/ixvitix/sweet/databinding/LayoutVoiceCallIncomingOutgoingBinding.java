/*
 * Holds typed references to the views of the incoming/outgoing voice call layout, so callers can
 * reach each view without repeated lookups. Both inflate overloads build the tree from
 * R.layout.layout_voice_call_incoming_outgoing and pass its root to bind. bind can also be called
 * directly on a tree that already exists. bind finds every required child by id and hands all of
 * them to the private constructor. The object keeps no state beyond these final references, so it
 * stays valid only as long as the view tree it was built from. A missing child stops construction
 * with a NullPointerException that names the absent id.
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
 * Every public field is final and set once by the constructor, so each one points at the same view
 * instance for the life of this binding. None of them can be null, because bind refuses to
 * construct the object if any lookup fails.
 */
public final class LayoutVoiceCallIncomingOutgoingBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as ConstraintLayout because bind casts the view it receives to
   * that type; callers reach it only through getRoot.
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
  public final TextView voiceTitleTv;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against the tree; the body just stores the references.
   */
  private LayoutVoiceCallIncomingOutgoingBinding(@NonNull ConstraintLayout rootView,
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
   * Inflates with no parent, so the root's layout_ attributes have no parent to build LayoutParams
   * from. The tree is not attached anywhere, and the caller must supply params when it adds the
   * root to a container.
   */
  @NonNull
  public static LayoutVoiceCallIncomingOutgoingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceCallIncomingOutgoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so that it can build matching LayoutParams for the
    // root. Attaching is left false here and done by hand below, so bind receives the layout's own
    // root rather than the parent that the inflater would return when it attaches.
    View root = inflater.inflate(R.layout.layout_voice_call_incoming_outgoing, parent, false);
    // attachToParent true requires a non-null parent; with a null parent the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Looks up each required child with findViewById on rootView, which matches rootView itself or
   * any descendant. The lookups run in the same order as the fields, and only when all of them
   * succeed is the binding built.
   */
  @NonNull
  public static LayoutVoiceCallIncomingOutgoingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives failure a single exit: any null lookup breaks out to the code after
    // the block, while success returns from inside it. The throw below is therefore reached only
    // when a view is missing.
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id that failed.
      // For example, if call_type_tv is present but civ_avatar is not, the first check passes, id
      // ends as R.id.civ_avatar, and the message names that entry.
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

      // The cast assumes the layout root is a ConstraintLayout; a tree with another root type
      // passes every lookup and then fails here with a ClassCastException.
      return new LayoutVoiceCallIncomingOutgoingBinding((ConstraintLayout) rootView, callTypeTv,
          civAvatar, declineAcceptLayout, declineTextTv, incomingOutgoingCallAcceptIv,
          incomingOutgoingCallAcceptLayout, incomingOutgoingCallDeclineIv,
          incomingOutgoingCallDeclineLayout, incomingOutgoingNicknameTv, lineProgress, middleLayout,
          nationalIv, nationalLayout, nationalNameTv, progressLayout, progressTextTv, tipTv,
          videoPriceTv, voiceTitleTv);
    }
    // getResourceName turns the integer into the full package:type/entry name, for example one
    // ending in id/civ_avatar, which can be matched to the layout XML directly.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, since the block exits at the first
    // null; a later missing view shows up only once that earlier one is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
