/*
 * Maps the dialog_first_recommend layout, rooted at a LinearLayout, to typed fields for a close
 * image, a title, a RecyclerView and a text view. bind finds each by id in declared order and
 * builds the holder only when all four exist. The inflate methods create the tree first and then
 * call bind.
 */
package com.ixvitix.sweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;

public final class DialogFirstRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sendAWinkTv;

  private DialogFirstRecommendBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIv,
      @NonNull TextView dialogTitleTv, @NonNull RecyclerView recyclerView,
      @NonNull TextView sendAWinkTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.dialogTitleTv = dialogTitleTv;
    this.recyclerView = recyclerView;
    this.sendAWinkTv = sendAWinkTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The top element of R.layout.dialog_first_recommend must be a LinearLayout, because bind
    // casts the root to that type.
    View root = inflater.inflate(R.layout.dialog_first_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = rootView.findViewById(id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The RecyclerView is only located here; this class sets no adapter or layout manager on it,
      // so whoever uses the binding must configure it before any items can show.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.send_a_wink_tv;
      TextView sendAWinkTv = rootView.findViewById(id);
      if (sendAWinkTv == null) {
        break missingId;
      }

      return new DialogFirstRecommendBinding((LinearLayout) rootView, closeIv, dialogTitleTv,
          recyclerView, sendAWinkTv);
    }
    // Sharing the dialog_title_tv id with other layouts does no harm here, since findViewById
    // searches only this root and its descendants.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
