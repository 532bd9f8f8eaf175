/*
 * Binds the layout_anchor_video_player_content layout, a RelativeLayout root carrying fourteen
 * child views, among them a TXCloudVideoView, a SeekBar, a ConstraintLayout Guideline and a
 * CircleImageView. Callers go through one of the two inflate methods or hand an existing view to
 * bind. Either way, bind resolves all fourteen ids once, in declaration order, and stores them as
 * public final fields. A missing id makes bind throw, so a partly filled instance is never
 * returned and callers can use every field without null checks.
 */
package com.ixvitix.sweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutAnchorVideoPlayerContentBinding implements ViewBinding {
  /**
   * Holds the same view that was passed to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final TextView likesTv;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final LinearLayout operationLayout;

  /**
   * Typed as TXCloudVideoView, so the view under player_cloud_view must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TXCloudVideoView playerCloudView;

  @NonNull
  public final ImageView playerIvCover;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView unblockBtnTv;

  @NonNull
  public final LinearLayout unlockLayout;

  @NonNull
  public final TextView unlockTipTv;

  @NonNull
  public final ImageView videoIv;

  @NonNull
  public final ImageView videoPlayIv;

  /**
   * Held like any other view; bind only requires that a view with id video_price_line exists
   * somewhere in the root's tree.
   */
  @NonNull
  public final Guideline videoPriceLine;

  @NonNull
  public final TextView videoPriceTv;

  private LayoutAnchorVideoPlayerContentBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView civAvatar, @NonNull TextView likesTv, @NonNull TextView msgTv,
      @NonNull LinearLayout operationLayout, @NonNull TXCloudVideoView playerCloudView,
      @NonNull ImageView playerIvCover, @NonNull SeekBar seekbar, @NonNull TextView unblockBtnTv,
      @NonNull LinearLayout unlockLayout, @NonNull TextView unlockTipTv, @NonNull ImageView videoIv,
      @NonNull ImageView videoPlayIv, @NonNull Guideline videoPriceLine,
      @NonNull TextView videoPriceTv) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.likesTv = likesTv;
    this.msgTv = msgTv;
    this.operationLayout = operationLayout;
    this.playerCloudView = playerCloudView;
    this.playerIvCover = playerIvCover;
    this.seekbar = seekbar;
    this.unblockBtnTv = unblockBtnTv;
    this.unlockLayout = unlockLayout;
    this.unlockTipTv = unlockTipTv;
    this.videoIv = videoIv;
    this.videoPlayIv = videoPlayIv;
    this.videoPriceLine = videoPriceLine;
    this.videoPriceTv = videoPriceTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnchorVideoPlayerContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnchorVideoPlayerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used here only for layout params; the attaching is done by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_anchor_video_player_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnchorVideoPlayerContentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the next id before the lookup, so after a break id names exactly the first
    // view not found. For example, if the first six resolve and seekbar is absent, id is
    // R.id.seekbar and the last seven lookups never run.
    missingId: {
      id = R.id.civ_avatar;
      CircleImageView civAvatar = rootView.findViewById(id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.likes_tv;
      TextView likesTv = rootView.findViewById(id);
      if (likesTv == null) {
        break missingId;
      }

      id = R.id.msg_tv;
      TextView msgTv = rootView.findViewById(id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.operation_layout;
      LinearLayout operationLayout = rootView.findViewById(id);
      if (operationLayout == null) {
        break missingId;
      }

      id = R.id.player_cloud_view;
      TXCloudVideoView playerCloudView = rootView.findViewById(id);
      if (playerCloudView == null) {
        break missingId;
      }

      id = R.id.player_iv_cover;
      ImageView playerIvCover = rootView.findViewById(id);
      if (playerIvCover == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.unblock_btn_tv;
      TextView unblockBtnTv = rootView.findViewById(id);
      if (unblockBtnTv == null) {
        break missingId;
      }

      id = R.id.unlock_layout;
      LinearLayout unlockLayout = rootView.findViewById(id);
      if (unlockLayout == null) {
        break missingId;
      }

      id = R.id.unlock_tip_tv;
      TextView unlockTipTv = rootView.findViewById(id);
      if (unlockTipTv == null) {
        break missingId;
      }

      id = R.id.video_iv;
      ImageView videoIv = rootView.findViewById(id);
      if (videoIv == null) {
        break missingId;
      }

      id = R.id.video_play_iv;
      ImageView videoPlayIv = rootView.findViewById(id);
      if (videoPlayIv == null) {
        break missingId;
      }

      id = R.id.video_price_line;
      Guideline videoPriceLine = rootView.findViewById(id);
      if (videoPriceLine == null) {
        break missingId;
      }

      id = R.id.video_price_tv;
      TextView videoPriceTv = rootView.findViewById(id);
      if (videoPriceTv == null) {
        break missingId;
      }

      // All fourteen lookups passed; the cast still throws ClassCastException if the root is not a
      // RelativeLayout.
      return new LayoutAnchorVideoPlayerContentBinding((RelativeLayout) rootView, civAvatar, likesTv,
          msgTv, operationLayout, playerCloudView, playerIvCover, seekbar, unblockBtnTv,
          unlockLayout, unlockTipTv, videoIv, videoPlayIv, videoPriceLine, videoPriceTv);
    }
    // getResourceName maps the int id to its full name, so in the example above the message is
    // "Missing required view with ID: " followed by a name ending in id/seekbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
