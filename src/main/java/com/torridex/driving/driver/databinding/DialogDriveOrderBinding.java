/*
 * Binds dialog_drive_order, a LinearLayout root with one TextView. inflate builds the tree and
 * passes it to bind. bind returns a binding holding both views, or throws a NullPointerException
 * naming tv_pick_up if that view is absent.
 */
package com.torridex.driving.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.driver.R;

public final class DialogDriveOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPickUp;

  private DialogDriveOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPickUp) {
    this.rootView = rootView;
    this.tvPickUp = tvPickUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDriveOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDriveOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root. A given parent still
    // sets the root's layout params.
    View root = inflater.inflate(R.layout.dialog_drive_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDriveOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The single lookup breaks out of this block on null, skipping the constructor.
    missingId: {
      id = R.id.tv_pick_up;
      TextView tvPickUp = rootView.findViewById(id);
      if (tvPickUp == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after tv_pick_up is found. It throws a
      // ClassCastException for a root of another class.
      return new DialogDriveOrderBinding((LinearLayout) rootView, tvPickUp);
    }
    // Only a missing tv_pick_up reaches this point, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
