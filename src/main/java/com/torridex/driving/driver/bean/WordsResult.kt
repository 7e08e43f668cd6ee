/*
 * Groups ten recognized fields, each held in a nullable Words wrapper.
 */
package com.torridex.driving.driver.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson fills each property from the JSON key named in its SerializedName, not from the Kotlin
 * name, so a missing key leaves that property null.
 */
data class WordsResult(
    @SerializedName("住址")
    val address : Words? ,

    @SerializedName("使用性质")
    val function : Words? ,

    @SerializedName("发动机号码")
    val engine_no : Words? ,

    @SerializedName("发证日期")
    val licence_issued : Words? ,

    @SerializedName("号牌号码")
    val license_plate_number : Words? ,

    @SerializedName("品牌型号")
    val system_type : Words? ,

    @SerializedName("所有人")
    val owner : Words? ,

    @SerializedName("注册日期")
    val registration_date : Words? ,

    @SerializedName("车辆类型")
    val vehicle_type : Words? ,

    @SerializedName("车辆识别代号")
    val vehicle_frame_no : Words?
) {

}
