/*
 * Holds typed references to the views of the activity_setting layout: a button, a title view,
 * seven LinearLayout rows, two text views and five plain View dividers, all under a
 * ConstraintLayout root. Callers get an instance only through the inflate overloads or bind.
 * inflate creates the view tree, and bind then resolves sixteen ids in a fixed order, stopping at
 * the first one findViewById cannot find. The constructor only copies its arguments, so every
 * public field refers to a view inside the tree that getRoot returns.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.driver.R;
import com.torridex.driving.driver.widget.CommTitleView;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLoginout;

  @NonNull
  public final CommTitleView commTitleView;

  @NonNull
  public final LinearLayout llCleanCache;

  @NonNull
  public final LinearLayout llInsuranceInfo;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llModifyPhone;

  @NonNull
  public final LinearLayout llPawwsord;

  @NonNull
  public final LinearLayout llServiceContract;

  @NonNull
  public final LinearLayout llUpdateVersion;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvVersion;

  /**
   * The five divider fields are typed as plain View, so bind accepts any view class under these
   * ids and checks only that each one is present.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final View viewDivider3;

  @NonNull
  public final View viewDividerAccount;

  /**
   * Arguments are positional, and most share a type (seven LinearLayout, five View), so a swapped
   * argument in bind's call would still compile but would put a view in the wrong field.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLoginout,
      @NonNull CommTitleView commTitleView, @NonNull LinearLayout llCleanCache,
      @NonNull LinearLayout llInsuranceInfo, @NonNull LinearLayout llLogout,
      @NonNull LinearLayout llModifyPhone, @NonNull LinearLayout llPawwsord,
      @NonNull LinearLayout llServiceContract, @NonNull LinearLayout llUpdateVersion,
      @NonNull TextView tvCache, @NonNull TextView tvVersion, @NonNull View viewDivider,
      @NonNull View viewDivider1, @NonNull View viewDivider2, @NonNull View viewDivider3,
      @NonNull View viewDividerAccount) {
    // Every field is final and assigned once here, so a binding stays tied to the one view tree it
    // was built from.
    this.rootView = rootView;
    this.btnLoginout = btnLoginout;
    this.commTitleView = commTitleView;
    this.llCleanCache = llCleanCache;
    this.llInsuranceInfo = llInsuranceInfo;
    this.llLogout = llLogout;
    this.llModifyPhone = llModifyPhone;
    this.llPawwsord = llPawwsord;
    this.llServiceContract = llServiceContract;
    this.llUpdateVersion = llUpdateVersion;
    this.tvCache = tvCache;
    this.tvVersion = tvVersion;
    this.viewDivider = viewDivider;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewDivider3 = viewDivider3;
    this.viewDividerAccount = viewDividerAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is inflated standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attachToParent is true, addView below adds
    // the root and needs a non-null parent, and bind then runs on the attached root.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run in the same order as the fields are declared. For example, if only tv_cache is
      // missing, the nine lookups before it succeed and tv_cache is the id reported.
      id = R.id.btn_loginout;
      Button btnLoginout = rootView.findViewById(id);
      if (btnLoginout == null) {
        break missingId;
      }

      id = R.id.comm_title_view;
      CommTitleView commTitleView = rootView.findViewById(id);
      if (commTitleView == null) {
        break missingId;
      }

      id = R.id.ll_clean_cache;
      LinearLayout llCleanCache = rootView.findViewById(id);
      if (llCleanCache == null) {
        break missingId;
      }

      id = R.id.ll_insurance_info;
      LinearLayout llInsuranceInfo = rootView.findViewById(id);
      if (llInsuranceInfo == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayout llLogout = rootView.findViewById(id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.ll_modify_phone;
      LinearLayout llModifyPhone = rootView.findViewById(id);
      if (llModifyPhone == null) {
        break missingId;
      }

      id = R.id.ll_pawwsord;
      LinearLayout llPawwsord = rootView.findViewById(id);
      if (llPawwsord == null) {
        break missingId;
      }

      id = R.id.ll_service_contract;
      LinearLayout llServiceContract = rootView.findViewById(id);
      if (llServiceContract == null) {
        break missingId;
      }

      id = R.id.ll_update_version;
      LinearLayout llUpdateVersion = rootView.findViewById(id);
      if (llUpdateVersion == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = rootView.findViewById(id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The divider lookups come last, so a layout that keeps every row but drops a divider still
      // fails here.
      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_divider1;
      View viewDivider1 = rootView.findViewById(id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.view_divider2;
      View viewDivider2 = rootView.findViewById(id);
      if (viewDivider2 == null) {
        break missingId;
      }

      id = R.id.view_divider3;
      View viewDivider3 = rootView.findViewById(id);
      if (viewDivider3 == null) {
        break missingId;
      }

      id = R.id.view_divider_account;
      View viewDividerAccount = rootView.findViewById(id);
      if (viewDividerAccount == null) {
        break missingId;
      }

      // This cast is reached only once all sixteen lookups succeed. A root of another type throws
      // ClassCastException here.
      return new ActivitySettingBinding((ConstraintLayout) rootView, btnLoginout, commTitleView,
          llCleanCache, llInsuranceInfo, llLogout, llModifyPhone, llPawwsord, llServiceContract,
          llUpdateVersion, tvCache, tvVersion, viewDivider, viewDivider1, viewDivider2, viewDivider3,
          viewDividerAccount);
    }
    // getResourceName turns the numeric id into its full resource name for the message, e.g.
    // "com.torridex.driving.driver:id/btn_loginout".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller receives either a complete binding or none
    // at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
