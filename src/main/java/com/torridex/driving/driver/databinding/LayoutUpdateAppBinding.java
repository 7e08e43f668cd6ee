/*
 * Holds the inflated layout_update_app tree, a ConstraintLayout root with one ImageView and four
 * TextViews, each looked up once by bind and kept in a final field. Callers get an instance from
 * inflate, which builds the tree and delegates to bind, or from bind on an existing tree. Either
 * way, a missing id ends in NullPointerException.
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

public final class LayoutUpdateAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNoUpdate;

  @NonNull
  public final TextView tvUptate;

  @NonNull
  public final TextView tvVersion;

  private LayoutUpdateAppBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTop,
      @NonNull TextView tvContent, @NonNull TextView tvNoUpdate, @NonNull TextView tvUptate,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivTop = ivTop;
    this.tvContent = tvContent;
    this.tvNoUpdate = tvNoUpdate;
    this.tvUptate = tvUptate;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. Attachment is left to addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateAppBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    // Ids are tried in the order iv_top, tv_content, tv_no_update, tv_uptate, tv_version, and only
    // the first missing one is reported.
    missingId: {
      id = R.id.iv_top;
      ImageView ivTop = (ImageView) rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_no_update;
      TextView tvNoUpdate = (TextView) rootView.findViewById(id);
      if (tvNoUpdate == null) {
        break missingId;
      }

      id = R.id.tv_uptate;
      TextView tvUptate = (TextView) rootView.findViewById(id);
      if (tvUptate == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = (TextView) rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Because the root is cast here, a root that is not a ConstraintLayout throws
      // ClassCastException even when every child was found.
      return new LayoutUpdateAppBinding((ConstraintLayout) rootView, ivTop, tvContent, tvNoUpdate,
          tvUptate, tvVersion);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
