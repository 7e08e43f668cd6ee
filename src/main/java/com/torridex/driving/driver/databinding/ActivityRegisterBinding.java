/*
 * Binds the views of R.layout.activity_register: inflate creates the tree, and bind looks up
 * fifteen child views by id, then wraps them with the ConstraintLayout root. The fifteen are the
 * title view, three text fields, four images, four text views and three plain views. The lookups
 * follow the id names in alphabetical order, and the first one that returns null ends bind with a
 * NullPointerException naming that id, so a returned binding holds all fifteen views.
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

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommTitleView commTitleView;

  @NonNull
  public final EditText etCode;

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
  public final ImageView ivRead;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvTitleRegister;

  /**
   * viewCode, viewPassword and viewPhone are plain View fields, so bind requires only that each id
   * exists.
   */
  @NonNull
  public final View viewCode;

  @NonNull
  public final View viewPassword;

  @NonNull
  public final View viewPhone;

  /**
   * Private; bind fills its sixteen parameters by position, so adding a view means changing this
   * list and the call in bind together.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommTitleView commTitleView, @NonNull EditText etCode,
      @NonNull EditText etPassword, @NonNull EditText etPhone, @NonNull ImageView ivBack,
      @NonNull ImageView ivEye, @NonNull ImageView ivPhoneDelete, @NonNull ImageView ivRead,
      @NonNull TextView tvCode, @NonNull TextView tvRegister, @NonNull TextView tvRule,
      @NonNull TextView tvTitleRegister, @NonNull View viewCode, @NonNull View viewPassword,
      @NonNull View viewPhone) {
    this.rootView = rootView;
    this.commTitleView = commTitleView;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.ivEye = ivEye;
    this.ivPhoneDelete = ivPhoneDelete;
    this.ivRead = ivRead;
    this.tvCode = tvCode;
    this.tvRegister = tvRegister;
    this.tvRule = tvRule;
    this.tvTitleRegister = tvTitleRegister;
    this.viewCode = viewCode;
    this.viewPassword = viewPassword;
    this.viewPhone = viewPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent and no attach, so the root comes back with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only sets the root's layout params. addView follows
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // The first view that is missing breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.commTitleView;
      CommTitleView commTitleView = rootView.findViewById(id);
      if (commTitleView == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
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

      // This binding finds ivBack under R.id.iv_back, while ActivityNormalWebBinding looks up its
      // ivBack under R.id.ivBack; the two layouts use different ids.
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

      id = R.id.iv_read;
      ImageView ivRead = rootView.findViewById(id);
      if (ivRead == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_title_register;
      TextView tvTitleRegister = rootView.findViewById(id);
      if (tvTitleRegister == null) {
        break missingId;
      }

      // Only a null result fails here; any view type carrying this id is accepted.
      id = R.id.view_code;
      View viewCode = rootView.findViewById(id);
      if (viewCode == null) {
        break missingId;
      }

      id = R.id.view_password;
      View viewPassword = rootView.findViewById(id);
      if (viewPassword == null) {
        break missingId;
      }

      id = R.id.view_phone;
      View viewPhone = rootView.findViewById(id);
      if (viewPhone == null) {
        break missingId;
      }

      // The root cast runs after all fifteen lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, commTitleView, etCode,
          etPassword, etPhone, ivBack, ivEye, ivPhoneDelete, ivRead, tvCode, tvRegister, tvRule,
          tvTitleRegister, viewCode, viewPassword, viewPhone);
    }
    // Example: with et_password and iv_eye both absent, bind stops at et_password, so the message
    // names only that id; restoring it and binding again would then report iv_eye.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
