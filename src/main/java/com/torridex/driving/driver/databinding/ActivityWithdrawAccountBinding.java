/*
 * Holds typed references to the title view, the two account rows and their nickname and status
 * texts in activity_withdraw_account. inflate creates the layout and passes its root to bind. bind
 * requires all seven child ids to be present and throws with the resource name of the first
 * missing one; otherwise it builds the immutable binding, whose getRoot returns the root
 * ConstraintLayout.
 */
package com.torridex.driving.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.driver.R;
import com.torridex.driving.driver.widget.CommTitleView;

public final class ActivityWithdrawAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommTitleView commTitleView;

  @NonNull
  public final LinearLayout llWeixin;

  @NonNull
  public final LinearLayout llZfb;

  @NonNull
  public final TextView tvWeixinNick;

  @NonNull
  public final TextView tvWxStatus;

  @NonNull
  public final TextView tvZfbNick;

  @NonNull
  public final TextView tvZfbStatus;

  /**
   * The constructor is private, so only bind constructs an instance, after every argument has
   * passed its null check.
   */
  private ActivityWithdrawAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommTitleView commTitleView, @NonNull LinearLayout llWeixin,
      @NonNull LinearLayout llZfb, @NonNull TextView tvWeixinNick, @NonNull TextView tvWxStatus,
      @NonNull TextView tvZfbNick, @NonNull TextView tvZfbStatus) {
    this.rootView = rootView;
    this.commTitleView = commTitleView;
    this.llWeixin = llWeixin;
    this.llZfb = llZfb;
    this.tvWeixinNick = tvWeixinNick;
    this.tvWxStatus = tvWxStatus;
    this.tvZfbNick = tvZfbNick;
    this.tvZfbStatus = tvZfbStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind. Attaching, if
    // requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_withdraw_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order shown and id always holds the id of the current lookup. For
    // example, with both ll_zfb and tv_zfb_status missing, the message names ll_zfb.
    missingId: {
      id = R.id.comm_title_view;
      CommTitleView commTitleView = rootView.findViewById(id);
      if (commTitleView == null) {
        break missingId;
      }

      id = R.id.ll_weixin;
      LinearLayout llWeixin = rootView.findViewById(id);
      if (llWeixin == null) {
        break missingId;
      }

      id = R.id.ll_zfb;
      LinearLayout llZfb = rootView.findViewById(id);
      if (llZfb == null) {
        break missingId;
      }

      id = R.id.tv_weixin_nick;
      TextView tvWeixinNick = rootView.findViewById(id);
      if (tvWeixinNick == null) {
        break missingId;
      }

      id = R.id.tv_wx_status;
      TextView tvWxStatus = rootView.findViewById(id);
      if (tvWxStatus == null) {
        break missingId;
      }

      id = R.id.tv_zfb_nick;
      TextView tvZfbNick = rootView.findViewById(id);
      if (tvZfbNick == null) {
        break missingId;
      }

      id = R.id.tv_zfb_status;
      TextView tvZfbStatus = rootView.findViewById(id);
      if (tvZfbStatus == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown instead of the NullPointerException below.
      return new ActivityWithdrawAccountBinding((ConstraintLayout) rootView, commTitleView,
          llWeixin, llZfb, tvWeixinNick, tvWxStatus, tvZfbNick, tvZfbStatus);
    }
    // This turns the id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
