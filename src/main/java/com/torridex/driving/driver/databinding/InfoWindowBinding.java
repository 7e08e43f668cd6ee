/*
 * Binds the info_window layout, a LinearLayout root with two required TextViews, to final fields.
 * inflate passes the inflated root to bind, which checks both text views and throws
 * NullPointerException with the resource name of the first one missing. layInfoWindow is the root
 * view itself, not a looked-up child.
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

public final class InfoWindowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layInfoWindow;

    @NonNull
    public final TextView tvDriverWaitingTime;

    @NonNull
    public final TextView tvYueding;

    private InfoWindowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layInfoWindow,
            @NonNull TextView tvDriverWaitingTime, @NonNull TextView tvYueding) {
        this.rootView = rootView;
        this.layInfoWindow = layInfoWindow;
        this.tvDriverWaitingTime = tvDriverWaitingTime;
        this.tvYueding = tvYueding;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfoWindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means inflate returns the layout root rather than the parent. That root is
        // what bind needs.
        View root = inflater.inflate(R.layout.info_window, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoWindowBinding bind(@NonNull View rootView) {
        // Each missing view breaks out of the block to report its resource name.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a LinearLayout fails at once
            // with ClassCastException. Every break below comes after id is set, which keeps id
            // assigned when the throw is reached.
            LinearLayout layInfoWindow = (LinearLayout) rootView;

            id = R.id.tv_driver_waiting_time;
            TextView tvDriverWaitingTime = rootView.findViewById(id);
            if (tvDriverWaitingTime == null) {
                break missingId;
            }

            id = R.id.tv_yueding;
            TextView tvYueding = rootView.findViewById(id);
            if (tvYueding == null) {
                break missingId;
            }

            return new InfoWindowBinding((LinearLayout) rootView, layInfoWindow, tvDriverWaitingTime,
                    tvYueding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
