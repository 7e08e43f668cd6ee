/*
 * Holds one nullable text value; every WordsResult field uses this wrapper.
 */
package com.torridex.driving.driver.bean

data class Words(
    val words : String?
) {
}
