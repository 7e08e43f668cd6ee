package com.torridex.driving.driver.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.torridex.driving.driver.bean.WxResp
import com.torridex.driving.driver.webservice.EventBusProvider

/**
 * 微信支付结果回调：把结果作为 WxResp（type 5 为支付，code 0 成功、-1 异常、-2 取消）发到 EventBus，
 * 由发起支付的页面处理，随后关闭本页。
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleWxIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleWxIntent(intent)
    }

    private fun handleWxIntent(intent: Intent?) {
        if (!WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID").handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        resp?.let { EventBusProvider.instance.post(WxResp(it.type, it.errCode)) }
        finish()
    }
}
