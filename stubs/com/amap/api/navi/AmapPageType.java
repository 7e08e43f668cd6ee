/* Stand-in for AMap's navigation SDK (native, cannot run here): which page AMap's navigation screen opens on. */
package com.amap.api.navi;

public enum AmapPageType {
    /**
     * AMap also has NAVI, absent here, which opens straight on navigation.
     */
    ROUTE
}
