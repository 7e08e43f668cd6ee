/*
 * Wraps one nullable string as an immutable data-class value.
 */
package com.torridex.driving.driver.bean

data class UploadImageBean(val data: String?)
