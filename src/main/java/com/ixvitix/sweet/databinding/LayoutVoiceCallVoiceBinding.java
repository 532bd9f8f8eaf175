/*
 * Gives typed access to every view of the voice call screen layout: the chat input, send control,
 * emoji and gift icons, mic toggle, duration and nickname text, pagers and lists. The inflate
 * overloads build R.layout.layout_voice_call_voice and pass the root to bind; bind can also be
 * used on a tree inflated elsewhere. bind locates all twenty-three children by id and passes them
 * to the private constructor, which only stores them. A lookup that returns null ends binding with
 * a NullPointerException naming that view's resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvitix.sweet.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.TIMMentionEditText;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Instances hold only final references fixed at construction, so a binding always reflects the
 * views present when bind ran. If the tree's views are later replaced, the fields keep pointing at
 * the originals.
 */
public final class LayoutVoiceCallVoiceBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the supplied root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a positioning helper inside ConstraintLayout, but it is still a View with an id,
   * so bind finds it like any other child and requires it just as strictly.
   */
  @NonNull
  public final Guideline audioChangeLine;

  @NonNull
  public final LinearLayout balanceLayout;

  @NonNull
  public final LinearLayout bottomAreaLayout;

  @NonNull
  public final TIMMentionEditText chatMessageEt;

  @NonNull
  public final TextView coinsTv;

  @NonNull
  public final ImageView endVoiceCallIv;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final RelativeLayout micTipLayout;

  @NonNull
  public final MagicIndicator pictureMagicIndicator;

  @NonNull
  public final TextView pictureNumTv;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView sendTv;

  @NonNull
  public final ImageView showEmojiIv;

  @NonNull
  public final ImageView showGiftIv;

  @NonNull
  public final RelativeLayout videoCallBottomLayout;

  @NonNull
  public final TextView videoCallNicknameTv;

  @NonNull
  public final TextView videoDurationTv;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * A ConstraintLayout nested inside the root; it is a different view from rootView and is found
   * through its own id, not through the root cast.
   */
  @NonNull
  public final ConstraintLayout voice2VideoLayout;

  @NonNull
  public final ImageView voiceCallMicToggleIv;

  @NonNull
  public final RelativeLayout voiceEmojiContent;

  /**
   * Private so that every instance comes from bind, where each argument has passed a null check;
   * the parameter order must match the call at the end of bind.
   */
  private LayoutVoiceCallVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline audioChangeLine, @NonNull LinearLayout balanceLayout,
      @NonNull LinearLayout bottomAreaLayout, @NonNull TIMMentionEditText chatMessageEt,
      @NonNull TextView coinsTv, @NonNull ImageView endVoiceCallIv, @NonNull Guideline guideline,
      @NonNull LinearLayout indicatorLayout, @NonNull RelativeLayout micTipLayout,
      @NonNull MagicIndicator pictureMagicIndicator, @NonNull TextView pictureNumTv,
      @NonNull RecyclerView recyclerview, @NonNull TextView sendTv, @NonNull ImageView showEmojiIv,
      @NonNull ImageView showGiftIv, @NonNull RelativeLayout videoCallBottomLayout,
      @NonNull TextView videoCallNicknameTv, @NonNull TextView videoDurationTv,
      @NonNull ViewPager2 viewPager2, @NonNull ConstraintLayout voice2VideoLayout,
      @NonNull ImageView voiceCallMicToggleIv, @NonNull RelativeLayout voiceEmojiContent) {
    this.rootView = rootView;
    this.audioChangeLine = audioChangeLine;
    this.balanceLayout = balanceLayout;
    this.bottomAreaLayout = bottomAreaLayout;
    this.chatMessageEt = chatMessageEt;
    this.coinsTv = coinsTv;
    this.endVoiceCallIv = endVoiceCallIv;
    this.guideline = guideline;
    this.indicatorLayout = indicatorLayout;
    this.micTipLayout = micTipLayout;
    this.pictureMagicIndicator = pictureMagicIndicator;
    this.pictureNumTv = pictureNumTv;
    this.recyclerview = recyclerview;
    this.sendTv = sendTv;
    this.showEmojiIv = showEmojiIv;
    this.showGiftIv = showGiftIv;
    this.videoCallBottomLayout = videoCallBottomLayout;
    this.videoCallNicknameTv = videoCallNicknameTv;
    this.videoDurationTv = videoDurationTv;
    this.viewPager2 = viewPager2;
    this.voice2VideoLayout = voice2VideoLayout;
    this.voiceCallMicToggleIv = voiceCallMicToggleIv;
    this.voiceEmojiContent = voiceEmojiContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no LayoutParams from its layout attributes and is
   * returned unattached.
   */
  @NonNull
  public static LayoutVoiceCallVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceCallVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only to produce matching LayoutParams for the root.
    // Attachment stays false so the call returns the layout root itself, not the parent.
    View root = inflater.inflate(R.layout.layout_voice_call_voice, parent, false);
    // Adding to parent needs parent to be non-null whenever attachToParent is true; otherwise
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the already attached root, so a failed lookup throws after the view has been
    // added to parent.
    return bind(root);
  }

  /**
   * Walks the required ids in field order, asking rootView to search itself and its descendants
   * for each one. The result is either a fully populated binding or an exception.
   */
  @NonNull
  public static LayoutVoiceCallVoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Success returns from inside this labeled block; any null lookup uses break to jump past it,
    // so the statements after the block handle only the missing-view case.
    missingId: {
      // Setting id before each findViewById keeps the last attempted id available after a break.
      // If the layout had everything up to coins_tv but lacked end_voice_call_iv, id would end
      // equal to R.id.end_voice_call_iv, and that name would appear in the exception.
      id = R.id.audio_change_line;
      Guideline audioChangeLine = rootView.findViewById(id);
      if (audioChangeLine == null) {
        break missingId;
      }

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
      TIMMentionEditText chatMessageEt = rootView.findViewById(id);
      if (chatMessageEt == null) {
        break missingId;
      }

      id = R.id.coins_tv;
      TextView coinsTv = rootView.findViewById(id);
      if (coinsTv == null) {
        break missingId;
      }

      id = R.id.end_voice_call_iv;
      ImageView endVoiceCallIv = rootView.findViewById(id);
      if (endVoiceCallIv == null) {
        break missingId;
      }

      // findViewById returns the first match it meets while walking the tree, so if this id were
      // reused in two places within the layout, the one found first would be bound.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      LinearLayout indicatorLayout = rootView.findViewById(id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.mic_tip_layout;
      RelativeLayout micTipLayout = rootView.findViewById(id);
      if (micTipLayout == null) {
        break missingId;
      }

      id = R.id.picture_magic_indicator;
      MagicIndicator pictureMagicIndicator = rootView.findViewById(id);
      if (pictureMagicIndicator == null) {
        break missingId;
      }

      id = R.id.picture_num_tv;
      TextView pictureNumTv = rootView.findViewById(id);
      if (pictureNumTv == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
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

      id = R.id.video_call_bottom_layout;
      RelativeLayout videoCallBottomLayout = rootView.findViewById(id);
      if (videoCallBottomLayout == null) {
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

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.voice_2_video_layout;
      ConstraintLayout voice2VideoLayout = rootView.findViewById(id);
      if (voice2VideoLayout == null) {
        break missingId;
      }

      id = R.id.voice_call_mic_toggle_iv;
      ImageView voiceCallMicToggleIv = rootView.findViewById(id);
      if (voiceCallMicToggleIv == null) {
        break missingId;
      }

      id = R.id.voice_emoji_content;
      RelativeLayout voiceEmojiContent = rootView.findViewById(id);
      if (voiceEmojiContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root class passes the lookups and then
      // fails on this cast with a ClassCastException.
      return new LayoutVoiceCallVoiceBinding((ConstraintLayout) rootView, audioChangeLine,
          balanceLayout, bottomAreaLayout, chatMessageEt, coinsTv, endVoiceCallIv, guideline,
          indicatorLayout, micTipLayout, pictureMagicIndicator, pictureNumTv, recyclerview, sendTv,
          showEmojiIv, showGiftIv, videoCallBottomLayout, videoCallNicknameTv, videoDurationTv,
          viewPager2, voice2VideoLayout, voiceCallMicToggleIv, voiceEmojiContent);
    }
    // Converts the failing integer id into its package:type/entry resource name, for example one
    // ending in id/end_voice_call_iv, so the message points at the entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is named, because the block stops at the first
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
