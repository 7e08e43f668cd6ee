/*
 * Binds layout_driving_license: a ConstraintLayout root holding back and front image views and a
 * text view. inflate builds the tree and passes its root to bind, which may also be called
 * directly on an existing view. bind finds all three children in a fixed order before calling the
 * private constructor, and throws on the first that is missing.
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

public final class LayoutDrivingLicenseBinding implements ViewBinding {
  /**
   * Filled by casting the view handed to bind, so bind only accepts a ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDrivingBack;

  @NonNull
  public final ImageView ivDrivingFront;

  @NonNull
  public final TextView tvDrivingLicense;

  private LayoutDrivingLicenseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDrivingBack, @NonNull ImageView ivDrivingFront,
      @NonNull TextView tvDrivingLicense) {
    this.rootView = rootView;
    this.ivDrivingBack = ivDrivingBack;
    this.ivDrivingFront = ivDrivingFront;
    this.tvDrivingLicense = tvDrivingLicense;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDrivingLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDrivingLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from returning the parent. root is therefore always
    // this layout's own top view, which bind expects.
    View root = inflater.inflate(R.layout.layout_driving_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDrivingLicenseBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Order matters for the error only. If iv_driving_front and tv_driving_license were both
      // absent, id would hold iv_driving_front at the break, so that name would be reported.
      id = R.id.iv_driving_back;
      ImageView ivDrivingBack = rootView.findViewById(id);
      if (ivDrivingBack == null) {
        break missingId;
      }

      id = R.id.iv_driving_front;
      ImageView ivDrivingFront = rootView.findViewById(id);
      if (ivDrivingFront == null) {
        break missingId;
      }

      id = R.id.tv_driving_license;
      TextView tvDrivingLicense = rootView.findViewById(id);
      if (tvDrivingLicense == null) {
        break missingId;
      }

      // Reached only once all three views are found, so no field of the new binding is null.
      return new LayoutDrivingLicenseBinding((ConstraintLayout) rootView, ivDrivingBack,
          ivDrivingFront, tvDrivingLicense);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName rather than the bare int id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
