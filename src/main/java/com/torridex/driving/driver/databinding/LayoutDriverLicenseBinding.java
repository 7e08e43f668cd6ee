/*
 * Binds layout_driver_license: a ConstraintLayout root with back and front image views and a text
 * view. The two inflate overloads both end in bind. bind verifies the three children in order and
 * throws on the first missing id, so the private constructor only runs when all views are present.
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

public final class LayoutDriverLicenseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDriverBack;

  @NonNull
  public final ImageView ivDriverFront;

  @NonNull
  public final TextView tvDriverLicense;

  /**
   * Private, so inflate and bind are the only ways to obtain an instance, and their null checks
   * cannot be bypassed.
   */
  private LayoutDriverLicenseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDriverBack, @NonNull ImageView ivDriverFront,
      @NonNull TextView tvDriverLicense) {
    this.rootView = rootView;
    this.ivDriverBack = ivDriverBack;
    this.ivDriverFront = ivDriverFront;
    this.tvDriverLicense = tvDriverLicense;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDriverLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDriverLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand instead of being forwarded to the inflater. This way bind
    // always receives the inflated layout root rather than the parent.
    View root = inflater.inflate(R.layout.layout_driver_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDriverLicenseBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      // If iv_driver_back is missing, the block exits at once, and the message names
      // iv_driver_back even when the other views are also absent.
      id = R.id.iv_driver_back;
      ImageView ivDriverBack = rootView.findViewById(id);
      if (ivDriverBack == null) {
        break missingId;
      }

      id = R.id.iv_driver_front;
      ImageView ivDriverFront = rootView.findViewById(id);
      if (ivDriverFront == null) {
        break missingId;
      }

      id = R.id.tv_driver_license;
      TextView tvDriverLicense = rootView.findViewById(id);
      if (tvDriverLicense == null) {
        break missingId;
      }

      return new LayoutDriverLicenseBinding((ConstraintLayout) rootView, ivDriverBack, ivDriverFront,
          tvDriverLicense);
    }
    // getResourceName turns the int id into the readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
