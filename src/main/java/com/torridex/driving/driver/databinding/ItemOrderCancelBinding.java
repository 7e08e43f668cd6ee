/*
 * Binds the item_order_cancel layout, a ConstraintLayout root holding ivReason and tvReason, to
 * final fields. inflate sends the inflated root to bind, which looks up iv_reason and then
 * tv_reason. It throws NullPointerException with the first missing id's resource name, so a
 * returned instance always has both views.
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

public final class ItemOrderCancelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivReason;

    @NonNull
    public final TextView tvReason;

    private ItemOrderCancelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivReason,
            @NonNull TextView tvReason) {
        this.rootView = rootView;
        this.ivReason = ivReason;
        this.tvReason = tvReason;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderCancelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderCancelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the item root rather than the parent.
        // A non-null parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.item_order_cancel, parent, false);
        // attachToParent true is only valid with a non-null parent, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderCancelBinding bind(@NonNull View rootView) {
        // Each missing view breaks out of the block to report its resource name.
        int id;
        // iv_reason is searched before tv_reason. If both are absent, id is R.id.iv_reason at the
        // break and tv_reason is never looked up.
        missingId: {
            id = R.id.iv_reason;
            ImageView ivReason = rootView.findViewById(id);
            if (ivReason == null) {
                break missingId;
            }

            id = R.id.tv_reason;
            TextView tvReason = rootView.findViewById(id);
            if (tvReason == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only after both views are found. A root of another
            // type throws ClassCastException here.
            return new ItemOrderCancelBinding((ConstraintLayout) rootView, ivReason, tvReason);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
