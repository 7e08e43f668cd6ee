/*
 * Fetches the configuration for one city district and copies four of its values into Store. The
 * Deferred lives on MainActivity as configInfoAsync, so each run passes the previous one to
 * cancelByActive first. A value is saved only when non-null, and any exception, cancellation
 * included, is printed and dropped; values already saved before it stay saved.
 */
package com.torridex.driving.driver

import com.torridex.driving.driver.bean.ConfigEntity
import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.util.Store
import com.torridex.driving.driver.util.cancelByActive
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetConfigInfo (private val activity: MainActivity,private val cityDistrict : String ): suspend () -> Unit {
    override suspend fun invoke() {
        try {
            activity.configInfoAsync?.cancelByActive()

            //获取配置信息
            val payload: SjsdPayload<ConfigEntity?>? = withContext(Dispatchers.IO) {
                activity.configInfoAsync = SjsdApi.fastSjsdService1?.getConfigInfoAsync(cityDistrict)
                // A null fastSjsdService1 makes payload null, which skips all four saves.
                activity.configInfoAsync?.await()
            }
            println("获取配置信息---------------->$payload")

            val timeoutPrice = payload?.data?.timeoutPrice
            val startingPrice = payload?.data?.startingPrice
            println("startingPrice---------------->$startingPrice")
            // startingPrice and withdrawalMinMoney go through toFloat and timeout through toInt
            // before saving, while timeoutPrice is saved as received.
            startingPrice?.let { Store.instance.saveStartingPrice(it.toFloat()) }
            println("timeoutPrice---------------->$timeoutPrice")
            timeoutPrice?.let { Store.instance.saveTimeoutPrice(it) }

            val timeout = payload?.data?.timeout
            println("timeout---------------->$timeout")
            timeout?.let { Store.instance.saveTimeout(it.toInt()) }

            val withdrawalMinMoney = payload?.data?.withdrawalMinMoney
            println("withdrawalMinMoney---------------->$withdrawalMinMoney")
            withdrawalMinMoney?.let { Store.instance.saveWithdrawalMinMoney(it.toFloat()) }
        } catch (e: CancellationException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
