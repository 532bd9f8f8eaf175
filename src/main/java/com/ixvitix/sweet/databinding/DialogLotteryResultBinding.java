/*
 * Binds the dialog_lottery_result layout, exposing its RelativeLayout root plus two ImageViews and
 * six TextViews as final fields. The inflate overloads create the view tree and pass it to bind,
 * which looks up each required id in a fixed order and either builds the binding or throws. The
 * private constructor sets every field exactly once, so an instance exists only when all eight
 * views were found.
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

public final class DialogLotteryResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView dialogMessageTv;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final TextView getTv;

  @NonNull
  public final TextView gotLabelTv;

  @NonNull
  public final TextView prizeDescTv;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final ImageView topIconIv;

  private DialogLotteryResultBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeIv,
      @NonNull TextView dialogMessageTv, @NonNull TextView dialogTitleTv, @NonNull TextView getTv,
      @NonNull TextView gotLabelTv, @NonNull TextView prizeDescTv, @NonNull TextView startTv,
      @NonNull ImageView topIconIv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.dialogMessageTv = dialogMessageTv;
    this.dialogTitleTv = dialogTitleTv;
    this.getTv = getTv;
    this.gotLabelTv = gotLabelTv;
    this.prizeDescTv = prizeDescTv;
    this.startTv = startTv;
    this.topIconIv = topIconIv;
  }

  /**
   * Returns the root the binding was built from, typed as RelativeLayout rather than the plain
   * View that ViewBinding declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLotteryResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLotteryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated root instead of parent; the root is added to parent
    // afterwards only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_lottery_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLotteryResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from close_iv through top_icon_iv in the order below, and the first null breaks
    // out; if both close_iv and start_tv were absent, only close_iv would be named in the
    // exception.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.dialog_message_tv;
      TextView dialogMessageTv = rootView.findViewById(id);
      if (dialogMessageTv == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = rootView.findViewById(id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.get_tv;
      TextView getTv = rootView.findViewById(id);
      if (getTv == null) {
        break missingId;
      }

      id = R.id.got_label_tv;
      TextView gotLabelTv = rootView.findViewById(id);
      if (gotLabelTv == null) {
        break missingId;
      }

      id = R.id.prize_desc_tv;
      TextView prizeDescTv = rootView.findViewById(id);
      if (prizeDescTv == null) {
        break missingId;
      }

      id = R.id.start_tv;
      TextView startTv = rootView.findViewById(id);
      if (startTv == null) {
        break missingId;
      }

      id = R.id.top_icon_iv;
      ImageView topIconIv = rootView.findViewById(id);
      if (topIconIv == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException for a
      // root that is not a RelativeLayout.
      return new DialogLotteryResultBinding((RelativeLayout) rootView, closeIv, dialogMessageTv,
          dialogTitleTv, getTv, gotLabelTv, prizeDescTv, startTv, topIconIv);
    }
    // id still holds the identifier of the failed lookup; getResourceName expands it to its
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
