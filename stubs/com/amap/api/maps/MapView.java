/* Stand-in for AMap's 3D map SDK (its engine is native code a JVM cannot load): a plain FrameLayout that
 * hands out one AMap and takes the lifecycle calls; nothing is drawn. */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private AMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        if (map == null) map = new AMap(this);
        return map;
    }

    /**
     * Does nothing, unlike AMap's MapView, whose lifecycle calls create, pause, resume and save
     * the native map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        if (map != null) map.destroy();
    }
}
