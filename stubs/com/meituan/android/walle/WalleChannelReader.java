// Stand-in for Walle's channel reader (com.meituan.android.walle, not served here): an unsigned
// build carries no channel, so it answers the default it is given.
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {

    /**
     * The context is not used here. Walle uses it to find the installed APK and reads the channel
     * from that APK's signing block.
     */
    public static String getChannel(Context context, String defaultChannel) {
        return defaultChannel;
    }
}
