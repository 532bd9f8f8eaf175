/*
 * Binds the conversation layout, whose top view is a SmartRefreshLayout that also serves as the
 * refreshLayout field. inflate builds R.layout.fragment_conversation and passes the root to bind.
 * bind looks up ten child views by id in a fixed order, then either builds the binding or throws a
 * NullPointerException naming the first missing id. The chat list is held as an
 * IMConversationLayout, so the layout must declare that class under conversation_layout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.tim.conversation.IMConversationLayout;
import com.ixvitix.sweet.ui.view.NormalEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentConversationBinding implements ViewBinding {
  /**
   * Reached only through getRoot; it is the same instance as refreshLayout.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ImageView closeNotificationIv;

  @NonNull
  public final IMConversationLayout conversationLayout;

  @NonNull
  public final TextView conversationTitleTv;

  @NonNull
  public final RecyclerView matchRecyclerView;

  @NonNull
  public final TextView matchTitleTv;

  @NonNull
  public final LinearLayout matchedUserLayout;

  @NonNull
  public final NormalEmptyView normalEmptyView;

  @NonNull
  public final ImageView notificationIcIv;

  @NonNull
  public final RelativeLayout notificationLayout;

  /**
   * Filled in bind by casting the root, not by an id lookup.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView specialSaleIv;

  /**
   * Only stores the views. bind has already null-checked every view it looked up, and the root is
   * non-null by contract.
   */
  private FragmentConversationBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ImageView closeNotificationIv, @NonNull IMConversationLayout conversationLayout,
      @NonNull TextView conversationTitleTv, @NonNull RecyclerView matchRecyclerView,
      @NonNull TextView matchTitleTv, @NonNull LinearLayout matchedUserLayout,
      @NonNull NormalEmptyView normalEmptyView, @NonNull ImageView notificationIcIv,
      @NonNull RelativeLayout notificationLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ImageView specialSaleIv) {
    this.rootView = rootView;
    this.closeNotificationIv = closeNotificationIv;
    this.conversationLayout = conversationLayout;
    this.conversationTitleTv = conversationTitleTv;
    this.matchRecyclerView = matchRecyclerView;
    this.matchTitleTv = matchTitleTv;
    this.matchedUserLayout = matchedUserLayout;
    this.normalEmptyView = normalEmptyView;
    this.notificationIcIv = notificationIcIv;
    this.notificationLayout = notificationLayout;
    this.refreshLayout = refreshLayout;
    this.specialSaleIv = specialSaleIv;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false keeps the returned view the layout's own root rather than
   * parent, which the cast in bind depends on. addView then attaches it when asked, which needs a
   * non-null parent.
   */
  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.close_notification_iv;
      ImageView closeNotificationIv = rootView.findViewById(id);
      if (closeNotificationIv == null) {
        break missingId;
      }

      id = R.id.conversation_layout;
      // If the view under this id is not an IMConversationLayout, this assignment throws
      // ClassCastException instead of reporting a missing view.
      IMConversationLayout conversationLayout = rootView.findViewById(id);
      if (conversationLayout == null) {
        break missingId;
      }

      id = R.id.conversation_title_tv;
      TextView conversationTitleTv = rootView.findViewById(id);
      if (conversationTitleTv == null) {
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

      id = R.id.matched_user_layout;
      LinearLayout matchedUserLayout = rootView.findViewById(id);
      if (matchedUserLayout == null) {
        break missingId;
      }

      // The lookup is scoped to rootView, so the same id name in another layout, such as the call
      // history one, resolves separately there.
      id = R.id.normal_empty_view;
      NormalEmptyView normalEmptyView = rootView.findViewById(id);
      if (normalEmptyView == null) {
        break missingId;
      }

      id = R.id.notification_ic_iv;
      ImageView notificationIcIv = rootView.findViewById(id);
      if (notificationIcIv == null) {
        break missingId;
      }

      id = R.id.notification_layout;
      RelativeLayout notificationLayout = rootView.findViewById(id);
      if (notificationLayout == null) {
        break missingId;
      }

      // No lookup happens here. The cast throws ClassCastException if the root is not a
      // SmartRefreshLayout, and this is checked before special_sale_iv is looked up.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.special_sale_iv;
      ImageView specialSaleIv = rootView.findViewById(id);
      if (specialSaleIv == null) {
        break missingId;
      }

      return new FragmentConversationBinding((SmartRefreshLayout) rootView, closeNotificationIv,
          conversationLayout, conversationTitleTv, matchRecyclerView, matchTitleTv,
          matchedUserLayout, normalEmptyView, notificationIcIv, notificationLayout, refreshLayout,
          specialSaleIv);
    }
    // Example: if every view up to notification_layout is found but special_sale_iv is not, id is
    // R.id.special_sale_iv. The message then ends with its name in package:id/special_sale_iv
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
