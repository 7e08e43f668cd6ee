/*
 * Pairs a nullable integer status with a nullable string payload, jsonData.
 */
package com.torridex.driving.driver.webservice

data class ResponseEvent(
    val status: Int?,
    val jsonData: String?
)
