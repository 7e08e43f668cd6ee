/*
 * Wraps the inflated layout_order_pay_detail view tree and keeps direct references to its nine
 * named children: three LinearLayout rows and six TextViews. Callers get an instance from either
 * inflate overload, which builds the tree and hands it to bind, or call bind on a tree they
 * already inflated. bind resolves every child once, and the constructor stores them in final
 * fields, so later access needs no further lookups. The root must be a LinearLayout and every
 * listed id must be present in the tree, or bind throws.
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

public final class LayoutOrderPayDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLichengPayment;

  @NonNull
  public final LinearLayout llStartPayment;

  @NonNull
  public final LinearLayout llWaitPayment;

  @NonNull
  public final TextView tvLicheng;

  @NonNull
  public final TextView tvLichengPrice;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStartPrice;

  @NonNull
  public final TextView tvWaitPrice;

  @NonNull
  public final TextView tvWaitTime;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private LayoutOrderPayDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLichengPayment, @NonNull LinearLayout llStartPayment,
      @NonNull LinearLayout llWaitPayment, @NonNull TextView tvLicheng,
      @NonNull TextView tvLichengPrice, @NonNull TextView tvStart, @NonNull TextView tvStartPrice,
      @NonNull TextView tvWaitPrice, @NonNull TextView tvWaitTime) {
    this.rootView = rootView;
    this.llLichengPayment = llLichengPayment;
    this.llStartPayment = llStartPayment;
    this.llWaitPayment = llWaitPayment;
    this.tvLicheng = tvLicheng;
    this.tvLichengPrice = tvLichengPrice;
    this.tvStart = tvStart;
    this.tvStartPrice = tvStartPrice;
    this.tvWaitPrice = tvWaitPrice;
    this.tvWaitTime = tvWaitTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderPayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderPayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent so its layout params apply, but passes false for attaching. Attachment is
    // done below with addView, so when attachToParent is true the parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_order_pay_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderPayDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    // id always holds the resource id of the last lookup, so at the throw below it names the
    // missing view. For example, if tv_start is absent, the first five lookups pass, id is
    // R.id.tv_start when the break runs, and the message carries that resource's name.
    missingId: {
      id = R.id.ll_licheng_payment;
      LinearLayout llLichengPayment = (LinearLayout) rootView.findViewById(id);
      if (llLichengPayment == null) {
        break missingId;
      }

      id = R.id.ll_start_payment;
      LinearLayout llStartPayment = (LinearLayout) rootView.findViewById(id);
      if (llStartPayment == null) {
        break missingId;
      }

      id = R.id.ll_wait_payment;
      LinearLayout llWaitPayment = (LinearLayout) rootView.findViewById(id);
      if (llWaitPayment == null) {
        break missingId;
      }

      id = R.id.tv_licheng;
      TextView tvLicheng = (TextView) rootView.findViewById(id);
      if (tvLicheng == null) {
        break missingId;
      }

      id = R.id.tv_licheng_price;
      TextView tvLichengPrice = (TextView) rootView.findViewById(id);
      if (tvLichengPrice == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = (TextView) rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_start_price;
      TextView tvStartPrice = (TextView) rootView.findViewById(id);
      if (tvStartPrice == null) {
        break missingId;
      }

      id = R.id.tv_wait_price;
      TextView tvWaitPrice = (TextView) rootView.findViewById(id);
      if (tvWaitPrice == null) {
        break missingId;
      }

      id = R.id.tv_wait_time;
      TextView tvWaitTime = (TextView) rootView.findViewById(id);
      if (tvWaitTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another type throws ClassCastException
      // instead of NullPointerException.
      return new LayoutOrderPayDetailBinding((LinearLayout) rootView, llLichengPayment,
          llStartPayment, llWaitPayment, tvLicheng, tvLichengPrice, tvStart, tvStartPrice,
          tvWaitPrice, tvWaitTime);
    }
    // getResourceName gives the full name in package:type/entry form, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
