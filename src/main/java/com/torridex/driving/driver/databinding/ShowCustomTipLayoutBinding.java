/*
 * Wraps the show_custom_tip_layout layout: a LinearLayout root holding two buttons and two text
 * views, exposed as typed final fields. Either inflate overload builds the tree and passes its
 * root to bind. bind checks btn_order, btn_rest, tv_tip and tv_title in that order and throws
 * naming the first one absent. It then wraps the root as a LinearLayout.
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
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.driver.R;

public final class ShowCustomTipLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOrder;

  @NonNull
  public final Button btnRest;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind creates instances, and only after all four lookups have succeeded.
   */
  private ShowCustomTipLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnOrder,
      @NonNull Button btnRest, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOrder = btnOrder;
    this.btnRest = btnRest;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowCustomTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is returned detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowCustomTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout parameters. Attaching happens in the addView call below and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.show_custom_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowCustomTipLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, reporting the id last looked up.
    int id;
    missingId: {
      id = R.id.btn_order;
      // Lookups stop at the first failure. With tv_tip and tv_title both missing, id holds
      // R.id.tv_tip at the break, so only tv_tip is reported.
      Button btnOrder = rootView.findViewById(R.id.btn_order);
      if (btnOrder == null) {
        break missingId;
      }

      id = R.id.btn_rest;
      Button btnRest = rootView.findViewById(R.id.btn_rest);
      if (btnRest == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(R.id.tv_tip);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new ShowCustomTipLayoutBinding((LinearLayout) rootView, btnOrder, btnRest, tvTip,
          tvTitle);
    }
    // Converts the id reached at the break into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
