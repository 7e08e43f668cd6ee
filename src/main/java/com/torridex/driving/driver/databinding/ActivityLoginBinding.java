/*
 * Gives typed access to the views of the activity_login layout: a title view, phone and password
 * fields, three images, five text views and two plain views. Either inflate overload inflates that
 * layout and hands the tree to bind. bind looks up thirteen ids in order and returns an instance
 * only when all are found; otherwise it throws, naming the first missing id. The root is stored
 * privately and returned by getRoot.
 */
package com.torridex.driving.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.driver.R;
import com.torridex.driving.driver.widget.CommTitleView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommTitleView commTitleView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView ivPhoneDelete;

  @NonNull
  public final TextView tvFastLogin;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any widget class with the view_code id is accepted. viewPhone follows
   * the same rule.
   */
  @NonNull
  public final View viewCode;

  @NonNull
  public final View viewPhone;

  /**
   * Private, so instances come only from bind with all thirteen views already checked as non-null.
   * Several parameters share a type, so the argument order in bind's new call must match this list
   * exactly. A mismatch would compile but bind the wrong views.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommTitleView commTitleView, @NonNull EditText etPassword,
      @NonNull EditText etPhone, @NonNull ImageView ivBack, @NonNull ImageView ivEye,
      @NonNull ImageView ivPhoneDelete, @NonNull TextView tvFastLogin,
      @NonNull TextView tvForgetPassword, @NonNull TextView tvLogin, @NonNull TextView tvRegister,
      @NonNull TextView tvTitle, @NonNull View viewCode, @NonNull View viewPhone) {
    this.rootView = rootView;
    this.commTitleView = commTitleView;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.ivEye = ivEye;
    this.ivPhoneDelete = ivPhoneDelete;
    this.tvFastLogin = tvFastLogin;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLogin = tvLogin;
    this.tvRegister = tvRegister;
    this.tvTitle = tvTitle;
    this.viewCode = viewCode;
    this.viewPhone = viewPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root layout parameters from XML are not applied until the view
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the root manually when attachToParent is true, so bind
    // wraps the layout root rather than the parent. In that case the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that failed. For
    // example, with et_phone absent, commTitleView and et_password succeed, and the exception
    // names et_phone. Later ids are not checked.
    missingId: {
      id = R.id.commTitleView;
      CommTitleView commTitleView = rootView.findViewById(id);
      if (commTitleView == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = rootView.findViewById(id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.iv_phone_delete;
      ImageView ivPhoneDelete = rootView.findViewById(id);
      if (ivPhoneDelete == null) {
        break missingId;
      }

      // The id is spelled tv__fast_login with two underscores, and the lookup must match that
      // spelling. The field tvFastLogin does not reflect it.
      id = R.id.tv__fast_login;
      TextView tvFastLogin = rootView.findViewById(id);
      if (tvFastLogin == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = rootView.findViewById(id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_code;
      View viewCode = rootView.findViewById(id);
      if (viewCode == null) {
        break missingId;
      }

      id = R.id.view_phone;
      View viewPhone = rootView.findViewById(id);
      if (viewPhone == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout only here, after all lookups succeed. A different root
      // type throws ClassCastException at this point.
      return new ActivityLoginBinding((ConstraintLayout) rootView, commTitleView, etPassword,
          etPhone, ivBack, ivEye, ivPhoneDelete, tvFastLogin, tvForgetPassword, tvLogin, tvRegister,
          tvTitle, viewCode, viewPhone);
    }
    // Reached only by a break. getResourceName gives the package:type/entry name of the failing
    // id, so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
