/* Stand-in for AMap's 3D map SDK (native, cannot run here): the nearest point of a line to a given point. */
package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.List;

public class SpatialRelationUtil {
    /** The index of the segment's start and the point on the line nearest to the point; null for no line. */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> line, LatLng point) {
        if (line == null || line.isEmpty() || point == null) return null;
        Pair<Integer, LatLng> best = Pair.create(0, line.get(0));
        float bestDistance = AMapUtils.calculateLineDistance(point, line.get(0));
        double k = Math.cos(Math.toRadians(point.latitude));
        for (int i = 0; i + 1 < line.size(); i++) {
            LatLng a = line.get(i), b = line.get(i + 1);
            // Projects onto the segment on a local plane, longitude shrunk by cos(latitude).
            double dx = (b.longitude - a.longitude) * k, dy = b.latitude - a.latitude;
            double len = dx * dx + dy * dy;
            double t = len == 0 ? 0
                    : ((point.longitude - a.longitude) * k * dx + (point.latitude - a.latitude) * dy) / len;
            t = Math.max(0, Math.min(1, t));
            LatLng on = new LatLng(a.latitude + t * (b.latitude - a.latitude), a.longitude + t * (b.longitude - a.longitude));
            float distance = AMapUtils.calculateLineDistance(point, on);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = Pair.create(i, on);
            }
        }
        return best;
    }
}
