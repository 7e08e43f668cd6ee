/*
 * Starts the user-info request, keeps its deferred in userInfoAnsy and awaits it; yields null when
 * fastSjsdService is null.
 */
package com.torridex.driving.driver.home

import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.bean.UserBean
import com.torridex.driving.driver.net.SjsdApi

internal suspend fun WorkBenchFragment.loadUserInfoPayload(): SjsdPayload<UserBean?>? {
    userInfoAnsy = SjsdApi.fastSjsdService?.getUserInfoAsync()
    return userInfoAnsy?.await()
}
