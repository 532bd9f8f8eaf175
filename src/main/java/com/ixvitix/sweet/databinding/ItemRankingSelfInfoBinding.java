/*
 * Keeps typed references to the five child views of the item_ranking_self_info layout, whose root
 * is a RelativeLayout, so callers use fields instead of searching the view tree on each update.
 * The inflate overloads build the tree and hand it to bind, which finds each child by ID once and
 * constructs the holder. bind can also wrap a tree inflated elsewhere. Fields are final and set
 * only in the private constructor, so a holder stays tied to the tree it was built from.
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

public final class ItemRankingSelfInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView selfRankingToggleIv;

  @NonNull
  public final TextView selfRankingTv;

  @NonNull
  public final TextView spentTv;

  @NonNull
  public final LinearLayout toggleLayout;

  @NonNull
  public final TextView yourRankingLabel;

  private ItemRankingSelfInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView selfRankingToggleIv, @NonNull TextView selfRankingTv,
      @NonNull TextView spentTv, @NonNull LinearLayout toggleLayout,
      @NonNull TextView yourRankingLabel) {
    this.rootView = rootView;
    this.selfRankingToggleIv = selfRankingToggleIv;
    this.selfRankingTv = selfRankingTv;
    this.spentTv = spentTv;
    this.toggleLayout = toggleLayout;
    this.yourRankingLabel = yourRankingLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingSelfInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingSelfInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here even when a parent is given: the parent still supplies layout
    // params, and the addView below does the attaching, so bind gets the layout's own root rather
    // than the parent that inflating with attach true would return.
    View root = inflater.inflate(R.layout.item_ranking_self_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingSelfInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first ID not found, and the
    // later lookups are skipped.
    missingId: {
      id = R.id.self_ranking_toggle_iv;
      // findViewById is generic, so the cast to ImageView happens at this assignment, and a view
      // of another type under this ID throws ClassCastException.
      ImageView selfRankingToggleIv = rootView.findViewById(id);
      if (selfRankingToggleIv == null) {
        break missingId;
      }

      id = R.id.self_ranking_tv;
      TextView selfRankingTv = rootView.findViewById(id);
      if (selfRankingTv == null) {
        break missingId;
      }

      id = R.id.spent_tv;
      TextView spentTv = rootView.findViewById(id);
      if (spentTv == null) {
        break missingId;
      }

      id = R.id.toggle_layout;
      LinearLayout toggleLayout = rootView.findViewById(id);
      if (toggleLayout == null) {
        break missingId;
      }

      id = R.id.your_ranking_label;
      TextView yourRankingLabel = rootView.findViewById(id);
      if (yourRankingLabel == null) {
        break missingId;
      }

      return new ItemRankingSelfInfoBinding((RelativeLayout) rootView, selfRankingToggleIv,
          selfRankingTv, spentTv, toggleLayout, yourRankingLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
