/* Stand-in for AMap's search SDK (its geocoding service cannot be had here): reverse-geocodes through
 * android.location.Geocoder (the one SharedGeocoder hands out, which a test feeds) without blocking the
 * main thread; the result reaches the listener from the main looper, as the SDK's asynchronous calls do. */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.SharedGeocoder;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        /**
         * Never called here, as this stub has no forward geocoding, while AMap calls it for
         * getFromLocationNameAsyn.
         */
        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** The addresses at the point become the formatted address (the first) and the POIs (each one). */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        LatLonPoint point = query == null ? null : query.getPoint();
        if (point == null) {
            answer(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
            return;
        }
        if (!Geocoder.isPresent()) {
            answer(null, AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION);
            return;
        }
        try {
            SharedGeocoder.get(context).getFromLocation(point.getLatitude(), point.getLongitude(), 10,
                    new Geocoder.GeocodeListener() {
                        @Override
                        public void onGeocode(List<Address> addresses) {
                            List<PoiItem> pois = new ArrayList<>();
                            for (Address address : addresses) {
                                LatLonPoint at = address.hasLatitude() && address.hasLongitude()
                                        ? new LatLonPoint(address.getLatitude(), address.getLongitude()) : point;
                                pois.add(new PoiItem(at, address.getFeatureName()));
                            }
                            String formatAddress = addresses.isEmpty() ? null : lines(addresses.get(0));
                            answer(new RegeocodeResult(query, new RegeocodeAddress(formatAddress, pois)),
                                    AMapException.CODE_AMAP_SUCCESS);
                        }

                        @Override
                        public void onError(String message) {
                            answer(null, AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION);
                        }
                    });
        } catch (IllegalArgumentException e) {
            answer(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        }
    }

    /** The address lines joined, as AMap formats an address. */
    private static String lines(Address address) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) text.append(address.getAddressLine(i));
        return text.toString();
    }

    private void answer(final RegeocodeResult result, final int code) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onRegeocodeSearched(result, code);
        });
    }
}
