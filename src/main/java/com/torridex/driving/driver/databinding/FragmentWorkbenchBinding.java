/*
 * Binds the fragment_workbench layout, whose root is a SmartRefreshLayout, to final fields for its
 * child views. Both inflate overloads end in bind. bind looks each child up in a fixed order,
 * throws NullPointerException naming the first id that is absent, and otherwise builds the
 * instance through the private constructor. refreshLayout is never looked up; it is the root
 * itself, so refreshLayout and getRoot return the same object.
 */
package com.torridex.driving.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torridex.driving.driver.R;

public final class FragmentWorkbenchBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final ImageView ivExpanded;

    @NonNull
    public final ImageView ivSystemMessage;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvMessage;

    @NonNull
    public final View viewLine;

    @NonNull
    public final View viewPoint;

    private FragmentWorkbenchBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull ImageView ivExpanded, @NonNull ImageView ivSystemMessage,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvMessage,
            @NonNull View viewLine, @NonNull View viewPoint) {
        this.rootView = rootView;
        this.ivExpanded = ivExpanded;
        this.ivSystemMessage = ivSystemMessage;
        this.refreshLayout = refreshLayout;
        this.rvMessage = rvMessage;
        this.viewLine = viewLine;
        this.viewPoint = viewPoint;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWorkbenchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWorkbenchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so root is the layout root rather than the
        // parent. A non-null parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.fragment_workbench, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWorkbenchBinding bind(@NonNull View rootView) {
        // Each missing view breaks out of the block to report its resource name.
        int id;
        // For example, if iv_expanded and iv_system_message are found but rv_message is not, id
        // equals R.id.rv_message at the break and the message names that id.
        missingId: {
            id = R.id.iv_expanded;
            ImageView ivExpanded = rootView.findViewById(id);
            if (ivExpanded == null) {
                break missingId;
            }

            id = R.id.iv_system_message;
            ImageView ivSystemMessage = rootView.findViewById(id);
            if (ivSystemMessage == null) {
                break missingId;
            }

            // Not a lookup: the root itself is cast here. A root that is not a SmartRefreshLayout
            // throws ClassCastException before rv_message, view_line and view_point are searched.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            id = R.id.rv_message;
            RecyclerView rvMessage = rootView.findViewById(id);
            if (rvMessage == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.view_point;
            View viewPoint = rootView.findViewById(id);
            if (viewPoint == null) {
                break missingId;
            }

            return new FragmentWorkbenchBinding((SmartRefreshLayout) rootView, ivExpanded,
                    ivSystemMessage, refreshLayout, rvMessage, viewLine, viewPoint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
