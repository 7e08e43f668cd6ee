package com.torridex.driving.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.driver.R;
import com.torridex.driving.driver.widget.CommTitleView;

/**
 * View binding for the {@code activity_affirm_bill} layout.
 */
public final class ActivityAffirmBillBinding implements ViewBinding {
  /**
   * The {@code View} represented by this view binding.
   * <p>
   * In many cases this is a view from your layout. This is the view root of the associated layout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code comm_title_view} ID.
   */
  @NonNull
  public final CommTitleView commTitleView;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code cons_sponsor_gathering ID}.
   */
  @NonNull
  public final ConstraintLayout consSponsorGathering;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code iv_pay_alipay ID}.
   */
  @NonNull
  public final ImageView ivPayAlipay;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code iv_pay_offline ID}.
   */
  @NonNull
  public final ImageView ivPayOffline;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code iv_pay_wechat ID}.
   */
  @NonNull
  public final ImageView ivPayWechat;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code iv_qrcode ID}.
   */
  @NonNull
  public final ImageView ivQrcode;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code lay_pay_alipay ID}.
   */
  @NonNull
  public final ConstraintLayout layPayAlipay;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code lay_pay_offline ID}.
   */
  @NonNull
  public final ConstraintLayout layPayOffline;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code lay_pay_wechat ID}.
   */
  @NonNull
  public final ConstraintLayout layPayWechat;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code ll_licheng_payment ID}.
   */
  @NonNull
  public final LinearLayout llLichengPayment;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code ll_real_payment ID}.
   */
  @NonNull
  public final LinearLayout llRealPayment;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code ll_start_payment ID}.
   */
  @NonNull
  public final LinearLayout llStartPayment;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code ll_wait_payment ID}.
   */
  @NonNull
  public final LinearLayout llWaitPayment;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code tv_licheng ID}.
   */
  @NonNull
  public final TextView tvLicheng;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code tv_licheng_price ID}.
   */
  @NonNull
  public final TextView tvLichengPrice;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code tv_pay_alipay ID}.
   */
  @NonNull
  public final TextView tvPayAlipay;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code tv_pay_offline ID}.
   */
  @NonNull
  public final TextView tvPayOffline;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code tv_pay_type ID}.
   */
  @NonNull
  public final TextView tvPayType;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code tv_pay_wechat ID}.
   */
  @NonNull
  public final TextView tvPayWechat;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code tv_real_price ID}.
   */
  @NonNull
  public final TextView tvRealPrice;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code tv_start ID}.
   */
  @NonNull
  public final TextView tvStart;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code tv_start_price ID}.
   */
  @NonNull
  public final TextView tvStartPrice;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code tv_sure ID}.
   */
  @NonNull
  public final TextView tvSure;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code tv_wait_price ID}.
   */
  @NonNull
  public final TextView tvWaitPrice;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code tv_wait_time ID}.
   */
  @NonNull
  public final TextView tvWaitTime;

  /**
   * Private; bind is the only caller and passes only non-null views, so every field here is
   * guaranteed set.
   */
  private ActivityAffirmBillBinding(@NonNull LinearLayout rootView,
      @NonNull CommTitleView commTitleView, @NonNull ConstraintLayout consSponsorGathering,
      @NonNull ImageView ivPayAlipay, @NonNull ImageView ivPayOffline,
      @NonNull ImageView ivPayWechat, @NonNull ImageView ivQrcode,
      @NonNull ConstraintLayout layPayAlipay, @NonNull ConstraintLayout layPayOffline,
      @NonNull ConstraintLayout layPayWechat, @NonNull LinearLayout llLichengPayment,
      @NonNull LinearLayout llRealPayment, @NonNull LinearLayout llStartPayment,
      @NonNull LinearLayout llWaitPayment, @NonNull TextView tvLicheng,
      @NonNull TextView tvLichengPrice, @NonNull TextView tvPayAlipay,
      @NonNull TextView tvPayOffline, @NonNull TextView tvPayType,
      @NonNull TextView tvPayWechat, @NonNull TextView tvRealPrice, @NonNull TextView tvStart,
      @NonNull TextView tvStartPrice, @NonNull TextView tvSure, @NonNull TextView tvWaitPrice,
      @NonNull TextView tvWaitTime) {
    this.rootView = rootView;
    this.commTitleView = commTitleView;
    this.consSponsorGathering = consSponsorGathering;
    this.ivPayAlipay = ivPayAlipay;
    this.ivPayOffline = ivPayOffline;
    this.ivPayWechat = ivPayWechat;
    this.ivQrcode = ivQrcode;
    this.layPayAlipay = layPayAlipay;
    this.layPayOffline = layPayOffline;
    this.layPayWechat = layPayWechat;
    this.llLichengPayment = llLichengPayment;
    this.llRealPayment = llRealPayment;
    this.llStartPayment = llStartPayment;
    this.llWaitPayment = llWaitPayment;
    this.tvLicheng = tvLicheng;
    this.tvLichengPrice = tvLichengPrice;
    this.tvPayAlipay = tvPayAlipay;
    this.tvPayOffline = tvPayOffline;
    this.tvPayType = tvPayType;
    this.tvPayWechat = tvPayWechat;
    this.tvRealPrice = tvRealPrice;
    this.tvStart = tvStart;
    this.tvStartPrice = tvStartPrice;
    this.tvSure = tvSure;
    this.tvWaitPrice = tvWaitPrice;
    this.tvWaitTime = tvWaitTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAffirmBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent: the root's layout_* attributes are dropped because there is
    // no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAffirmBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself; passing true would make
    // it return the parent, and bind would be handed the parent instead.
    View root = inflater.inflate(R.layout.activity_affirm_bill, parent, false);
    if (attachToParent) {
      // NullPointerException here if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAffirmBillBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and stop at the first missing view; id is assigned before
    // each lookup, so the exception names exactly that view and later ones are never checked.
    missingId: {
      id = R.id.comm_title_view;
      // findViewById is generic, so a layout that declares a different view class under this id
      // throws ClassCastException here, not at the null check below.
      CommTitleView commTitleView = rootView.findViewById(id);
      if (commTitleView == null) {
        break missingId;
      }

      id = R.id.cons_sponsor_gathering;
      // consSponsorGathering and the three lay_pay_* rows must be ConstraintLayout in the layout;
      // a LinearLayout there would fail the implicit cast.
      ConstraintLayout consSponsorGathering = rootView.findViewById(id);
      if (consSponsorGathering == null) {
        break missingId;
      }

      id = R.id.iv_pay_alipay;
      ImageView ivPayAlipay = rootView.findViewById(id);
      if (ivPayAlipay == null) {
        break missingId;
      }

      id = R.id.iv_pay_offline;
      ImageView ivPayOffline = rootView.findViewById(id);
      if (ivPayOffline == null) {
        break missingId;
      }

      id = R.id.iv_pay_wechat;
      ImageView ivPayWechat = rootView.findViewById(id);
      if (ivPayWechat == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      // ivQrcode is required like the rest; this binding has no optional views, so binding any
      // layout variant without this id throws.
      ImageView ivQrcode = rootView.findViewById(id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.lay_pay_alipay;
      ConstraintLayout layPayAlipay = rootView.findViewById(id);
      if (layPayAlipay == null) {
        break missingId;
      }

      id = R.id.lay_pay_offline;
      ConstraintLayout layPayOffline = rootView.findViewById(id);
      if (layPayOffline == null) {
        break missingId;
      }

      id = R.id.lay_pay_wechat;
      ConstraintLayout layPayWechat = rootView.findViewById(id);
      if (layPayWechat == null) {
        break missingId;
      }

      id = R.id.ll_licheng_payment;
      LinearLayout llLichengPayment = rootView.findViewById(id);
      if (llLichengPayment == null) {
        break missingId;
      }

      id = R.id.ll_real_payment;
      LinearLayout llRealPayment = rootView.findViewById(id);
      if (llRealPayment == null) {
        break missingId;
      }

      id = R.id.ll_start_payment;
      LinearLayout llStartPayment = rootView.findViewById(id);
      if (llStartPayment == null) {
        break missingId;
      }

      id = R.id.ll_wait_payment;
      LinearLayout llWaitPayment = rootView.findViewById(id);
      if (llWaitPayment == null) {
        break missingId;
      }

      id = R.id.tv_licheng;
      TextView tvLicheng = rootView.findViewById(id);
      if (tvLicheng == null) {
        break missingId;
      }

      id = R.id.tv_licheng_price;
      TextView tvLichengPrice = rootView.findViewById(id);
      if (tvLichengPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_alipay;
      TextView tvPayAlipay = rootView.findViewById(id);
      if (tvPayAlipay == null) {
        break missingId;
      }

      id = R.id.tv_pay_offline;
      TextView tvPayOffline = rootView.findViewById(id);
      if (tvPayOffline == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = rootView.findViewById(id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_pay_wechat;
      TextView tvPayWechat = rootView.findViewById(id);
      if (tvPayWechat == null) {
        break missingId;
      }

      id = R.id.tv_real_price;
      TextView tvRealPrice = rootView.findViewById(id);
      if (tvRealPrice == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_start_price;
      TextView tvStartPrice = rootView.findViewById(id);
      if (tvStartPrice == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_wait_price;
      TextView tvWaitPrice = rootView.findViewById(id);
      if (tvWaitPrice == null) {
        break missingId;
      }

      id = R.id.tv_wait_time;
      TextView tvWaitTime = rootView.findViewById(id);
      if (tvWaitTime == null) {
        break missingId;
      }

      // The root cast assumes the layout's top-level element is a LinearLayout; binding any other
      // view type here throws ClassCastException.
      return new ActivityAffirmBillBinding((LinearLayout) rootView, commTitleView,
          consSponsorGathering, ivPayAlipay, ivPayOffline, ivPayWechat, ivQrcode, layPayAlipay,
          layPayOffline, layPayWechat, llLichengPayment, llRealPayment, llStartPayment, llWaitPayment,
          tvLicheng, tvLichengPrice, tvPayAlipay, tvPayOffline, tvPayType, tvPayWechat, tvRealPrice,
          tvStart, tvStartPrice, tvSure, tvWaitPrice, tvWaitTime);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing tv_sure
    // is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though nothing was dereferenced, so callers handling
    // missing views must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
