/*
 * Gives typed access to the views of the phone-change layout: the modify button, title bar, code
 * and new-phone inputs, a delete icon, several labels and three plain View elements. Both inflate
 * overloads end in bind. bind resolves each child by ID in a fixed sequence and builds the binding
 * only when all thirteen are found; otherwise it throws, naming the first missing ID. The binding
 * only holds references; it adds no listeners and changes no view state.
 */
package com.torridex.driving.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.driver.R;
import com.torridex.driving.driver.widget.CommTitleView;

public final class ActivityModifyPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnModify;

  @NonNull
  public final CommTitleView commTitleView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etNewPhone;

  @NonNull
  public final ImageView ivCodeDelete;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCodeTitle;

  @NonNull
  public final TextView tvCurrentPhone;

  @NonNull
  public final TextView tvCurrentPhoneTitle;

  @NonNull
  public final TextView tvNewPhoneTitle;

  /**
   * Declared as plain View, so a view of any type carrying this ID is accepted without a cast
   * failure; the same holds for viewDivider and viewPhoneCode.
   */
  @NonNull
  public final View viewCurrentPhone;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewPhoneCode;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private ActivityModifyPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnModify,
      @NonNull CommTitleView commTitleView, @NonNull EditText etCode, @NonNull EditText etNewPhone,
      @NonNull ImageView ivCodeDelete, @NonNull TextView tvCode, @NonNull TextView tvCodeTitle,
      @NonNull TextView tvCurrentPhone, @NonNull TextView tvCurrentPhoneTitle,
      @NonNull TextView tvNewPhoneTitle, @NonNull View viewCurrentPhone,
      @NonNull View viewDivider, @NonNull View viewPhoneCode) {
    this.rootView = rootView;
    this.btnModify = btnModify;
    this.commTitleView = commTitleView;
    this.etCode = etCode;
    this.etNewPhone = etNewPhone;
    this.ivCodeDelete = ivCodeDelete;
    this.tvCode = tvCode;
    this.tvCodeTitle = tvCodeTitle;
    this.tvCurrentPhone = tvCurrentPhone;
    this.tvCurrentPhoneTitle = tvCurrentPhoneTitle;
    this.tvNewPhoneTitle = tvNewPhoneTitle;
    this.viewCurrentPhone = viewCurrentPhone;
    this.viewDivider = viewDivider;
    this.viewPhoneCode = viewPhoneCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root has no parent and no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; when attachToParent is true, the explicit
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_modify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to parent stays there, because the addView above runs
    // first.
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPhoneBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_modify;
      // The assignment casts the found view to Button; a different view type under btn_modify
      // raises ClassCastException rather than the missing-view error.
      Button btnModify = rootView.findViewById(id);
      if (btnModify == null) {
        break missingId;
      }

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

      id = R.id.et_newPhone;
      EditText etNewPhone = rootView.findViewById(id);
      if (etNewPhone == null) {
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

      id = R.id.tv_currentPhone;
      TextView tvCurrentPhone = rootView.findViewById(id);
      if (tvCurrentPhone == null) {
        break missingId;
      }

      id = R.id.tv_current_phone_title;
      TextView tvCurrentPhoneTitle = rootView.findViewById(id);
      if (tvCurrentPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_new_phone_title;
      TextView tvNewPhoneTitle = rootView.findViewById(id);
      if (tvNewPhoneTitle == null) {
        break missingId;
      }

      id = R.id.view_current_phone;
      View viewCurrentPhone = rootView.findViewById(id);
      if (viewCurrentPhone == null) {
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

      // Reached only after all thirteen lookups returned non-null; the root cast here throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityModifyPhoneBinding((ConstraintLayout) rootView, btnModify, commTitleView,
          etCode, etNewPhone, ivCodeDelete, tvCode, tvCodeTitle, tvCurrentPhone, tvCurrentPhoneTitle,
          tvNewPhoneTitle, viewCurrentPhone, viewDivider, viewPhoneCode);
    }
    // For example, with et_code absent, the first two lookups succeed, id stays R.id.et_code, and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
