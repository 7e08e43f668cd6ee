/*
 * Wraps the activity_splash layout, whose only bound child is a title view under the root
 * ConstraintLayout. inflate creates the layout and calls bind, which does one findViewById lookup
 * and throws when it comes back null. As a result, a returned binding always has a non-null
 * commTitleView.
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
import com.torridex.driving.driver.widget.CommTitleView;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommTitleView commTitleView;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommTitleView commTitleView) {
    this.rootView = rootView;
    this.commTitleView = commTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. A true attachToParent adds the root through addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.comm_title_view;
      CommTitleView commTitleView = rootView.findViewById(id);
      if (commTitleView == null) {
        break missingId;
      }

      // Reached only when the lookup succeeds. The cast throws ClassCastException if the layout's
      // root is not a ConstraintLayout.
      return new ActivitySplashBinding((ConstraintLayout) rootView, commTitleView);
    }
    // A missing title view is reported by its full name, e.g.
    // "com.torridex.driving.driver:id/comm_title_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
