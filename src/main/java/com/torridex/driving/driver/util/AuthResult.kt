/*
 * result is split on &: for a=1&result_code=200&b=2, resultCode is 200; removeBrackets removes
 * every double quote first, and a missing result gives an empty string and a null resultCode.
 */
package com.torridex.driving.driver.util

/**
 * 支付宝授权结果：resultStatus 为 9000 且 resultCode 为 200 代表授权成功
 */
class AuthResult(rawResult: Map<String?, String?>, removeBrackets: Boolean) {
    val resultStatus: String? = rawResult["resultStatus"]
    val result: String = rawResult["result"].orEmpty().let { if (removeBrackets) it.replace("\"", "") else it }
    val resultCode: String? = result.split("&").firstOrNull { it.startsWith("result_code=") }?.substringAfter("=")
}
