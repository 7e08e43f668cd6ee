/*
 * Holds the inflated layout_passenger_place tree, whose LinearLayout root is exposed both by
 * getRoot and as the llRobRoder field, plus eight TextViews and two plain Views. inflate builds
 * the tree and passes it to bind, which resolves the children once and stores them in final
 * fields. Unlike the other fields, llRobRoder needs no search because it is the root itself, so it
 * can never be reported missing.
 */
package com.torridex.driving.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.driver.R;

public final class LayoutPassengerPlaceBinding implements ViewBinding {
  /**
   * Same object as llRobRoder; both come from casting the one view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRobRoder;

  @NonNull
  public final TextView tvArriveTime;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvDestinationInvis;

  @NonNull
  public final TextView tvJjKm;

  @NonNull
  public final TextView tvQcKm;

  @NonNull
  public final TextView tvStarting;

  @NonNull
  public final TextView tvStartingInvis;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final View viewDestination;

  @NonNull
  public final View viewStarting;

  /**
   * Private, so every instance passes through bind's null checks.
   */
  private LayoutPassengerPlaceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRobRoder, @NonNull TextView tvArriveTime,
      @NonNull TextView tvDestination, @NonNull TextView tvDestinationInvis,
      @NonNull TextView tvJjKm, @NonNull TextView tvQcKm, @NonNull TextView tvStarting,
      @NonNull TextView tvStartingInvis, @NonNull TextView tvTag, @NonNull View viewDestination,
      @NonNull View viewStarting) {
    this.rootView = rootView;
    this.llRobRoder = llRobRoder;
    this.tvArriveTime = tvArriveTime;
    this.tvDestination = tvDestination;
    this.tvDestinationInvis = tvDestinationInvis;
    this.tvJjKm = tvJjKm;
    this.tvQcKm = tvQcKm;
    this.tvStarting = tvStarting;
    this.tvStartingInvis = tvStartingInvis;
    this.tvTag = tvTag;
    this.viewDestination = viewDestination;
    this.viewStarting = viewStarting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPassengerPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPassengerPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent's layout params but not attached by the inflater. The addView below
    // attaches it only on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_passenger_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPassengerPlaceBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The root is taken as llRobRoder without a findViewById call, so this step has no null
      // check and id is first set by the next lookup. A root that is not a LinearLayout throws
      // ClassCastException here, before any child lookup.
      LinearLayout llRobRoder = (LinearLayout) rootView;

      id = R.id.tv_arrive_time;
      TextView tvArriveTime = (TextView) rootView.findViewById(id);
      if (tvArriveTime == null) {
        break missingId;
      }

      id = R.id.tv_destination;
      TextView tvDestination = (TextView) rootView.findViewById(id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tv_destination_invis;
      TextView tvDestinationInvis = (TextView) rootView.findViewById(id);
      if (tvDestinationInvis == null) {
        break missingId;
      }

      id = R.id.tv_jj_km;
      TextView tvJjKm = (TextView) rootView.findViewById(id);
      if (tvJjKm == null) {
        break missingId;
      }

      id = R.id.tv_qc_km;
      TextView tvQcKm = (TextView) rootView.findViewById(id);
      if (tvQcKm == null) {
        break missingId;
      }

      id = R.id.tv_starting;
      TextView tvStarting = (TextView) rootView.findViewById(id);
      if (tvStarting == null) {
        break missingId;
      }

      id = R.id.tv_starting_invis;
      TextView tvStartingInvis = (TextView) rootView.findViewById(id);
      if (tvStartingInvis == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = (TextView) rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // viewDestination and viewStarting are kept as plain View, so no cast is applied and a view
      // of any type with these ids is accepted.
      id = R.id.view_destination;
      View viewDestination = rootView.findViewById(id);
      if (viewDestination == null) {
        break missingId;
      }

      id = R.id.view_starting;
      View viewStarting = rootView.findViewById(id);
      if (viewStarting == null) {
        break missingId;
      }

      // rootView is cast again for the root field, giving the same reference as llRobRoder.
      return new LayoutPassengerPlaceBinding((LinearLayout) rootView, llRobRoder, tvArriveTime,
          tvDestination, tvDestinationInvis, tvJjKm, tvQcKm, tvStarting, tvStartingInvis, tvTag,
          viewDestination, viewStarting);
    }
    // id holds the last lookup attempted. For example, with tv_jj_km absent, tv_arrive_time,
    // tv_destination and tv_destination_invis succeed, the fourth lookup breaks, and the message
    // names tv_jj_km's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
