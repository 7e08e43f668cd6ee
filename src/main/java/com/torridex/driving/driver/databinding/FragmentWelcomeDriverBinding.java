/*
 * Wraps the view tree of the fragment_welcome_driver layout in an object whose final fields point
 * straight at twelve child views, so callers need no repeated lookups. Both inflate overloads end
 * in bind. bind looks up the ids in a fixed order and throws at the first one it does not find.
 * Only when every lookup succeeds does it cast the root to ConstraintLayout and call the private
 * constructor, so a returned instance never holds a null view.
 */
package com.torridex.driving.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.driver.R;

public final class FragmentWelcomeDriverBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout consComplete;

    @NonNull
    public final FrameLayout flContain;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final ImageView ivWelDriver;

    @NonNull
    public final ImageView ivXieyi;

    @NonNull
    public final LinearLayout layXieyi;

    @NonNull
    public final LinearLayout llAudit;

    @NonNull
    public final TextView tvAddInformation;

    @NonNull
    public final TextView tvDriverKnow;

    @NonNull
    public final TextView tvModify;

    @NonNull
    public final TextView tvVerifyStatus;

    @NonNull
    public final TextView tvXieyi;

    /**
     * Private, so instances come only from bind, which has already checked all twelve children for
     * null; the constructor just stores them.
     */
    private FragmentWelcomeDriverBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout consComplete, @NonNull FrameLayout flContain,
            @NonNull FrameLayout flContent, @NonNull ImageView ivWelDriver,
            @NonNull ImageView ivXieyi, @NonNull LinearLayout layXieyi,
            @NonNull LinearLayout llAudit, @NonNull TextView tvAddInformation,
            @NonNull TextView tvDriverKnow, @NonNull TextView tvModify,
            @NonNull TextView tvVerifyStatus, @NonNull TextView tvXieyi) {
        this.rootView = rootView;
        this.consComplete = consComplete;
        this.flContain = flContain;
        this.flContent = flContent;
        this.ivWelDriver = ivWelDriver;
        this.ivXieyi = ivXieyi;
        this.layXieyi = layXieyi;
        this.llAudit = llAudit;
        this.tvAddInformation = tvAddInformation;
        this.tvDriverKnow = tvDriverKnow;
        this.tvModify = tvModify;
        this.tvVerifyStatus = tvVerifyStatus;
        this.tvXieyi = tvXieyi;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and no attaching, so the inflater has no parent to build the root's
     * layout params from.
     */
    @NonNull
    public static FragmentWelcomeDriverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWelcomeDriverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so the inflater never attaches by itself. Attaching is done by hand
        // below so that root stays the layout root and not the parent. A non-null parent still
        // supplies the root's layout params.
        View root = inflater.inflate(R.layout.fragment_welcome_driver, parent, false);
        // If attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWelcomeDriverBinding bind(@NonNull View rootView) {
        // Each missing view breaks out of the block to report its resource name.
        int id;
        // id is set before each lookup, so at any break it holds the first missing id and later
        // views are not searched. For example, if every view up to tv_driver_know is found but
        // tv_modify is not, the block exits with id equal to R.id.tv_modify.
        missingId: {
            id = R.id.cons_complete;
            ConstraintLayout consComplete = rootView.findViewById(id);
            if (consComplete == null) {
                break missingId;
            }

            id = R.id.fl_contain;
            FrameLayout flContain = rootView.findViewById(id);
            if (flContain == null) {
                break missingId;
            }

            id = R.id.fl_content;
            FrameLayout flContent = rootView.findViewById(id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.iv_wel_driver;
            ImageView ivWelDriver = rootView.findViewById(id);
            if (ivWelDriver == null) {
                break missingId;
            }

            id = R.id.iv_xieyi;
            ImageView ivXieyi = rootView.findViewById(id);
            if (ivXieyi == null) {
                break missingId;
            }

            id = R.id.lay_xieyi;
            LinearLayout layXieyi = rootView.findViewById(id);
            if (layXieyi == null) {
                break missingId;
            }

            id = R.id.ll_audit;
            LinearLayout llAudit = rootView.findViewById(id);
            if (llAudit == null) {
                break missingId;
            }

            id = R.id.tv_add_information;
            TextView tvAddInformation = rootView.findViewById(id);
            if (tvAddInformation == null) {
                break missingId;
            }

            id = R.id.tv_driver_know;
            TextView tvDriverKnow = rootView.findViewById(id);
            if (tvDriverKnow == null) {
                break missingId;
            }

            id = R.id.tv_modify;
            TextView tvModify = rootView.findViewById(id);
            if (tvModify == null) {
                break missingId;
            }

            id = R.id.tv_verify_status;
            TextView tvVerifyStatus = rootView.findViewById(id);
            if (tvVerifyStatus == null) {
                break missingId;
            }

            id = R.id.tv_xieyi;
            TextView tvXieyi = rootView.findViewById(id);
            if (tvXieyi == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeed. If the root is not a
            // ConstraintLayout, the cast throws ClassCastException here instead of the
            // NullPointerException below.
            return new FragmentWelcomeDriverBinding((ConstraintLayout) rootView, consComplete,
                    flContain, flContent, ivWelDriver, ivXieyi, layXieyi, llAudit, tvAddInformation,
                    tvDriverKnow, tvModify, tvVerifyStatus, tvXieyi);
        }
        // getResourceName gives the package:type/entry form, so the tv_modify case above ends the
        // message with id/tv_modify after the package name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
