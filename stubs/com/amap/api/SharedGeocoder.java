/* Not an AMap class: the one android.location.Geocoder that the AMap stand-ins (location, geocoder,
 * POI and input-tip search) ask, since AMap's own address service cannot be had here. A test feeds
 * it with shadowOf(SharedGeocoder.get(context)).setFromLocation(addresses). */
package com.amap.api;

import android.content.Context;
import android.location.Geocoder;

public final class SharedGeocoder {
    private static Context owner;
    private static Geocoder geocoder;

    private SharedGeocoder() {
    }

    /** One Geocoder per application; a new application (a new test) gets a new one. */
    public static synchronized Geocoder get(Context context) {
        Context app = context.getApplicationContext();
        if (geocoder == null || owner != app) {
            owner = app;
            geocoder = new Geocoder(app);
        }
        return geocoder;
    }
}
