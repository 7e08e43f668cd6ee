/*
 * Wraps one orderId that may be null, so readers must handle a missing id.
 */
package com.torridex.driving.driver.bean

data class CancelOrderBean(val orderId: String?)
