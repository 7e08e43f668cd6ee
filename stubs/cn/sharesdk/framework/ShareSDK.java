// Stand-in for ShareSDK (cn.sharesdk.framework), which no registry here serves and whose sign-in
// goes through WeChat and Mob's servers. Only the WeChat platform exists.
package cn.sharesdk.framework;

import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {

    /**
     * Any name but Wechat's gives null here; ShareSDK returns each platform it has registered.
     */
    public static Platform getPlatform(String name) {
        return Wechat.NAME.equals(name) ? new Wechat() : null;
    }
}
