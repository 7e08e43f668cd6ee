/*
 * Handles WeChat requests relayed through the ShareSDK base class: a get-message request reopens
 * the app through its launch intent, and a show-message request toasts the extra info of an
 * app-extend object.
 */
package com.torridex.driving.driver.wxapi

import android.widget.Toast
import cn.sharesdk.wechat.utils.WXAppExtendObject
import cn.sharesdk.wechat.utils.WXMediaMessage
import cn.sharesdk.wechat.utils.WechatHandlerActivity

class WXEntryActivity : WechatHandlerActivity() {
    override fun onGetMessageFromWXReq(msg: WXMediaMessage?) {
        println("--------------onGetMessageFromWXReq--------------")
        startActivity(packageManager.getLaunchIntentForPackage(packageName))
    }

    override fun onShowMessageFromWXReq(msg: WXMediaMessage?) {
        println("--------------onShowMessageFromWXReq--------------")
        // Null messages and other media types are ignored without any feedback.
        if (msg != null && msg.mediaObject != null && msg.mediaObject is WXAppExtendObject) {
            val obj = msg.mediaObject as WXAppExtendObject
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show()
        }
    }
}
