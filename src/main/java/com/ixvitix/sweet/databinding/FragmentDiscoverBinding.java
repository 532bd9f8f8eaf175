/*
 * Binds the discover layout, whose top view is a RelativeLayout. inflate builds
 * R.layout.fragment_discover, and bind looks up seven children by id, among them a MagicIndicator
 * and a ViewPager2. It throws a NullPointerException naming the first id it cannot find. Nothing
 * here connects the indicator to the pager; callers holding the binding must wire them together.
 */
package com.ixvitix.sweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvitix.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentDiscoverBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout lotteryEnterLayout;

  @NonNull
  public final ImageView lotteryRotaryTableIv;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ImageView rankEnterIv;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout voiceEntranceLayout;

  @NonNull
  public final TextView voiceEntranceTv;

  private FragmentDiscoverBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout lotteryEnterLayout, @NonNull ImageView lotteryRotaryTableIv,
      @NonNull MagicIndicator magicIndicator, @NonNull ImageView rankEnterIv,
      @NonNull ViewPager2 viewPager, @NonNull LinearLayout voiceEntranceLayout,
      @NonNull TextView voiceEntranceTv) {
    this.rootView = rootView;
    this.lotteryEnterLayout = lotteryEnterLayout;
    this.lotteryRotaryTableIv = lotteryRotaryTableIv;
    this.magicIndicator = magicIndicator;
    this.rankEnterIv = rankEnterIv;
    this.viewPager = viewPager;
    this.voiceEntranceLayout = voiceEntranceLayout;
    this.voiceEntranceTv = voiceEntranceTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the XML layout attributes on the top
   * view are not applied through a container's layout params.
   */
  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches with addView only when asked, so bind always sees the layout's
   * own root. attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in declaration order and stops at the first miss. For example, with magic_indicator
   * absent, rank_enter_iv and the later ids are never looked up, and the error names
   * magic_indicator.
   */
  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.lottery_enter_layout;
      FrameLayout lotteryEnterLayout = rootView.findViewById(id);
      if (lotteryEnterLayout == null) {
        break missingId;
      }

      id = R.id.lottery_rotary_table_iv;
      ImageView lotteryRotaryTableIv = rootView.findViewById(id);
      if (lotteryRotaryTableIv == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rank_enter_iv;
      ImageView rankEnterIv = rootView.findViewById(id);
      if (rankEnterIv == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.voice_entrance_layout;
      LinearLayout voiceEntranceLayout = rootView.findViewById(id);
      if (voiceEntranceLayout == null) {
        break missingId;
      }

      id = R.id.voice_entrance_tv;
      TextView voiceEntranceTv = rootView.findViewById(id);
      if (voiceEntranceTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's top view is not a RelativeLayout. It
      // is reached only after all seven lookups succeed.
      return new FragmentDiscoverBinding((RelativeLayout) rootView, lotteryEnterLayout,
          lotteryRotaryTableIv, magicIndicator, rankEnterIv, viewPager, voiceEntranceLayout,
          voiceEntranceTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
