/*
 * Binds the item_ranking_normal_info layout, a RelativeLayout root holding an avatar, a name text,
 * a point group with its point text, and a ranking text. inflate expands the layout and hands the
 * root to bind. bind finds the five views in a fixed order and throws at the first one absent,
 * naming its ID.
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
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;

public final class ItemRankingNormalInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain ImageView, so any ImageView subclass the layout uses for this ID is
   * accepted.
   */
  @NonNull
  public final ImageView civAvatar;

  @NonNull
  public final TextView nameTv;

  /**
   * This is the container found by point_layout, a view separate from pointTv below.
   */
  @NonNull
  public final LinearLayout pointLayout;

  @NonNull
  public final TextView pointTv;

  @NonNull
  public final TextView rankingTv;

  private ItemRankingNormalInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView civAvatar, @NonNull TextView nameTv, @NonNull LinearLayout pointLayout,
      @NonNull TextView pointTv, @NonNull TextView rankingTv) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.nameTv = nameTv;
    this.pointLayout = pointLayout;
    this.pointTv = pointTv;
    this.rankingTv = rankingTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingNormalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingNormalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams; it is not attached at this
    // step.
    View root = inflater.inflate(R.layout.item_ranking_normal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingNormalInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.civ_avatar;
      // A view with this ID that is not an ImageView throws ClassCastException at this assignment,
      // not the missing-view error.
      ImageView civAvatar = rootView.findViewById(id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.point_layout;
      LinearLayout pointLayout = rootView.findViewById(id);
      if (pointLayout == null) {
        break missingId;
      }

      id = R.id.point_tv;
      TextView pointTv = rootView.findViewById(id);
      if (pointTv == null) {
        break missingId;
      }

      // Checked last, so it is reported only when every earlier view was found.
      id = R.id.ranking_tv;
      TextView rankingTv = rootView.findViewById(id);
      if (rankingTv == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout top element; any other type throws
      // ClassCastException.
      return new ItemRankingNormalInfoBinding((RelativeLayout) rootView, civAvatar, nameTv,
          pointLayout, pointTv, rankingTv);
    }
    // getResourceName gives the full name, such as com.ixvitix.sweet:id/ranking_tv, for the ID
    // that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
