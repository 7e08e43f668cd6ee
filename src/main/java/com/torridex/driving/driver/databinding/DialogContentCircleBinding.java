/*
 * Binds dialog_content_circle, a LinearLayout root holding three ImageViews, four LinearLayouts
 * and one TextView, all exposed as final fields. inflate builds the tree and delegates to bind.
 * bind checks the eight ids in a fixed order and returns a binding only when every one is found;
 * the first missing id is named in a NullPointerException. The binding does not link any two
 * fields to each other; any pairing of the iv and ll fields by name is left to callers.
 */
package com.torridex.driving.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.driver.R;

public final class DialogContentCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three ImageView fields are looked up by their own id. Nothing in this class ties them to
   * the LinearLayout fields.
   */
  @NonNull
  public final ImageView ivCash;

  @NonNull
  public final ImageView ivWeixin;

  @NonNull
  public final ImageView ivZfb;

  @NonNull
  public final LinearLayout llCash;

  /**
   * Looked up by its own id like the other LinearLayout fields. The binding does not show whether
   * it contains them.
   */
  @NonNull
  public final LinearLayout llPayType;

  @NonNull
  public final LinearLayout llWeixin;

  @NonNull
  public final LinearLayout llZfb;

  @NonNull
  public final TextView tvConfirmPay;

  /**
   * Private; the nine arguments come only from bind, in the order of the fields.
   */
  private DialogContentCircleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCash,
      @NonNull ImageView ivWeixin, @NonNull ImageView ivZfb, @NonNull LinearLayout llCash,
      @NonNull LinearLayout llPayType, @NonNull LinearLayout llWeixin,
      @NonNull LinearLayout llZfb, @NonNull TextView tvConfirmPay) {
    this.rootView = rootView;
    this.ivCash = ivCash;
    this.ivWeixin = ivWeixin;
    this.ivZfb = ivZfb;
    this.llCash = llCash;
    this.llPayType = llPayType;
    this.llWeixin = llWeixin;
    this.llZfb = llZfb;
    this.tvConfirmPay = tvConfirmPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root by hand, so a non-null parent is required
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_content_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentCircleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any of the eight lookups that returns null breaks out of this block, and id then names that
    // view.
    missingId: {
      // Lookups run in this order, and only the first missing id is reported. For example, if
      // iv_zfb and ll_cash are both absent, the message names iv_zfb.
      id = R.id.iv_cash;
      ImageView ivCash = rootView.findViewById(id);
      if (ivCash == null) {
        break missingId;
      }

      id = R.id.iv_weixin;
      ImageView ivWeixin = rootView.findViewById(id);
      if (ivWeixin == null) {
        break missingId;
      }

      id = R.id.iv_zfb;
      ImageView ivZfb = rootView.findViewById(id);
      if (ivZfb == null) {
        break missingId;
      }

      id = R.id.ll_cash;
      LinearLayout llCash = rootView.findViewById(id);
      if (llCash == null) {
        break missingId;
      }

      id = R.id.ll_pay_type;
      LinearLayout llPayType = rootView.findViewById(id);
      if (llPayType == null) {
        break missingId;
      }

      id = R.id.ll_weixin;
      LinearLayout llWeixin = rootView.findViewById(id);
      if (llWeixin == null) {
        break missingId;
      }

      id = R.id.ll_zfb;
      LinearLayout llZfb = rootView.findViewById(id);
      if (llZfb == null) {
        break missingId;
      }

      id = R.id.tv_confirm_pay;
      TextView tvConfirmPay = rootView.findViewById(id);
      if (tvConfirmPay == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root is cast to LinearLayout here, which
      // throws a ClassCastException if the layout's top element is of another class.
      return new DialogContentCircleBinding((LinearLayout) rootView, ivCash, ivWeixin, ivZfb,
          llCash, llPayType, llWeixin, llZfb, tvConfirmPay);
    }
    // getResourceName turns the failed id into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
