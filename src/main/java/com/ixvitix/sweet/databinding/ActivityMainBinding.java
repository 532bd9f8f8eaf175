/*
 * Holds typed references to the views of the activity_main layout, so callers reach them without
 * looking each one up again. An instance is made in one of two ways: inflate builds the layout and
 * hands the new root to bind, or bind is called directly on a view tree that already exists. bind
 * looks up every required ID under the root in a fixed order. It then either passes all the found
 * views to the private constructor or throws at the first one that is absent. Once built, the
 * instance only stores references and never searches the tree again.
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

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.ui.view.DotTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it is given to FrameLayout before storing it here,
   * which lets getRoot return the narrower type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout callFoldLayout;

  @NonNull
  public final DotTextView callFoldTv;

  @NonNull
  public final CircleImageView civOtherAvatar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView msgCountTv;

  @NonNull
  public final ImageView tabAccountIv;

  @NonNull
  public final LinearLayout tabAccountLayout;

  @NonNull
  public final TextView tabAccountTv;

  @NonNull
  public final ImageView tabDiscoverIv;

  @NonNull
  public final LinearLayout tabDiscoverLayout;

  @NonNull
  public final TextView tabDiscoverTv;

  @NonNull
  public final ImageView tabMsgIv;

  @NonNull
  public final FrameLayout tabMsgLayout;

  @NonNull
  public final TextView tabMsgTv;

  @NonNull
  public final ImageView tabRankingIv;

  @NonNull
  public final LinearLayout tabRankingLayout;

  @NonNull
  public final TextView tabRankingTv;

  @NonNull
  public final LinearLayout tabSlipLayout;

  @NonNull
  public final ImageView tabStateIv;

  @NonNull
  public final TextView tabStateTv;

  @NonNull
  public final ImageView tabVideosIv;

  @NonNull
  public final LinearLayout tabVideosLayout;

  @NonNull
  public final TextView tabVideosTv;

  /**
   * Private, so the only way to get an instance is through bind, which has already null-checked
   * every argument; the annotations by themselves check nothing at run time.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout callFoldLayout, @NonNull DotTextView callFoldTv,
      @NonNull CircleImageView civOtherAvatar, @NonNull FrameLayout container,
      @NonNull TextView msgCountTv, @NonNull ImageView tabAccountIv,
      @NonNull LinearLayout tabAccountLayout, @NonNull TextView tabAccountTv,
      @NonNull ImageView tabDiscoverIv, @NonNull LinearLayout tabDiscoverLayout,
      @NonNull TextView tabDiscoverTv, @NonNull ImageView tabMsgIv,
      @NonNull FrameLayout tabMsgLayout, @NonNull TextView tabMsgTv,
      @NonNull ImageView tabRankingIv, @NonNull LinearLayout tabRankingLayout,
      @NonNull TextView tabRankingTv, @NonNull LinearLayout tabSlipLayout,
      @NonNull ImageView tabStateIv, @NonNull TextView tabStateTv, @NonNull ImageView tabVideosIv,
      @NonNull LinearLayout tabVideosLayout, @NonNull TextView tabVideosTv) {
    this.rootView = rootView;
    this.callFoldLayout = callFoldLayout;
    this.callFoldTv = callFoldTv;
    this.civOtherAvatar = civOtherAvatar;
    this.container = container;
    this.msgCountTv = msgCountTv;
    this.tabAccountIv = tabAccountIv;
    this.tabAccountLayout = tabAccountLayout;
    this.tabAccountTv = tabAccountTv;
    this.tabDiscoverIv = tabDiscoverIv;
    this.tabDiscoverLayout = tabDiscoverLayout;
    this.tabDiscoverTv = tabDiscoverTv;
    this.tabMsgIv = tabMsgIv;
    this.tabMsgLayout = tabMsgLayout;
    this.tabMsgTv = tabMsgTv;
    this.tabRankingIv = tabRankingIv;
    this.tabRankingLayout = tabRankingLayout;
    this.tabRankingTv = tabRankingTv;
    this.tabSlipLayout = tabSlipLayout;
    this.tabStateIv = tabStateIv;
    this.tabStateTv = tabStateTv;
    this.tabVideosIv = tabVideosIv;
    this.tabVideosLayout = tabVideosLayout;
    this.tabVideosTv = tabVideosTv;
  }

  /**
   * Meets the ViewBinding contract with a covariant FrameLayout return, so a caller can pass the
   * root to setContentView or addView without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root is therefore attached nowhere, and its layout_ attributes
   * are not turned into layout params until something adds it.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing the parent still lets it build layout
    // params for the root from its layout_ attributes. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException, so true
    // requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout with a missing view throws only after its root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose top view is a FrameLayout. Any other root type passes all the lookups
   * and then fails with ClassCastException at the constructor call.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching. When a break leaves this block, id therefore
    // names the view that was not found, and the code after the block reports exactly that one.
    missingId: {
      // findViewById searches rootView itself and all its descendants and returns the first match.
      // If an ID is repeated in the layout, only one of those views is bound.
      id = R.id.call_fold_layout;
      RelativeLayout callFoldLayout = rootView.findViewById(id);
      // Checking stops at the first absent view, and later IDs are never searched. Only one
      // missing ID is reported per call, even when several are absent.
      if (callFoldLayout == null) {
        break missingId;
      }

      id = R.id.call_fold_tv;
      // The assignment casts the found view to the declared type. A view with this ID but of
      // another class throws ClassCastException here instead of breaking out.
      DotTextView callFoldTv = rootView.findViewById(id);
      if (callFoldTv == null) {
        break missingId;
      }

      id = R.id.civ_other_avatar;
      CircleImageView civOtherAvatar = rootView.findViewById(id);
      if (civOtherAvatar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.msg_count_tv;
      TextView msgCountTv = rootView.findViewById(id);
      if (msgCountTv == null) {
        break missingId;
      }

      id = R.id.tab_account_iv;
      ImageView tabAccountIv = rootView.findViewById(id);
      if (tabAccountIv == null) {
        break missingId;
      }

      id = R.id.tab_account_layout;
      LinearLayout tabAccountLayout = rootView.findViewById(id);
      if (tabAccountLayout == null) {
        break missingId;
      }

      id = R.id.tab_account_tv;
      TextView tabAccountTv = rootView.findViewById(id);
      if (tabAccountTv == null) {
        break missingId;
      }

      id = R.id.tab_discover_iv;
      ImageView tabDiscoverIv = rootView.findViewById(id);
      if (tabDiscoverIv == null) {
        break missingId;
      }

      id = R.id.tab_discover_layout;
      LinearLayout tabDiscoverLayout = rootView.findViewById(id);
      if (tabDiscoverLayout == null) {
        break missingId;
      }

      id = R.id.tab_discover_tv;
      TextView tabDiscoverTv = rootView.findViewById(id);
      if (tabDiscoverTv == null) {
        break missingId;
      }

      id = R.id.tab_msg_iv;
      ImageView tabMsgIv = rootView.findViewById(id);
      if (tabMsgIv == null) {
        break missingId;
      }

      id = R.id.tab_msg_layout;
      FrameLayout tabMsgLayout = rootView.findViewById(id);
      if (tabMsgLayout == null) {
        break missingId;
      }

      id = R.id.tab_msg_tv;
      TextView tabMsgTv = rootView.findViewById(id);
      if (tabMsgTv == null) {
        break missingId;
      }

      id = R.id.tab_ranking_iv;
      ImageView tabRankingIv = rootView.findViewById(id);
      if (tabRankingIv == null) {
        break missingId;
      }

      id = R.id.tab_ranking_layout;
      LinearLayout tabRankingLayout = rootView.findViewById(id);
      if (tabRankingLayout == null) {
        break missingId;
      }

      id = R.id.tab_ranking_tv;
      TextView tabRankingTv = rootView.findViewById(id);
      if (tabRankingTv == null) {
        break missingId;
      }

      id = R.id.tab_slip_layout;
      LinearLayout tabSlipLayout = rootView.findViewById(id);
      if (tabSlipLayout == null) {
        break missingId;
      }

      id = R.id.tab_state_iv;
      ImageView tabStateIv = rootView.findViewById(id);
      if (tabStateIv == null) {
        break missingId;
      }

      id = R.id.tab_state_tv;
      TextView tabStateTv = rootView.findViewById(id);
      if (tabStateTv == null) {
        break missingId;
      }

      id = R.id.tab_videos_iv;
      ImageView tabVideosIv = rootView.findViewById(id);
      if (tabVideosIv == null) {
        break missingId;
      }

      id = R.id.tab_videos_layout;
      LinearLayout tabVideosLayout = rootView.findViewById(id);
      if (tabVideosLayout == null) {
        break missingId;
      }

      // Last required ID. Example: if this is the only absent view, every earlier check passes, id
      // ends as R.id.tab_videos_tv, and the message ends with the entry name tab_videos_tv.
      id = R.id.tab_videos_tv;
      TextView tabVideosTv = rootView.findViewById(id);
      if (tabVideosTv == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which is alphabetical by field name. A
      // new view needs a field, a parameter and an argument at the same position.
      return new ActivityMainBinding((FrameLayout) rootView, callFoldLayout, callFoldTv,
          civOtherAvatar, container, msgCountTv, tabAccountIv, tabAccountLayout, tabAccountTv,
          tabDiscoverIv, tabDiscoverLayout, tabDiscoverTv, tabMsgIv, tabMsgLayout, tabMsgTv,
          tabRankingIv, tabRankingLayout, tabRankingTv, tabSlipLayout, tabStateIv, tabStateTv,
          tabVideosIv, tabVideosLayout, tabVideosTv);
    }
    // Reached only through a break. getResourceName returns a "package:type/entry" name, e.g.
    // "com.ixvitix.sweet:id/call_fold_tv". It throws Resources.NotFoundException for an ID it cannot
    // resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException, so a caller that wants to recover from an
    // incomplete layout has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
