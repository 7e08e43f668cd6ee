// Stand-in for ShareSDK's Platform (not served here): the client is always valid, and showUser
// authorises and hands the listener's onComplete the platform's made-up account, on the main
// thread, as the SDK's asynchronous calls do.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {

    private final PlatformDb db;
    private PlatformActionListener listener;
    private boolean authValid;

    protected Platform(PlatformDb db) {
        this.db = db;
    }

    /**
     * Always true here, whereas ShareSDK reports whether the platform's client app is installed.
     */
    public boolean isClientValid() {
        return true;
    }

    public boolean isAuthValid() {
        return authValid;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
    }

    public void removeAccount(boolean removeCookie) {
        authValid = false;
    }

    public void showUser(String account) {
        authValid = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onComplete(this, 0, db.values());
            }
        });
    }

    public PlatformDb getDb() {
        return db;
    }
}
