/*
 * Binds the message layout: a LinearLayout root holding a MagicIndicator, a ViewPager2, and a
 * match list with its title. inflate builds R.layout.fragment_message and hands the root to bind.
 * bind finds the four children by id and throws a NullPointerException naming the first one
 * missing.
 */
package com.ixvitix.sweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvitix.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RecyclerView matchRecyclerView;

  @NonNull
  public final TextView matchTitleTv;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentMessageBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull RecyclerView matchRecyclerView,
      @NonNull TextView matchTitleTv, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.matchRecyclerView = matchRecyclerView;
    this.matchTitleTv = matchTitleTv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent but not attached by the inflater, so bind always receives
   * the layout's own top view. A non-null parent is needed when attachToParent is true.
   */
  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups are confined to rootView's subtree. Ids that also appear in the discover layout,
   * magic_indicator and viewPager, therefore resolve to this layout's views.
   */
  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.match_recyclerView;
      RecyclerView matchRecyclerView = rootView.findViewById(id);
      if (matchRecyclerView == null) {
        break missingId;
      }

      id = R.id.match_title_tv;
      TextView matchTitleTv = rootView.findViewById(id);
      if (matchTitleTv == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the top view is not a LinearLayout.
      return new FragmentMessageBinding((LinearLayout) rootView, magicIndicator, matchRecyclerView,
          matchTitleTv, viewPager);
    }
    // Example: if magic_indicator, match_recyclerView and match_title_tv resolve but viewPager
    // does not, id is R.id.viewPager. Its resource name then ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
