/*
 * Gives typed access to the layout_user_content tree: a LinearLayout root, two LinearLayout rows
 * and three text views. Both inflate methods funnel into bind, which is also the entry point for a
 * root inflated by other means. bind looks up the five children in a fixed order and builds the
 * binding only after all are found, so every public field is non-null once an instance exists. The
 * first missing child stops the lookup and becomes an exception naming its resource ID.
 */
package com.torridex.driving.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.driver.R;

public final class LayoutUserContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMineEarn;

  @NonNull
  public final LinearLayout llTimes;

  @NonNull
  public final TextView tvFeedbackRate;

  @NonNull
  public final TextView tvMyEarnings;

  @NonNull
  public final TextView tvMyTimes;

  private LayoutUserContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMineEarn, @NonNull LinearLayout llTimes,
      @NonNull TextView tvFeedbackRate, @NonNull TextView tvMyEarnings,
      @NonNull TextView tvMyTimes) {
    this.rootView = rootView;
    this.llMineEarn = llMineEarn;
    this.llTimes = llTimes;
    this.tvFeedbackRate = tvFeedbackRate;
    this.tvMyEarnings = tvMyEarnings;
    this.tvMyTimes = tvMyTimes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no container: no parent layout params and no attachment, so the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns this layout's root; the manual addView
    // below does the attaching. That keeps bind working on the right view. A null parent with
    // attachToParent true fails at parent.addView.
    View root = inflater.inflate(R.layout.layout_user_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserContentBinding bind(@NonNull View rootView) {
    // A missing view records its ID and breaks out to the error below.
    int id;
    missingId: {
      // If both ll_mine_earn and tv_my_times are absent, only ll_mine_earn is reported, because
      // the first failed lookup breaks out of the block.
      LinearLayout llMineEarn = rootView.findViewById(R.id.ll_mine_earn);
      if (llMineEarn == null) {
        id = R.id.ll_mine_earn;
        break missingId;
      }

      LinearLayout llTimes = rootView.findViewById(R.id.ll_times);
      if (llTimes == null) {
        id = R.id.ll_times;
        break missingId;
      }

      TextView tvFeedbackRate = rootView.findViewById(R.id.tv_feedback_rate);
      if (tvFeedbackRate == null) {
        id = R.id.tv_feedback_rate;
        break missingId;
      }

      TextView tvMyEarnings = rootView.findViewById(R.id.tv_my_earnings);
      if (tvMyEarnings == null) {
        id = R.id.tv_my_earnings;
        break missingId;
      }

      // The assignment infers TextView from the local's type. A view of an unrelated class under
      // tv_my_times throws ClassCastException rather than returning null.
      TextView tvMyTimes = rootView.findViewById(R.id.tv_my_times);
      if (tvMyTimes == null) {
        id = R.id.tv_my_times;
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new LayoutUserContentBinding((LinearLayout) rootView, llMineEarn, llTimes,
          tvFeedbackRate, tvMyEarnings, tvMyTimes);
    }
    // Only reached through a break, so id always holds the ID of the one lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
