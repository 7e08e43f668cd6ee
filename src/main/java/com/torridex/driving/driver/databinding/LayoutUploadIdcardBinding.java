/*
 * Holds direct references to the views of the layout_upload_idcard tree: a ConstraintLayout root
 * with two image views and one text view. Both inflate methods end in bind, and bind can also be
 * called on a root that was inflated some other way. bind finds every child before it builds the
 * object, so a returned binding never holds a null view. If a child is absent, bind throws instead
 * of returning a partial binding.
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

public final class LayoutUploadIdcardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIdcardBack;

  @NonNull
  public final ImageView ivIdcardFront;

  @NonNull
  public final TextView tvIdcard;

  private LayoutUploadIdcardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIdcardBack, @NonNull ImageView ivIdcardFront,
      @NonNull TextView tvIdcard) {
    this.rootView = rootView;
    this.ivIdcardBack = ivIdcardBack;
    this.ivIdcardFront = ivIdcardFront;
    this.tvIdcard = tvIdcard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUploadIdcardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and stays
    // detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUploadIdcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done by hand below so the inflater returns the layout root, not the parent. A true
    // attachToParent with a null parent throws a NullPointerException at parent.addView.
    View root = inflater.inflate(R.layout.layout_upload_idcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUploadIdcardBinding bind(@NonNull View rootView) {
    // A missing view records its ID and breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in field order, and the first one that fails stops the rest. With both image
      // views missing, only iv_idcard_back is reported.
      ImageView ivIdcardBack = rootView.findViewById(R.id.iv_idcard_back);
      if (ivIdcardBack == null) {
        id = R.id.iv_idcard_back;
        break missingId;
      }

      ImageView ivIdcardFront = rootView.findViewById(R.id.iv_idcard_front);
      if (ivIdcardFront == null) {
        id = R.id.iv_idcard_front;
        break missingId;
      }

      TextView tvIdcard = rootView.findViewById(R.id.tv_idcard);
      if (tvIdcard == null) {
        id = R.id.tv_idcard;
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new LayoutUploadIdcardBinding((ConstraintLayout) rootView, ivIdcardBack, ivIdcardFront,
          tvIdcard);
    }
    // Resolves the numeric ID to its resource name so the exception message names the missing view
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
