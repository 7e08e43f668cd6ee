/*
 * Collects the views of the fragment_pay layout under its RelativeLayout root: a
 * PwdInputMethodView, a close ImageView, a PayPwdView and a content TextView. Both inflate
 * overloads end in bind, which looks the four ids up in the order inputMethodView, iv_close,
 * payPwdView, tv_content and builds an instance only when all are found. findViewById is typed by
 * the variable it is assigned to, so a view under one of these ids with a different class fails
 * with ClassCastException rather than at the null checks.
 */
package com.torridex.driving.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.driver.R;
import com.torridex.driving.driver.user.payui.PayPwdView;
import com.torridex.driving.driver.user.payui.PwdInputMethodView;

public final class FragmentPayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PwdInputMethodView inputMethodView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final PayPwdView payPwdView;

  @NonNull
  public final TextView tvContent;

  private FragmentPayBinding(@NonNull RelativeLayout rootView,
      @NonNull PwdInputMethodView inputMethodView, @NonNull ImageView ivClose,
      @NonNull PayPwdView payPwdView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.inputMethodView = inputMethodView;
    this.ivClose = ivClose;
    this.payPwdView = payPwdView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but no attachment gives the root layout params from parent. The
    // explicit addView below then attaches it, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.inputMethodView;
      PwdInputMethodView inputMethodView = rootView.findViewById(id);
      if (inputMethodView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.payPwdView;
      PayPwdView payPwdView = rootView.findViewById(id);
      if (payPwdView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The RelativeLayout cast mirrors getRoot's return type; a different root type throws
      // ClassCastException here.
      return new FragmentPayBinding((RelativeLayout) rootView, inputMethodView, ivClose, payPwdView,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
