/* Stand-in for AMap's search SDK (its POI service cannot be had here): the places found for a query. */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.List;

public class PoiResult {
    private final PoiSearch.Query query;
    private final ArrayList<PoiItem> pois;
    private final List<SuggestionCity> searchSuggestionCitys;

    PoiResult(PoiSearch.Query query, ArrayList<PoiItem> pois, List<SuggestionCity> searchSuggestionCitys) {
        this.query = query;
        this.pois = pois;
        this.searchSuggestionCitys = searchSuggestionCitys;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }

    public List<SuggestionCity> getSearchSuggestionCitys() {
        return searchSuggestionCitys;
    }
}
