/*
 * Wraps one value, exposed as data, in a generic BooleanExt subtype.
 */
package com.torridex.driving.driver.util

class WhitData<T>(val data: T) : BooleanExt<T>()
