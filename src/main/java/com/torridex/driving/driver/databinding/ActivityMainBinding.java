/*
 * Gives typed access to the views of the activity_main layout: a title view, a FrameLayout
 * container and a RocketView. Either inflate overload inflates that layout and passes the tree to
 * bind. bind looks up the three ids in order and builds the instance only when all are present;
 * otherwise it throws, naming the first missing id. The root is kept privately and returned by
 * getRoot.
 */
package com.torridex.driving.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.driver.R;
import com.torridex.driving.driver.widget.CommTitleView;
import com.torridex.driving.driver.widget.RocketView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommTitleView commTitleView;

  @NonNull
  public final FrameLayout flContain;

  @NonNull
  public final RocketView rocketView;

  /**
   * Private, so instances come only from bind after all three lookups have returned non-null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommTitleView commTitleView, @NonNull FrameLayout flContain,
      @NonNull RocketView rocketView) {
    this.rootView = rootView;
    this.commTitleView = commTitleView;
    this.flContain = flContain;
    this.rocketView = rocketView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches afterwards, so bind always gets the layout root and never
    // the parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order commTitleView, fl_contain, rocketView. The first one returning null
    // breaks out with id still set to it. For example, if only rocketView is absent, the first two
    // succeed and the message names rocketView.
    missingId: {
      id = R.id.commTitleView;
      CommTitleView commTitleView = rootView.findViewById(id);
      if (commTitleView == null) {
        break missingId;
      }

      id = R.id.fl_contain;
      FrameLayout flContain = rootView.findViewById(id);
      if (flContain == null) {
        break missingId;
      }

      id = R.id.rocketView;
      RocketView rocketView = rootView.findViewById(id);
      if (rocketView == null) {
        break missingId;
      }

      // The root cast happens only after all three views are found, and throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, commTitleView, flContain,
          rocketView);
    }
    // Reached only through a break. getResourceName converts the id to its package:type/entry name
    // for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
