/* Stand-in for AMap's navigation SDK (native, and the served version does not match the app's calls):
 * reports itself initialised to each listener, and calculates a driving route as the straight
 * great-circle line from start through the way points to the end; the callbacks come
 * from the main looper. Nothing is navigated. */
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class AMapNavi {
    /** Route failure codes of this stand-in: no start point, no end point. */
    private static final int START_POINT_ERROR = 3, END_POINT_ERROR = 6;
    private static AMapNavi instance;
    private static Context owner;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private boolean multipleRouteNaviMode;
    private AMapNaviPath naviPath;
    private int nextRouteId = 1;

    /** One engine per application; a new application (a new test) gets a new one. */
    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null || owner != context.getApplicationContext()) {
            owner = context.getApplicationContext();
            instance = new AMapNavi();
        }
        return instance;
    }

    /**
     * Ignored here, while in AMap it switches the SDK's built-in voice announcements on or off.
     */
    public void setUseInnerVoice(boolean useInnerVoice) {
    }

    public boolean getMultipleRouteNaviMode() {
        return multipleRouteNaviMode;
    }

    public void setMultipleRouteNaviMode(boolean multipleRouteNaviMode) {
        this.multipleRouteNaviMode = multipleRouteNaviMode;
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        listeners.add(listener);
        main.post(() -> {
            if (listeners.contains(listener)) listener.onInitNaviSuccess();
        });
    }

    /** One bit per wish; highway first cannot go with no highways or with avoiding tolls. */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        if (prioritiseHighway && (avoidHighway || avoidCost)) {
            throw new IllegalArgumentException("highway first conflicts with avoiding highways or tolls");
        }
        return (avoidCongestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0)
                | (prioritiseHighway ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    /** Uses the first start and end point; false (and the failure callbacks) when one is missing. */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
                                       int strategy) {
        // Here strategy is ignored, while AMap plans the route by it.
        NaviLatLng start = from == null || from.isEmpty() ? null : from.get(0);
        NaviLatLng end = to == null || to.isEmpty() ? null : to.get(0);
        if (start == null || end == null) {
            final AMapCalcRouteResult failure =
                    new AMapCalcRouteResult(start == null ? START_POINT_ERROR : END_POINT_ERROR, new int[0]);
            post(listener -> {
                listener.onCalculateRouteFailure(failure.getErrorCode());
                listener.onCalculateRouteFailure(failure);
            });
            return false;
        }
        List<NaviLatLng> points = new ArrayList<>();
        points.add(start);
        if (wayPoints != null) for (NaviLatLng point : wayPoints) if (point != null) points.add(point);
        points.add(end);
        double length = 0;
        for (int i = 0; i + 1 < points.size(); i++) {
            length += AMapUtils.calculateLineDistance(latLng(points.get(i)), latLng(points.get(i + 1)));
        }
        naviPath = new AMapNaviPath((int) Math.round(length));
        final AMapCalcRouteResult success = new AMapCalcRouteResult(0, new int[]{nextRouteId++});
        post(listener -> {
            listener.onCalculateRouteSuccess(success.getRouteid());
            listener.onCalculateRouteSuccess(success);
        });
        return true;
    }

    /** The route last calculated, or null. */
    public AMapNaviPath getNaviPath() {
        return naviPath;
    }

    public void stopNavi() {
    }

    public void destroy() {
        listeners.clear();
        synchronized (AMapNavi.class) {
            if (instance == this) instance = null;
        }
    }

    private static LatLng latLng(NaviLatLng point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    private void post(final Consumer<AMapNaviListener> call) {
        main.post(() -> {
            for (AMapNaviListener listener : new ArrayList<>(listeners)) call.accept(listener);
        });
    }
}
