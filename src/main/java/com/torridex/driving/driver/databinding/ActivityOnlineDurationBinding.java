/*
 * Binds the views of R.layout.activity_online_duration: inflate creates the tree first and then
 * calls bind, which looks up eleven child views by id in a fixed order and builds the binding from
 * them plus the root. The root is a ConstraintLayout held twice: once in the private field that
 * getRoot returns, and once in the public rootView field, which is filled from the root itself
 * rather than by an id lookup. The first id that finds nothing ends bind with a
 * NullPointerException naming that id.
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

public final class ActivityOnlineDurationBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the same root view into both this field and the public
   * rootView, so the two always refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final CommTitleView commTitleView;

  @NonNull
  public final ImageView ivOnlineBg;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAllTime;

  @NonNull
  public final TextView tvAllTimeTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTodayTime;

  @NonNull
  public final TextView tvTodayTimeTitle;

  /**
   * Declared as a plain View, so bind checks only that the id exists, not what kind of view it is.
   */
  @NonNull
  public final View viewDivider;

  private ActivityOnlineDurationBinding(@NonNull ConstraintLayout rootView_,
      @NonNull CommTitleView commTitleView, @NonNull ImageView ivOnlineBg,
      @NonNull LinearLayout llDate, @NonNull RecyclerView mRecyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvAllTime, @NonNull TextView tvAllTimeTitle, @NonNull TextView tvDate,
      @NonNull TextView tvTodayTime, @NonNull TextView tvTodayTimeTitle,
      @NonNull View viewDivider) {
    this.rootView_ = rootView_;
    this.commTitleView = commTitleView;
    this.ivOnlineBg = ivOnlineBg;
    this.llDate = llDate;
    this.mRecyclerView = mRecyclerView;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.tvAllTime = tvAllTime;
    this.tvAllTimeTitle = tvAllTimeTitle;
    this.tvDate = tvDate;
    this.tvTodayTime = tvTodayTime;
    this.tvTodayTimeTitle = tvTodayTimeTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityOnlineDurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root has no parent until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Adding happens in the next step, and
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_online_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineDurationBinding bind(@NonNull View rootView) {
    // The first view that is missing breaks out with its id for the error message.
    int id;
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

      id = R.id.llDate;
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

      // This cast runs between lookups: a root that is not a ConstraintLayout throws
      // ClassCastException here, before tvAllTime and the later ids are checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tvAllTime;
      TextView tvAllTime = rootView.findViewById(id);
      if (tvAllTime == null) {
        break missingId;
      }

      id = R.id.tv_all_time_title;
      TextView tvAllTimeTitle = rootView.findViewById(id);
      if (tvAllTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTodayTime;
      TextView tvTodayTime = rootView.findViewById(id);
      if (tvTodayTime == null) {
        break missingId;
      }

      id = R.id.tv_today_time_title;
      TextView tvTodayTimeTitle = rootView.findViewById(id);
      if (tvTodayTimeTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The first argument casts the root again for the private field; it is the same object as
      // rootView_.
      return new ActivityOnlineDurationBinding((ConstraintLayout) rootView, commTitleView,
          ivOnlineBg, llDate, mRecyclerView, refreshLayout, rootView_, tvAllTime, tvAllTimeTitle,
          tvDate, tvTodayTime, tvTodayTimeTitle, viewDivider);
    }
    // Example: with tvDate missing but every earlier id present, id equals R.id.tvDate and the
    // message ends in id/tvDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
