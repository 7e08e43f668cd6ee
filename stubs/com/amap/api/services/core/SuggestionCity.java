/* Stand-in for AMap's search SDK (its map-data service cannot be had here): a city suggested for a
 * keyword; android.location.Geocoder suggests none, so none is ever made. */
package com.amap.api.services.core;

public class SuggestionCity {
    private String cityName;
    private String cityCode;
    private String adCode;

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }
}
