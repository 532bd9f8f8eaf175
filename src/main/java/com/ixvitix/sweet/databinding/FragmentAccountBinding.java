/*
 * Ties the account screen's layout to typed view fields. inflate builds the view tree from
 * R.layout.fragment_account and hands its root to bind. bind looks up each required child by id
 * and throws a NullPointerException naming the first id it cannot find; if every lookup succeeds,
 * it passes the views to the private constructor. The top view must itself be a
 * SmartRefreshLayout, and that one object is both the value of getRoot and the refreshLayout
 * field. The fields are final, so a binding stays tied to the single view tree it was built from.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds direct references to the account layout's views so callers need not repeat findViewById.
 * Instances come only from inflate or bind, because the constructor is private.
 */
public final class FragmentAccountBinding implements ViewBinding {
  /**
   * Top of the bound tree, reached only through getRoot; it is the same instance as refreshLayout.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final RelativeLayout balanceRechargeLayout;

  @NonNull
  public final TextView balanceTv;

  @NonNull
  public final LinearLayout beckonedFriendSeenLayout;

  @NonNull
  public final RelativeLayout beckonedLayout;

  @NonNull
  public final ImageView clubIv;

  @NonNull
  public final RelativeLayout clubLayout;

  @NonNull
  public final TextView clubTv;

  @NonNull
  public final RelativeLayout coinsHistoryLayout;

  @NonNull
  public final RelativeLayout customerServiceLayout;

  @NonNull
  public final RelativeLayout friendLayout;

  @NonNull
  public final TextView friendTotalCountTv;

  @NonNull
  public final TextView friendsNewTv;

  @NonNull
  public final TextView likedNewTv;

  @NonNull
  public final TextView likedTotalCountTv;

  @NonNull
  public final RelativeLayout lotteryLayout;

  @NonNull
  public final ImageView nationalIv;

  @NonNull
  public final LinearLayout nationalLayout;

  @NonNull
  public final TextView nationalNameAndAgetv;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final TextView onlineServiceLabel;

  /**
   * Not found by id: bind fills it by casting the root, so it always equals getRoot().
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView seenMeCountTv;

  @NonNull
  public final RelativeLayout seenMeLayout;

  @NonNull
  public final TextView seenMeNewTv;

  @NonNull
  public final RelativeLayout settingLayout;

  @NonNull
  public final ImageView unreadMsgIv;

  @NonNull
  public final RelativeLayout userInfoLayout;

  /**
   * Only stores what bind has already resolved and does no lookups or checks of its own. Every
   * argument is non-null here because bind returns early on any missing view.
   */
  private FragmentAccountBinding(@NonNull SmartRefreshLayout rootView, @NonNull ImageView avatarIv,
      @NonNull RelativeLayout balanceRechargeLayout, @NonNull TextView balanceTv,
      @NonNull LinearLayout beckonedFriendSeenLayout, @NonNull RelativeLayout beckonedLayout,
      @NonNull ImageView clubIv, @NonNull RelativeLayout clubLayout, @NonNull TextView clubTv,
      @NonNull RelativeLayout coinsHistoryLayout, @NonNull RelativeLayout customerServiceLayout,
      @NonNull RelativeLayout friendLayout, @NonNull TextView friendTotalCountTv,
      @NonNull TextView friendsNewTv, @NonNull TextView likedNewTv,
      @NonNull TextView likedTotalCountTv, @NonNull RelativeLayout lotteryLayout,
      @NonNull ImageView nationalIv, @NonNull LinearLayout nationalLayout,
      @NonNull TextView nationalNameAndAgetv, @NonNull TextView nicknameTv,
      @NonNull TextView onlineServiceLabel, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView seenMeCountTv, @NonNull RelativeLayout seenMeLayout,
      @NonNull TextView seenMeNewTv, @NonNull RelativeLayout settingLayout,
      @NonNull ImageView unreadMsgIv, @NonNull RelativeLayout userInfoLayout) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.balanceRechargeLayout = balanceRechargeLayout;
    this.balanceTv = balanceTv;
    this.beckonedFriendSeenLayout = beckonedFriendSeenLayout;
    this.beckonedLayout = beckonedLayout;
    this.clubIv = clubIv;
    this.clubLayout = clubLayout;
    this.clubTv = clubTv;
    this.coinsHistoryLayout = coinsHistoryLayout;
    this.customerServiceLayout = customerServiceLayout;
    this.friendLayout = friendLayout;
    this.friendTotalCountTv = friendTotalCountTv;
    this.friendsNewTv = friendsNewTv;
    this.likedNewTv = likedNewTv;
    this.likedTotalCountTv = likedTotalCountTv;
    this.lotteryLayout = lotteryLayout;
    this.nationalIv = nationalIv;
    this.nationalLayout = nationalLayout;
    this.nationalNameAndAgetv = nationalNameAndAgetv;
    this.nicknameTv = nicknameTv;
    this.onlineServiceLabel = onlineServiceLabel;
    this.refreshLayout = refreshLayout;
    this.seenMeCountTv = seenMeCountTv;
    this.seenMeLayout = seenMeLayout;
    this.seenMeNewTv = seenMeNewTv;
    this.settingLayout = settingLayout;
    this.unreadMsgIv = unreadMsgIv;
    this.userInfoLayout = userInfoLayout;
  }

  /**
   * Returns the view a host should place on screen, typed as SmartRefreshLayout so its refresh
   * methods can be used without a cast.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the XML layout attributes on the top
   * view are not turned into layout params by a container.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to build layout params during inflation. The root is then added to it
   * only when attachToParent is true, and that case needs a non-null parent.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // Attaching here rather than passing true to inflate keeps root pointing at the layout's own
    // top view. With true, LayoutInflater returns the parent instead, and the cast in bind would
    // see the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required view under rootView in a fixed order; findViewById also checks rootView
   * itself. It returns a binding only when all 27 id lookups succeed.
   */
  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // id is assigned before every lookup, so on a break it still names the view that failed.
      // Example: if avatar_iv and balance_recharge_layout are found but balance_tv is not, id is
      // R.id.balance_tv when the block exits.
      id = R.id.avatar_iv;
      ImageView avatarIv = rootView.findViewById(id);
      // A view with this id but of another class fails at the assignment above with
      // ClassCastException, so it never reaches the missing-view path.
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.balance_recharge_layout;
      RelativeLayout balanceRechargeLayout = rootView.findViewById(id);
      if (balanceRechargeLayout == null) {
        break missingId;
      }

      id = R.id.balance_tv;
      TextView balanceTv = rootView.findViewById(id);
      if (balanceTv == null) {
        break missingId;
      }

      id = R.id.beckoned_friend_seen_layout;
      LinearLayout beckonedFriendSeenLayout = rootView.findViewById(id);
      if (beckonedFriendSeenLayout == null) {
        break missingId;
      }

      id = R.id.beckoned_layout;
      RelativeLayout beckonedLayout = rootView.findViewById(id);
      if (beckonedLayout == null) {
        break missingId;
      }

      id = R.id.club_iv;
      ImageView clubIv = rootView.findViewById(id);
      if (clubIv == null) {
        break missingId;
      }

      id = R.id.club_layout;
      RelativeLayout clubLayout = rootView.findViewById(id);
      if (clubLayout == null) {
        break missingId;
      }

      id = R.id.club_tv;
      TextView clubTv = rootView.findViewById(id);
      if (clubTv == null) {
        break missingId;
      }

      id = R.id.coins_history_layout;
      RelativeLayout coinsHistoryLayout = rootView.findViewById(id);
      if (coinsHistoryLayout == null) {
        break missingId;
      }

      id = R.id.customer_service_layout;
      RelativeLayout customerServiceLayout = rootView.findViewById(id);
      if (customerServiceLayout == null) {
        break missingId;
      }

      id = R.id.friend_layout;
      RelativeLayout friendLayout = rootView.findViewById(id);
      if (friendLayout == null) {
        break missingId;
      }

      id = R.id.friend_total_count_tv;
      TextView friendTotalCountTv = rootView.findViewById(id);
      if (friendTotalCountTv == null) {
        break missingId;
      }

      id = R.id.friends_new_tv;
      TextView friendsNewTv = rootView.findViewById(id);
      if (friendsNewTv == null) {
        break missingId;
      }

      id = R.id.liked_new_tv;
      TextView likedNewTv = rootView.findViewById(id);
      if (likedNewTv == null) {
        break missingId;
      }

      id = R.id.liked_total_count_tv;
      TextView likedTotalCountTv = rootView.findViewById(id);
      if (likedTotalCountTv == null) {
        break missingId;
      }

      id = R.id.lottery_layout;
      RelativeLayout lotteryLayout = rootView.findViewById(id);
      if (lotteryLayout == null) {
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

      id = R.id.national_name_and_agetv;
      TextView nationalNameAndAgetv = rootView.findViewById(id);
      if (nationalNameAndAgetv == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = rootView.findViewById(id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.online_service_label;
      TextView onlineServiceLabel = rootView.findViewById(id);
      if (onlineServiceLabel == null) {
        break missingId;
      }

      // The refresh layout is the root, so there is nothing to look up. The cast throws
      // ClassCastException if the layout's top view is not a SmartRefreshLayout.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.seen_me_count_tv;
      TextView seenMeCountTv = rootView.findViewById(id);
      if (seenMeCountTv == null) {
        break missingId;
      }

      id = R.id.seen_me_layout;
      RelativeLayout seenMeLayout = rootView.findViewById(id);
      if (seenMeLayout == null) {
        break missingId;
      }

      id = R.id.seen_me_new_tv;
      TextView seenMeNewTv = rootView.findViewById(id);
      if (seenMeNewTv == null) {
        break missingId;
      }

      id = R.id.setting_layout;
      RelativeLayout settingLayout = rootView.findViewById(id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.unread_msg_iv;
      ImageView unreadMsgIv = rootView.findViewById(id);
      if (unreadMsgIv == null) {
        break missingId;
      }

      id = R.id.user_info_layout;
      RelativeLayout userInfoLayout = rootView.findViewById(id);
      if (userInfoLayout == null) {
        break missingId;
      }

      // Reached only after every lookup passes. The root cast repeats the one made for
      // refreshLayout, so both constructor arguments are the same object.
      return new FragmentAccountBinding((SmartRefreshLayout) rootView, avatarIv,
          balanceRechargeLayout, balanceTv, beckonedFriendSeenLayout, beckonedLayout, clubIv,
          clubLayout, clubTv, coinsHistoryLayout, customerServiceLayout, friendLayout,
          friendTotalCountTv, friendsNewTv, likedNewTv, likedTotalCountTv, lotteryLayout, nationalIv,
          nationalLayout, nationalNameAndAgetv, nicknameTv, onlineServiceLabel, refreshLayout,
          seenMeCountTv, seenMeLayout, seenMeNewTv, settingLayout, unreadMsgIv, userInfoLayout);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/entry
    // name, e.g. ending in id/balance_tv in the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    // No partially filled binding is ever returned: either all views are bound or this exception
    // propagates.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
