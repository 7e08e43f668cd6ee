/*
 * Wraps the activity_live layout, whose root is a ConstraintLayout with no child views bound.
 * Either inflate overload inflates the layout and passes the root to bind, which only checks for
 * null and casts it.
 */
package com.torridex.driving.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.driver.R;

public final class ActivityLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityLiveBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this is the only check. A null root is reported as a
    // NullPointerException whose message is "rootView", before the cast would be attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ActivityLiveBinding((ConstraintLayout) rootView);
  }
}
