// Stand-in for Bugly's CrashReport (com.tencent.bugly): the real init starts uploads to Tencent's
// servers, which the network here forbids. It records the call.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static String appId;
    public static boolean debug;

    /**
     * No crash handler is installed here. Bugly installs one that catches uncaught exceptions and
     * uploads them.
     */
    public static void initCrashReport(Context context, String crashReportAppId, boolean isDebug) {
        appId = crashReportAppId;
        debug = isDebug;
    }
}
