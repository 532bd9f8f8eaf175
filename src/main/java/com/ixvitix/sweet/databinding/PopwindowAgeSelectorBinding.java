/*
 * Binds the age selector popup layout, whose LinearLayout root holds a WheelPicker, cancel and
 * done text views and a title, so callers can reach them as fields. inflate builds
 * R.layout.popwindow_age_selector and passes its root to bind. bind looks up the four children and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.ixvitix.sweet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aigestudio.wheelpicker.WheelPicker;
import com.ixvitix.sweet.R;

public final class PopwindowAgeSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelPicker ageWheelPicker;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView doneTv;

  @NonNull
  public final TextView titleTv;

  private PopwindowAgeSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull WheelPicker ageWheelPicker, @NonNull TextView cancelTv, @NonNull TextView doneTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.ageWheelPicker = ageWheelPicker;
    this.cancelTv = cancelTv;
    this.doneTv = doneTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowAgeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no LayoutParams, so whoever places it must provide them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowAgeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popwindow_age_selector, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowAgeSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and id always holds the current one. For example, a layout
    // lacking done_tv passes the first two checks, leaves id as R.id.done_tv, and that name
    // reaches the message.
    missingId: {
      id = R.id.age_wheel_picker;
      WheelPicker ageWheelPicker = rootView.findViewById(id);
      if (ageWheelPicker == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.done_tv;
      TextView doneTv = rootView.findViewById(id);
      if (doneTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root type throws a
      // ClassCastException here.
      return new PopwindowAgeSelectorBinding((LinearLayout) rootView, ageWheelPicker, cancelTv,
          doneTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
