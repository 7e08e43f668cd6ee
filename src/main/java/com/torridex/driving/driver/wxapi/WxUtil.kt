/*
 * Runs a WeChat authorization through ShareSDK and then requests the user's profile. The result
 * comes back asynchronously in onComplete, which fills a WxBean for the caller's block. Errors and
 * cancellations only show a toast.
 */
package com.torridex.driving.driver.wxapi

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import com.torridex.driving.driver.bean.WxBean
import com.torridex.driving.driver.util.toastWarn

/**
 * Fetches the WeChat user info through ShareSDK and hands it to a callback.
 */
object WxUtil {
    fun getWxInfo(block: (WxBean) -> Unit) {
        val wechat: Platform = ShareSDK.getPlatform(Wechat.NAME)
        // This returns before any listener is attached, so block is never called when the WeChat
        // client is missing.
        if (!wechat.isClientValid) {
            "请安装微信~".toastWarn()
            return
        }
        wechat.platformActionListener = object : PlatformActionListener {

            override fun onComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {
                // Values are read from platform.db rather than the hashMap argument, and the last
                // four are looked up by string key.
                val bean = WxBean(
                    token = platform.db.token,
                    userId = platform.db.userId,
                    userName = platform.db.userName,
                    userIcon = platform.db.userIcon,
                    userGender = platform.db.userGender,
                    province = platform.db.get("province"),
                    unionId = platform.db.get("unionid"),
                    nickname = platform.db.get("nickname"),
                    openid = platform.db.get("openid")
                )
                block(bean)
            }

            override fun onError(platform: Platform, i: Int, throwable: Throwable) {
                println("throwable------------->${throwable}")
                "授权失败~".toastWarn()
            }

            override fun onCancel(platform: Platform, i: Int) {
                "授权取消~".toastWarn()
            }
        }
        wechat.SSOSetting(true)
        // Drop any cached authorization so the user is asked again
        if (wechat.isAuthValid) {
            wechat.removeAccount(true)
        }
        // Passing null asks for the authorizing user's own profile, and the outcome arrives later
        // through the listener above.
        wechat.showUser(null)
    }

}
