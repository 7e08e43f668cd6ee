// Stand-in for ShareSDK's WechatHandlerActivity (not served here): a plain Activity with the
// message hooks the app's WXEntryActivity overrides; nothing calls them here.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
