/* Stand-in for AMap's 3D map SDK (native, cannot run here): a named place, as handed to navigation. */
package com.amap.api.maps.model;

public final class Poi {
    private final String name;
    private final LatLng coordinate;

    /**
     * Here poiId is dropped, while AMap's Poi keeps it (getPoiId).
     */
    public Poi(String name, LatLng coordinate, String poiId) {
        this.name = name;
        this.coordinate = coordinate;
    }

    public String getName() {
        return name;
    }

    public LatLng getCoordinate() {
        return coordinate;
    }
}
