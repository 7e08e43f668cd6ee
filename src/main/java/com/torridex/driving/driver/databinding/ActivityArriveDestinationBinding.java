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

import com.amap.api.maps.MapView;
import com.torridex.driving.driver.R;
import com.torridex.driving.driver.widget.CommTitleView;

/**
 * View binding for the {@code activity_arrive_destination} layout.
 */
public final class ActivityArriveDestinationBinding implements ViewBinding {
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
   * A reference to the {@code View} from {@link #rootView} with the {@code cons_arrive_destination ID}.
   */
  @NonNull
  public final ConstraintLayout consArriveDestination;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code iv_mine_location ID}.
   */
  @NonNull
  public final ImageView ivMineLocation;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code ll_money ID}.
   */
  @NonNull
  public final LinearLayout llMoney;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code map_view ID}.
   */
  @NonNull
  public final MapView mapView;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code tv_klm ID}.
   */
  @NonNull
  public final TextView tvKlm;

  /**
   * A reference to the {@code View} from {@link #rootView} with the {@code tv_money ID}.
   */
  @NonNull
  public final TextView tvMoney;

  /**
   * Only bind calls this, with views it has already null-checked.
   */
  private ActivityArriveDestinationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommTitleView commTitleView, @NonNull ConstraintLayout consArriveDestination,
      @NonNull ImageView ivMineLocation, @NonNull LinearLayout llMoney, @NonNull MapView mapView,
      @NonNull TextView tvKlm, @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.commTitleView = commTitleView;
    this.consArriveDestination = consArriveDestination;
    this.ivMineLocation = ivMineLocation;
    this.llMoney = llMoney;
    this.mapView = mapView;
    this.tvKlm = tvKlm;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArriveDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArriveDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the returned view is the layout root; attaching is done below by hand.
    View root = inflater.inflate(R.layout.activity_arrive_destination, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArriveDestinationBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so on a break it identifies the first missing view in field
    // order.
    missingId: {
      id = R.id.comm_title_view;
      CommTitleView commTitleView = rootView.findViewById(id);
      if (commTitleView == null) {
        break missingId;
      }

      id = R.id.cons_arrive_destination;
      ConstraintLayout consArriveDestination = rootView.findViewById(id);
      if (consArriveDestination == null) {
        break missingId;
      }

      id = R.id.iv_mine_location;
      ImageView ivMineLocation = rootView.findViewById(id);
      if (ivMineLocation == null) {
        break missingId;
      }

      id = R.id.ll_money;
      LinearLayout llMoney = rootView.findViewById(id);
      if (llMoney == null) {
        break missingId;
      }

      id = R.id.map_view;
      // Only looked up here; bind calls no MapView methods, so any lifecycle calls are left to
      // whoever owns this binding.
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tv_klm;
      TextView tvKlm = rootView.findViewById(id);
      if (tvKlm == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      // Casting assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityArriveDestinationBinding((ConstraintLayout) rootView, commTitleView,
          consArriveDestination, ivMineLocation, llMoney, mapView, tvKlm, tvMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException naming the resource, never as null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
