/*
 * Resolves the avatar, amount, time and usage text of an item_coins_history row, a RelativeLayout,
 * into final fields. A caller inflates through inflate, optionally attaching to a parent, or
 * passes an existing view to bind. Either way bind runs the four lookups in order, and the
 * constructor runs only when all of them succeed.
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

public final class ItemCoinsHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView useWayTv;

  private ItemCoinsHistoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatarIv,
      @NonNull TextView moneyTv, @NonNull TextView timeTv, @NonNull TextView useWayTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.moneyTv = moneyTv;
    this.timeTv = timeTv;
    this.useWayTv = useWayTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Suited to callers that attach the root themselves, since the view is returned unattached and
    // without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_coins_history, parent, false);
    if (attachToParent) {
      // Added after inflating rather than by the inflater so that bind always receives the
      // layout's own root, not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinsHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.money_tv;
      TextView moneyTv = rootView.findViewById(id);
      if (moneyTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.use_way_tv;
      TextView useWayTv = rootView.findViewById(id);
      if (useWayTv == null) {
        break missingId;
      }

      return new ItemCoinsHistoryBinding((RelativeLayout) rootView, avatarIv, moneyTv, timeTv,
          useWayTv);
    }
    // The id still holds the failed lookup's value, e.g. R.id.use_way_tv when only that view is
    // missing, giving a message ending in id/use_way_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
