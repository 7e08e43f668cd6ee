/*
 * Gives typed access to the views of the activity_dynamic_envir layout: four buttons, a title view
 * and thirteen text views whose names refer to hosts, prefixes, the current environment and a
 * report setting. Either inflate overload inflates that layout and passes the tree to bind. bind
 * checks eighteen child ids in a fixed order and either returns a fully populated instance or
 * throws, naming the first id not found. The root layout is reachable through both getRoot and the
 * public rootView field, which refer to the same object.
 */
package com.torridex.driving.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.driver.R;
import com.torridex.driving.driver.widget.CommTitleView;

public final class ActivityDynamicEnvirBinding implements ViewBinding {
  /**
   * Backs getRoot. It holds the same ConstraintLayout as the public rootView field, because bind
   * passes the root for both the first and the seventh constructor arguments.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final Button btnChange;

  @NonNull
  public final Button btnChange1;

  @NonNull
  public final Button btnChange2;

  @NonNull
  public final Button btnChangeReport;

  @NonNull
  public final CommTitleView commTitleView;

  /**
   * This public field exposes the root as a field as well as through getRoot. It is the same
   * object as rootView_, so changes made through either reference affect the same view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvApi2Host;

  @NonNull
  public final TextView tvApiHost;

  @NonNull
  public final TextView tvCurrentApi2Prefix;

  @NonNull
  public final TextView tvCurrentApiPrefix;

  @NonNull
  public final TextView tvCurrentEnvir;

  @NonNull
  public final TextView tvCurrentPushPrefix;

  @NonNull
  public final TextView tvCurrentReport;

  @NonNull
  public final TextView tvCurrentWsPrefix;

  @NonNull
  public final TextView tvHostPrefix;

  @NonNull
  public final TextView tvPrefix;

  @NonNull
  public final TextView tvPushHost;

  @NonNull
  public final TextView tvWsHost;

  /**
   * Private, so every instance comes from bind, which guarantees that none of the nineteen
   * arguments is null. The argument order must match the order of the new call in bind. Swapping
   * two TextView arguments would still compile but would bind the wrong views.
   */
  private ActivityDynamicEnvirBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnChange,
      @NonNull Button btnChange1, @NonNull Button btnChange2, @NonNull Button btnChangeReport,
      @NonNull CommTitleView commTitleView, @NonNull ConstraintLayout rootView1,
      @NonNull TextView tvApi2Host, @NonNull TextView tvApiHost,
      @NonNull TextView tvCurrentApi2Prefix, @NonNull TextView tvCurrentApiPrefix,
      @NonNull TextView tvCurrentEnvir, @NonNull TextView tvCurrentPushPrefix,
      @NonNull TextView tvCurrentReport, @NonNull TextView tvCurrentWsPrefix,
      @NonNull TextView tvHostPrefix, @NonNull TextView tvPrefix, @NonNull TextView tvPushHost,
      @NonNull TextView tvWsHost) {
    this.rootView_ = rootView;
    this.btnChange = btnChange;
    this.btnChange1 = btnChange1;
    this.btnChange2 = btnChange2;
    this.btnChangeReport = btnChangeReport;
    this.commTitleView = commTitleView;
    this.rootView = rootView1;
    this.tvApi2Host = tvApi2Host;
    this.tvApiHost = tvApiHost;
    this.tvCurrentApi2Prefix = tvCurrentApi2Prefix;
    this.tvCurrentApiPrefix = tvCurrentApiPrefix;
    this.tvCurrentEnvir = tvCurrentEnvir;
    this.tvCurrentPushPrefix = tvCurrentPushPrefix;
    this.tvCurrentReport = tvCurrentReport;
    this.tvCurrentWsPrefix = tvCurrentWsPrefix;
    this.tvHostPrefix = tvHostPrefix;
    this.tvPrefix = tvPrefix;
    this.tvPushHost = tvPushHost;
    this.tvWsHost = tvWsHost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityDynamicEnvirBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters set on the root in XML are not applied until
    // the caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicEnvirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. When attachToParent is true, the root is added by hand,
    // so the returned binding wraps the layout root and not the parent. A true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_dynamic_envir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicEnvirBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before calling findViewById, so a break leaves id naming the view that
    // was missing. findViewById also searches descendants, so a matching id nested anywhere in the
    // tree satisfies the check. For example, if btn_change1 and tv_ws_host were both absent, the
    // loop would stop at btn_change1 and report only that one.
    missingId: {
      id = R.id.btn_change;
      Button btnChange = rootView.findViewById(id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btn_change1;
      Button btnChange1 = rootView.findViewById(id);
      if (btnChange1 == null) {
        break missingId;
      }

      id = R.id.btn_change2;
      Button btnChange2 = rootView.findViewById(id);
      if (btnChange2 == null) {
        break missingId;
      }

      id = R.id.btn_change_report;
      Button btnChangeReport = rootView.findViewById(id);
      if (btnChangeReport == null) {
        break missingId;
      }

      id = R.id.commTitleView;
      CommTitleView commTitleView = rootView.findViewById(id);
      if (commTitleView == null) {
        break missingId;
      }

      // Casting here throws ClassCastException for a root that is not a ConstraintLayout, before
      // any text view is looked up.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.tv_api2_host;
      TextView tvApi2Host = rootView.findViewById(id);
      if (tvApi2Host == null) {
        break missingId;
      }

      id = R.id.tv_api_host;
      TextView tvApiHost = rootView.findViewById(id);
      if (tvApiHost == null) {
        break missingId;
      }

      id = R.id.tv_current_api2_prefix;
      TextView tvCurrentApi2Prefix = rootView.findViewById(id);
      if (tvCurrentApi2Prefix == null) {
        break missingId;
      }

      id = R.id.tv_current_api_prefix;
      TextView tvCurrentApiPrefix = rootView.findViewById(id);
      if (tvCurrentApiPrefix == null) {
        break missingId;
      }

      id = R.id.tv_current_envir;
      TextView tvCurrentEnvir = rootView.findViewById(id);
      if (tvCurrentEnvir == null) {
        break missingId;
      }

      id = R.id.tv_current_push_prefix;
      TextView tvCurrentPushPrefix = rootView.findViewById(id);
      if (tvCurrentPushPrefix == null) {
        break missingId;
      }

      id = R.id.tv_current_report;
      TextView tvCurrentReport = rootView.findViewById(id);
      if (tvCurrentReport == null) {
        break missingId;
      }

      id = R.id.tv_current_ws_prefix;
      TextView tvCurrentWsPrefix = rootView.findViewById(id);
      if (tvCurrentWsPrefix == null) {
        break missingId;
      }

      id = R.id.tv_host_prefix;
      TextView tvHostPrefix = rootView.findViewById(id);
      if (tvHostPrefix == null) {
        break missingId;
      }

      id = R.id.tv_prefix;
      TextView tvPrefix = rootView.findViewById(id);
      if (tvPrefix == null) {
        break missingId;
      }

      id = R.id.tv_push_host;
      TextView tvPushHost = rootView.findViewById(id);
      if (tvPushHost == null) {
        break missingId;
      }

      id = R.id.tv_ws_host;
      TextView tvWsHost = rootView.findViewById(id);
      if (tvWsHost == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout a second time for the private root field. The same
      // object also fills the public rootView field through rootView1.
      return new ActivityDynamicEnvirBinding((ConstraintLayout) rootView, btnChange, btnChange1,
          btnChange2, btnChangeReport, commTitleView, rootView1, tvApi2Host, tvApiHost,
          tvCurrentApi2Prefix, tvCurrentApiPrefix, tvCurrentEnvir, tvCurrentPushPrefix,
          tvCurrentReport, tvCurrentWsPrefix, tvHostPrefix, tvPrefix, tvPushHost, tvWsHost);
    }
    // Runs only after a break. getResourceName gives the id's package:type/entry name, so the
    // NullPointerException message names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
