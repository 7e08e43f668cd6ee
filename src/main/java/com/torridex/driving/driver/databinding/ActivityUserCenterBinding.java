/*
 * Holds typed, final references to the views of the activity_user_center layout, so callers can
 * reach them without their own lookups. Callers get an instance from either inflate overload,
 * which inflates the layout and passes its root to bind, or they call bind directly on a root they
 * already have. bind looks up each required view by id in a fixed order and builds the object only
 * when every one is found; otherwise it throws, naming the first id that is missing. The
 * layout_user_content child is wrapped in its own LayoutUserContentBinding rather than kept as a
 * raw view, and getRoot returns the root ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.driver.R;
import com.torridex.driving.driver.widget.CommTitleView;

/**
 * Every field is final and set once by the private constructor, which only bind calls, so a
 * binding always refers to one inflated tree.
 */
public final class ActivityUserCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommTitleView commTitleView;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final ImageView ivUserBg;

  /**
   * This is a nested binding for the included layout_user_content section, so its inner views are
   * reached through it rather than through a raw View.
   */
  @NonNull
  public final LayoutUserContentBinding layoutUserContent;

  @NonNull
  public final LinearLayout llAccountSetting;

  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final LinearLayout llJoin;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llOrderRecord;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final LinearLayout llWallet;

  @NonNull
  public final TextView tvAuthenticate;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final View viewDivider3;

  @NonNull
  public final View viewDivider4;

  @NonNull
  public final View viewDivider5;

  @NonNull
  public final View viewDivider6;

  /**
   * The constructor is private so that instances come only from bind, after every view has passed
   * its null check. It stores the arguments and does no checks of its own.
   */
  private ActivityUserCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommTitleView commTitleView, @NonNull ImageView ivLevel, @NonNull ImageView ivUser,
      @NonNull ImageView ivUserBg, @NonNull LayoutUserContentBinding layoutUserContent,
      @NonNull LinearLayout llAccountSetting, @NonNull LinearLayout llDuration,
      @NonNull LinearLayout llJoin, @NonNull LinearLayout llLocation,
      @NonNull LinearLayout llOrderRecord, @NonNull LinearLayout llService,
      @NonNull LinearLayout llWallet, @NonNull TextView tvAuthenticate, @NonNull TextView tvLevel,
      @NonNull TextView tvName, @NonNull View viewDivider, @NonNull View viewDivider1,
      @NonNull View viewDivider2, @NonNull View viewDivider3, @NonNull View viewDivider4,
      @NonNull View viewDivider5, @NonNull View viewDivider6) {
    this.rootView = rootView;
    this.commTitleView = commTitleView;
    this.ivLevel = ivLevel;
    this.ivUser = ivUser;
    this.ivUserBg = ivUserBg;
    this.layoutUserContent = layoutUserContent;
    this.llAccountSetting = llAccountSetting;
    this.llDuration = llDuration;
    this.llJoin = llJoin;
    this.llLocation = llLocation;
    this.llOrderRecord = llOrderRecord;
    this.llService = llService;
    this.llWallet = llWallet;
    this.tvAuthenticate = tvAuthenticate;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.viewDivider = viewDivider;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewDivider3 = viewDivider3;
    this.viewDivider4 = viewDivider4;
    this.viewDivider5 = viewDivider5;
    this.viewDivider6 = viewDivider6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached, and the layout_ attributes on its root element get
    // no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout's own root rather
    // than the parent, which is what bind needs. A non-null parent is still used to build layout
    // params for that root.
    View root = inflater.inflate(R.layout.activity_user_center, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must be
    // non-null because it is dereferenced here; when attachToParent is false, a null parent is
    // fine.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the freshly inflated tree, so a layout without any one of the required ids fails
    // here with the exception from bind.
    return bind(root);
  }

  @NonNull
  public static ActivityUserCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null the break leaves id
    // naming exactly that view. For example, if iv_user and tv_name were both absent, the message
    // names iv_user because it is checked first.
    missingId: {
      id = R.id.comm_title_view;
      // findViewById searches the root and all of its descendants, so each view may sit at any
      // depth under the root.
      CommTitleView commTitleView = rootView.findViewById(id);
      if (commTitleView == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = rootView.findViewById(id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = rootView.findViewById(id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.iv_user_bg;
      ImageView ivUserBg = rootView.findViewById(id);
      if (ivUserBg == null) {
        break missingId;
      }

      id = R.id.layout_user_content;
      // The view is first found as a plain View so that the null check can report its id. Only
      // then is it handed to LayoutUserContentBinding.bind to bind the views inside it.
      View layoutUserContent = rootView.findViewById(id);
      if (layoutUserContent == null) {
        break missingId;
      }
      LayoutUserContentBinding binding_layoutUserContent = LayoutUserContentBinding.bind(layoutUserContent);

      id = R.id.ll_account_setting;
      LinearLayout llAccountSetting = rootView.findViewById(id);
      if (llAccountSetting == null) {
        break missingId;
      }

      id = R.id.ll_duration;
      LinearLayout llDuration = rootView.findViewById(id);
      if (llDuration == null) {
        break missingId;
      }

      id = R.id.ll_join;
      LinearLayout llJoin = rootView.findViewById(id);
      if (llJoin == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = rootView.findViewById(id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.ll_order_record;
      LinearLayout llOrderRecord = rootView.findViewById(id);
      if (llOrderRecord == null) {
        break missingId;
      }

      id = R.id.ll_service;
      LinearLayout llService = rootView.findViewById(id);
      if (llService == null) {
        break missingId;
      }

      id = R.id.ll_wallet;
      LinearLayout llWallet = rootView.findViewById(id);
      if (llWallet == null) {
        break missingId;
      }

      id = R.id.tv_authenticate;
      TextView tvAuthenticate = rootView.findViewById(id);
      if (tvAuthenticate == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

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

      id = R.id.view_divider4;
      View viewDivider4 = rootView.findViewById(id);
      if (viewDivider4 == null) {
        break missingId;
      }

      id = R.id.view_divider5;
      View viewDivider5 = rootView.findViewById(id);
      if (viewDivider5 == null) {
        break missingId;
      }

      id = R.id.view_divider6;
      View viewDivider6 = rootView.findViewById(id);
      if (viewDivider6 == null) {
        break missingId;
      }

      // This is reached only when all twenty-two lookups succeeded. The cast still requires the
      // layout root to be a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityUserCenterBinding((ConstraintLayout) rootView, commTitleView, ivLevel,
          ivUser, ivUserBg, binding_layoutUserContent, llAccountSetting, llDuration, llJoin,
          llLocation, llOrderRecord, llService, llWallet, tvAuthenticate, tvLevel, tvName,
          viewDivider, viewDivider1, viewDivider2, viewDivider3, viewDivider4, viewDivider5,
          viewDivider6);
    }
    // getResourceName turns the int id into its full package:type/entry name so the message is
    // readable. The thrown NullPointerException marks the missing required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
