// Stand-in for zxinglib's scanner screen (com.skateboard.zxinglib, not served here; a camera is
// a device): a plain Activity with the result key.
package com.skateboard.zxinglib;

import android.app.Activity;

/**
 * This screen shows nothing, scans nothing and sets no result. The library's screen scans with the
 * camera.
 */
public class CaptureActivity extends Activity {

    public static final String KEY_DATA = "data";
}
