/*
 * Collects typed references to the team screen's views: title bar, background image, teammate and
 * middle sections, date row, a list inside its refresh container, and the count and amount labels.
 * inflate builds the tree from the layout resource and hands the root to bind. bind checks each
 * required child by ID in turn and stops at the first absent one with an exception naming it;
 * otherwise it builds the binding. The root is held twice: getRoot returns the private rootView_,
 * and the public rootView field holds the same object.
 */
package com.torridex.driving.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torridex.driving.driver.R;
import com.torridex.driving.driver.widget.CommTitleView;

public final class ActivityMyTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final CommTitleView commTitleView;

  @NonNull
  public final ImageView ivOnlineBg;

  @NonNull
  public final RelativeLayout layTeammates;

  @NonNull
  public final ConstraintLayout layoutMiddle;

  @NonNull
  public final LinearLayout llDate;

  /**
   * bind only finds this list; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Declared with the SmartRefreshLayout type, so the view under refreshLayout must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvOrderAmount;

  @NonNull
  public final TextView tvOrderCount;

  @NonNull
  public final TextView tvOrderMoney;

  @NonNull
  public final TextView tvTeam;

  @NonNull
  public final TextView tvTeamCount;

  @NonNull
  public final TextView tvUnit;

  /**
   * rootView_ comes first and rootView ninth; bind supplies the same ConstraintLayout for both, so
   * getRoot and the public field always agree.
   */
  private ActivityMyTeamBinding(@NonNull ConstraintLayout rootView_,
      @NonNull CommTitleView commTitleView, @NonNull ImageView ivOnlineBg,
      @NonNull RelativeLayout layTeammates, @NonNull ConstraintLayout layoutMiddle,
      @NonNull LinearLayout llDate, @NonNull RecyclerView mRecyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvDate, @NonNull TextView tvMoney, @NonNull TextView tvOrderAmount,
      @NonNull TextView tvOrderCount, @NonNull TextView tvOrderMoney, @NonNull TextView tvTeam,
      @NonNull TextView tvTeamCount, @NonNull TextView tvUnit) {
    this.rootView_ = rootView_;
    this.commTitleView = commTitleView;
    this.ivOnlineBg = ivOnlineBg;
    this.layTeammates = layTeammates;
    this.layoutMiddle = layoutMiddle;
    this.llDate = llDate;
    this.mRecyclerView = mRecyclerView;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvMoney = tvMoney;
    this.tvOrderAmount = tvOrderAmount;
    this.tvOrderCount = tvOrderCount;
    this.tvOrderMoney = tvOrderMoney;
    this.tvTeam = tvTeam;
    this.tvTeamCount = tvTeamCount;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityMyTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the addView below attaches the root only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_my_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Exceptions from bind surface after the root has already been added to parent, when attaching
    // was requested.
    return bind(root);
  }

  @NonNull
  public static ActivityMyTeamBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // id always holds the most recent lookup's ID, so a break jumps straight to the error with the
    // failing ID; falling through to the return means all fifteen lookups found a view.
    missingId: {
      id = R.id.commTitleView;
      CommTitleView commTitleView = rootView.findViewById(id);
      if (commTitleView == null) {
        break missingId;
      }

      id = R.id.iv_online_bg;
      ImageView ivOnlineBg = rootView.findViewById(id);
      if (ivOnlineBg == null) {
        break missingId;
      }

      id = R.id.lay_teammates;
      RelativeLayout layTeammates = rootView.findViewById(id);
      if (layTeammates == null) {
        break missingId;
      }

      id = R.id.layout_middle;
      // A nested ConstraintLayout found by ID, unlike the root, which is cast directly below.
      ConstraintLayout layoutMiddle = rootView.findViewById(id);
      if (layoutMiddle == null) {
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

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast, so a root that is not a ConstraintLayout fails
      // with ClassCastException after seven successful lookups.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_orderAmount;
      TextView tvOrderAmount = rootView.findViewById(id);
      if (tvOrderAmount == null) {
        break missingId;
      }

      id = R.id.tv_orderCount;
      TextView tvOrderCount = rootView.findViewById(id);
      if (tvOrderCount == null) {
        break missingId;
      }

      id = R.id.tv_orderMoney;
      TextView tvOrderMoney = rootView.findViewById(id);
      if (tvOrderMoney == null) {
        break missingId;
      }

      id = R.id.tv_team;
      TextView tvTeam = rootView.findViewById(id);
      if (tvTeam == null) {
        break missingId;
      }

      id = R.id.tv_teamCount;
      TextView tvTeamCount = rootView.findViewById(id);
      if (tvTeamCount == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // (ConstraintLayout) rootView and rootView_ are the same view; they fill the private root
      // parameter and the public rootView parameter.
      return new ActivityMyTeamBinding((ConstraintLayout) rootView, commTitleView, ivOnlineBg,
          layTeammates, layoutMiddle, llDate, mRecyclerView, refreshLayout, rootView_, tvDate,
          tvMoney, tvOrderAmount, tvOrderCount, tvOrderMoney, tvTeam, tvTeamCount, tvUnit);
    }
    // For example, if only tv_unit is missing, fourteen lookups succeed, the last break leaves id
    // at R.id.tv_unit, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
