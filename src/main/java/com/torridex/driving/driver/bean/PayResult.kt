/*
 * resultStatus is the value of the first entry keyed "resultStatus", or null when there is none.
 */
package com.torridex.driving.driver.bean

/**
 * 支付宝支付结果，resultStatus 为 9000 代表支付成功
 */
class PayResult(rawResult: Map<*, String?>) {
    val resultStatus: String? = rawResult.entries.firstOrNull { it.key == "resultStatus" }?.value
}
