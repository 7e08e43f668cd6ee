/*
 * Binds the activity_trips_detail layout, which holds a title view, two image views, four text
 * views and three plain View children under a ConstraintLayout root. The inflate overloads create
 * the tree and route through bind. bind resolves ten ids in a fixed order with findViewById and
 * throws naming the first one absent, so only a full set of views reaches the private constructor.
 * Every field is final, so an instance stays bound to one inflated tree.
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
import com.torridex.driving.driver.widget.CommTitleView;

public final class ActivityTripsDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommTitleView commTitleView;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTailNumber;

  @NonNull
  public final TextView tvTailNumberTitle;

  /**
   * viewEnd, viewLine and viewStart are typed as View, so bind checks only that a view with each
   * id exists, not its class.
   */
  @NonNull
  public final View viewEnd;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewStart;

  /**
   * Arguments are positional and several share a type (four TextView, three View, two ImageView).
   * bind must pass them in exactly this order, or views end up in the wrong fields without a
   * compile error.
   */
  private ActivityTripsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommTitleView commTitleView, @NonNull ImageView ivChat, @NonNull ImageView ivPhone,
      @NonNull TextView tvEnd, @NonNull TextView tvStart, @NonNull TextView tvTailNumber,
      @NonNull TextView tvTailNumberTitle, @NonNull View viewEnd, @NonNull View viewLine,
      @NonNull View viewStart) {
    this.rootView = rootView;
    this.commTitleView = commTitleView;
    this.ivChat = ivChat;
    this.ivPhone = ivPhone;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
    this.tvTailNumber = tvTailNumber;
    this.tvTailNumberTitle = tvTailNumberTitle;
    this.viewEnd = viewEnd;
    this.viewLine = viewLine;
    this.viewStart = viewStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. When attachToParent is true, addView below does it
    // instead and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_trips_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripsDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.comm_title_view;
      CommTitleView commTitleView = rootView.findViewById(id);
      if (commTitleView == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      ImageView ivChat = rootView.findViewById(id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      // tv_end is checked before tv_start, so when both are absent the message names tv_end.
      id = R.id.tv_end;
      TextView tvEnd = rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_tail_number;
      TextView tvTailNumber = rootView.findViewById(id);
      if (tvTailNumber == null) {
        break missingId;
      }

      id = R.id.tv_tail_number_title;
      TextView tvTailNumberTitle = rootView.findViewById(id);
      if (tvTailNumberTitle == null) {
        break missingId;
      }

      id = R.id.view_end;
      View viewEnd = rootView.findViewById(id);
      if (viewEnd == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_start;
      View viewStart = rootView.findViewById(id);
      if (viewStart == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivityTripsDetailBinding((ConstraintLayout) rootView, commTitleView, ivChat,
          ivPhone, tvEnd, tvStart, tvTailNumber, tvTailNumberTitle, viewEnd, viewLine, viewStart);
    }
    // The numeric id becomes its full name for the message, e.g.
    // "com.torridex.driving.driver:id/iv_chat".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
