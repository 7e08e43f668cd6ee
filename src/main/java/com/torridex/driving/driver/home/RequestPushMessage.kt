/*
 * Pushes a message to the activity's passenger and suspends until the push service replies.
 */
package com.torridex.driving.driver.home

import com.torridex.driving.driver.bean.PayloadResult
import com.torridex.driving.driver.net.SjsdPushApi

suspend fun AffirmBillActivity.requestPushMessage(objectToJson: Any?): PayloadResult? {
    // The cast throws on a non-String argument, and a null service makes the result null.
    pushMessageAsync = SjsdPushApi.sjsdPushService?.pushMessageToPassengerAsync(
        passengerId,
        objectToJson as String?
    )
    return pushMessageAsync?.await()
}
