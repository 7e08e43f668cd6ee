/* Stand-in for AMap's 3D map SDK (native, cannot run here): how the map shows its own location; AMap
 * follows the GPS at its interval. */
package com.amap.api.maps.model;

public final class MyLocationStyle {
    private long interval = 2000;

    /**
     * Here every setter except interval drops its argument, while AMap keeps each one for drawing
     * the location marker.
     */
    public MyLocationStyle myLocationType(int type) {
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        return this;
    }

    /** Least time between two fixes, in milliseconds. */
    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle anchor(float u, float v) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
