/* Stand-in for AMap's search SDK (its input-tip service cannot be had here): asks
 * android.location.Geocoder (the one SharedGeocoder hands out, which a test feeds) for the typed text in
 * the city, without blocking the main thread; the tips reach the listener from the main looper, as the
 * SDK's asynchronous calls do. */
package com.amap.api.services.help;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.SharedGeocoder;
import com.amap.api.services.core.AMapException;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final Context context;
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /** Each address found becomes a tip named by its feature name, else its first address line. */
    public void requestInputtipsAsyn() {
        final List<Tip> tips = new ArrayList<>();
        if (query == null || query.getKeyword() == null || query.getKeyword().trim().isEmpty()) {
            answer(tips, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
            return;
        }
        if (!Geocoder.isPresent()) {
            answer(tips, AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION);
            return;
        }
        String city = query.getCity() == null ? "" : query.getCity();
        SharedGeocoder.get(context).getFromLocationName((city + " " + query.getKeyword()).trim(), 10,
                new Geocoder.GeocodeListener() {
                    @Override
                    public void onGeocode(List<Address> addresses) {
                        for (Address address : addresses) {
                            String name = address.getFeatureName() != null ? address.getFeatureName() : address.getAddressLine(0);
                            if (name != null) tips.add(new Tip(name));
                        }
                        answer(tips, AMapException.CODE_AMAP_SUCCESS);
                    }

                    @Override
                    public void onError(String message) {
                        answer(tips, AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION);
                    }
                });
    }

    private void answer(final List<Tip> tips, final int code) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetInputtips(tips, code);
        });
    }
}
