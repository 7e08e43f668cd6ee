/*
 * Immutable data class value carrying one non-null service_tel string.
 */
package com.torridex.driving.driver.bean

data class SerivePhoneBean(
    val service_tel: String
)
