/*
 * Holds direct references to the views of the mode-setting layout, so callers can reach them
 * without repeated lookups. The inflate overloads build the view tree from the layout resource and
 * hand its root to bind. bind finds each required child by ID, casts it to the declared type and
 * passes them all to the private constructor. A binding is produced only when every view is
 * present; otherwise bind throws, naming the first absent ID.
 */
package com.torridex.driving.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.driver.R;
import com.torridex.driving.driver.widget.CommTitleView;

public final class ActivityModeSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind puts the same root object here and in the public rootView field, so
   * the two always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final CheckBox cbOrder1;

  @NonNull
  public final CheckBox cbOrder2;

  @NonNull
  public final CommTitleView commTitleView;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvActualForm;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvFastCar;

  @NonNull
  public final TextView tvInputDestination;

  @NonNull
  public final TextView tvOrder1;

  @NonNull
  public final TextView tvOrder2;

  @NonNull
  public final TextView tvOrderForm;

  @NonNull
  public final TextView tvSaveSetting;

  @NonNull
  public final TextView tvScreenForm;

  @NonNull
  public final TextView tvSpecialCar;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; most
   * parameters share the type TextView, so the order must match the call in bind exactly.
   */
  private ActivityModeSettingBinding(@NonNull ConstraintLayout rootView_, @NonNull CheckBox cbOrder1,
      @NonNull CheckBox cbOrder2, @NonNull CommTitleView commTitleView,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvActualForm,
      @NonNull TextView tvEndTime, @NonNull TextView tvFastCar,
      @NonNull TextView tvInputDestination, @NonNull TextView tvOrder1,
      @NonNull TextView tvOrder2, @NonNull TextView tvOrderForm, @NonNull TextView tvSaveSetting,
      @NonNull TextView tvScreenForm, @NonNull TextView tvSpecialCar,
      @NonNull TextView tvStartTime) {
    this.rootView_ = rootView_;
    this.cbOrder1 = cbOrder1;
    this.cbOrder2 = cbOrder2;
    this.commTitleView = commTitleView;
    this.rootView = rootView;
    this.tvActualForm = tvActualForm;
    this.tvEndTime = tvEndTime;
    this.tvFastCar = tvFastCar;
    this.tvInputDestination = tvInputDestination;
    this.tvOrder1 = tvOrder1;
    this.tvOrder2 = tvOrder2;
    this.tvOrderForm = tvOrderForm;
    this.tvSaveSetting = tvSaveSetting;
    this.tvScreenForm = tvScreenForm;
    this.tvSpecialCar = tvSpecialCar;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityModeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so parent only supplies layout params; the addView
    // below does the attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mode_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // addView runs first, so if bind throws, the root has already been added to parent when
    // attaching was requested.
    return bind(root);
  }

  @NonNull
  public static ActivityModeSettingBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed, so the code after the block can name it; reaching the return inside means all
    // fourteen lookups succeeded.
    missingId: {
      id = R.id.cb_order1;
      // findViewById searches rootView and its descendants; the assignment casts the result, so a
      // view of another type under this ID throws ClassCastException instead of breaking out.
      CheckBox cbOrder1 = rootView.findViewById(id);
      if (cbOrder1 == null) {
        break missingId;
      }

      id = R.id.cb_order2;
      CheckBox cbOrder2 = rootView.findViewById(id);
      if (cbOrder2 == null) {
        break missingId;
      }

      id = R.id.commTitleView;
      CommTitleView commTitleView = rootView.findViewById(id);
      if (commTitleView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after the first three lookups.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tv_actual_form;
      TextView tvActualForm = rootView.findViewById(id);
      if (tvActualForm == null) {
        break missingId;
      }

      id = R.id.tv_endTime;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_fast_car;
      TextView tvFastCar = rootView.findViewById(id);
      if (tvFastCar == null) {
        break missingId;
      }

      id = R.id.tv_input_destination;
      TextView tvInputDestination = rootView.findViewById(id);
      if (tvInputDestination == null) {
        break missingId;
      }

      id = R.id.tv_order1;
      TextView tvOrder1 = rootView.findViewById(id);
      if (tvOrder1 == null) {
        break missingId;
      }

      id = R.id.tv_order2;
      TextView tvOrder2 = rootView.findViewById(id);
      if (tvOrder2 == null) {
        break missingId;
      }

      id = R.id.tv_order_form;
      TextView tvOrderForm = rootView.findViewById(id);
      if (tvOrderForm == null) {
        break missingId;
      }

      id = R.id.tv_save_setting;
      TextView tvSaveSetting = rootView.findViewById(id);
      if (tvSaveSetting == null) {
        break missingId;
      }

      id = R.id.tv_screen_form;
      TextView tvScreenForm = rootView.findViewById(id);
      if (tvScreenForm == null) {
        break missingId;
      }

      id = R.id.tv_special_car;
      TextView tvSpecialCar = rootView.findViewById(id);
      if (tvSpecialCar == null) {
        break missingId;
      }

      id = R.id.tv_startTime;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      return new ActivityModeSettingBinding((ConstraintLayout) rootView, cbOrder1, cbOrder2,
          commTitleView, rootView_, tvActualForm, tvEndTime, tvFastCar, tvInputDestination, tvOrder1,
          tvOrder2, tvOrderForm, tvSaveSetting, tvScreenForm, tvSpecialCar, tvStartTime);
    }
    // Only reached by a break; for example, if tv_order1 is absent, the seven lookups before it
    // succeed, id stays R.id.tv_order1, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
