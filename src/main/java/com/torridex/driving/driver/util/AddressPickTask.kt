/*
 * Chains AlertDialog single-choice lists, one per level: execute shows provinces or goes straight
 * to the first province's cities, each pick dismisses its dialog and opens the next level, and the
 * last pick calls the callback. Call the setters before execute, since each step reads them when
 * it runs.
 */
package com.torridex.driving.driver.util

import android.app.Activity
import android.app.AlertDialog
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import cn.qqtheme.framework.entity.City
import cn.qqtheme.framework.entity.County
import cn.qqtheme.framework.entity.Province

/**
 * 省市区选择：依次弹出省、市、区县列表，选完回调 Callback
 */
class AddressPickTask(private val activity: Activity, private val provinces: ArrayList<Province>) {

    private var color = 0
    private var hideProvince = false
    private var hideCounty = false
    private var callback: Callback? = null

    interface Callback {
        fun onAddressPicked(province: Province?, city: City?, county: County?)

        fun onAddressInitFailed()
    }

    //标题颜色资源
    fun setColor(color: Int) {
        this.color = color
    }

    //隐藏省份时从第一个省份的城市开始选
    fun setHideProvince(hideProvince: Boolean) {
        this.hideProvince = hideProvince
    }

    //隐藏区县时选完城市即回调，county 为 null
    fun setHideCounty(hideCounty: Boolean) {
        this.hideCounty = hideCounty
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    //参数为初始选中的省、市、区县名称
    fun execute(vararg names: String) {
        // With no provinces only onAddressInitFailed is called and no dialog appears.
        if (provinces.isEmpty()) {
            callback?.onAddressInitFailed()
            return
        }
        if (hideProvince) {
            pickCity(provinces[0], names)
        } else {
            pick("选择省份", provinces, { it.areaName }, names.getOrNull(0)) { pickCity(it, names) }
        }
    }

    private fun pickCity(province: Province, names: Array<out String>) {
        pick("选择城市", province.cities.orEmpty(), { it.areaName }, names.getOrNull(1)) { city ->
            val counties = city.counties.orEmpty()
            // A city without counties also ends here with a null county, even when hideCounty is
            // false.
            if (hideCounty || counties.isEmpty()) {
                callback?.onAddressPicked(province, city, null)
            } else {
                pick("选择区县", counties, { it.areaName }, names.getOrNull(2)) {
                    callback?.onAddressPicked(province, city, it)
                }
            }
        }
    }

    private fun <T> pick(title: String, items: List<T>, name: (T) -> String?, initName: String?, onPicked: (T) -> Unit) {
        // A null name becomes an empty label, so labels stays the same size as items and which
        // indexes items directly.
        val labels = items.map { name(it).orEmpty() }.toTypedArray()
        val titleText = SpannableString(title)
        // color holds a resource id, so 0 means no colour span is applied.
        if (color != 0) {
            titleText.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, color)), 0, title.length, 0)
        }
        // labels.indexOf(initName) is -1 when the name is null or absent, which leaves nothing
        // preselected; cancelling ends the chain with no callback.
        AlertDialog.Builder(activity)
            .setTitle(titleText)
            .setSingleChoiceItems(labels, labels.indexOf(initName)) { dialog, which ->
                dialog.dismiss()
                onPicked(items[which])
            }
            .setNegativeButton("取消", null)
            .show()
    }
}
