/*
 * Binds order_detail_botom, a ConstraintLayout tree with three LinearLayout groups, eight text
 * views and one plain View. Callers get a binding from either inflate method, which ends in bind,
 * or by calling bind on an existing root. bind performs twelve lookups in field order and builds
 * the binding only after all succeed, which keeps every public field non-null. The first missing
 * ID aborts with a NullPointerException naming it. The fields reference the inflated views
 * themselves, so setting text through one changes the view inside getRoot().
 */
package com.torridex.driving.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.driver.R;

public final class OrderDetailBotomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the constructor and is final, so a binding keeps
   * pointing at the same view objects for its whole life.
   */
  @NonNull
  public final LinearLayout llLichengPayment;

  @NonNull
  public final LinearLayout llStartPayment;

  @NonNull
  public final LinearLayout llWaitPayment;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvLichengPrice;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStartPrice;

  @NonNull
  public final TextView tvWaitingPrice;

  @NonNull
  public final TextView tvWaitingTime;

  /**
   * Declared as a plain View, so any view class under view_divider passes the lookup without a
   * cast failure; only its absence is an error.
   */
  @NonNull
  public final View viewDivider;

  private OrderDetailBotomBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llLichengPayment, @NonNull LinearLayout llStartPayment,
      @NonNull LinearLayout llWaitPayment, @NonNull TextView tvDistance,
      @NonNull TextView tvLichengPrice, @NonNull TextView tvMoney, @NonNull TextView tvPayStatus,
      @NonNull TextView tvStart, @NonNull TextView tvStartPrice, @NonNull TextView tvWaitingPrice,
      @NonNull TextView tvWaitingTime, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.llLichengPayment = llLichengPayment;
    this.llStartPayment = llStartPayment;
    this.llWaitPayment = llWaitPayment;
    this.tvDistance = tvDistance;
    this.tvLichengPrice = tvLichengPrice;
    this.tvMoney = tvMoney;
    this.tvPayStatus = tvPayStatus;
    this.tvStart = tvStart;
    this.tvStartPrice = tvStartPrice;
    this.tvWaitingPrice = tvWaitingPrice;
    this.tvWaitingTime = tvWaitingTime;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailBotomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is detached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailBotomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns this layout's root, not the parent. The
    // parent is used only for layout params. If attachToParent is true and parent is null,
    // parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.order_detail_botom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailBotomBinding bind(@NonNull View rootView) {
    // A missing view records its ID and breaks out to the error below.
    int id;
    missingId: {
      // Lookups follow field order, and the first null breaks out. If ll_licheng_payment and
      // view_divider are both absent, the message names ll_licheng_payment only.
      LinearLayout llLichengPayment = rootView.findViewById(R.id.ll_licheng_payment);
      if (llLichengPayment == null) {
        id = R.id.ll_licheng_payment;
        break missingId;
      }

      LinearLayout llStartPayment = rootView.findViewById(R.id.ll_start_payment);
      if (llStartPayment == null) {
        id = R.id.ll_start_payment;
        break missingId;
      }

      LinearLayout llWaitPayment = rootView.findViewById(R.id.ll_wait_payment);
      if (llWaitPayment == null) {
        id = R.id.ll_wait_payment;
        break missingId;
      }

      // The TextView lookups cast on assignment, so a view of another class under one of these IDs
      // throws ClassCastException instead of reaching the missing-view message.
      TextView tvDistance = rootView.findViewById(R.id.tv_distance);
      if (tvDistance == null) {
        id = R.id.tv_distance;
        break missingId;
      }

      TextView tvLichengPrice = rootView.findViewById(R.id.tv_licheng_price);
      if (tvLichengPrice == null) {
        id = R.id.tv_licheng_price;
        break missingId;
      }

      TextView tvMoney = rootView.findViewById(R.id.tv_money);
      if (tvMoney == null) {
        id = R.id.tv_money;
        break missingId;
      }

      TextView tvPayStatus = rootView.findViewById(R.id.tv_pay_status);
      if (tvPayStatus == null) {
        id = R.id.tv_pay_status;
        break missingId;
      }

      TextView tvStart = rootView.findViewById(R.id.tv_start);
      if (tvStart == null) {
        id = R.id.tv_start;
        break missingId;
      }

      TextView tvStartPrice = rootView.findViewById(R.id.tv_start_price);
      if (tvStartPrice == null) {
        id = R.id.tv_start_price;
        break missingId;
      }

      TextView tvWaitingPrice = rootView.findViewById(R.id.tv_waiting_price);
      if (tvWaitingPrice == null) {
        id = R.id.tv_waiting_price;
        break missingId;
      }

      TextView tvWaitingTime = rootView.findViewById(R.id.tv_waiting_time);
      if (tvWaitingTime == null) {
        id = R.id.tv_waiting_time;
        break missingId;
      }

      // The last lookup; reaching the constructor below means all twelve children were found.
      View viewDivider = rootView.findViewById(R.id.view_divider);
      if (viewDivider == null) {
        id = R.id.view_divider;
        break missingId;
      }

      // The cast requires the root element to be a ConstraintLayout and throws ClassCastException
      // otherwise. Argument order must match the constructor's parameter order, since several
      // parameters share the same type and a swap would still compile.
      return new OrderDetailBotomBinding((ConstraintLayout) rootView, llLichengPayment,
          llStartPayment, llWaitPayment, tvDistance, tvLichengPrice, tvMoney, tvPayStatus, tvStart,
          tvStartPrice, tvWaitingPrice, tvWaitingTime, viewDivider);
    }
    // Only reached through a break, so id holds the ID of exactly one missing view. The numeric ID
    // is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
