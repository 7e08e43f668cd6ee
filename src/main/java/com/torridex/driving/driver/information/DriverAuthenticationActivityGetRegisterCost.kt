/*
 * Fetches the activation service fee for the given city codes and shows it on the submit button.
 * Any earlier pending fee request is cancelled first. The awaited response data becomes waitCost
 * and sets the button label. Any failure is only logged.
 */
package com.torridex.driving.driver.information

import android.widget.Button
import cn.sgkj.comm.util.ToastUtil
import com.torridex.driving.driver.R
import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.isOk
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取开通服务费信息
 */
suspend fun DriverAuthenticationActivity.requestRegisterCost(cityCodes: String?) {
    try {
        getRegisterCostAsync?.cancelByActive()
        val bean = withContext(Dispatchers.IO) {
            getRegisterCostAsync = SjsdApi.fastSjsdService?.getRegisterCostAsync(cityCodes)
            return@withContext getRegisterCostAsync?.await() ?: return@withContext null
        }
        if (bean.isOk()) {
            // Null or non-numeric data throws here and ends in the Throwable catch, with no toast.
            waitCost = bean?.data!!.toDouble()
            println("waitCost------------1111---->$waitCost")
            val cost = bean?.data?.toDouble()!!
            // For data "30", the label reads 提交(开通服务费30.0元), since Double prints with a decimal. A
            // zero or negative fee shows plain 提交.
            if (cost > 0) {
                findViewById<Button>(R.id.btn_submit)?.text = "提交(开通服务费${cost}元)"
            } else {
                findViewById<Button>(R.id.btn_submit)?.text = "提交"
            }
        } else {
            ToastUtil.showWarnToast("获取开通服务信息失败")
        }
    } catch (ex: CancellationException) {
        ex.printStackTrace()
    } catch (ex: Throwable) {
        ex.printStackTrace()
    }
}
