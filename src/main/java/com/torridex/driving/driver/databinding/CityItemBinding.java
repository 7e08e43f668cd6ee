/*
 * Binds city_item, a LinearLayout root with one TextView, and exposes both as final fields. bind
 * does a single lookup and throws a NullPointerException naming city if that view is absent.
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

public final class CityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView city;

  /**
   * Holds the same object as rootView, so root and getRoot() are interchangeable. bind sets it by
   * cast, not by lookup.
   */
  @NonNull
  public final LinearLayout root;

  private CityItemBinding(@NonNull LinearLayout rootView, @NonNull TextView city,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.city = city;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches by hand, so the returned view is always the layout
    // root.
    View root = inflater.inflate(R.layout.city_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The one lookup that can fail breaks out of this block to the error path below.
    missingId: {
      id = R.id.city;
      TextView city = rootView.findViewById(id);
      if (city == null) {
        break missingId;
      }

      // This cast needs no id check. It throws a ClassCastException if the top element of
      // city_item is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      return new CityItemBinding((LinearLayout) rootView, city, root);
    }
    // Only a missing city view reaches this point, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
