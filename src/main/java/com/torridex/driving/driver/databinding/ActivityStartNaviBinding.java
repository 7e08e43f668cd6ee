/*
 * Binds the activity_start_navi layout, exposing a title view and a navigation map view under a
 * ConstraintLayout root. The inflate overloads build the view tree and pass its root to bind. bind
 * looks up comm_title_view first and navi_view second, throws for the first one that is absent,
 * and otherwise hands both to the private constructor.
 */
package com.torridex.driving.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.amap.api.navi.AMapNaviView;
import com.torridex.driving.driver.R;
import com.torridex.driving.driver.widget.CommTitleView;

public final class ActivityStartNaviBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommTitleView commTitleView;

  @NonNull
  public final AMapNaviView naviView;

  private ActivityStartNaviBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommTitleView commTitleView, @NonNull AMapNaviView naviView) {
    this.rootView = rootView;
    this.commTitleView = commTitleView;
    this.naviView = naviView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartNaviBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. When requested, it happens through addView on a
    // parent that must then be non-null.
    View root = inflater.inflate(R.layout.activity_start_navi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartNaviBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.comm_title_view;
      CommTitleView commTitleView = rootView.findViewById(id);
      if (commTitleView == null) {
        break missingId;
      }

      id = R.id.navi_view;
      AMapNaviView naviView = rootView.findViewById(id);
      if (naviView == null) {
        break missingId;
      }

      return new ActivityStartNaviBinding((ConstraintLayout) rootView, commTitleView, naviView);
    }
    // For example, a layout with a title view but no navi_view leaves id at R.id.navi_view, so the
    // message names navi_view rather than comm_title_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
