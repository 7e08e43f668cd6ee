/*
 * Holds the inflated layout_start_navi tree: a ConstraintLayout root, one ImageView, four
 * TextViews and two plain Views, startNavi and viewLine. Both inflate overloads build the tree and
 * pass it to bind, which resolves each child once into a final field. A missing id makes bind
 * throw NullPointerException naming the first id not found, and a root of another type fails its
 * cast.
 */
package com.torridex.driving.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.driver.R;

public final class LayoutStartNaviBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNavi;

  /**
   * Typed as plain View, so bind applies no cast to it; the same holds for viewLine.
   */
  @NonNull
  public final View startNavi;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvStartNavi;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewLine;

  private LayoutStartNaviBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNavi,
      @NonNull View startNavi, @NonNull TextView tvDistance, @NonNull TextView tvPoint,
      @NonNull TextView tvStartNavi, @NonNull TextView tvTime, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivNavi = ivNavi;
    this.startNavi = startNavi;
    this.tvDistance = tvDistance;
    this.tvPoint = tvPoint;
    this.tvStartNavi = tvStartNavi;
    this.tvTime = tvTime;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStartNaviBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStartNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params but not attached here. The addView below
    // attaches it, and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_start_navi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStartNaviBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    // Order matters for reporting. With both tv_point and tv_time missing, the block exits at
    // tv_point, the fourth lookup, and tv_time is never searched.
    missingId: {
      id = R.id.iv_navi;
      ImageView ivNavi = (ImageView) rootView.findViewById(id);
      if (ivNavi == null) {
        break missingId;
      }

      id = R.id.start_navi;
      View startNavi = rootView.findViewById(id);
      if (startNavi == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = (TextView) rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = (TextView) rootView.findViewById(id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_start_navi;
      TextView tvStartNavi = (TextView) rootView.findViewById(id);
      if (tvStartNavi == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, which is what lets the @NonNull
      // fields hold.
      return new LayoutStartNaviBinding((ConstraintLayout) rootView, ivNavi, startNavi, tvDistance,
          tvPoint, tvStartNavi, tvTime, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
