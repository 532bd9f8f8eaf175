/*
 * Collects the views of the dialog_gift_list layout under a LinearLayout root: two text views, a
 * RelativeLayout header, a ViewPager2 and an EasyPageIndicatorForViewPager2. Inflation feeds bind,
 * which resolves them by id in field order and stops on the first one missing. The pager and the
 * indicator are exposed side by side but not linked here, so any connection between them is left
 * to the caller.
 */
package com.ixvitix.sweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.ui.view.EasyPageIndicatorForViewPager2;

public final class DialogGiftListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coinsTv;

  @NonNull
  public final EasyPageIndicatorForViewPager2 indicator;

  @NonNull
  public final TextView sendTv;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private DialogGiftListBinding(@NonNull LinearLayout rootView, @NonNull TextView coinsTv,
      @NonNull EasyPageIndicatorForViewPager2 indicator, @NonNull TextView sendTv,
      @NonNull RelativeLayout topLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.coinsTv = coinsTv;
    this.indicator = indicator;
    this.sendTv = sendTv;
    this.topLayout = topLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_gift_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coins_tv;
      TextView coinsTv = rootView.findViewById(id);
      if (coinsTv == null) {
        break missingId;
      }

      id = R.id.indicator;
      EasyPageIndicatorForViewPager2 indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.send_tv;
      TextView sendTv = rootView.findViewById(id);
      if (sendTv == null) {
        break missingId;
      }

      // topLayout is a nested container bound as its own field. Views inside it can still be found
      // from the root, because findViewById searches every descendant, not just the root's direct
      // children.
      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // This id is camel case, R.id.viewPager, unlike the snake-case ids around it, so it must
      // stay spelled that way in the layout XML for this reference to compile.
      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new DialogGiftListBinding((LinearLayout) rootView, coinsTv, indicator, sendTv,
          topLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
