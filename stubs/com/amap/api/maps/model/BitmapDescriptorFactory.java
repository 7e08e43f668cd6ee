/* Stand-in for AMap's 3D map SDK (native, cannot run here): makes icons that keep what they are given. */
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, null);
    }

    public static BitmapDescriptor fromView(View view) {
        // Keeps the view itself; AMap draws it into a bitmap.
        return new BitmapDescriptor(0, view);
    }
}
