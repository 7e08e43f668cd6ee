/*
 * Gives typed access to the views of the activity_driver_authentication layout: a submit button, a
 * title view, a picture row and image, and a city row and label. Each inflate overload inflates
 * that layout and hands the new tree to bind. bind looks up each required id in turn and builds
 * the instance only when every lookup succeeds; otherwise it throws, naming the first id it could
 * not find. Both root fields end up holding the same ConstraintLayout.
 */
package com.torridex.driving.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.driver.R;
import com.torridex.driving.driver.widget.CommTitleView;

public final class ActivityDriverAuthenticationBinding implements ViewBinding {
  /**
   * Returned by getRoot; it holds the same object as the public rootView field, because bind
   * passes the one root view for both constructor arguments.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CommTitleView commTitleView;

  @NonNull
  public final ImageView ivDriverPic;

  @NonNull
  public final LinearLayout llCity;

  @NonNull
  public final LinearLayout llDriverPic;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDriverPic;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private ActivityDriverAuthenticationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull CommTitleView commTitleView,
      @NonNull ImageView ivDriverPic, @NonNull LinearLayout llCity,
      @NonNull LinearLayout llDriverPic, @NonNull ConstraintLayout rootView1,
      @NonNull TextView tvCity, @NonNull TextView tvDriverPic) {
    this.rootView_ = rootView;
    this.btnSubmit = btnSubmit;
    this.commTitleView = commTitleView;
    this.ivDriverPic = ivDriverPic;
    this.llCity = llCity;
    this.llDriverPic = llDriverPic;
    this.rootView = rootView1;
    this.tvCity = tvCity;
    this.tvDriverPic = tvDriverPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityDriverAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout parameters declared on the layout's root are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriverAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root afterwards, so bind gets the layout's
    // own root and not the parent. inflate called with true would return the parent. The parent
    // still supplies layout parameters. Passing true requires a non-null parent, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.activity_driver_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDriverAuthenticationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order. The first null result breaks out with id still holding that
    // view's id, which the code after the block turns into the exception. For example, if only
    // tv_city is absent, the first five lookups and the cast succeed, and the message names
    // tv_city.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.commTitleView;
      CommTitleView commTitleView = rootView.findViewById(id);
      if (commTitleView == null) {
        break missingId;
      }

      id = R.id.iv_driver_pic;
      ImageView ivDriverPic = rootView.findViewById(id);
      if (ivDriverPic == null) {
        break missingId;
      }

      id = R.id.ll_city;
      LinearLayout llCity = rootView.findViewById(id);
      if (llCity == null) {
        break missingId;
      }

      id = R.id.ll_driver_pic;
      LinearLayout llDriverPic = rootView.findViewById(id);
      if (llDriverPic == null) {
        break missingId;
      }

      // The root is also exposed as rootView. This cast throws ClassCastException if the root is
      // not a ConstraintLayout, before tv_city and tv_driver_pic are checked.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_driver_pic;
      TextView tvDriverPic = rootView.findViewById(id);
      if (tvDriverPic == null) {
        break missingId;
      }

      return new ActivityDriverAuthenticationBinding((ConstraintLayout) rootView, btnSubmit,
          commTitleView, ivDriverPic, llCity, llDriverPic, rootView1, tvCity, tvDriverPic);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message identifies the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
