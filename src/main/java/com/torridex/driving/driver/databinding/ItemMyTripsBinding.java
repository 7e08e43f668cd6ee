/*
 * Binds the item_my_trips layout, a ConstraintLayout root, to final fields for seven TextViews and
 * three plain Views. inflate hands the inflated root to bind. bind looks up the ten ids in a fixed
 * order and stops at the first one it does not find, throwing NullPointerException with that id's
 * resource name. Only a complete set reaches the private constructor, so every field of a returned
 * instance is non-null.
 */
package com.torridex.driving.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.driver.R;

public final class ItemMyTripsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvCarType;

    @NonNull
    public final TextView tvCk;

    @NonNull
    public final TextView tvCompleted;

    @NonNull
    public final TextView tvEnd;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvOrderDate;

    @NonNull
    public final TextView tvStart;

    /**
     * viewEnd, viewLine and viewStart are typed as plain View, so bind accepts any view class
     * under these ids without a narrower cast.
     */
    @NonNull
    public final View viewEnd;

    @NonNull
    public final View viewLine;

    @NonNull
    public final View viewStart;

    private ItemMyTripsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCarType,
            @NonNull TextView tvCk, @NonNull TextView tvCompleted, @NonNull TextView tvEnd,
            @NonNull TextView tvMoney, @NonNull TextView tvOrderDate, @NonNull TextView tvStart,
            @NonNull View viewEnd, @NonNull View viewLine, @NonNull View viewStart) {
        this.rootView = rootView;
        this.tvCarType = tvCarType;
        this.tvCk = tvCk;
        this.tvCompleted = tvCompleted;
        this.tvEnd = tvEnd;
        this.tvMoney = tvMoney;
        this.tvOrderDate = tvOrderDate;
        this.tvStart = tvStart;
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
    public static ItemMyTripsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyTripsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches by itself, so root is always the item's own root. A non-null
        // parent still gives it layout params from that parent.
        View root = inflater.inflate(R.layout.item_my_trips, parent, false);
        // If this is true, parent must not be null, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyTripsBinding bind(@NonNull View rootView) {
        // Each missing view breaks out of the block to report its resource name.
        int id;
        // Each lookup sets id first, so a break leaves id at the first absent view and later ids
        // go unchecked. For example, if tv_car_type through tv_money exist but tv_order_date does
        // not, the throw reports tv_order_date even if view_start is also missing.
        missingId: {
            id = R.id.tv_car_type;
            TextView tvCarType = rootView.findViewById(id);
            if (tvCarType == null) {
                break missingId;
            }

            id = R.id.tv_ck;
            TextView tvCk = rootView.findViewById(id);
            if (tvCk == null) {
                break missingId;
            }

            id = R.id.tv_completed;
            TextView tvCompleted = rootView.findViewById(id);
            if (tvCompleted == null) {
                break missingId;
            }

            id = R.id.tv_end;
            TextView tvEnd = rootView.findViewById(id);
            if (tvEnd == null) {
                break missingId;
            }

            id = R.id.tv_money;
            TextView tvMoney = rootView.findViewById(id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tv_order_date;
            TextView tvOrderDate = rootView.findViewById(id);
            if (tvOrderDate == null) {
                break missingId;
            }

            id = R.id.tv_start;
            TextView tvStart = rootView.findViewById(id);
            if (tvStart == null) {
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

            // Reached only when all ten lookups succeed. The root cast throws ClassCastException
            // if the layout root is not a ConstraintLayout.
            return new ItemMyTripsBinding((ConstraintLayout) rootView, tvCarType, tvCk, tvCompleted,
                    tvEnd, tvMoney, tvOrderDate, tvStart, viewEnd, viewLine, viewStart);
        }
        // The name comes back as package:id/entry, so the message shows which layout id was absent
        // rather than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
