/*
 * Lets the user pick a driving destination by keyword and returns it to the calling screen as a
 * result. At start it takes one AMap location fix to learn the current city, and the user can
 * replace that city through SelectCityActivity. Typing in the keyword box asks AMap for input tips
 * within that city and shows them as suggestions. The title's right action runs a POI search for
 * the keyword, and the first hit's name and coordinates are sent back with RESULT_OK. Tips and
 * searches depend on currentCity, so nothing is queried until a city is known.
 */
package com.torridex.driving.driver.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.ArrayAdapter
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.PoiItem
import com.amap.api.services.core.SuggestionCity
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.torridex.driving.driver.R
import com.torridex.driving.driver.base.BaseActivity
import com.torridex.driving.driver.util.clickWithTrigger
import com.torridex.driving.driver.util.textStr
import com.torridex.driving.driver.widget.CommTitleView
import kotlinx.android.synthetic.main.activity_select_destination.*
import org.jetbrains.anko.internals.AnkoInternals

class SelectDestinationActivity : BaseActivity(), AMapLocationListener, PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener {

    //声明mlocationClient对象
    private var mlocationClient: AMapLocationClient? = null
    /**
     * Keeps the most recent POI query so that onPoiSearched can tell whether a result belongs to
     * it.
     */
    private var query: PoiSearch.Query? = null
    /**
     * Stays null until a location fix or the city picker supplies a city, and every tip or search
     * request is refused while it is null.
     */
    private var currentCity: String? = null

    override fun setLayoutId(): Int {
        return R.layout.activity_select_destination
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Searches only when the keyword box holds text, and otherwise warns the user without
        // calling getSearchData.
        comm_title_view?.rightContentClickListener = object : CommTitleView.RightContentClickListener {
            override fun rightClick() {
                if (auto_keyWord.textStr.isEmpty()) {
                    showWarnToast("请输入目的地~")
                } else {
                    getSearchData(auto_keyWord.textStr)
                }
            }
        }
        auto_keyWord?.requestFocus()
    }

    private fun getSearchData(keyword: String) {
        if (currentCity == null) {
            showErrorToast("获取城市信息失败~")
            return
        }
        // The progress dialog opened here is closed in onPoiSearched, whatever result code comes
        // back.
        showProgress("正在保存~")
        // The search is limited to currentCity, and the query is stored in the field so the
        // callback can compare against it.
        query = PoiSearch.Query(keyword, "", currentCity)
        val poiSearch = PoiSearch(this, query)
        poiSearch.setOnPoiSearchListener(this)
        poiSearch.searchPOIAsyn()
    }

    override fun initData() {
        initLocation()
    }

    private fun initLocation() {
        showProgress("定位中~")
        mlocationClient = AMapLocationClient(this)
        val mLocationOption = AMapLocationClientOption()
//设置定位模式为高精度模式
        mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        // Asks for a single fix, so onLocationChanged is expected once, and that call hides the
        // progress shown on the line above.
        mLocationOption.isOnceLocation = true
//设置定位参数
        mlocationClient?.setLocationOption(mLocationOption)
//启动定位
        mlocationClient?.startLocation()
        mlocationClient?.setLocationListener(this)
    }


    override fun bindListener() {

        tv_current_city?.clickWithTrigger {
            // The request code 1001 has to match the check in onActivityResult, or the chosen city
            // is ignored.
            AnkoInternals.internalStartActivityForResult(this, SelectCityActivity::class.java, 1001, arrayOf())
        }

        auto_keyWord?.addTextChangedListener(object : TextWatcher {
            // Each text change sends a new asynchronous tip request, and each reply replaces the
            // suggestion adapter in onGetInputtips.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (currentCity == null) {
                    showErrorToast("获取城市信息失败~")
                } else {
                    // Input that is blank after trimming sends no request, so the earlier
                    // suggestions stay in place.
                    if (s?.toString()?.trim()?.isNotEmpty()!!) {
                        val inputquery = InputtipsQuery(s.toString().trim(), currentCity)
                        val inputTips = Inputtips(this@SelectDestinationActivity, inputquery)
                        inputTips.setInputtipsListener(this@SelectDestinationActivity)
                        inputTips.requestInputtipsAsyn()
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The city changes only on RESULT_OK with a non-null intent, so cancelling the picker
        // keeps the previous city.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    currentCity = data.getStringExtra("select_city")
                    tv_current_city?.text = "当前城市：$currentCity"
                }
            }
        }
    }

    override fun cancelRequest() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the location client created in initLocation once the activity goes away.
        mlocationClient?.onDestroy()
    }

    override fun onLocationChanged(amapLocation: AMapLocation?) {
        // Progress is hidden even when the fix is null or fails, and in that case currentCity
        // stays null until the user picks a city.
        hideProgress()
        if (amapLocation != null) {
            if (amapLocation.errorCode == 0) {
                //可在其中解析amapLocation获取相应内容。
                currentCity = amapLocation.city//城区信息
                tv_current_city?.text = "当前城市：$currentCity"
            } else {
                //定位失败时，可通过错误码和错误信息来确定失败的原因
                Log.e("TAG", "定位失败," + amapLocation.errorCode + ": " + amapLocation.errorInfo)
            }
        }
    }


    override fun onPoiSearched(result: PoiResult?, rCode: Int) {
        hideProgress()
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result?.query != null) {// 搜索poi的结果
                // A reply whose query differs from the stored one comes from an earlier search and
                // is dropped without a message.
                if (result.query == query) {// 是否是同一条
                    val poiItems: List<PoiItem> = result.pois// 取得第一页的poiitem数据
                    val suggestionCities: List<SuggestionCity> = result.searchSuggestionCitys// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                    // When several POIs match, only the first is used, so for three hits the
                    // caller gets the typed keyword and poiItems[0]'s point.
                    if (poiItems.isNotEmpty()) {
                        val intent = Intent()
                        intent.putExtra("selectDestination", auto_keyWord.textStr)
                        intent.putExtra("destination_latlonpoint", poiItems[0].latLonPoint)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else if (suggestionCities.isNotEmpty()) {
                        showSuggestCity(suggestionCities)
                    } else {
                        showErrorToast(R.string.no_result)
                    }
                }
            } else {
                showErrorToast(R.string.no_result)
            }
        } else {
            // A failed search shows the raw numeric AMap result code as its message.
            showErrorToast(rCode.toString())
        }
    }


    override fun onPoiItemSearched(poiItem: PoiItem?, rCode: Int) {
    }

    private fun showSuggestCity(cities: List<SuggestionCity>) {
        var infomation = "推荐城市\n"
        for (i in cities.indices) {
            infomation += """
                城市名称:${cities[i].cityName}城市区号:${cities[i].cityCode}城市编码:${cities[i].adCode}
                
                """.trimIndent()
        }
    }

    /**
     * Builds one string per tip from its name, so five tips give five rows laid out with
     * R.layout.route_inputs in the keyword box's dropdown.
     */
    override fun onGetInputtips(tipList: MutableList<Tip>, rCode: Int) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
            val listString: MutableList<String> = ArrayList()
            val size = tipList.size
            for (i in 0 until size) {
                listString.add(tipList[i].name)
            }
            val aAdapter = ArrayAdapter(applicationContext, R.layout.route_inputs, listString)
            auto_keyWord?.setAdapter(aAdapter)
            aAdapter.notifyDataSetChanged()
        } else {
            showErrorToast(rCode.toString())
        }
    }
}
