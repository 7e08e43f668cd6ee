/* Stand-in for AMap's navigation SDK (native, cannot run here): the navigation view's settings. */
package com.amap.api.navi;

public class AMapNaviViewOptions {
    private int tilt = 35;

    public int getTilt() {
        return tilt;
    }

    public void setTilt(int tilt) {
        this.tilt = tilt;
    }
}
