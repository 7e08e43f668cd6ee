/*
 * Immutable holder for a single Boolean, allGranted, with value equality and copy from the data
 * class.
 */
package com.torridex.driving.driver.bean

data class AllPermissionsAllGranted(
    val allGranted: Boolean
)
