/*
 * Binds the item_system_message layout, a ConstraintLayout root, to final fields for one ImageView
 * and four TextViews. Each inflate overload passes the inflated root to bind. bind searches the
 * five ids in a fixed order and throws NullPointerException with the resource name of the first
 * one absent. Only when all five are found does it cast the root and call the private constructor,
 * so every field of a returned instance is non-null.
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

public final class ItemSystemMessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final TextView tvDetail;

    @NonNull
    public final TextView tvPayType;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    private ItemSystemMessageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivDelete, @NonNull TextView tvDetail, @NonNull TextView tvPayType,
            @NonNull TextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.tvDetail = tvDetail;
        this.tvPayType = tvPayType;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so root is this layout's root, which bind
        // requires. A non-null parent still gives it layout params.
        View root = inflater.inflate(R.layout.item_system_message, parent, false);
        // A true attachToParent with a null parent fails at addView, so callers must pass a parent
        // when attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSystemMessageBinding bind(@NonNull View rootView) {
        // Each missing view breaks out of the block to report its resource name.
        int id;
        // id is updated before each search, so a break leaves it at the first missing view. For
        // example, if iv_delete, tv_detail and tv_pay_type exist but tv_time does not, the message
        // names tv_time and tv_title is never checked.
        missingId: {
            id = R.id.iv_delete;
            ImageView ivDelete = rootView.findViewById(id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.tv_detail;
            TextView tvDetail = rootView.findViewById(id);
            if (tvDetail == null) {
                break missingId;
            }

            id = R.id.tv_pay_type;
            TextView tvPayType = rootView.findViewById(id);
            if (tvPayType == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all five views exist. The root cast throws ClassCastException if
            // the layout root is not a ConstraintLayout.
            return new ItemSystemMessageBinding((ConstraintLayout) rootView, ivDelete, tvDetail,
                    tvPayType, tvTime, tvTitle);
        }
        // getResourceName turns the int id into its package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
