/*
 * Data holder carrying a single order id that may be null.
 */
package com.torridex.driving.driver.webservice

data class ResponseCancelOrderBean(
    val orderId: String?
)
