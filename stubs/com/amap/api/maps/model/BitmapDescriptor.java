/* Stand-in for AMap's 3D map SDK (native, cannot run here): an icon, kept as the resource or view it
 * was made from. */
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptor {
    private final int resourceId;
    private final View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }

    /** The drawable it was made from, or 0. */
    public int getResourceId() {
        return resourceId;
    }

    /** The view it was made from, or null. */
    public View getView() {
        return view;
    }
}
