/*
 * Sends the activity's authentication field map to the server and keeps the deferred in
 * authenticationAnsy before awaiting it; a null service yields null.
 */
package com.torridex.driving.driver.information

import com.google.gson.JsonObject
import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.net.SjsdApi

/**
 * 提交司机认证信息，异步请求
 * */
internal suspend fun DriverAuthenticationActivity.submitAuthentication(): SjsdPayload<JsonObject?>?{
    authenticationAnsy = SjsdApi.fastSjsdService?.driverAuthenSubmitAsync(map)
    return authenticationAnsy?.await()
}
