/*
 * Binds the withdrawal-password layout's title bar, code and password inputs, phone display,
 * labels and spacer views to typed final fields. inflate creates the view tree and delegates to
 * bind, which finds the eleven required children by ID one after another and passes them to the
 * private constructor. If any lookup returns null, bind stops there and throws with the missing
 * ID's resource name.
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

public final class ActivityModifyWithdrawPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommTitleView commTitleView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etNewPassword;

  /**
   * Typed as TextView, unlike the EditText fields around it, so only TextView methods are
   * reachable here, and bind accepts any TextView subclass under etPhone.
   */
  @NonNull
  public final TextView etPhone;

  @NonNull
  public final ImageView ivCodeDelete;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCodeTitle;

  @NonNull
  public final TextView tvPhoneTitle;

  /**
   * Plain View fields: a view of any type with the matching ID satisfies bind.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewPhoneCode;

  private ActivityModifyWithdrawPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommTitleView commTitleView, @NonNull EditText etCode,
      @NonNull EditText etConfirmPassword, @NonNull EditText etNewPassword,
      @NonNull TextView etPhone, @NonNull ImageView ivCodeDelete, @NonNull TextView tvCode,
      @NonNull TextView tvCodeTitle, @NonNull TextView tvPhoneTitle, @NonNull View viewDivider,
      @NonNull View viewPhoneCode) {
    this.rootView = rootView;
    this.commTitleView = commTitleView;
    this.etCode = etCode;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.etPhone = etPhone;
    this.ivCodeDelete = ivCodeDelete;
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
  public static ActivityModifyWithdrawPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyWithdrawPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent must be false when parent is null, because the addView call below would
    // otherwise dereference null.
    View root = inflater.inflate(R.layout.activity_modify_withdraw_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyWithdrawPasswordBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // Each break leaves id at the ID that failed, and the code after this block turns it into the
    // error message; the return is reached only when all eleven lookups succeed.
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

      id = R.id.etConfirmPassword;
      EditText etConfirmPassword = rootView.findViewById(id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      EditText etNewPassword = rootView.findViewById(id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.etPhone;
      // The cast here is to TextView, matching the field; an EditText under this ID also passes,
      // since EditText extends TextView.
      TextView etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_code_delete;
      ImageView ivCodeDelete = rootView.findViewById(id);
      if (ivCodeDelete == null) {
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

      // Argument order follows the constructor parameters; several share the types EditText and
      // TextView, so swapping two of them would still compile but bind the wrong views.
      return new ActivityModifyWithdrawPasswordBinding((ConstraintLayout) rootView, commTitleView,
          etCode, etConfirmPassword, etNewPassword, etPhone, ivCodeDelete, tvCode, tvCodeTitle,
          tvPhoneTitle, viewDivider, viewPhoneCode);
    }
    // getResourceName turns the numeric ID into its package:type/name form; for example, a missing
    // view_divider is reported after nine successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
