/*
 * Gives typed access to the views of the activity_endtrip layout: a continue button, a title view,
 * two rows, six text views and two plain views. Either inflate overload inflates that layout and
 * passes the tree to bind. bind fetches each id in a fixed order and returns an instance only when
 * all twelve are found; otherwise it throws, naming the first id missing. Unlike the other
 * bindings in this package, the root is held only in a private field and is reachable through
 * getRoot.
 */
package com.torridex.driving.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.driver.R;
import com.torridex.driving.driver.widget.CommTitleView;

public final class ActivityEndtripBinding implements ViewBinding {
  /**
   * Holds the root passed to bind and returned by getRoot. There is no public copy of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinueOrder;

  @NonNull
  public final CommTitleView commTitleView;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final LinearLayout llRest;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPassengerName;

  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTailNumber;

  /**
   * Typed as plain View, so any widget class carrying the view_end id satisfies bind. viewStart
   * follows the same rule.
   */
  @NonNull
  public final View viewEnd;

  @NonNull
  public final View viewStart;

  /**
   * Private, so instances come only from bind after all twelve lookups have returned non-null. The
   * argument order must match the call in bind, because several parameters share the same type.
   */
  private ActivityEndtripBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinueOrder, @NonNull CommTitleView commTitleView,
      @NonNull LinearLayout llPay, @NonNull LinearLayout llRest, @NonNull TextView tvEnd,
      @NonNull TextView tvMoney, @NonNull TextView tvPassengerName, @NonNull TextView tvPayStatus,
      @NonNull TextView tvStart, @NonNull TextView tvTailNumber, @NonNull View viewEnd,
      @NonNull View viewStart) {
    this.rootView = rootView;
    this.btnContinueOrder = btnContinueOrder;
    this.commTitleView = commTitleView;
    this.llPay = llPay;
    this.llRest = llRest;
    this.tvEnd = tvEnd;
    this.tvMoney = tvMoney;
    this.tvPassengerName = tvPassengerName;
    this.tvPayStatus = tvPayStatus;
    this.tvStart = tvStart;
    this.tvTailNumber = tvTailNumber;
    this.viewEnd = viewEnd;
    this.viewStart = viewStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEndtripBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEndtripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here and attaches manually, so bind always receives the layout root, whichever
    // way the flag is set. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_endtrip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEndtripBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A null lookup breaks out with id still set to the view that failed. For example, if ll_rest
    // is absent, btn_continue_order, commTitleView and ll_pay are found first, and the exception
    // names ll_rest.
    missingId: {
      id = R.id.btn_continue_order;
      Button btnContinueOrder = rootView.findViewById(id);
      if (btnContinueOrder == null) {
        break missingId;
      }

      id = R.id.commTitleView;
      CommTitleView commTitleView = rootView.findViewById(id);
      if (commTitleView == null) {
        break missingId;
      }

      id = R.id.ll_pay;
      LinearLayout llPay = rootView.findViewById(id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.ll_rest;
      LinearLayout llRest = rootView.findViewById(id);
      if (llRest == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_passenger_name;
      TextView tvPassengerName = rootView.findViewById(id);
      if (tvPassengerName == null) {
        break missingId;
      }

      id = R.id.tv_pay_status;
      TextView tvPayStatus = rootView.findViewById(id);
      if (tvPayStatus == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_tail_number;
      TextView tvTailNumber = rootView.findViewById(id);
      if (tvTailNumber == null) {
        break missingId;
      }

      id = R.id.view_end;
      View viewEnd = rootView.findViewById(id);
      if (viewEnd == null) {
        break missingId;
      }

      id = R.id.view_start;
      View viewStart = rootView.findViewById(id);
      if (viewStart == null) {
        break missingId;
      }

      // This is the only cast of the root. If the root is not a ConstraintLayout,
      // ClassCastException is thrown here, after all twelve lookups have succeeded.
      return new ActivityEndtripBinding((ConstraintLayout) rootView, btnContinueOrder, commTitleView,
          llPay, llRest, tvEnd, tvMoney, tvPassengerName, tvPayStatus, tvStart, tvTailNumber,
          viewEnd, viewStart);
    }
    // Reached only by a break. getResourceName converts the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
