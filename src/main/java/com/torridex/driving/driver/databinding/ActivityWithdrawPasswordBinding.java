/*
 * Gives typed access to the thirteen child views of the activity_withdraw_password layout and to
 * its ConstraintLayout root, so callers read fields instead of looking views up. Both inflate
 * overloads create the view tree and pass it to bind, and a caller may also call bind directly on
 * a tree it already has. bind looks up each required id under the root in a fixed order and builds
 * the object only when every lookup succeeds. The first id that is not found ends the search and
 * raises a NullPointerException naming that id. Every field is final and set once, so a binding
 * always refers to the one tree it was built from.
 */
package com.torridex.driving.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.driver.R;
import com.torridex.driving.driver.widget.CommTitleView;

public final class ActivityWithdrawPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommTitleView commTitleView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final TextView etPhone;

  @NonNull
  public final EditText etWithdrawPassword;

  @NonNull
  public final ImageView ivCodeDelete;

  @NonNull
  public final LinearLayout llConfirmPassword;

  @NonNull
  public final LinearLayout llWithdrawPassword;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCodeTitle;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewPhoneCode;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityWithdrawPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommTitleView commTitleView, @NonNull EditText etCode,
      @NonNull EditText etConfirmPassword, @NonNull TextView etPhone,
      @NonNull EditText etWithdrawPassword, @NonNull ImageView ivCodeDelete,
      @NonNull LinearLayout llConfirmPassword, @NonNull LinearLayout llWithdrawPassword,
      @NonNull TextView tvCode, @NonNull TextView tvCodeTitle, @NonNull TextView tvPhoneTitle,
      @NonNull View viewDivider, @NonNull View viewPhoneCode) {
    this.rootView = rootView;
    this.commTitleView = commTitleView;
    this.etCode = etCode;
    this.etConfirmPassword = etConfirmPassword;
    this.etPhone = etPhone;
    this.etWithdrawPassword = etWithdrawPassword;
    this.ivCodeDelete = ivCodeDelete;
    this.llConfirmPassword = llConfirmPassword;
    this.llWithdrawPassword = llWithdrawPassword;
    this.tvCode = tvCode;
    this.tvCodeTitle = tvCodeTitle;
    this.tvPhoneTitle = tvPhoneTitle;
    this.viewDivider = viewDivider;
    this.viewPhoneCode = viewPhoneCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is not attached
    // anywhere; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root rather than
    // the parent. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_withdraw_password, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block to the single error path below, with id
    // still holding the id that was not found. Reaching the return inside the block means all
    // thirteen views were found.
    missingId: {
      // Lookups run in this fixed order. If several ids are missing, only the first in this order
      // is reported.
      id = R.id.comm_title_view;
      CommTitleView commTitleView = rootView.findViewById(id);
      if (commTitleView == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      EditText etConfirmPassword = rootView.findViewById(id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      TextView etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_withdraw_password;
      EditText etWithdrawPassword = rootView.findViewById(id);
      if (etWithdrawPassword == null) {
        break missingId;
      }

      id = R.id.iv_code_delete;
      ImageView ivCodeDelete = rootView.findViewById(id);
      if (ivCodeDelete == null) {
        break missingId;
      }

      id = R.id.ll_confirm_password;
      LinearLayout llConfirmPassword = rootView.findViewById(id);
      if (llConfirmPassword == null) {
        break missingId;
      }

      id = R.id.ll_withdraw_password;
      LinearLayout llWithdrawPassword = rootView.findViewById(id);
      if (llWithdrawPassword == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_code_title;
      TextView tvCodeTitle = rootView.findViewById(id);
      if (tvCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = rootView.findViewById(id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_phone_code;
      View viewPhoneCode = rootView.findViewById(id);
      if (viewPhoneCode == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed, so a missing child is reported before
      // a wrong root type.
      return new ActivityWithdrawPasswordBinding((ConstraintLayout) rootView, commTitleView, etCode,
          etConfirmPassword, etPhone, etWithdrawPassword, ivCodeDelete, llConfirmPassword,
          llWithdrawPassword, tvCode, tvCodeTitle, tvPhoneTitle, viewDivider, viewPhoneCode);
    }
    // getResourceName turns the int id into its full resource name in package:type/entry form. For
    // example, if comm_title_view is found but et_code is not, id equals R.id.et_code and the
    // message ends in ":id/et_code".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
