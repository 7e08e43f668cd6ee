/*
 * Holds one recognition response: a log id, the nested result fields, and their count.
 */
package com.torridex.driving.driver.bean

data class VehicleLicenseBean
(
    val log_id : Long? ,
    val words_result : WordsResult? ,
    val words_result_num : Int?
) {

}
