/*
 * Holds String constants for push-service keys, IDs and a channel name. As static final literals,
 * they are inlined into any class that reads them, so changing one means recompiling its readers.
 */
package com.torridex.driving.driver.constant;

public class PushConstants {
    public static final String Master_Secret = "YOUR_MASTER_SECRET";
    public static final String CHANNEL = "Umeng";
    public static final String APP_KEY = "YOUR_APP_KEY";

    public static final String MI_ID = "YOUR_MI_APP_ID";
    public static final String MI_KEY = "YOUR_MI_APP_KEY";
    public static final String OPPO_KEY = "";
    public static final String OPPO_SECRET = "";
    public static final String MEI_ZU_ID = "";
    public static final String MEI_ZU_KEY = "";
}
