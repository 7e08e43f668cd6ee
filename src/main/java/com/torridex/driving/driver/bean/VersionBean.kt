/*
 * Holds one release record as plain values; only content is declared nullable.
 */
package com.torridex.driving.driver.bean

data class VersionBean(
    val createTime: String,
    val file: String,
    val id: String,
    val isForce: Int,
    val name: String,
    val os: Int,
    val type: Int,
    val updateTime: String,
    val version: String,
    val versionCode : String,
    val content : String?
)
