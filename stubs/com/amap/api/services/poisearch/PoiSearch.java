/* Stand-in for AMap's search SDK (its POI service cannot be had here): asks android.location.Geocoder
 * (the one SharedGeocoder hands out, which a test feeds) for the keyword in the city, without blocking
 * the main thread; the result reaches the listener from the main looper, as the SDK's asynchronous
 * calls do. */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.SharedGeocoder;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }
    }

    private final Context context;
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** Each address found with a position becomes a POI titled with its feature name. */
    public void searchPOIAsyn() {
        if (query == null || query.getQueryString() == null || query.getQueryString().trim().isEmpty()) {
            answer(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
            return;
        }
        if (!Geocoder.isPresent()) {
            answer(null, AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION);
            return;
        }
        String city = query.getCity() == null ? "" : query.getCity();
        // The query's category takes no part in this search, unlike AMap, which limits the places
        // found to that POI type.
        SharedGeocoder.get(context).getFromLocationName((city + " " + query.getQueryString()).trim(), 20,
                new Geocoder.GeocodeListener() {
                    @Override
                    public void onGeocode(List<Address> addresses) {
                        ArrayList<PoiItem> pois = new ArrayList<>();
                        for (Address address : addresses) {
                            if (!address.hasLatitude() || !address.hasLongitude()) continue;
                            pois.add(new PoiItem(new LatLonPoint(address.getLatitude(), address.getLongitude()),
                                    address.getFeatureName()));
                        }
                        // Suggested cities are always empty here, while AMap suggests other cities
                        // when the keyword finds nothing in the given one.
                        answer(new PoiResult(query, pois, Collections.<SuggestionCity>emptyList()),
                                AMapException.CODE_AMAP_SUCCESS);
                    }

                    @Override
                    public void onError(String message) {
                        answer(null, AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION);
                    }
                });
    }

    private void answer(final PoiResult result, final int code) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onPoiSearched(result, code);
        });
    }
}
