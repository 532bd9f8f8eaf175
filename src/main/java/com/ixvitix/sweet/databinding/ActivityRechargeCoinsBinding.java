/*
 * Binds the activity_recharge_coins layout to typed fields. The RelativeLayout root holds balance,
 * title and message texts, a close image, a RadioGroup with a RadioButton, an amount text, a
 * RecyclerView and a top indicator area. inflate builds the layout and passes the root to bind.
 * bind checks eleven IDs in a fixed order and throws for the first missing one. Nothing here
 * reacts to the radio group or fills the list.
 */
package com.ixvitix.sweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;

public final class ActivityRechargeCoinsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView balanceTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView dialogMessageTv;

  @NonNull
  public final TextView dialogTitleTv;

  /**
   * Found by its own ID, separately from payTypeRg; bind does not check that this button sits
   * inside that group.
   */
  @NonNull
  public final RadioButton gpayRb;

  @NonNull
  public final TextView otherAmountTv;

  @NonNull
  public final RadioGroup payTypeRg;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as plain View, so the layout may use any view class for this ID without a cast failure,
   * but holders get only View methods.
   */
  @NonNull
  public final View topIndicatorIv;

  @NonNull
  public final RelativeLayout topIndicatorLayout;

  private ActivityRechargeCoinsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView balanceTv, @NonNull ImageView closeIv, @NonNull LinearLayout contentLayout,
      @NonNull TextView dialogMessageTv, @NonNull TextView dialogTitleTv,
      @NonNull RadioButton gpayRb, @NonNull TextView otherAmountTv,
      @NonNull RadioGroup payTypeRg, @NonNull RecyclerView recyclerView,
      @NonNull View topIndicatorIv, @NonNull RelativeLayout topIndicatorLayout) {
    this.rootView = rootView;
    this.balanceTv = balanceTv;
    this.closeIv = closeIv;
    this.contentLayout = contentLayout;
    this.dialogMessageTv = dialogMessageTv;
    this.dialogTitleTv = dialogTitleTv;
    this.gpayRb = gpayRb;
    this.otherAmountTv = otherAmountTv;
    this.payTypeRg = payTypeRg;
    this.recyclerView = recyclerView;
    this.topIndicatorIv = topIndicatorIv;
    this.topIndicatorLayout = topIndicatorLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only provides layout params. With attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_recharge_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeCoinsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID being searched, so the throw after this block names whichever lookup
    // broke out first.
    missingId: {
      id = R.id.balance_tv;
      TextView balanceTv = rootView.findViewById(id);
      if (balanceTv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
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

      id = R.id.gpay_rb;
      RadioButton gpayRb = rootView.findViewById(id);
      if (gpayRb == null) {
        break missingId;
      }

      id = R.id.other_amount_tv;
      TextView otherAmountTv = rootView.findViewById(id);
      if (otherAmountTv == null) {
        break missingId;
      }

      id = R.id.pay_type_rg;
      RadioGroup payTypeRg = rootView.findViewById(id);
      if (payTypeRg == null) {
        break missingId;
      }

      // Other layouts also use R.id.recyclerView. The search is confined to rootView's subtree, so
      // only this layout's list is found.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_indicator_iv;
      View topIndicatorIv = rootView.findViewById(id);
      if (topIndicatorIv == null) {
        break missingId;
      }

      id = R.id.top_indicator_layout;
      RelativeLayout topIndicatorLayout = rootView.findViewById(id);
      if (topIndicatorLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a RelativeLayout, even when all eleven
      // children exist.
      return new ActivityRechargeCoinsBinding((RelativeLayout) rootView, balanceTv, closeIv,
          contentLayout, dialogMessageTv, dialogTitleTv, gpayRb, otherAmountTv, payTypeRg,
          recyclerView, topIndicatorIv, topIndicatorLayout);
    }
    // Example: if only pay_type_rg is absent, the eight checks before it pass, and the message
    // ends with the entry name pay_type_rg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
