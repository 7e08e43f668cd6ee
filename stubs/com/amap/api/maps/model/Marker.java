/* Stand-in for AMap's 3D map SDK (native, cannot run here): a marker that keeps its options and position;
 * a marker pinned to a pixel reports the map point under that pixel. */
package com.amap.api.maps.model;

import android.graphics.Point;
import android.view.animation.Interpolator;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

public final class Marker {
    private final AMap map;
    private final MarkerOptions options;
    private LatLng position;
    private Point pixel;
    private Animation animation;
    private boolean removed;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
        position = options.getPosition();
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return pixel != null ? map.getProjection().fromScreenLocation(pixel) : position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        pixel = null;
    }

    /** Pins the marker to a pixel of the map view, so the map moves under it. */
    public void setPositionByPixels(int x, int y) {
        pixel = new Point(x, y);
    }

    /** Asks the map's info window adapter for the window, as the map does before showing it. */
    public void showInfoWindow() {
        AMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
        // The returned views are dropped and nothing is shown, unlike AMap, which draws the window
        // above the marker.
        if (adapter != null && adapter.getInfoWindow(this) == null) adapter.getInfoContents(this);
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Runs the animation to its end at once: a translation leaves the marker where its last frame is. */
    public void startAnimation() {
        if (!(animation instanceof TranslateAnimation) || pixel != null || position == null) return;
        LatLng target = ((TranslateAnimation) animation).getTarget();
        if (target == null) return;
        Interpolator interpolator = animation.getInterpolator();
        double f = interpolator == null ? 1 : interpolator.getInterpolation(1f);
        position = new LatLng(position.latitude + (target.latitude - position.latitude) * f,
                position.longitude + (target.longitude - position.longitude) * f);
    }

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
