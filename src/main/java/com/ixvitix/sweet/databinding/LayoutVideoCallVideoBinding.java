/*
 * Holds typed references to the 21 child views of the layout_video_call_video layout resource,
 * with a RelativeLayout at its root. inflate inflates the resource and forwards the root to bind.
 * bind looks up each id in turn, stops at the first absent view with an error naming that id, and
 * otherwise builds the instance through the private constructor. The fields are fixed once built,
 * and getRoot returns the view that bind received.
 */
package com.ixvitix.sweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.TIMMentionEditText;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class LayoutVideoCallVideoBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout; it is reachable from outside only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and refers to the view matched during bind, so all of them stay
   * tied to a single inflated tree for the life of the binding.
   */
  @NonNull
  public final LinearLayout balanceLayout;

  @NonNull
  public final LinearLayout bottomAreaLayout;

  @NonNull
  public final TIMMentionEditText chatMessageEt;

  @NonNull
  public final TextView coinsTv;

  @NonNull
  public final RelativeLayout emojiContent;

  @NonNull
  public final ImageView endVideoCallIv;

  @NonNull
  public final RelativeLayout localVideoParentLayout;

  @NonNull
  public final RelativeLayout localVideoRootLayout;

  @NonNull
  public final FrameLayout localVideoViewContainer;

  /**
   * This field's type comes from the video library's TXCloudVideoView class, so the layout must
   * declare that exact class (or a subclass) for playerCloudView, or the lookup in bind fails with
   * a cast error.
   */
  @NonNull
  public final TXCloudVideoView playerCloudView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout remoteVideoViewContainer;

  @NonNull
  public final TextView sendTv;

  @NonNull
  public final ImageView showEmojiIv;

  @NonNull
  public final ImageView showGiftIv;

  @NonNull
  public final ImageView switchCameraIv;

  @NonNull
  public final RelativeLayout videoCallBottomLayout;

  @NonNull
  public final ImageView videoCallCameraToggleIv;

  @NonNull
  public final ImageView videoCallMicToggleIv;

  @NonNull
  public final TextView videoCallNicknameTv;

  @NonNull
  public final TextView videoDurationTv;

  /**
   * Private, so bind is the only path to an instance, and bind calls it only once every lookup has
   * succeeded.
   */
  private LayoutVideoCallVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout balanceLayout, @NonNull LinearLayout bottomAreaLayout,
      @NonNull TIMMentionEditText chatMessageEt, @NonNull TextView coinsTv,
      @NonNull RelativeLayout emojiContent, @NonNull ImageView endVideoCallIv,
      @NonNull RelativeLayout localVideoParentLayout, @NonNull RelativeLayout localVideoRootLayout,
      @NonNull FrameLayout localVideoViewContainer, @NonNull TXCloudVideoView playerCloudView,
      @NonNull RecyclerView recyclerview, @NonNull RelativeLayout remoteVideoViewContainer,
      @NonNull TextView sendTv, @NonNull ImageView showEmojiIv, @NonNull ImageView showGiftIv,
      @NonNull ImageView switchCameraIv, @NonNull RelativeLayout videoCallBottomLayout,
      @NonNull ImageView videoCallCameraToggleIv, @NonNull ImageView videoCallMicToggleIv,
      @NonNull TextView videoCallNicknameTv, @NonNull TextView videoDurationTv) {
    this.rootView = rootView;
    this.balanceLayout = balanceLayout;
    this.bottomAreaLayout = bottomAreaLayout;
    this.chatMessageEt = chatMessageEt;
    this.coinsTv = coinsTv;
    this.emojiContent = emojiContent;
    this.endVideoCallIv = endVideoCallIv;
    this.localVideoParentLayout = localVideoParentLayout;
    this.localVideoRootLayout = localVideoRootLayout;
    this.localVideoViewContainer = localVideoViewContainer;
    this.playerCloudView = playerCloudView;
    this.recyclerview = recyclerview;
    this.remoteVideoViewContainer = remoteVideoViewContainer;
    this.sendTv = sendTv;
    this.showEmojiIv = showEmojiIv;
    this.showGiftIv = showGiftIv;
    this.switchCameraIv = switchCameraIv;
    this.videoCallBottomLayout = videoCallBottomLayout;
    this.videoCallCameraToggleIv = videoCallCameraToggleIv;
    this.videoCallMicToggleIv = videoCallMicToggleIv;
    this.videoCallNicknameTv = videoCallNicknameTv;
    this.videoDurationTv = videoDurationTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root therefore has no LayoutParams derived from
   * a parent until the caller adds it to one.
   */
  @NonNull
  public static LayoutVideoCallVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Any non-null parent is handed to the inflater only to produce suitable LayoutParams for the
   * root; adding the root to that parent is decided by attachToParent.
   */
  @NonNull
  public static LayoutVideoCallVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root rather than the parent. bind
    // relies on that to cast the root to RelativeLayout.
    View root = inflater.inflate(R.layout.layout_video_call_video, parent, false);
    // Calling with attachToParent true and a null parent ends in a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree built from this layout. Lookups run through findViewById, which matches
   * rootView itself or any descendant, so two views sharing an id here would make the first match
   * win.
   */
  @NonNull
  public static LayoutVideoCallVideoBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id left at the value just tried. The shared
    // error path below therefore reports the right name without a separate variable per view.
    missingId: {
      id = R.id.balance_layout;
      LinearLayout balanceLayout = rootView.findViewById(id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = R.id.bottom_area_layout;
      LinearLayout bottomAreaLayout = rootView.findViewById(id);
      if (bottomAreaLayout == null) {
        break missingId;
      }

      id = R.id.chat_message_et;
      // The result is cast to TIMMentionEditText on assignment; a layout that declares a plain
      // EditText under chat_message_et would throw ClassCastException instead of reaching the null
      // check.
      TIMMentionEditText chatMessageEt = rootView.findViewById(id);
      if (chatMessageEt == null) {
        break missingId;
      }

      id = R.id.coins_tv;
      TextView coinsTv = rootView.findViewById(id);
      if (coinsTv == null) {
        break missingId;
      }

      id = R.id.emoji_content;
      RelativeLayout emojiContent = rootView.findViewById(id);
      if (emojiContent == null) {
        break missingId;
      }

      id = R.id.end_video_call_iv;
      ImageView endVideoCallIv = rootView.findViewById(id);
      if (endVideoCallIv == null) {
        break missingId;
      }

      id = R.id.local_video_parent_layout;
      RelativeLayout localVideoParentLayout = rootView.findViewById(id);
      if (localVideoParentLayout == null) {
        break missingId;
      }

      id = R.id.local_video_root_layout;
      RelativeLayout localVideoRootLayout = rootView.findViewById(id);
      if (localVideoRootLayout == null) {
        break missingId;
      }

      id = R.id.local_video_view_container;
      FrameLayout localVideoViewContainer = rootView.findViewById(id);
      if (localVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.player_cloud_view;
      TXCloudVideoView playerCloudView = rootView.findViewById(id);
      if (playerCloudView == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.remote_video_view_container;
      RelativeLayout remoteVideoViewContainer = rootView.findViewById(id);
      if (remoteVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.send_tv;
      TextView sendTv = rootView.findViewById(id);
      if (sendTv == null) {
        break missingId;
      }

      id = R.id.show_emoji_iv;
      ImageView showEmojiIv = rootView.findViewById(id);
      if (showEmojiIv == null) {
        break missingId;
      }

      id = R.id.show_gift_iv;
      ImageView showGiftIv = rootView.findViewById(id);
      if (showGiftIv == null) {
        break missingId;
      }

      id = R.id.switch_camera_iv;
      ImageView switchCameraIv = rootView.findViewById(id);
      if (switchCameraIv == null) {
        break missingId;
      }

      id = R.id.video_call_bottom_layout;
      RelativeLayout videoCallBottomLayout = rootView.findViewById(id);
      if (videoCallBottomLayout == null) {
        break missingId;
      }

      id = R.id.video_call_camera_toggle_iv;
      ImageView videoCallCameraToggleIv = rootView.findViewById(id);
      if (videoCallCameraToggleIv == null) {
        break missingId;
      }

      id = R.id.video_call_mic_toggle_iv;
      ImageView videoCallMicToggleIv = rootView.findViewById(id);
      if (videoCallMicToggleIv == null) {
        break missingId;
      }

      id = R.id.video_call_nickname_tv;
      TextView videoCallNicknameTv = rootView.findViewById(id);
      if (videoCallNicknameTv == null) {
        break missingId;
      }

      id = R.id.video_duration_tv;
      TextView videoDurationTv = rootView.findViewById(id);
      if (videoDurationTv == null) {
        break missingId;
      }

      // All 21 lookups have succeeded when control reaches this line. The root cast fails with
      // ClassCastException if the layout's top element is not a RelativeLayout.
      return new LayoutVideoCallVideoBinding((RelativeLayout) rootView, balanceLayout,
          bottomAreaLayout, chatMessageEt, coinsTv, emojiContent, endVideoCallIv,
          localVideoParentLayout, localVideoRootLayout, localVideoViewContainer, playerCloudView,
          recyclerview, remoteVideoViewContainer, sendTv, showEmojiIv, showGiftIv, switchCameraIv,
          videoCallBottomLayout, videoCallCameraToggleIv, videoCallMicToggleIv, videoCallNicknameTv,
          videoDurationTv);
    }
    // Converts the failing numeric id back to its resource name. For instance, if every lookup
    // through recyclerview succeeds but remote_video_view_container is absent, id equals
    // R.id.remote_video_view_container and the name ends in :id/remote_video_view_container.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns an instance with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
