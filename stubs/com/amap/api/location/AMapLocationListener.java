/* Stand-in for AMap's location SDK (a device, not served here): the listener of AMapLocationClient. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
