/*
 * Gives typed access to the views of the activity_select_destination layout: an autocomplete
 * keyword field, a title view and a current-city text under a ConstraintLayout root. Either
 * inflate overload builds the layout and hands its root to bind, which finds each child by id and
 * passes them, with the cast root, to the private constructor. Callers can only get an instance
 * through these factories, and every field is set once and is never null, because bind throws
 * instead of returning a partial binding.
 */
package com.torridex.driving.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.driver.R;
import com.torridex.driving.driver.widget.CommTitleView;

public final class ActivitySelectDestinationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoKeyWord;

  @NonNull
  public final CommTitleView commTitleView;

  @NonNull
  public final TextView tvCurrentCity;

  private ActivitySelectDestinationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView autoKeyWord, @NonNull CommTitleView commTitleView,
      @NonNull TextView tvCurrentCity) {
    this.rootView = rootView;
    this.autoKeyWord = autoKeyWord;
    this.commTitleView = commTitleView;
    this.tvCurrentCity = tvCurrentCity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // detached. When attachToParent is true, addView below does the attaching and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_select_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectDestinationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.auto_key_word;
      AutoCompleteTextView autoKeyWord = rootView.findViewById(id);
      if (autoKeyWord == null) {
        break missingId;
      }

      id = R.id.comm_title_view;
      CommTitleView commTitleView = rootView.findViewById(id);
      if (commTitleView == null) {
        break missingId;
      }

      id = R.id.tv_current_city;
      TextView tvCurrentCity = rootView.findViewById(id);
      if (tvCurrentCity == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout, and any other root type throws
      // ClassCastException here.
      return new ActivitySelectDestinationBinding((ConstraintLayout) rootView, autoKeyWord,
          commTitleView, tvCurrentCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
