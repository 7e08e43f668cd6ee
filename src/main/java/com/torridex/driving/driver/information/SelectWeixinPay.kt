/*
 * Marks WeChat Pay as chosen by setting the shared payType reference to 1 and showing the selected
 * icon on the WeChat image view and the unselected icon on the Alipay one.
 */
package com.torridex.driving.driver.information

import android.widget.ImageView
import android.widget.LinearLayout
import com.torridex.driving.driver.R
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.imageResource

/**
 * 切换到微信支付方式
 * */
internal class SelectWeixinPay(private val payType: Ref.IntRef,private val ivWeixin:Ref.ObjectRef<*>,private val ivZfb:Ref.ObjectRef<*>):(LinearLayout) -> Unit{
    /**
     * A null view in either reference leaves that icon unchanged.
     */
    override fun invoke(it: LinearLayout) {
        payType.element = 1
        (ivWeixin.element as ImageView?)?.imageResource = R.drawable.icon_pay_select
        (ivZfb.element as ImageView?)?.imageResource = R.drawable.icon_pay_unselect
    }
}
