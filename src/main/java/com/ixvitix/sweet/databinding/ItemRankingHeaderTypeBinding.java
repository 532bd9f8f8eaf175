/*
 * Binds the item_ranking_header_type layout, which arranges three parallel slots (first, second
 * and third) under a RelativeLayout root. Each slot has the same six views: a circular avatar, a
 * hot text, an image, a RelativeLayout container, a nickname text and a plain text, giving
 * eighteen views in all. inflate expands the layout and passes the root to bind. bind looks up all
 * eighteen views, each by its own ID, and throws naming the first one absent. The constructor
 * takes the views in the same order as bind's lookups.
 */
package com.ixvitix.sweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemRankingHeaderTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three avatar fields use CircleImageView from the de.hdodenhof circleimageview library, so
   * the layout must declare that class, or a subclass of it, for these IDs.
   */
  @NonNull
  public final CircleImageView civAvatarFirst;

  @NonNull
  public final CircleImageView civAvatarSecond;

  @NonNull
  public final CircleImageView civAvatarThird;

  /**
   * The first slot's six fields run from here to firstTv; each name starts with first.
   */
  @NonNull
  public final TextView firstHotTv;

  @NonNull
  public final ImageView firstIv;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final TextView firstNickName;

  @NonNull
  public final TextView firstTv;

  /**
   * The second slot mirrors the first, with the same six view kinds under second_ IDs.
   */
  @NonNull
  public final TextView secondHotTv;

  @NonNull
  public final ImageView secondIv;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final TextView secondNickName;

  @NonNull
  public final TextView secondTv;

  /**
   * The third slot follows the same pattern with third_ IDs, so code that fills the slots can
   * treat them alike.
   */
  @NonNull
  public final TextView thirdHotTv;

  @NonNull
  public final ImageView thirdIv;

  @NonNull
  public final RelativeLayout thirdLayout;

  @NonNull
  public final TextView thirdNickName;

  @NonNull
  public final TextView thirdTv;

  /**
   * Takes the three avatars first, then each slot's remaining five views grouped by slot, matching
   * the order of the lookups in bind.
   */
  private ItemRankingHeaderTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView civAvatarFirst, @NonNull CircleImageView civAvatarSecond,
      @NonNull CircleImageView civAvatarThird, @NonNull TextView firstHotTv,
      @NonNull ImageView firstIv, @NonNull RelativeLayout firstLayout,
      @NonNull TextView firstNickName, @NonNull TextView firstTv, @NonNull TextView secondHotTv,
      @NonNull ImageView secondIv, @NonNull RelativeLayout secondLayout,
      @NonNull TextView secondNickName, @NonNull TextView secondTv, @NonNull TextView thirdHotTv,
      @NonNull ImageView thirdIv, @NonNull RelativeLayout thirdLayout,
      @NonNull TextView thirdNickName, @NonNull TextView thirdTv) {
    this.rootView = rootView;
    this.civAvatarFirst = civAvatarFirst;
    this.civAvatarSecond = civAvatarSecond;
    this.civAvatarThird = civAvatarThird;
    this.firstHotTv = firstHotTv;
    this.firstIv = firstIv;
    this.firstLayout = firstLayout;
    this.firstNickName = firstNickName;
    this.firstTv = firstTv;
    this.secondHotTv = secondHotTv;
    this.secondIv = secondIv;
    this.secondLayout = secondLayout;
    this.secondNickName = secondNickName;
    this.secondTv = secondTv;
    this.thirdHotTv = thirdHotTv;
    this.thirdIv = thirdIv;
    this.thirdLayout = thirdLayout;
    this.thirdNickName = thirdNickName;
    this.thirdTv = thirdTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingHeaderTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingHeaderTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the root is returned; the parent, if given, shapes its LayoutParams and adds it only
    // when asked.
    View root = inflater.inflate(R.layout.item_ranking_header_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingHeaderTypeBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when a break leaves the block this holds exactly the ID that
    // came back null.
    int id;
    missingId: {
      // The avatars are checked before every other view; if avatar and text views are both
      // missing, the error names civ_avatar_first.
      id = R.id.civ_avatar_first;
      // If a view with this ID exists but is a plain ImageView rather than a CircleImageView, this
      // assignment throws ClassCastException instead of breaking out.
      CircleImageView civAvatarFirst = rootView.findViewById(id);
      if (civAvatarFirst == null) {
        break missingId;
      }

      id = R.id.civ_avatar_second;
      CircleImageView civAvatarSecond = rootView.findViewById(id);
      if (civAvatarSecond == null) {
        break missingId;
      }

      id = R.id.civ_avatar_third;
      CircleImageView civAvatarThird = rootView.findViewById(id);
      if (civAvatarThird == null) {
        break missingId;
      }

      // From here the lookups go slot by slot: hot text, image, layout, nickname, then text, for
      // first, second and third in turn.
      id = R.id.first_hot_tv;
      TextView firstHotTv = rootView.findViewById(id);
      if (firstHotTv == null) {
        break missingId;
      }

      id = R.id.first_iv;
      ImageView firstIv = rootView.findViewById(id);
      if (firstIv == null) {
        break missingId;
      }

      id = R.id.first_layout;
      RelativeLayout firstLayout = rootView.findViewById(id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.first_nick_name;
      TextView firstNickName = rootView.findViewById(id);
      if (firstNickName == null) {
        break missingId;
      }

      id = R.id.first_tv;
      TextView firstTv = rootView.findViewById(id);
      if (firstTv == null) {
        break missingId;
      }

      id = R.id.second_hot_tv;
      TextView secondHotTv = rootView.findViewById(id);
      if (secondHotTv == null) {
        break missingId;
      }

      id = R.id.second_iv;
      ImageView secondIv = rootView.findViewById(id);
      if (secondIv == null) {
        break missingId;
      }

      id = R.id.second_layout;
      RelativeLayout secondLayout = rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.second_nick_name;
      TextView secondNickName = rootView.findViewById(id);
      if (secondNickName == null) {
        break missingId;
      }

      id = R.id.second_tv;
      TextView secondTv = rootView.findViewById(id);
      if (secondTv == null) {
        break missingId;
      }

      id = R.id.third_hot_tv;
      TextView thirdHotTv = rootView.findViewById(id);
      if (thirdHotTv == null) {
        break missingId;
      }

      id = R.id.third_iv;
      ImageView thirdIv = rootView.findViewById(id);
      if (thirdIv == null) {
        break missingId;
      }

      id = R.id.third_layout;
      RelativeLayout thirdLayout = rootView.findViewById(id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.third_nick_name;
      TextView thirdNickName = rootView.findViewById(id);
      if (thirdNickName == null) {
        break missingId;
      }

      id = R.id.third_tv;
      TextView thirdTv = rootView.findViewById(id);
      if (thirdTv == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeeded; the root cast also requires a
      // RelativeLayout.
      return new ItemRankingHeaderTypeBinding((RelativeLayout) rootView, civAvatarFirst,
          civAvatarSecond, civAvatarThird, firstHotTv, firstIv, firstLayout, firstNickName, firstTv,
          secondHotTv, secondIv, secondLayout, secondNickName, secondTv, thirdHotTv, thirdIv,
          thirdLayout, thirdNickName, thirdTv);
    }
    // For example, if only third_tv is absent, every earlier lookup passes and the message ends
    // with id/third_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
