package com.torridex.driving.driver.bean

import com.torridex.driving.driver.widget.indexbar.BaseIndexPinyinBean

/**
 * Feeds the index bar through getTarget, which uses fullName, not name.
 */
data class CityAreaBean(
    val id: String,
    val name: String,
    val parentId: Int,
    val adCode: String,
    val type: Int,
    val fullName: String
) : BaseIndexPinyinBean() {
    // The index bar sorts and groups by the full name
    override fun getTarget(): String {
        return fullName
    }
}
