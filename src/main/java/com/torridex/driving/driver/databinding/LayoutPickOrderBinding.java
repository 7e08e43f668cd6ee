/*
 * Holds the inflated layout_pick_order tree: a ConstraintLayout root, two ImageViews, five
 * TextViews and two plain Views. Either inflate overload builds the tree from the layout resource
 * and calls bind, which looks each child up once and stores it in a final field, so callers reach
 * the views directly afterwards. The root must be a ConstraintLayout and all nine ids must resolve
 * inside it, or bind throws.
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

public final class LayoutPickOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivTrips;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvStarting;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTailNumber;

  @NonNull
  public final View viewDestination;

  @NonNull
  public final View viewStarting;

  private LayoutPickOrderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPhone,
      @NonNull ImageView ivTrips, @NonNull TextView tvDate, @NonNull TextView tvDestination,
      @NonNull TextView tvStarting, @NonNull TextView tvTag, @NonNull TextView tvTailNumber,
      @NonNull View viewDestination, @NonNull View viewStarting) {
    this.rootView = rootView;
    this.ivPhone = ivPhone;
    this.ivTrips = ivTrips;
    this.tvDate = tvDate;
    this.tvDestination = tvDestination;
    this.tvStarting = tvStarting;
    this.tvTag = tvTag;
    this.tvTailNumber = tvTailNumber;
    this.viewDestination = viewDestination;
    this.viewStarting = viewStarting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is built without a container's layout params and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPickOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens through addView below, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_pick_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickOrderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    // Because id is reassigned before each lookup, its value at a break is the id that was not
    // found. With iv_phone and iv_trips present but tv_date absent, the block exits on the third
    // lookup and the message names tv_date's resource.
    missingId: {
      id = R.id.iv_phone;
      ImageView ivPhone = (ImageView) rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_trips;
      ImageView ivTrips = (ImageView) rootView.findViewById(id);
      if (ivTrips == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_destination;
      TextView tvDestination = (TextView) rootView.findViewById(id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tv_starting;
      TextView tvStarting = (TextView) rootView.findViewById(id);
      if (tvStarting == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = (TextView) rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_tail_number;
      TextView tvTailNumber = (TextView) rootView.findViewById(id);
      if (tvTailNumber == null) {
        break missingId;
      }

      // These two are kept as plain View, so a view of any type with the id is accepted.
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

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, even after
      // all lookups succeeded.
      return new LayoutPickOrderBinding((ConstraintLayout) rootView, ivPhone, ivTrips, tvDate,
          tvDestination, tvStarting, tvTag, tvTailNumber, viewDestination, viewStarting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
