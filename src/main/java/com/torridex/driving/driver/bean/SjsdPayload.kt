/*
 * Generic data class that wraps one value of type T and extends PayloadResult.
 */
package com.torridex.driving.driver.bean

data class SjsdPayload<T>(
    val data: T
) : PayloadResult()
