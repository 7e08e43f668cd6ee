/* Stand-in for AMap's 3D map SDK (native, cannot run here): what a polyline is made from. */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    private float width = 10;
    private int color = 0xff000000;

    public PolylineOptions add(LatLng... points) {
        this.points.addAll(Arrays.asList(points));
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) this.points.add(point);
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public void setPoints(List<LatLng> points) {
        this.points.clear();
        this.points.addAll(points);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }
}
