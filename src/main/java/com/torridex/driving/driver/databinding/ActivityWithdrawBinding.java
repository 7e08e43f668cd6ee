/*
 * Holds typed references to the views of activity_withdraw: an amount EditText, two CheckBoxes,
 * two LinearLayouts, the title view, balance, symbol, label and tip texts, a Button and three
 * plain divider views. As in the other bindings, inflate produces the root, and bind resolves all
 * seventeen child ids in a fixed order, throwing NullPointerException with the resource name of
 * the first one not found. The binding does no wiring between views: which CheckBox is checked,
 * what etBalance holds and what the button does are all left to whoever holds the binding.
 */
package com.torridex.driving.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.driver.R;
import com.torridex.driving.driver.widget.CommTitleView;

/**
 * All fields are final references into one inflated tree, and the binding itself adds no listeners
 * or state.
 */
public final class ActivityWithdrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnWithdraw;

  /**
   * cbWx is bound independently of cbZfb, and nothing here keeps the two in step.
   */
  @NonNull
  public final CheckBox cbWx;

  @NonNull
  public final CheckBox cbZfb;

  @NonNull
  public final CommTitleView commTitleView;

  /**
   * The binding does not parse or check the text of this EditText.
   */
  @NonNull
  public final EditText etBalance;

  @NonNull
  public final LinearLayout llWeixin;

  @NonNull
  public final LinearLayout llZfb;

  @NonNull
  public final TextView tvAllWithdraw;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvWeixin;

  @NonNull
  public final TextView tvWithdrawTips;

  @NonNull
  public final TextView tvWithdrawTitle;

  @NonNull
  public final TextView tvZfb;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine1;

  /**
   * The constructor is private, so instances come only from bind once all seventeen views have
   * been found.
   */
  private ActivityWithdrawBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnWithdraw,
      @NonNull CheckBox cbWx, @NonNull CheckBox cbZfb, @NonNull CommTitleView commTitleView,
      @NonNull EditText etBalance, @NonNull LinearLayout llWeixin, @NonNull LinearLayout llZfb,
      @NonNull TextView tvAllWithdraw, @NonNull TextView tvBalance, @NonNull TextView tvSymbol,
      @NonNull TextView tvWeixin, @NonNull TextView tvWithdrawTips,
      @NonNull TextView tvWithdrawTitle, @NonNull TextView tvZfb, @NonNull View viewDivider,
      @NonNull View viewLine, @NonNull View viewLine1) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.cbWx = cbWx;
    this.cbZfb = cbZfb;
    this.commTitleView = commTitleView;
    this.etBalance = etBalance;
    this.llWeixin = llWeixin;
    this.llZfb = llZfb;
    this.tvAllWithdraw = tvAllWithdraw;
    this.tvBalance = tvBalance;
    this.tvSymbol = tvSymbol;
    this.tvWeixin = tvWeixin;
    this.tvWithdrawTips = tvWithdrawTips;
    this.tvWithdrawTitle = tvWithdrawTitle;
    this.tvZfb = tvZfb;
    this.viewDivider = viewDivider;
    this.viewLine = viewLine;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates without a parent, so the root is unattached and the layout_ attributes on its
    // root element get no parent params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root, not the parent; the
    // parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    // parent is dereferenced only when attachToParent is true, so a null parent is allowed when
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup. If both et_balance and tv_zfb were missing, the message
    // would name et_balance, because it is checked earlier.
    missingId: {
      id = R.id.btn_withdraw;
      Button btnWithdraw = rootView.findViewById(id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.cb_wx;
      CheckBox cbWx = rootView.findViewById(id);
      if (cbWx == null) {
        break missingId;
      }

      id = R.id.cb_zfb;
      CheckBox cbZfb = rootView.findViewById(id);
      if (cbZfb == null) {
        break missingId;
      }

      id = R.id.comm_title_view;
      CommTitleView commTitleView = rootView.findViewById(id);
      if (commTitleView == null) {
        break missingId;
      }

      id = R.id.et_balance;
      EditText etBalance = rootView.findViewById(id);
      if (etBalance == null) {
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

      id = R.id.tv_all_withdraw;
      TextView tvAllWithdraw = rootView.findViewById(id);
      if (tvAllWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = rootView.findViewById(id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_weixin;
      TextView tvWeixin = rootView.findViewById(id);
      if (tvWeixin == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_tips;
      TextView tvWithdrawTips = rootView.findViewById(id);
      if (tvWithdrawTips == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_title;
      TextView tvWithdrawTitle = rootView.findViewById(id);
      if (tvWithdrawTitle == null) {
        break missingId;
      }

      id = R.id.tv_zfb;
      TextView tvZfb = rootView.findViewById(id);
      if (tvZfb == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      // Reaching this line means every lookup succeeded, but the cast still throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityWithdrawBinding((ConstraintLayout) rootView, btnWithdraw, cbWx, cbZfb,
          commTitleView, etBalance, llWeixin, llZfb, tvAllWithdraw, tvBalance, tvSymbol, tvWeixin,
          tvWithdrawTips, tvWithdrawTitle, tvZfb, viewDivider, viewLine, viewLine1);
    }
    // The failing id becomes its full resource name here, so the exception message points at the
    // exact view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
