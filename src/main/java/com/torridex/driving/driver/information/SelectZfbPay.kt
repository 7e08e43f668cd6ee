/*
 * Marks Alipay as chosen by setting the shared payType reference to 0 and swapping both icons, the
 * reverse of SelectWeixinPay.
 */
package com.torridex.driving.driver.information

import android.view.View
import android.widget.ImageView
import com.torridex.driving.driver.R
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.imageResource

/**
 * 切换到支付宝支付方式
 * */
internal class SelectZfbPay(private val payType: Ref.IntRef,private val ivWeixin:Ref.ObjectRef<*>,private val ivZfb:Ref.ObjectRef<*>):View.OnClickListener{
    /**
     * The Ref wrappers let the caller read the new payType after this click.
     */
    override fun onClick(v: View?) {
        payType.element = 0
        (ivWeixin.element as ImageView?)?.imageResource = R.drawable.icon_pay_unselect
        (ivZfb.element as ImageView?)?.imageResource = R.drawable.icon_pay_select
    }
}
