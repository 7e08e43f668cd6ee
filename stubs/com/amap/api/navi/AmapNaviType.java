/* Stand-in for AMap's navigation SDK (native, cannot run here): how the route is travelled. */
package com.amap.api.navi;

public enum AmapNaviType {
    /**
     * AMap also has walking and riding modes, which are absent here.
     */
    DRIVER
}
