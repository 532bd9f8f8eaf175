/*
 * Binds the call-end screen's fifteen views to typed fields under a NestedScrollView root. These
 * include an avatar image, a nickname text, two radio buttons in a radio group, a list and a title
 * bar. Either inflate overload builds the tree and passes it to bind, which checks each id in
 * alphabetical field order. It returns a binding only if all fifteen exist, and otherwise throws
 * naming the first missing one. Lookups after the first failure are skipped, so each call reports
 * at most one missing id.
 */
package com.ixvitix.sweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.ui.view.TitlebarView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityCallEndBinding implements ViewBinding {
  /**
   * The root is typed as NestedScrollView, so the layout must have one at its top or bind's cast
   * fails.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RadioGroup appraiseRg;

  @NonNull
  public final FrameLayout avatarAreaLayout;

  @NonNull
  public final CircleImageView avatarIv;

  @NonNull
  public final TextView doneTv;

  @NonNull
  public final TextView feedBackTv;

  @NonNull
  public final ImageView followIv;

  @NonNull
  public final ImageView nationalIv;

  @NonNull
  public final LinearLayout nationalLayout;

  @NonNull
  public final TextView nationalNameTv;

  @NonNull
  public final RadioButton niceRb;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final RadioButton poorRb;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitlebarView titlebar;

  @NonNull
  public final TextView videoDurationTv;

  /**
   * Private; bind supplies all sixteen references in declaration order, the root followed by
   * fifteen children.
   */
  private ActivityCallEndBinding(@NonNull NestedScrollView rootView,
      @NonNull RadioGroup appraiseRg, @NonNull FrameLayout avatarAreaLayout,
      @NonNull CircleImageView avatarIv, @NonNull TextView doneTv, @NonNull TextView feedBackTv,
      @NonNull ImageView followIv, @NonNull ImageView nationalIv,
      @NonNull LinearLayout nationalLayout, @NonNull TextView nationalNameTv,
      @NonNull RadioButton niceRb, @NonNull TextView nicknameTv, @NonNull RadioButton poorRb,
      @NonNull RecyclerView recyclerView, @NonNull TitlebarView titlebar,
      @NonNull TextView videoDurationTv) {
    this.rootView = rootView;
    this.appraiseRg = appraiseRg;
    this.avatarAreaLayout = avatarAreaLayout;
    this.avatarIv = avatarIv;
    this.doneTv = doneTv;
    this.feedBackTv = feedBackTv;
    this.followIv = followIv;
    this.nationalIv = nationalIv;
    this.nationalLayout = nationalLayout;
    this.nationalNameTv = nationalNameTv;
    this.niceRb = niceRb;
    this.nicknameTv = nicknameTv;
    this.poorRb = poorRb;
    this.recyclerView = recyclerView;
    this.titlebar = titlebar;
    this.videoDurationTv = videoDurationTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is left detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false builds layout params for that parent; the explicit addView
    // then attaches the view once, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_call_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallEndBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in alphabetical field order, so this one is checked first, and its absence is
      // reported even if others are also missing.
      id = R.id.appraise_rg;
      RadioGroup appraiseRg = rootView.findViewById(id);
      if (appraiseRg == null) {
        break missingId;
      }

      id = R.id.avatar_area_layout;
      FrameLayout avatarAreaLayout = rootView.findViewById(id);
      if (avatarAreaLayout == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      // CircleImageView comes from the de.hdodenhof library; a view with this id of another type
      // makes the inferred cast throw ClassCastException rather than break out.
      CircleImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.done_tv;
      TextView doneTv = rootView.findViewById(id);
      if (doneTv == null) {
        break missingId;
      }

      id = R.id.feed_back_tv;
      TextView feedBackTv = rootView.findViewById(id);
      if (feedBackTv == null) {
        break missingId;
      }

      id = R.id.follow_iv;
      ImageView followIv = rootView.findViewById(id);
      if (followIv == null) {
        break missingId;
      }

      id = R.id.national_iv;
      ImageView nationalIv = rootView.findViewById(id);
      if (nationalIv == null) {
        break missingId;
      }

      id = R.id.national_layout;
      LinearLayout nationalLayout = rootView.findViewById(id);
      if (nationalLayout == null) {
        break missingId;
      }

      id = R.id.national_name_tv;
      TextView nationalNameTv = rootView.findViewById(id);
      if (nationalNameTv == null) {
        break missingId;
      }

      id = R.id.nice_rb;
      RadioButton niceRb = rootView.findViewById(id);
      if (niceRb == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = rootView.findViewById(id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.poor_rb;
      RadioButton poorRb = rootView.findViewById(id);
      if (poorRb == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitlebarView titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.video_duration_tv;
      TextView videoDurationTv = rootView.findViewById(id);
      if (videoDurationTv == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null, so every field of the new
      // binding is set.
      return new ActivityCallEndBinding((NestedScrollView) rootView, appraiseRg, avatarAreaLayout,
          avatarIv, doneTv, feedBackTv, followIv, nationalIv, nationalLayout, nationalNameTv,
          niceRb, nicknameTv, poorRb, recyclerView, titlebar, videoDurationTv);
    }
    // Example: if feed_back_tv and poor_rb were both absent, the checks stop at feed_back_tv,
    // which comes first, so its package-qualified name is the one in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
