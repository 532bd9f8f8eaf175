/*
 * Binds the three TextViews of the dialog_daily_reward layout to final fields next to its
 * RelativeLayout root. inflate builds the tree, optionally adds it to a parent, and passes it to
 * bind, which looks up each view by id and throws if one is missing.
 */
package com.ixvitix.sweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;

public final class DialogDailyRewardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView coinsTv;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final TextView gotItTv;

  private DialogDailyRewardBinding(@NonNull RelativeLayout rootView, @NonNull TextView coinsTv,
      @NonNull TextView dialogTitleTv, @NonNull TextView gotItTv) {
    this.rootView = rootView;
    this.coinsTv = coinsTv;
    this.dialogTitleTv = dialogTitleTv;
    this.gotItTv = gotItTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDailyRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the root's layout_width and layout_height
    // attributes, because there is no container to build layout params for them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailyRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_daily_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDailyRewardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any lookup jump straight to the error path. Since id is updated
    // before each search, a missing got_it_tv (the last one) yields a message naming got_it_tv
    // even though the first two were found.
    missingId: {
      id = R.id.coins_tv;
      TextView coinsTv = rootView.findViewById(id);
      if (coinsTv == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = rootView.findViewById(id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.got_it_tv;
      TextView gotItTv = rootView.findViewById(id);
      if (gotItTv == null) {
        break missingId;
      }

      return new DialogDailyRewardBinding((RelativeLayout) rootView, coinsTv, dialogTitleTv,
          gotItTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
