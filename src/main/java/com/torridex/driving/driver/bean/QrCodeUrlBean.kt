/*
 * Wraps one nullable string, qrCodeUrl, in an immutable data class.
 */
package com.torridex.driving.driver.bean

data class QrCodeUrlBean(val qrCodeUrl:String?)
