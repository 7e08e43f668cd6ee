/*
 * Binds the activity_select_report layout, which holds a map view, a location image, name and
 * coordinate texts, a confirm button and a title view. inflate builds the layout and defers to
 * bind. bind looks up each child by id and either returns a complete binding or throws, naming the
 * first absent view. The layout root is held twice: once in the private rootView_ that getRoot
 * returns, and once in the public rootView field, and both refer to the same ConstraintLayout
 * object.
 */
package com.torridex.driving.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.torridex.driving.driver.R;
import com.torridex.driving.driver.widget.CommTitleView;

public final class ActivitySelectReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final Button btnConfirmSelect;

  @NonNull
  public final CommTitleView commTitleView;

  @NonNull
  public final ImageView ivMineLocation;

  @NonNull
  public final MapView mapView;

  /**
   * Holds the same object as rootView_. bind fills it from the root view itself rather than from a
   * findViewById lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLatlonpoint;

  @NonNull
  public final TextView tvName;

  private ActivitySelectReportBinding(@NonNull ConstraintLayout rootView_,
      @NonNull Button btnConfirmSelect, @NonNull CommTitleView commTitleView,
      @NonNull ImageView ivMineLocation, @NonNull MapView mapView,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvLatlonpoint, @NonNull TextView tvName) {
    this.rootView_ = rootView_;
    this.btnConfirmSelect = btnConfirmSelect;
    this.commTitleView = commTitleView;
    this.ivMineLocation = ivMineLocation;
    this.mapView = mapView;
    this.rootView = rootView;
    this.tvLatlonpoint = tvLatlonpoint;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivitySelectReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate(LayoutInflater) passes a null parent and false here. A true attachToParent needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_select_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectReportBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_confirm_select;
      Button btnConfirmSelect = rootView.findViewById(id);
      if (btnConfirmSelect == null) {
        break missingId;
      }

      id = R.id.comm_title_view;
      CommTitleView commTitleView = rootView.findViewById(id);
      if (commTitleView == null) {
        break missingId;
      }

      id = R.id.iv_mine_location;
      ImageView ivMineLocation = rootView.findViewById(id);
      if (ivMineLocation == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      // The root itself supplies the rootView field, so no lookup is done for it. This cast runs
      // before the last two checks, so a root that is not a ConstraintLayout throws
      // ClassCastException before tv_latlonpoint or tv_name is checked.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.tv_latlonpoint;
      TextView tvLatlonpoint = rootView.findViewById(id);
      if (tvLatlonpoint == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ActivitySelectReportBinding((ConstraintLayout) rootView, btnConfirmSelect,
          commTitleView, ivMineLocation, mapView, rootView1, tvLatlonpoint, tvName);
    }
    // For example, if map_view is absent, the three earlier lookups succeed and id still holds
    // R.id.map_view when the block is left, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
