/*
 * Binds the layout_workbench_top tree: a LinearLayout root holding three LinearLayout groups and
 * four text views. Both inflate methods end in bind, and bind also accepts a root inflated
 * elsewhere. bind looks up seven children by ID in field order and builds the binding only when
 * all are present, so no public field is null. llTop is not a child: it is the root itself, so it
 * and getRoot() return the same object.
 */
package com.torridex.driving.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.driver.R;

public final class LayoutWorkbenchTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTodayDuration;

  @NonNull
  public final LinearLayout llTodayEarn;

  @NonNull
  public final LinearLayout llTodayOrder;

  /**
   * Same object as rootView; bind assigns it from the root without a lookup, so it can never be
   * reported missing.
   */
  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvTodayOrder;

  @NonNull
  public final TextView tvTodayStream;

  @NonNull
  public final TextView tvTodayTime;

  private LayoutWorkbenchTopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTodayDuration, @NonNull LinearLayout llTodayEarn,
      @NonNull LinearLayout llTodayOrder, @NonNull LinearLayout llTop, @NonNull TextView tvGrade,
      @NonNull TextView tvTodayOrder, @NonNull TextView tvTodayStream,
      @NonNull TextView tvTodayTime) {
    this.rootView = rootView;
    this.llTodayDuration = llTodayDuration;
    this.llTodayEarn = llTodayEarn;
    this.llTodayOrder = llTodayOrder;
    this.llTop = llTop;
    this.tvGrade = tvGrade;
    this.tvTodayOrder = tvTodayOrder;
    this.tvTodayStream = tvTodayStream;
    this.tvTodayTime = tvTodayTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWorkbenchTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWorkbenchTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's root instead of the parent. The
    // parent only supplies layout params, and attaching happens by hand below. That step throws a
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_workbench_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWorkbenchTopBinding bind(@NonNull View rootView) {
    // A missing view records its ID and breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. If ll_today_duration and
      // tv_today_time are both absent, only ll_today_duration appears in the message.
      LinearLayout llTodayDuration = rootView.findViewById(R.id.ll_today_duration);
      if (llTodayDuration == null) {
        id = R.id.ll_today_duration;
        break missingId;
      }

      LinearLayout llTodayEarn = rootView.findViewById(R.id.ll_today_earn);
      if (llTodayEarn == null) {
        id = R.id.ll_today_earn;
        break missingId;
      }

      LinearLayout llTodayOrder = rootView.findViewById(R.id.ll_today_order);
      if (llTodayOrder == null) {
        id = R.id.ll_today_order;
        break missingId;
      }

      // Cast from the root instead of looked up, because this field stands for the root. The cast
      // throws ClassCastException when the root is not a LinearLayout.
      LinearLayout llTop = (LinearLayout) rootView;

      // Each TextView lookup casts on assignment, so a view of an unrelated class under that ID
      // throws ClassCastException rather than taking the missing-view path.
      TextView tvGrade = rootView.findViewById(R.id.tv_grade);
      if (tvGrade == null) {
        id = R.id.tv_grade;
        break missingId;
      }

      TextView tvTodayOrder = rootView.findViewById(R.id.tv_today_order);
      if (tvTodayOrder == null) {
        id = R.id.tv_today_order;
        break missingId;
      }

      TextView tvTodayStream = rootView.findViewById(R.id.tv_today_stream);
      if (tvTodayStream == null) {
        id = R.id.tv_today_stream;
        break missingId;
      }

      TextView tvTodayTime = rootView.findViewById(R.id.tv_today_time);
      if (tvTodayTime == null) {
        id = R.id.tv_today_time;
        break missingId;
      }

      // The first argument and llTop are the same reference, so the binding's root and llTop
      // cannot diverge.
      return new LayoutWorkbenchTopBinding((LinearLayout) rootView, llTodayDuration, llTodayEarn,
          llTodayOrder, llTop, tvGrade, tvTodayOrder, tvTodayStream, tvTodayTime);
    }
    // id is set only by one of the seven break paths, so it always names the first child that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
