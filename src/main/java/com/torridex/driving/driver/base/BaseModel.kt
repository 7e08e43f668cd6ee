/*
 * Lets a model cancel the requests it has in flight.
 */
package com.torridex.driving.driver.base

interface BaseModel {
    fun cancelRequest()
}
