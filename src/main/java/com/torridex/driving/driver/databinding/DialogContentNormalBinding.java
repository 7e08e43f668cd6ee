/*
 * Binds dialog_content_normal, which exposes only its LinearLayout root. With no child ids to
 * check, bind cannot fail on a missing view; it fails only on a null root or a root that is not a
 * LinearLayout.
 */
package com.torridex.driving.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.driver.R;

public final class DialogContentNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogContentNormalBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned directly. addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_content_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentNormalBinding bind(@NonNull View rootView) {
    // With no findViewById call, nothing else would reject a null root. Casting null to
    // LinearLayout succeeds in Java, so without this check the binding would hold a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the top element of dialog_content_normal is not a
    // LinearLayout.
    return new DialogContentNormalBinding((LinearLayout) rootView);
  }
}
