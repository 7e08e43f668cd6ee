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

/**
 * View binding for the {@code activity_auth_phone} layout.
 */
public final class ActivityAuthPhoneBinding implements ViewBinding {
  /**
   * The {@code View} represented by this view binding.
   * <p>
   * In many cases this is a view from your layout. This is the view root of the associated layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code btn_next} ID.
   */
  @NonNull
  public final Button btnNext;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code comm_title_view} ID.
   */
  @NonNull
  public final CommTitleView commTitleView;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code et_code} ID.
   */
  @NonNull
  public final EditText etCode;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code et_phone} ID.
   */
  @NonNull
  public final TextView etPhone;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code iv_code_delete} ID.
   */
  @NonNull
  public final ImageView ivCodeDelete;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code tv_code} ID.
   */
  @NonNull
  public final TextView tvCode;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code tv_code_title} ID.
   */
  @NonNull
  public final TextView tvCodeTitle;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code tv_phone_title} ID.
   */
  @NonNull
  public final TextView tvPhoneTitle;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code view_divider} ID.
   */
  @NonNull
  public final View viewDivider;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code view_phone_code} ID.
   */
  @NonNull
  public final View viewPhoneCode;

  /**
   * Private; bind passes only views it has null-checked, so every field is non-null after
   * construction.
   */
  private ActivityAuthPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull CommTitleView commTitleView, @NonNull EditText etCode, @NonNull TextView etPhone,
      @NonNull ImageView ivCodeDelete, @NonNull TextView tvCode, @NonNull TextView tvCodeTitle,
      @NonNull TextView tvPhoneTitle, @NonNull View viewDivider, @NonNull View viewPhoneCode) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.commTitleView = commTitleView;
    this.etCode = etCode;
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
  public static ActivityAuthPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are ignored during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root that bind expects; attaching
    // happens just below.
    View root = inflater.inflate(R.layout.activity_auth_phone, parent, false);
    if (attachToParent) {
      // NullPointerException when attachToParent is true with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order and id is set before each, so the exception names the first
    // missing view.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.comm_title_view;
      CommTitleView commTitleView = rootView.findViewById(id);
      if (commTitleView == null) {
        break missingId;
      }

      id = R.id.et_code;
      // Declared as EditText, so the layout must use EditText or a subclass here.
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      // Typed as TextView despite its name, so the layout may use TextView or any subclass such as
      // EditText, and only TextView methods are available.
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
      // Plain View type: any widget with this id satisfies the lookup.
      View viewPhoneCode = rootView.findViewById(id);
      if (viewPhoneCode == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ActivityAuthPhoneBinding((ConstraintLayout) rootView, btnNext, commTitleView,
          etCode, etPhone, ivCodeDelete, tvCode, tvCodeTitle, tvPhoneTitle, viewDivider,
          viewPhoneCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
