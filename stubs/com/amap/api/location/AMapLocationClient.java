/* Stand-in for AMap's location SDK (a device, not served here): hands on to Android's LocationManager
 * (GPS provider) and android.location.Geocoder (city, AOI name), so a test feeds fixes with
 * ShadowLocationManager.simulateLocation and addresses through SharedGeocoder. Unknown address parts are
 * empty, not null. */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.SharedGeocoder;

import java.util.List;
import java.util.Objects;

public class AMapLocationClient {
    private final Context context;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private LocationListener updates;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        final AMapLocationClientOption opt = option;
        updates = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (updates != this) return;
                if (opt.isOnceLocation()) stopLocation();
                locate(location, opt.isNeedAddress());
            }
        };
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Asks only the GPS provider; AMap's client also locates by network, Wi-Fi and cell
            // towers, so here no fix comes until GPS reports one.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, opt.getInterval(), 0f, updates,
                    Looper.getMainLooper());
        } catch (SecurityException e) {
            // AMap's code for a missing location permission.
            updates = null;
            deliver(new AMapLocation(12, e.toString()));
        }
    }

    public void stopLocation() {
        if (updates == null) return;
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(updates);
        updates = null;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** Adds the city and AOI name when the Geocoder answers, then delivers the fix. */
    private void locate(Location location, boolean needAddress) {
        final AMapLocation fix = new AMapLocation(location);
        if (!needAddress || !Geocoder.isPresent()) {
            deliver(fix);
            return;
        }
        try {
            SharedGeocoder.get(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1,
                    new Geocoder.GeocodeListener() {
                        @Override
                        public void onGeocode(List<Address> addresses) {
                            if (!addresses.isEmpty()) {
                                fix.setCity(Objects.toString(addresses.get(0).getLocality(), ""));
                                fix.setAoiName(Objects.toString(addresses.get(0).getFeatureName(), ""));
                            }
                            deliver(fix);
                        }

                        @Override
                        public void onError(String message) {
                            deliver(fix);
                        }
                    });
        } catch (IllegalArgumentException e) {
            deliver(fix);
        }
    }

    private void deliver(final AMapLocation location) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onLocationChanged(location);
        });
    }
}
