/* Stand-in for AMap's 3D map SDK (native, cannot run here): a camera change that AMap applies to its
 * camera position. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final CameraPosition position;
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int[] padding;

    CameraUpdate(CameraPosition position, LatLng target, float zoom, LatLngBounds bounds, int... padding) {
        this.position = position;
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The camera after this update, for a map view of the given size (a null target keeps the camera). */
    CameraPosition apply(CameraPosition camera, int width, int height) {
        if (position != null) return position;
        if (bounds != null) return fit(camera, width, height);
        if (target == null) return camera;
        return new CameraPosition(target, Float.isNaN(zoom) ? camera.zoom : zoom, camera.tilt, camera.bearing);
    }

    /** Centres the bounds and zooms so that they fill the view inside the padding (left, right, top, bottom). */
    private CameraPosition fit(CameraPosition camera, int width, int height) {
        LatLng sw = bounds.southwest, ne = bounds.northeast;
        double ys = Projection.y(sw.latitude), yn = Projection.y(ne.latitude);
        double y = (ys + yn) / 2;
        LatLng centre = new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))),
                (sw.longitude + ne.longitude) / 2);
        double w = width - padding[0] - padding[1], h = height - padding[2] - padding[3];
        float newZoom = camera.zoom;
        if (w > 0 && h > 0) {
            double dx = Math.max(Projection.x(ne.longitude) - Projection.x(sw.longitude), 1e-9);
            double fit = Math.min(w / (256 * dx), h / (256 * Math.max(ys - yn, 1e-9)));
            newZoom = (float) Math.max(3, Math.min(20, Math.log(fit) / Math.log(2)));
        }
        return new CameraPosition(centre, newZoom, camera.tilt, camera.bearing);
    }
}
