/* Stand-in for AMap's navigation SDK (native, cannot run here): the route AMapNavi calculated. */
package com.amap.api.navi.model;

public class AMapNaviPath {
    private final int allLength;

    public AMapNaviPath(int allLength) {
        this.allLength = allLength;
    }

    /** Metres. */
    public int getAllLength() {
        return allLength;
    }
}
