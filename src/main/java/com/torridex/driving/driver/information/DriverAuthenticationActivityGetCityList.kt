/*
 * Loads the service-city list for DriverAuthenticationActivity. It cancels any earlier pending
 * request, awaits a new one on the IO dispatcher, parses the response data into FixedCityAreaBean,
 * stores it in areaBean and passes it to setCityData. Cancellation is only logged, and other
 * failures also show an error toast.
 */
package com.torridex.driving.driver.information

import com.torridex.driving.driver.bean.FixedCityAreaBean
import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.isOk
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取城市列表
 */
suspend fun DriverAuthenticationActivity.requestCityList() {
    try {
        cityListAsync?.cancelByActive()
        val bean = withContext(Dispatchers.IO) {
            cityListAsync = SjsdApi.fastSjsdService?.getCityListAsync()
            // A missing service or an empty result yields a null bean, which isOk then has to
            // handle.
            return@withContext cityListAsync?.await() ?: return@withContext null
        }
        if (bean.isOk()) {
            areaBean = gson.fromJson(bean?.data, FixedCityAreaBean::class.java)
            setCityData(areaBean)
        }
    } catch (ex: CancellationException) {
        ex.printStackTrace()
    } catch (ex: Throwable) {
        ex.printStackTrace()
        showErrorToast("获取服务城市出错~")
    }
}
