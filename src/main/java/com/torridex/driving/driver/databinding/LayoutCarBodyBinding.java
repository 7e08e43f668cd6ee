/*
 * Binds the layout_car_body layout to typed fields: two image views and a text view under a
 * ConstraintLayout root. Callers either inflate the layout through one of the two inflate
 * overloads or pass an already inflated view to bind. Both paths end in bind, which checks every
 * required child before the private constructor runs.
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

public final class LayoutCarBodyBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is filled by casting the view given to bind, so that view must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCarBack;

  @NonNull
  public final ImageView ivCarBody;

  @NonNull
  public final TextView tvCarBody;

  private LayoutCarBodyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCarBack,
      @NonNull ImageView ivCarBody, @NonNull TextView tvCarBody) {
    this.rootView = rootView;
    this.ivCarBack = ivCarBack;
    this.ivCarBody = ivCarBody;
    this.tvCarBody = tvCarBody;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCarBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent. The root then gets no layout params from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCarBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_car_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCarBodyBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out with its id.
    int id;
    // Lookups run in the order iv_car_back, iv_car_body, tv_car_body, and the first null stops the
    // rest. If both image views were absent, the exception would name only iv_car_back.
    missingId: {
      id = R.id.iv_car_back;
      ImageView ivCarBack = rootView.findViewById(id);
      if (ivCarBack == null) {
        break missingId;
      }

      id = R.id.iv_car_body;
      ImageView ivCarBody = rootView.findViewById(id);
      if (ivCarBody == null) {
        break missingId;
      }

      id = R.id.tv_car_body;
      TextView tvCarBody = rootView.findViewById(id);
      if (tvCarBody == null) {
        break missingId;
      }

      return new LayoutCarBodyBinding((ConstraintLayout) rootView, ivCarBack, ivCarBody, tvCarBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null being returned, so callers never receive a
    // half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
