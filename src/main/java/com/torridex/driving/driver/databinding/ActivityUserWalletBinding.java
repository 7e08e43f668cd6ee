/*
 * Holds typed references to the views of activity_user_wallet and builds them through the same
 * path: inflate, then bind, which fails with the name of the first missing id. The layout root is
 * stored twice, privately as rootLayout for getRoot and publicly as rootView, and both hold the
 * same ConstraintLayout object. The refresh container and the RecyclerView are bound like any
 * other required view; no adapter or listener is set here.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torridex.driving.driver.R;
import com.torridex.driving.driver.widget.CommTitleView;

public final class ActivityUserWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CommTitleView commTitleView;

  @NonNull
  public final ImageView ivWalletBg;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * This is not a separate child: bind fills it with the root view itself, so it is always
   * identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvWithdraw;

  @NonNull
  public final View viewDivider;

  private ActivityUserWalletBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CommTitleView commTitleView, @NonNull ImageView ivWalletBg,
      @NonNull LinearLayout llDate, @NonNull RecyclerView mRecyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvBalance, @NonNull TextView tvDate, @NonNull TextView tvWithdraw,
      @NonNull View viewDivider) {
    this.rootLayout = rootLayout;
    this.commTitleView = commTitleView;
    this.ivWalletBg = ivWalletBg;
    this.llDate = llDate;
    this.mRecyclerView = mRecyclerView;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.tvBalance = tvBalance;
    this.tvDate = tvDate;
    this.tvWithdraw = tvWithdraw;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityUserWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root that bind expects, not
    // the parent. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_user_wallet, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserWalletBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.comm_title_view;
      CommTitleView commTitleView = rootView.findViewById(id);
      if (commTitleView == null) {
        break missingId;
      }

      id = R.id.iv_wallet_bg;
      ImageView ivWalletBg = rootView.findViewById(id);
      if (ivWalletBg == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = rootView.findViewById(id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast here, partway through the lookups. If the root is not a ConstraintLayout,
      // ClassCastException is thrown before tv_balance, tv_date, tv_withdraw and view_divider are
      // checked, so a missing one of those goes unreported.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView tvWithdraw = rootView.findViewById(id);
      if (tvWithdraw == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // rootView is cast again for rootLayout, so the first and seventh constructor arguments are
      // the same object.
      return new ActivityUserWalletBinding((ConstraintLayout) rootView, commTitleView, ivWalletBg,
          llDate, mRecyclerView, refreshLayout, rootView1, tvBalance, tvDate, tvWithdraw,
          viewDivider);
    }
    // This converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
