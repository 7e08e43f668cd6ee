/*
 * Binds custome_recover_order, a ConstraintLayout root with one ProgressBar. inflate creates the
 * tree and passes it to bind. bind returns a binding holding both views, or throws a
 * NullPointerException naming progress when that view is absent.
 */
package com.torridex.driving.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.driver.R;

public final class CustomeRecoverOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progress;

  private CustomeRecoverOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomeRecoverOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomeRecoverOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root is returned. A non-null parent is needed only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.custome_recover_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomeRecoverOrderBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so that the error path can name it after a break.
    int id;
    // The labeled block lets a failed lookup skip the return and fall through to the exception
    // below.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after progress has been found; a root of another class
      // throws a ClassCastException here.
      return new CustomeRecoverOrderBinding((ConstraintLayout) rootView, progress);
    }
    // Only a missing progress view reaches this point, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
