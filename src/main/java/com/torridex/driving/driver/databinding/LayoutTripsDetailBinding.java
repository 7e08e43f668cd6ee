/*
 * Holds the inflated layout_trips_detail tree, a ConstraintLayout root with four TextViews,
 * resolved once by bind into final fields. The inflate overloads build the tree from the layout
 * and delegate to bind, so both paths share the same check that every id is present.
 */
package com.torridex.driving.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.driver.R;

public final class LayoutTripsDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCallPolice;

  @NonNull
  public final TextView tvCancelOrder;

  @NonNull
  public final TextView tvModifiTrips;

  @NonNull
  public final TextView tvUncontact;

  private LayoutTripsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCallPolice, @NonNull TextView tvCancelOrder,
      @NonNull TextView tvModifiTrips, @NonNull TextView tvUncontact) {
    this.rootView = rootView;
    this.tvCallPolice = tvCallPolice;
    this.tvCancelOrder = tvCancelOrder;
    this.tvModifiTrips = tvModifiTrips;
    this.tvUncontact = tvUncontact;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTripsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTripsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView below, not by the inflater, so a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.layout_trips_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTripsDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    // Each found view is cast to TextView, so a view of another type with one of these ids throws
    // ClassCastException rather than reaching the missing-view path.
    missingId: {
      id = R.id.tv_call_police;
      TextView tvCallPolice = (TextView) rootView.findViewById(id);
      if (tvCallPolice == null) {
        break missingId;
      }

      id = R.id.tv_cancel_order;
      TextView tvCancelOrder = (TextView) rootView.findViewById(id);
      if (tvCancelOrder == null) {
        break missingId;
      }

      id = R.id.tv_modifi_trips;
      TextView tvModifiTrips = (TextView) rootView.findViewById(id);
      if (tvModifiTrips == null) {
        break missingId;
      }

      id = R.id.tv_uncontact;
      TextView tvUncontact = (TextView) rootView.findViewById(id);
      if (tvUncontact == null) {
        break missingId;
      }

      return new LayoutTripsDetailBinding((ConstraintLayout) rootView, tvCallPolice, tvCancelOrder,
          tvModifiTrips, tvUncontact);
    }
    // id still holds the failed lookup. For example, if tv_modifi_trips is absent, the third
    // lookup breaks and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
