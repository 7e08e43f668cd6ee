/*
 * Binds the layout_custom_toast layout: a ConstraintLayout root carrying an icon and a message
 * text. bind resolves those two children by id. The customLayout field is not looked up at all; it
 * is taken from the root view itself.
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

public final class LayoutCustomToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so getRoot() and customLayout are interchangeable.
   */
  @NonNull
  public final ConstraintLayout customLayout;

  @NonNull
  public final ImageView toastIcon;

  @NonNull
  public final TextView toastTv;

  private LayoutCustomToastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout customLayout, @NonNull ImageView toastIcon,
      @NonNull TextView toastTv) {
    this.rootView = rootView;
    this.customLayout = customLayout;
    this.toastIcon = toastIcon;
    this.toastTv = toastTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomToastBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      // There is no findViewById and no null check here; the root view is reused directly. A root
      // that is not a ConstraintLayout throws ClassCastException at this cast, before any lookup
      // runs.
      ConstraintLayout customLayout = (ConstraintLayout) rootView;

      id = R.id.toast_icon;
      ImageView toastIcon = rootView.findViewById(id);
      if (toastIcon == null) {
        break missingId;
      }

      id = R.id.toast_tv;
      TextView toastTv = rootView.findViewById(id);
      if (toastTv == null) {
        break missingId;
      }

      // Both the root argument and the customLayout argument are casts of the same rootView.
      return new LayoutCustomToastBinding((ConstraintLayout) rootView, customLayout, toastIcon,
          toastTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
