/*
 * Binds the views of R.layout.activity_pick_passenger: inflate builds the tree, and bind looks up
 * six child views by id, among them a map view and a nested ConstraintLayout, before building the
 * binding around the ConstraintLayout root. Lookups run in a fixed order, and the first missing
 * one ends bind with a NullPointerException, so callers get either a full binding or none.
 */
package com.torridex.driving.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.torridex.driving.driver.R;
import com.torridex.driving.driver.widget.CommTitleView;

public final class ActivityPickPassengerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommTitleView commTitleView;

  /**
   * A separate ConstraintLayout found by its own id, not the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout consPickPassenger;

  @NonNull
  public final FrameLayout flStartNavi;

  @NonNull
  public final ImageView ivMineLocation;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView tvArriveStatus;

  /**
   * Private; bind calls it only after all six lookups have returned views, so no field is ever
   * null.
   */
  private ActivityPickPassengerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommTitleView commTitleView, @NonNull ConstraintLayout consPickPassenger,
      @NonNull FrameLayout flStartNavi, @NonNull ImageView ivMineLocation,
      @NonNull MapView mapView, @NonNull TextView tvArriveStatus) {
    this.rootView = rootView;
    this.commTitleView = commTitleView;
    this.consPickPassenger = consPickPassenger;
    this.flStartNavi = flStartNavi;
    this.ivMineLocation = ivMineLocation;
    this.mapView = mapView;
    this.tvArriveStatus = tvArriveStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickPassengerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false sizes the root's layout params for that parent.
    // attachToParent true then adds the root, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_pick_passenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickPassengerBinding bind(@NonNull View rootView) {
    // The first view that is missing breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.commTitleView;
      CommTitleView commTitleView = rootView.findViewById(id);
      if (commTitleView == null) {
        break missingId;
      }

      id = R.id.cons_pick_passenger;
      ConstraintLayout consPickPassenger = rootView.findViewById(id);
      if (consPickPassenger == null) {
        break missingId;
      }

      id = R.id.fl_start_navi;
      FrameLayout flStartNavi = rootView.findViewById(id);
      if (flStartNavi == null) {
        break missingId;
      }

      id = R.id.ivMineLocation;
      ImageView ivMineLocation = rootView.findViewById(id);
      if (ivMineLocation == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tv_arrive_status;
      TextView tvArriveStatus = rootView.findViewById(id);
      if (tvArriveStatus == null) {
        break missingId;
      }

      // The root is cast only after every lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view message.
      return new ActivityPickPassengerBinding((ConstraintLayout) rootView, commTitleView,
          consPickPassenger, flStartNavi, ivMineLocation, mapView, tvArriveStatus);
    }
    // Example: if map_view and tv_arrive_status are both absent, id still holds R.id.map_view and
    // only that name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
