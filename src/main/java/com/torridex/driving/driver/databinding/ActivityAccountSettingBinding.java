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

/**
 * View binding for the {@code activity_account_setting} layout.
 */
public final class ActivityAccountSettingBinding implements ViewBinding {
  /**
   * The {@code View} represented by this view binding.
   * <p>
   * In many cases this is a view from your layout. This is the view root of the associated layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code comm_title_view} ID.
   */
  @NonNull
  public final CommTitleView commTitleView;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code ll_withdraw_account ID}.
   */
  @NonNull
  public final LinearLayout llWithdrawAccount;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code ll_withdraw_pawwsord ID}.
   */
  @NonNull
  public final LinearLayout llWithdrawPawwsord;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code tv_withdraw_password ID}.
   */
  @NonNull
  public final TextView tvWithdrawPassword;

  /**
   * Private: only bind creates instances, and it passes only views it found, so no field is ever
   * null.
   */
  private ActivityAccountSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommTitleView commTitleView, @NonNull LinearLayout llWithdrawAccount,
      @NonNull LinearLayout llWithdrawPawwsord, @NonNull TextView tvWithdrawPassword) {
    this.rootView = rootView;
    this.commTitleView = commTitleView;
    this.llWithdrawAccount = llWithdrawAccount;
    this.llWithdrawPawwsord = llWithdrawPawwsord;
    this.tvWithdrawPassword = tvWithdrawPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes have nothing to resolve against and are
    // dropped by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attaching, so the root is added by hand below and bind
    // always receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_account_setting, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before checking, so after a break id holds the first missing view,
    // which the exception then names.
    missingId: {
      id = R.id.comm_title_view;
      CommTitleView commTitleView = rootView.findViewById(id);
      if (commTitleView == null) {
        break missingId;
      }

      id = R.id.ll_withdraw_account;
      LinearLayout llWithdrawAccount = rootView.findViewById(id);
      if (llWithdrawAccount == null) {
        break missingId;
      }

      id = R.id.ll_withdraw_pawwsord;
      LinearLayout llWithdrawPawwsord = rootView.findViewById(id);
      if (llWithdrawPawwsord == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_password;
      TextView tvWithdrawPassword = rootView.findViewById(id);
      if (tvWithdrawPassword == null) {
        break missingId;
      }

      return new ActivityAccountSettingBinding((ConstraintLayout) rootView, commTitleView,
          llWithdrawAccount, llWithdrawPawwsord, tvWithdrawPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
