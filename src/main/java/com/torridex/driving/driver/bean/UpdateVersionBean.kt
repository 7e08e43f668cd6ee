/*
 * Pairs a nullable VersionBean with a nullable url string, so either one may be absent.
 */
package com.torridex.driving.driver.bean

data class UpdateVersionBean(
    val data: VersionBean?,
    val url: String?
)
