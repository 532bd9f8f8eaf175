/*
 * Gives typed, non-null handles to the views of the ranking-list layout so callers need not look
 * them up by id. Both inflate overloads end in bind, which can also be called on a root inflated
 * elsewhere. bind finds six child views in a fixed order and throws a NullPointerException naming
 * the first id it cannot find. Otherwise it builds an instance whose fields never change.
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

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.ui.view.NormalEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentRankingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayTypeTv;

  @NonNull
  public final TextView monthTypeTv;

  @NonNull
  public final NormalEmptyView normalEmptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView weekTypeTv;

  private FragmentRankingListBinding(@NonNull LinearLayout rootView, @NonNull TextView dayTypeTv,
      @NonNull TextView monthTypeTv, @NonNull NormalEmptyView normalEmptyView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView weekTypeTv) {
    this.rootView = rootView;
    this.dayTypeTv = dayTypeTv;
    this.monthTypeTv = monthTypeTv;
    this.normalEmptyView = normalEmptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.weekTypeTv = weekTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching the view, and attaching
    // happens below only on request. With attachToParent true, a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ranking_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankingListBinding bind(@NonNull View rootView) {
    // Always holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Any null lookup breaks out of this block, so the return is reached only when all six views
    // exist. If month_type_tv were absent, id would hold R.id.month_type_tv and the error would
    // name it.
    missingId: {
      id = R.id.day_type_tv;
      TextView dayTypeTv = rootView.findViewById(id);
      if (dayTypeTv == null) {
        break missingId;
      }

      id = R.id.month_type_tv;
      TextView monthTypeTv = rootView.findViewById(id);
      if (monthTypeTv == null) {
        break missingId;
      }

      id = R.id.normal_empty_view;
      NormalEmptyView normalEmptyView = rootView.findViewById(id);
      if (normalEmptyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.week_type_tv;
      TextView weekTypeTv = rootView.findViewById(id);
      if (weekTypeTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentRankingListBinding((LinearLayout) rootView, dayTypeTv, monthTypeTv,
          normalEmptyView, recyclerView, refreshLayout, weekTypeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
