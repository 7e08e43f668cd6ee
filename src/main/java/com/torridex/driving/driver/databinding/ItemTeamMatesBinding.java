/*
 * Binds the item_team_mates layout, a ConstraintLayout root with three TextViews, to final fields
 * tvDate, tvDelete and tvName. Both inflate overloads end in bind, which searches tv_date,
 * tv_delete and tv_name in that order. It throws NullPointerException with the first missing id's
 * resource name, so only a complete set reaches the private constructor.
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

public final class ItemTeamMatesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvName;

    private ItemTeamMatesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDate,
            @NonNull TextView tvDelete, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.tvDate = tvDate;
        this.tvDelete = tvDelete;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTeamMatesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTeamMatesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches by itself, so root is this layout's root. A non-null parent
        // only contributes the root's layout params.
        View root = inflater.inflate(R.layout.item_team_mates, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTeamMatesBinding bind(@NonNull View rootView) {
        // Each missing view breaks out of the block to report its resource name.
        int id;
        // Each lookup sets id first, so a break reports the earliest absent view. For example, if
        // tv_date and tv_delete exist but tv_name does not, the message ends with id/tv_name.
        missingId: {
            id = R.id.tv_date;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = rootView.findViewById(id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // Reached only when all three views are found. A root that is not a ConstraintLayout
            // throws ClassCastException at this cast.
            return new ItemTeamMatesBinding((ConstraintLayout) rootView, tvDate, tvDelete, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
