/* Stand-in for AMap's 3D map SDK (native, cannot run here): moves a marker along points over a total
 * duration, stepping on the main looper (a test advances it with ShadowLooper.idleFor). */
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MovingPointOverlay {
    public interface MoveListener {
        /** The distance left to move, in metres. */
        void move(double distance);
    }

    private final Marker marker;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable step = this::step;
    private List<LatLng> points = new ArrayList<>();
    private LatLng position;
    private int totalDuration = 10;
    private long start;
    private MoveListener moveListener;

    public MovingPointOverlay(AMap map, Marker marker) {
        this.marker = marker;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        if (marker != null) marker.setPosition(position);
    }

    /** Sets the path and puts the marker at its start. */
    public void setPoints(List<LatLng> points) {
        stopMove();
        this.points = new ArrayList<>(points);
        if (!points.isEmpty()) setPosition(points.get(0));
    }

    /** The time the whole path takes, in seconds. */
    public void setTotalDuration(int seconds) {
        totalDuration = seconds;
    }

    public void setMoveListener(MoveListener listener) {
        moveListener = listener;
    }

    public void startSmoothMove() {
        stopMove();
        start = SystemClock.uptimeMillis();
        if (points.size() > 1) main.post(step);
    }

    public void stopMove() {
        main.removeCallbacks(step);
    }

    public void destroy() {
        stopMove();
        moveListener = null;
        if (marker != null) marker.remove();
    }

    private void step() {
        double total = 0;
        for (int i = 0; i + 1 < points.size(); i++) total += AMapUtils.calculateLineDistance(points.get(i), points.get(i + 1));
        double f = totalDuration <= 0 ? 1 : Math.min(1, (SystemClock.uptimeMillis() - start) / (totalDuration * 1000.0));
        double left = total * f;
        LatLng at = points.get(0);
        for (int i = 0; i + 1 < points.size(); i++) {
            LatLng a = points.get(i), b = points.get(i + 1);
            double leg = AMapUtils.calculateLineDistance(a, b);
            if (left <= leg) {
                double t = leg == 0 ? 1 : left / leg;
                at = new LatLng(a.latitude + t * (b.latitude - a.latitude), a.longitude + t * (b.longitude - a.longitude));
                break;
            }
            left -= leg;
            at = b;
        }
        setPosition(at);
        if (moveListener != null) moveListener.move(total * (1 - f));
        if (f < 1) main.postDelayed(step, 100);
    }
}
