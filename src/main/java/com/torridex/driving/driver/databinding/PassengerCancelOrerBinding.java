/*
 * Binds the passenger_cancel_orer layout: a ConstraintLayout root with two buttons and a title
 * text view. Both inflate methods end in bind, which looks up the three children in field order.
 * bind builds the binding only when all three are present and otherwise throws for the first one
 * missing.
 */
package com.torridex.driving.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.driver.R;

public final class PassengerCancelOrerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOrder;

  @NonNull
  public final Button btnRest;

  @NonNull
  public final TextView tvTitle;

  private PassengerCancelOrerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOrder,
      @NonNull Button btnRest, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOrder = btnOrder;
    this.btnRest = btnRest;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerCancelOrerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false; the caller is responsible for adding getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerCancelOrerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns this layout's root. The parent only supplies layout
    // params, and a null parent with attachToParent true throws at addView below.
    View root = inflater.inflate(R.layout.passenger_cancel_orer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengerCancelOrerBinding bind(@NonNull View rootView) {
    // A missing view records its ID and breaks out to the error below.
    int id;
    missingId: {
      // The lookups cast to Button on assignment. A view of another class under btn_order or
      // btn_rest throws ClassCastException instead of taking the missing-view path.
      Button btnOrder = rootView.findViewById(R.id.btn_order);
      if (btnOrder == null) {
        id = R.id.btn_order;
        break missingId;
      }

      Button btnRest = rootView.findViewById(R.id.btn_rest);
      if (btnRest == null) {
        id = R.id.btn_rest;
        break missingId;
      }

      // R.id.tv_title is the same constant OrderExitBinding looks up. findViewById only searches
      // within this root, so the two layouts do not interfere.
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // The cast requires a ConstraintLayout root. btnOrder and btnRest share a type, so their
      // argument order must match the constructor's.
      return new PassengerCancelOrerBinding((ConstraintLayout) rootView, btnOrder, btnRest,
          tvTitle);
    }
    // Only reached through a break; the recorded ID is resolved to its resource name so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
