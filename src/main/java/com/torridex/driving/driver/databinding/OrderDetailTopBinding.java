/*
 * Binds order_detail_top: a ConstraintLayout root with five text views and two plain Views. Either
 * inflate method ends in bind, and bind can also wrap a root inflated elsewhere. bind looks up all
 * seven children in field order and builds the binding only when none is missing, so every public
 * field is non-null. The first absent child ends the lookup with a NullPointerException naming its
 * ID.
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

public final class OrderDetailTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * Typed as plain View, so any view class under view_destination is accepted; only a missing one
   * fails.
   */
  @NonNull
  public final View viewDestination;

  /**
   * Also a plain View, so no cast can fail for view_starting; bind checks only that it exists.
   */
  @NonNull
  public final View viewStarting;

  private OrderDetailTopBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDate,
      @NonNull TextView tvDestination, @NonNull TextView tvStarting, @NonNull TextView tvTag,
      @NonNull TextView tvTailNumber, @NonNull View viewDestination, @NonNull View viewStarting) {
    this.rootView = rootView;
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
  public static OrderDetailTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns this layout's root for bind. The parent only
    // provides layout params, and it must be non-null when attachToParent is true or addView below
    // throws.
    View root = inflater.inflate(R.layout.order_detail_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailTopBinding bind(@NonNull View rootView) {
    // A missing view records its ID and breaks out to the error below.
    int id;
    missingId: {
      // The five TextView lookups cast on assignment. A view of another class under one of these
      // IDs throws ClassCastException rather than the missing-view exception.
      TextView tvDate = rootView.findViewById(R.id.tv_date);
      if (tvDate == null) {
        id = R.id.tv_date;
        break missingId;
      }

      TextView tvDestination = rootView.findViewById(R.id.tv_destination);
      if (tvDestination == null) {
        id = R.id.tv_destination;
        break missingId;
      }

      TextView tvStarting = rootView.findViewById(R.id.tv_starting);
      if (tvStarting == null) {
        id = R.id.tv_starting;
        break missingId;
      }

      TextView tvTag = rootView.findViewById(R.id.tv_tag);
      if (tvTag == null) {
        id = R.id.tv_tag;
        break missingId;
      }

      TextView tvTailNumber = rootView.findViewById(R.id.tv_tail_number);
      if (tvTailNumber == null) {
        id = R.id.tv_tail_number;
        break missingId;
      }

      // If both view_destination and view_starting are absent, only view_destination is reported,
      // since the first failure breaks out.
      View viewDestination = rootView.findViewById(R.id.view_destination);
      if (viewDestination == null) {
        id = R.id.view_destination;
        break missingId;
      }

      View viewStarting = rootView.findViewById(R.id.view_starting);
      if (viewStarting == null) {
        id = R.id.view_starting;
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other root
      // type. The TextView arguments share a type, so their order must match the constructor's.
      return new OrderDetailTopBinding((ConstraintLayout) rootView, tvDate, tvDestination,
          tvStarting, tvTag, tvTailNumber, viewDestination, viewStarting);
    }
    // Turns the integer recorded by the failing branch into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
