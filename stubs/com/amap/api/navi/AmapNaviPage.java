/* Stand-in for AMap's own navigation screen (native, cannot run here): showRouteActivity opens nothing
 * and keeps the request, which a test reads with getLastParams(). */
package com.amap.api.navi;

import android.content.Context;

public class AmapNaviPage {
    private static final AmapNaviPage instance = new AmapNaviPage();
    private AmapNaviParams lastParams;

    public static AmapNaviPage getInstance() {
        return instance;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        lastParams = params;
    }

    /** The request of the last showRouteActivity call, or null (AMap has no such getter; it is for tests). */
    public AmapNaviParams getLastParams() {
        return lastParams;
    }
}
