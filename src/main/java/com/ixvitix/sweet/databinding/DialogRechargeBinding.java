/*
 * Binds the dialog_recharge layout, whose root is a RelativeLayout, to ten typed child views.
 * These include the balance and other-amount texts, a RadioGroup with a RadioButton, a
 * RecyclerView and a top indicator inside its own RelativeLayout. Both inflate overloads lead to
 * bind, which checks every child by ID before building the binding. The first child it cannot find
 * ends the bind with a NullPointerException that names that child's resource. A binding therefore
 * only exists when all ten children are present.
 */
package com.ixvitix.sweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class DialogRechargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView balanceTv;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView dialogMessageTv;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final RadioButton gpayRb;

  @NonNull
  public final TextView otherAmountTv;

  @NonNull
  public final RadioGroup payTypeRg;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast, whatever widget
   * the layout uses.
   */
  @NonNull
  public final View topIndicatorIv;

  @NonNull
  public final RelativeLayout topIndicatorLayout;

  /**
   * Private, so instances come only from bind, which supplies ten views that have all been checked
   * for null.
   */
  private DialogRechargeBinding(@NonNull RelativeLayout rootView, @NonNull TextView balanceTv,
      @NonNull LinearLayout contentLayout, @NonNull TextView dialogMessageTv,
      @NonNull TextView dialogTitleTv, @NonNull RadioButton gpayRb,
      @NonNull TextView otherAmountTv, @NonNull RadioGroup payTypeRg,
      @NonNull RecyclerView recyclerView, @NonNull View topIndicatorIv,
      @NonNull RelativeLayout topIndicatorLayout) {
    this.rootView = rootView;
    this.balanceTv = balanceTv;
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
    // This is the view passed to bind; when inflate was used, it is the layout's own root.
    return rootView;
  }

  @NonNull
  public static DialogRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root instead of the parent, which is
    // what bind must receive. When attachToParent is true the root is added with addView, so
    // parent must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in a fixed order, from balance_tv to top_indicator_layout, and break at the
    // first null. For example, if both gpay_rb and recyclerView are missing, only gpay_rb is
    // reported, because it is checked earlier.
    missingId: {
      id = R.id.balance_tv;
      TextView balanceTv = rootView.findViewById(id);
      if (balanceTv == null) {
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

      // findViewById searches the whole subtree under rootView, so these children can sit at any
      // depth and need not be direct children.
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

      // Reached only when all ten lookups succeeded. The cast requires the bound view itself to be
      // a RelativeLayout.
      return new DialogRechargeBinding((RelativeLayout) rootView, balanceTv, contentLayout,
          dialogMessageTv, dialogTitleTv, gpayRb, otherAmountTv, payTypeRg, recyclerView,
          topIndicatorIv, topIndicatorLayout);
    }
    // id is left at the ID whose lookup returned null. getResourceName turns it into a name of the
    // form package:id/entry, for example package:id/pay_type_rg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
