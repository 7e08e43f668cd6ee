/* Stand-in for AMap's search SDK (its route service cannot be had here): a driving route is the straight
 * great-circle line between the query's two points, driven at 40 km/h; the result reaches the listener
 * from the main looper, as the SDK's asynchronous calls do. */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    public static final int DRIVING_SINGLE_SHORTEST = 2;
    /** The average speed the duration is reckoned at, km/h. */
    private static final double AVERAGE_SPEED_KMH = 40;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;

        /**
         * The waypoints, avoided areas and avoided road are dropped, and the mode is stored but
         * never changes the route, while AMap plans its route by all of them.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }
    }

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        FromAndTo fromAndTo = query == null ? null : query.getFromAndTo();
        LatLonPoint from = fromAndTo == null ? null : fromAndTo.getFrom();
        LatLonPoint to = fromAndTo == null ? null : fromAndTo.getTo();
        final DriveRouteResult result;
        final int code;
        if (from == null || to == null) {
            result = null;
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        } else {
            float distance = AMapUtils.calculateLineDistance(new LatLng(from.getLatitude(), from.getLongitude()),
                    new LatLng(to.getLatitude(), to.getLongitude()));
            // AMap reports the time its route planning estimates, while here it is distance over
            // 40 / 3.6 ≈ 11.11 m/s, so 1000 m gives 90 s.
            long duration = Math.round(distance / (AVERAGE_SPEED_KMH / 3.6));
            DriveStep step = new DriveStep(Arrays.asList(from, to));
            result = new DriveRouteResult(from, to,
                    Collections.singletonList(new DrivePath(distance, duration, Collections.singletonList(step))));
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        // The listener is read when the answer arrives, so it may be set after this call.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onDriveRouteSearched(result, code);
        });
    }
}
