/* Stand-in for AMap's 3D map SDK (native, cannot run here): Web Mercator between map points and the
 * MapView's pixels, centred on the camera target. */
package com.amap.api.maps;

import android.graphics.Point;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final AMap map;
    private final View view;

    Projection(AMap map, View view) {
        this.map = map;
        this.view = view;
    }

    public Point toScreenLocation(LatLng latLng) {
        if (latLng == null) return null;
        // Tilt and bearing are ignored, so this holds only for a flat, north-up map, unlike AMap,
        // whose projection follows a rotated or tilted camera.
        CameraPosition camera = map.getCameraPosition();
        double scale = scale(camera.zoom);
        return new Point(
                (int) Math.round((x(latLng.longitude) - x(camera.target.longitude)) * scale + view.getWidth() / 2.0),
                (int) Math.round((y(latLng.latitude) - y(camera.target.latitude)) * scale + view.getHeight() / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        if (point == null) return null;
        CameraPosition camera = map.getCameraPosition();
        double scale = scale(camera.zoom);
        double x = x(camera.target.longitude) + (point.x - view.getWidth() / 2.0) / scale;
        double y = y(camera.target.latitude) + (point.y - view.getHeight() / 2.0) / scale;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }

    /** Pixels across the whole world at this zoom. */
    static double scale(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    /** World x of a longitude, 0..1. */
    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** World y of a latitude, 0 (north) ..1 (south). */
    static double y(double latitude) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
