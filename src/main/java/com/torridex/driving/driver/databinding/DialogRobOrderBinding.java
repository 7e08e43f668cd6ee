/*
 * Binds the dialog_rob_order layout, whose ConstraintLayout root carries two TextViews, tv_pick_up
 * and tv_refuse, to final fields so callers can work on them directly. The inflate overloads
 * produce the view and delegate to bind, which looks the two children up in that order and either
 * returns a complete instance or throws.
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

public final class DialogRobOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPickUp;

  @NonNull
  public final TextView tvRefuse;

  private DialogRobOrderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvPickUp,
      @NonNull TextView tvRefuse) {
    this.rootView = rootView;
    this.tvPickUp = tvPickUp;
    this.tvRefuse = tvRefuse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRobOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params derived from a parent; placing getRoot()
    // is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRobOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rob_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRobOrderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.tv_pick_up;
      TextView tvPickUp = rootView.findViewById(id);
      if (tvPickUp == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView tvRefuse = rootView.findViewById(id);
      if (tvRefuse == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null. The cast throws ClassCastException if
      // the root passed in is not a ConstraintLayout.
      return new DialogRobOrderBinding((ConstraintLayout) rootView, tvPickUp, tvRefuse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
