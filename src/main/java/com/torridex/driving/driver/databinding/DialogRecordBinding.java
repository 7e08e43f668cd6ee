/*
 * Gives typed access to the dialog_record layout: two Buttons and a title TextView under a
 * ConstraintLayout root. Callers either inflate the layout here or pass an existing view to bind.
 * Every path ends in bind, which resolves the children in the order btn_order, btn_rest, tv_title
 * and builds the instance only when all three are present.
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

public final class DialogRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOrder;

  @NonNull
  public final Button btnRest;

  @NonNull
  public final TextView tvTitle;

  private DialogRecordBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOrder,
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
  public static DialogRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The root is added to parent in the next step only on
    // request, so a caller that asks for attachment must supply a non-null parent.
    View root = inflater.inflate(R.layout.dialog_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_order;
      Button btnOrder = rootView.findViewById(id);
      if (btnOrder == null) {
        break missingId;
      }

      id = R.id.btn_rest;
      Button btnRest = rootView.findViewById(id);
      if (btnRest == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogRecordBinding((ConstraintLayout) rootView, btnOrder, btnRest, tvTitle);
    }
    // id still holds the last value assigned before the break. If btn_order is found but btn_rest
    // is not, the message names btn_rest and tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
