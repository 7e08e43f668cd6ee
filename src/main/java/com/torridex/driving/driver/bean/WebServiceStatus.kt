/*
 * Wraps a single boolean status flag returned from a service.
 */
package com.torridex.driving.driver.bean

data class WebServiceStatus(
    val status : Boolean
 ) {

}
