// Stand-in for ShareSDK's WeChat platform (not served here; a real sign-in needs WeChat itself):
// it carries a made-up WeChat account.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";
    public static final String OPENID = "stub-openid-0001";

    public Wechat() {
        super(account());
    }

    private static PlatformDb account() {
        PlatformDb db = new PlatformDb("stub-wechat-token", OPENID, "Stub Driver");
        db.put("openid", OPENID);
        db.put("unionid", "stub-unionid-0001");
        db.put("nickname", "Stub Driver");
        db.put("province", "");
        return db;
    }
}
