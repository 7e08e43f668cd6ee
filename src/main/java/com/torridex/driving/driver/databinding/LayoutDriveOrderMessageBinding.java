/*
 * Binds the layout_drive_order_message layout, whose LinearLayout root holds seven text views and
 * two plain views. bind uses the root as both rootView and llRobRoder, then resolves nine children
 * by id in a fixed order; the first null aborts with a NullPointerException naming that id. Every
 * cast and lookup failure happens before construction, so a returned binding has all fields set.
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

public final class LayoutDriveOrderMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Points at the same LinearLayout as rootView. bind assigns it from the root rather than by
   * lookup.
   */
  @NonNull
  public final LinearLayout llRobRoder;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvDestinationInvis;

  @NonNull
  public final TextView tvJjKm;

  @NonNull
  public final TextView tvPassengerPhone;

  @NonNull
  public final TextView tvStarting;

  @NonNull
  public final TextView tvStartingInvis;

  @NonNull
  public final TextView tvTag;

  /**
   * viewDestination and viewStarting are typed as plain View, so only View methods are available
   * through them without a cast.
   */
  @NonNull
  public final View viewDestination;

  @NonNull
  public final View viewStarting;

  private LayoutDriveOrderMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRobRoder, @NonNull TextView tvDestination,
      @NonNull TextView tvDestinationInvis, @NonNull TextView tvJjKm,
      @NonNull TextView tvPassengerPhone, @NonNull TextView tvStarting,
      @NonNull TextView tvStartingInvis, @NonNull TextView tvTag, @NonNull View viewDestination,
      @NonNull View viewStarting) {
    this.rootView = rootView;
    this.llRobRoder = llRobRoder;
    this.tvDestination = tvDestination;
    this.tvDestinationInvis = tvDestinationInvis;
    this.tvJjKm = tvJjKm;
    this.tvPassengerPhone = tvPassengerPhone;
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
  public static LayoutDriveOrderMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDriveOrderMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. The parent, if given, supplies layout params, and the attach
    // decision follows on the next line.
    View root = inflater.inflate(R.layout.layout_drive_order_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDriveOrderMessageBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type fails here with
      // ClassCastException instead of the missing-view error. The same cast is repeated for
      // rootView at construction.
      LinearLayout llRobRoder = (LinearLayout) rootView;

      // Nine lookups run in field order. For example, if tv_jj_km and view_starting were both
      // absent, id would hold tv_jj_km when the block exits, and only that name would be reported.
      id = R.id.tv_destination;
      TextView tvDestination = rootView.findViewById(id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tv_destination_invis;
      TextView tvDestinationInvis = rootView.findViewById(id);
      if (tvDestinationInvis == null) {
        break missingId;
      }

      id = R.id.tv_jj_km;
      TextView tvJjKm = rootView.findViewById(id);
      if (tvJjKm == null) {
        break missingId;
      }

      id = R.id.tv_passenger_phone;
      TextView tvPassengerPhone = rootView.findViewById(id);
      if (tvPassengerPhone == null) {
        break missingId;
      }

      id = R.id.tv_starting;
      TextView tvStarting = rootView.findViewById(id);
      if (tvStarting == null) {
        break missingId;
      }

      id = R.id.tv_starting_invis;
      TextView tvStartingInvis = rootView.findViewById(id);
      if (tvStartingInvis == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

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

      // Reached only when all nine lookups returned non-null views.
      return new LayoutDriveOrderMessageBinding((LinearLayout) rootView, llRobRoder, tvDestination,
          tvDestinationInvis, tvJjKm, tvPassengerPhone, tvStarting, tvStartingInvis, tvTag,
          viewDestination, viewStarting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Sits outside the labelled block, so it runs only after a break and never after the return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
