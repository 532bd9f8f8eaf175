/*
 * Binds the VIP shop screen, a RelativeLayout root holding banner, price, image and video views
 * drawn from library and app widget classes. inflate resolves R.layout.activity_vip_shop and
 * passes the root to bind. bind looks up the views in the order the fields are declared and throws
 * on the first one missing, then builds the object through the private constructor. The fields are
 * final, so a binding stays tied to the view tree it was built from.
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
import com.ixvitix.sweet.ui.view.FullVideoView;
import com.quarkworks.roundedframelayout.RoundedFrameLayout;
import com.youth.banner.Banner;

public final class ActivityVipShopBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView originPriceTv;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView realPriceTv;

  @NonNull
  public final ImageView topBgIv;

  /**
   * The typed findViewById assignment in bind casts to RoundedFrameLayout. If the layout holds a
   * different class under this id, it fails with ClassCastException instead of the missing-id
   * message.
   */
  @NonNull
  public final RoundedFrameLayout videoLayout;

  /**
   * bind only looks this view up; nothing here starts or configures playback.
   */
  @NonNull
  public final FullVideoView videoSurfaceView;

  private ActivityVipShopBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull ImageView closeIv, @NonNull TextView originPriceTv,
      @NonNull LinearLayout priceLayout, @NonNull TextView realPriceTv,
      @NonNull ImageView topBgIv, @NonNull RoundedFrameLayout videoLayout,
      @NonNull FullVideoView videoSurfaceView) {
    this.rootView = rootView;
    this.banner = banner;
    this.closeIv = closeIv;
    this.originPriceTv = originPriceTv;
    this.priceLayout = priceLayout;
    this.realPriceTv = realPriceTv;
    this.topBgIv = topBgIv;
    this.videoLayout = videoLayout;
    this.videoSurfaceView = videoSurfaceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by hand on the next lines, which
    // need a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vip_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipShopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup leaves it with id naming that view. For example, if banner
    // and close_iv resolve but origin_price_tv does not, the block exits with id equal to
    // R.id.origin_price_tv, and the five later views are never looked up.
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.origin_price_tv;
      TextView originPriceTv = rootView.findViewById(id);
      if (originPriceTv == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = rootView.findViewById(id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.real_price_tv;
      TextView realPriceTv = rootView.findViewById(id);
      if (realPriceTv == null) {
        break missingId;
      }

      id = R.id.top_bg_iv;
      ImageView topBgIv = rootView.findViewById(id);
      if (topBgIv == null) {
        break missingId;
      }

      id = R.id.video_layout;
      // The same R.id.video_layout is also used in the video-call binding. Each binding searches
      // only its own root, so the shared id does not cause a collision.
      RoundedFrameLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_surface_view;
      FullVideoView videoSurfaceView = rootView.findViewById(id);
      if (videoSurfaceView == null) {
        break missingId;
      }

      return new ActivityVipShopBinding((RelativeLayout) rootView, banner, closeIv, originPriceTv,
          priceLayout, realPriceTv, topBgIv, videoLayout, videoSurfaceView);
    }
    // Reached only from a failed lookup, with id naming the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
