/*
 * Binds the activity_feedback layout. Under a LinearLayout root it exposes an add-picture
 * TextView, a description EditText, a TagFlowLayout of question types, a RecyclerView, a submit
 * TextView and a TitlebarView. inflate builds the views and calls bind, which requires all six ids
 * to resolve before the private constructor stores them in public final fields.
 */
package com.ixvitix.sweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.ui.view.TitlebarView;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addPictureTv;

  @NonNull
  public final EditText descriptionEt;

  @NonNull
  public final TagFlowLayout questionTypeFlowLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final TitlebarView titlebar;

  /**
   * Reached only from bind, so all six arguments are already known to be non-null.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addPictureTv, @NonNull EditText descriptionEt,
      @NonNull TagFlowLayout questionTypeFlowLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView submitTv, @NonNull TitlebarView titlebar) {
    this.rootView = rootView;
    this.addPictureTv = addPictureTv;
    this.descriptionEt = descriptionEt;
    this.questionTypeFlowLayout = questionTypeFlowLayout;
    this.recyclerView = recyclerView;
    this.submitTv = submitTv;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent, so parent only informs layout params;
    // attaching is done explicitly afterward.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups follow field order. If both description_et and submit_tv are absent, only
    // description_et is reported, because the block exits at the first null.
    missingId: {
      id = R.id.add_picture_tv;
      TextView addPictureTv = rootView.findViewById(id);
      if (addPictureTv == null) {
        break missingId;
      }

      id = R.id.description_et;
      EditText descriptionEt = rootView.findViewById(id);
      if (descriptionEt == null) {
        break missingId;
      }

      id = R.id.question_type_flow_layout;
      TagFlowLayout questionTypeFlowLayout = rootView.findViewById(id);
      if (questionTypeFlowLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = rootView.findViewById(id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitlebarView titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new ActivityFeedbackBinding((LinearLayout) rootView, addPictureTv, descriptionEt,
          questionTypeFlowLayout, recyclerView, submitTv, titlebar);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
