/*
 * Lets a presenter listener cancel the requests it has in flight.
 */
package com.torridex.driving.driver.base

interface BasePresenterListener {
    fun cancelRequest()
}
