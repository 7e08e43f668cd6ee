/* Stand-in for AMap's search SDK (its map-data service cannot be had here): the result codes the
 * search stand-ins report. */
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** A query without the points or text it needs. */
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;
    /** The address service (android.location.Geocoder) is absent or failed. */
    public static final int CODE_AMAP_CLIENT_IO_EXCEPTION = 1902;
}
