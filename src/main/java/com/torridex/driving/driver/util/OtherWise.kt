/*
 * Single shared BooleanExt instance typed with Nothing.
 */
package com.torridex.driving.driver.util

object OtherWise : BooleanExt<Nothing>()
