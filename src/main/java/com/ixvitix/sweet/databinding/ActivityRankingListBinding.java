/*
 * Binds the activity_ranking_list layout: a LinearLayout root with a back image, a MagicIndicator
 * and a ViewPager2. bind checks the three IDs in order and either builds the binding or throws,
 * naming the first absent ID. inflate inflates the layout and calls bind.
 */
package com.ixvitix.sweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvitix.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityRankingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Stores references only; nothing here connects magicIndicator to viewPager2.
   */
  private ActivityRankingListBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.magicIndicator = magicIndicator;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ranking_list, parent, false);
    // A true flag with no parent throws NullPointerException at addView, before any view is bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankingListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: with back_iv found and magic_indicator absent, the break leaves id as
    // R.id.magic_indicator and viewPager2 is never searched.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other type throws ClassCastException here
      // after the lookups succeed.
      return new ActivityRankingListBinding((LinearLayout) rootView, backIv, magicIndicator,
          viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
