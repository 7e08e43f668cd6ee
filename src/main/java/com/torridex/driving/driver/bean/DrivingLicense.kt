/*
 * Holds driving-licence fields whose JSON keys are the Chinese labels in each SerializedName
 * annotation.
 */
package com.torridex.driving.driver.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson matches each property by its SerializedName label, not the Kotlin name; a label absent from
 * the JSON leaves that property null.
 */
data class DrivingLicense(
        @SerializedName("证号") val card_no : Words?,
        @SerializedName("有效期限") val expiration_date : Words?,
        @SerializedName("准驾车型") val driver_motorcycle_type: Words?,
        @SerializedName("有效起始日期") val not_before: Words?,
        @SerializedName("住址") val address: Words?,
        @SerializedName("姓名") val name: Words?,
        @SerializedName("国籍") val nationality:Words?,
        @SerializedName("出生日期") val birthdate: Words?,
        @SerializedName("性别") val gender: Words?,
        @SerializedName("初次领证日期") val initial_accreditation_date: Words?
)
