/*
 * Binds the layout_workbench_bottom tree. Its ConstraintLayout root contains a
 * BallSpinLoadingView, a nested ConstraintLayout, two LinearLayouts and a text view. Either
 * inflate method ends in bind, which finds each child by ID and throws on the first one missing,
 * so a returned binding never holds a null view. The root is exposed twice: privately as rootView
 * for getRoot and publicly as consWorkbenchBottom. Both names refer to the same object.
 */
package com.torridex.driving.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.driver.R;
import com.torridex.driving.driver.widget.BallSpinLoadingView;

public final class LayoutWorkbenchBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BallSpinLoadingView ballView;

  @NonNull
  public final ConstraintLayout consListenerMode;

  /**
   * Same object as rootView and getRoot(), not a separate child; bind assigns it from the root
   * instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout consWorkbenchBottom;

  @NonNull
  public final LinearLayout llMode;

  @NonNull
  public final LinearLayout llRest;

  @NonNull
  public final TextView tvListenerMode;

  private LayoutWorkbenchBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull BallSpinLoadingView ballView, @NonNull ConstraintLayout consListenerMode,
      @NonNull ConstraintLayout consWorkbenchBottom, @NonNull LinearLayout llMode,
      @NonNull LinearLayout llRest, @NonNull TextView tvListenerMode) {
    this.rootView = rootView;
    this.ballView = ballView;
    this.consListenerMode = consListenerMode;
    this.consWorkbenchBottom = consWorkbenchBottom;
    this.llMode = llMode;
    this.llRest = llRest;
    this.tvListenerMode = tvListenerMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWorkbenchBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the returned root has no layout params from a container until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWorkbenchBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives correct layout params while the inflater still
    // returns this layout's root for bind. Attaching is done below, and it throws a
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_workbench_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWorkbenchBottomBinding bind(@NonNull View rootView) {
    // A missing view records its ID and breaks out to the error below.
    int id;
    missingId: {
      // The lookup result is cast to BallSpinLoadingView on assignment. A view of another class
      // under ballView throws ClassCastException, while an absent one yields null and the error
      // below.
      BallSpinLoadingView ballView = rootView.findViewById(R.id.ballView);
      if (ballView == null) {
        id = R.id.ballView;
        break missingId;
      }

      ConstraintLayout consListenerMode = rootView.findViewById(R.id.cons_listener_mode);
      if (consListenerMode == null) {
        id = R.id.cons_listener_mode;
        break missingId;
      }

      // Taken from rootView itself rather than through findViewById, so this view cannot be
      // missing. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout consWorkbenchBottom = (ConstraintLayout) rootView;

      // The remaining lookups keep field order. With both ll_mode and ll_rest absent, the
      // exception names ll_mode.
      LinearLayout llMode = rootView.findViewById(R.id.ll_mode);
      if (llMode == null) {
        id = R.id.ll_mode;
        break missingId;
      }

      LinearLayout llRest = rootView.findViewById(R.id.ll_rest);
      if (llRest == null) {
        id = R.id.ll_rest;
        break missingId;
      }

      TextView tvListenerMode = rootView.findViewById(R.id.tv_listener_mode);
      if (tvListenerMode == null) {
        id = R.id.tv_listener_mode;
        break missingId;
      }

      // rootView and consWorkbenchBottom are passed as the same reference, so both fields point at
      // one view.
      return new LayoutWorkbenchBottomBinding((ConstraintLayout) rootView, ballView,
          consListenerMode, consWorkbenchBottom, llMode, llRest, tvListenerMode);
    }
    // Converts the recorded integer ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
