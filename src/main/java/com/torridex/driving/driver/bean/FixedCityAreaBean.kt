/*
 * Each level's name defaults to an empty string and its children to an empty list, so absent
 * fields never give null lists; only areaCodes can be null.
 */
package com.torridex.driving.driver.bean

/**
 * 开通城市：省 -> 市 -> 区县
 */
data class FixedCityAreaBean(val data: List<DataBean>? = null) {

    data class DataBean(
        val areaCodes: String? = null,
        val areaName: String = "",
        val children: List<CityBean> = emptyList()
    )

    data class CityBean(
        val areaCodes: String? = null,
        val areaName: String = "",
        val children: List<CountyBean> = emptyList()
    )

    data class CountyBean(
        val areaCodes: String? = null,
        val areaName: String = ""
    )
}
