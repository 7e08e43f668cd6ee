/*
 * Lets the user pick a point on a map by moving the map under a pin that stays fixed on screen,
 * then returns that point and its place name through Constant fields. setUpMap and initView wire
 * the map, the device-location feed and a GeocodeSearch, and bindListener relies on the aMap they
 * set. When the camera stops, startJumpAnimation bounces the pin and starts a reverse-geocode
 * lookup; onRegeocodeSearched fills the labels and stores the looked-up coordinates. Camera
 * movement clears those coordinates, so confirming only works once a lookup has finished for the
 * current spot.
 */
package com.torridex.driving.driver.home

import android.graphics.Point
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.Interpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.animation.Animation
import com.amap.api.maps.model.animation.TranslateAnimation
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.torridex.driving.driver.R
import com.torridex.driving.driver.base.BaseActivity
import com.torridex.driving.driver.constant.Constant
import com.torridex.driving.driver.util.clickWithTrigger
import com.torridex.driving.driver.util.getTextStr
import com.torridex.driving.driver.util.loge
import com.torridex.driving.driver.util.toastError
import com.torridex.driving.driver.util.ScreenUtils
import kotlin.math.sqrt

/**
 * Receives device location fixes from the map and reverse-geocode results from GeocodeSearch; both
 * listeners are registered on itself during initView.
 */
class SelectReportActivity : BaseActivity(), AMap.OnMyLocationChangeListener,
    GeocodeSearch.OnGeocodeSearchListener {

    private var aMap: AMap? = null                  //地图
    /**
     * Together with longitude, the point of the last successful reverse-geocode lookup; null from
     * start, while the camera moves, and until a lookup succeeds.
     */
    private var latitude: Double? = null
    private var longitude: Double? = null
    /**
     * Most recent device location fix; addMarkToMap and the my-location button use it, and its
     * null state marks that no fix has arrived yet.
     */
    private var latLng: LatLng? = null
    private var screenMarker: Marker? = null
    private var geocodeSearch: GeocodeSearch? = null        //地理位置查询

    override fun cancelRequest() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Each lifecycle callback here forwards to the MapView, which the AMap SDK needs so the
        // map can create, pause, resume, save and release its state.
        findViewById<MapView>(R.id.map_view)?.onCreate(savedInstanceState)
        this.setUpMap()
        geocodeSearch = GeocodeSearch(this)
        geocodeSearch?.setOnGeocodeSearchListener(this)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_select_report
    }

    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.map_view)?.onResume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.map_view)?.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        findViewById<MapView>(R.id.map_view)?.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<MapView>(R.id.map_view)?.onDestroy()
    }

    override fun bindListener() {
        // Every camera move ends in onCameraChangeFinish, so dragging, flinging or the my-location
        // animation all trigger a new lookup for the new center.
        aMap?.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {

            override fun onCameraChangeFinish(position: CameraPosition?) {
                startJumpAnimation(position?.target)
            }

            override fun onCameraChange(position: CameraPosition?) {
                // While dragging, the labels show a pending state until onCameraChangeFinish
                // triggers a new lookup, and no point is kept until it succeeds.
                findViewById<TextView>(R.id.tv_name)?.text = "当前位置：正在获取中..."
                findViewById<TextView>(R.id.tv_latlonpoint)?.text = "当前经纬度：正在获取中..."
                longitude = null
                latitude = null
            }

        })

        findViewById<ImageView>(R.id.iv_mine_location)?.clickWithTrigger {
            refreshMineLocation()
        }

        findViewById<Button>(R.id.btn_confirm_select)?.clickWithTrigger {
            // Confirming saves the point whose lookup succeeded last. While a lookup is pending, or
            // after one failed, both are null and nothing is saved.
            if (this.longitude == null || this.latitude == null) {
                toastError("位置信息获取中~")
                return@clickWithTrigger
            }
            Constant.SELECT_LONGITUDE = this.longitude
            Constant.SELECT_LATITUDE = this.latitude
            Constant.SELECT_REPORT = findViewById<TextView>(R.id.tv_name)?.getTextStr()!!
            // Set alongside the chosen coordinates and name just before the screen closes.
            Constant.REPORT_LONLAT_AREA = 3
            finish()
        }
    }

    private fun setUpMap() {
        // The progress shown here is hidden only once the map has loaded and the delayed marker
        // setup has run.
        showProgress("")
        this.aMap = findViewById<MapView>(R.id.map_view)?.map
        this.aMap?.uiSettings?.isMyLocationButtonEnabled = false    //禁用默认的回到位置按钮
        this.aMap?.uiSettings?.setLogoBottomMargin(-100)            //去掉自带的logo
        this.aMap?.uiSettings?.isZoomControlsEnabled = false        //去掉放大缩小按钮
        this.aMap?.uiSettings?.isTiltGesturesEnabled = false        //禁用倾斜手势

        val style = MyLocationStyle()
        style.myLocationType(5)

        //设置我的当前位置标志
        val locationView = View.inflate(this, R.layout.location_marker, null)
        style.myLocationIcon(BitmapDescriptorFactory.fromView(locationView))
        style.showMyLocation(true)
        // Asks for a location update every 5000 ms, each delivered to onMyLocationChange.
        style.interval(5000)
        style.anchor(0.5f, 0.5f)

        //设置透明
        style.radiusFillColor(ContextCompat.getColor(this, android.R.color.transparent))
        style.strokeWidth(0f)

        this.aMap?.isMyLocationEnabled = true
        this.aMap?.myLocationStyle = style
        this.aMap?.setOnMyLocationChangeListener(this)

        // Waits 500 ms after the map reports loaded before adding the pin, so its projection is
        // ready to map a LatLng to screen pixels.
        this.aMap?.setOnMapLoadedListener {
            val handler = Handler()
            handler.postDelayed(object : Runnable {
                override fun run() {
                    addMarkToMap()
                    hideProgress()
                }
            }, 500)
        }

    }

    /**
     * Passed to animateCamera in startMoveLocationAndMap; both callbacks are empty.
     */
    var myCancelCallback = MyCancelCallback()

    class MyCancelCallback : AMap.CancelableCallback {
        override fun onCancel() {

        }

        override fun onFinish() {

        }
    }

    internal fun addMarkToMap() {
        var screenPoint : Point? = null
        // Uses the device fix when one has arrived, otherwise the current camera center, as the
        // pin's first position.
        var latLng : LatLng? = this.latLng ?: this.aMap?.cameraPosition?.target
        screenPoint = this.aMap?.projection?.toScreenLocation(latLng)

        this.screenMarker = this.aMap?.addMarker(
            MarkerOptions().anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromView(View.inflate(this, R.layout.purple_pin, null)))
        )

        // Pinning the marker to a screen pixel keeps it at the same spot on screen while the map
        // pans beneath it.
        screenMarker?.setPositionByPixels(screenPoint!!.x, screenPoint!!.y)
        screenMarker?.showInfoWindow()
        // Starts the first lookup, so the labels fill without the user moving the map.
        latLng?.let {
            getGeocodeSearchLocation(it)
        }
    }

    /**
     * Only the first fix moves the camera, to that point at zoom 17 with no tilt or bearing; later
     * fixes just update latLng, so the map does not follow the user once they start choosing.
     */
    override fun onMyLocationChange(location: Location?) {
        if (location != null) {
            if (this.latLng == null) {
                this.aMap?.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(LatLng(location.latitude, location.longitude), 17f, 0f, 0f)))
                this.latLng = LatLng(location.latitude, location.longitude)
                // Here the camera was just moved to latLng, so startMoveLocationAndMap finds
                // target and fix equal and returns without animating.
                refreshMineLocation()
            }
            this.latLng = LatLng(location.latitude, location.longitude)
        }
    }

    /**
     * 点击定位的时候，判断位置，移动地图
     */
    private fun refreshMineLocation() {
        if (this.latLng != null) {
            startMoveLocationAndMap()
        }
    }

    /**
     * 把地图移动到当前定位位置
     */
    private fun startMoveLocationAndMap() {
        //地图移动
        this.aMap?.cameraPosition?.target?.run {
            // Compares doubles exactly: the animation is skipped only when the camera center
            // equals the fix, which is true right after a moveCamera to that fix.
            if (this.latitude == this@SelectReportActivity.latLng?.latitude) {
                if (this.longitude == this@SelectReportActivity.latLng?.longitude) {
                    return
                }
            }
        }
        // Pans to the fix over 300 ms; the move then ends in onCameraChangeFinish, which starts a
        // lookup.
        this.aMap?.animateCamera(CameraUpdateFactory.changeLatLng(this.latLng), 300, myCancelCallback)
    }

    fun startJumpAnimation(position: LatLng?) {
        if (screenMarker != null) {
            // A null target falls back to the pin's own position, so the bounce still plays.
            var latLng: LatLng? = position ?: screenMarker!!.position
            var screenPosition: Point? = this.aMap?.projection?.toScreenLocation(latLng)

            if (screenPosition != null) {
                // The jump target is 30 dp above the pin on screen, converted back to a LatLng
                // below.
                screenPosition.y -= ScreenUtils.dip2px(this, 30f)
            }

            var longPressPosition : LatLng? = latLng
            this.aMap?.projection?.fromScreenLocation(screenPosition).let {
                longPressPosition = it
            }

            //自定义动画效果
            val animation : Animation = TranslateAnimation(longPressPosition)
            // The interpolator sends the pin only partway up and back, so it ends where it
            // started.
            animation.interpolator = StartJumpAnimationInterpolator
            animation.duration = 600
            screenMarker?.setAnimation(animation)
            screenMarker?.startAnimation()
            // Looks up the map center, not the raised jump point.
            latLng?.let {
                getGeocodeSearchLocation(it)
            }
        } else {
            loge("amap", "screenMarker is null")
        }
    }

    private object StartJumpAnimationInterpolator : Interpolator {
        override fun getInterpolation(input: Float): Float {
            // Output rises from 0 to 0.5 and falls back to 0: input 0.25 gives 0.5 - 2 × 0.0625 =
            // 0.375, input 0.75 gives 0.5 - sqrt(0.25 × 0.75) ≈ 0.067, and 1.0 gives 0.
            if (input <= 0.5) {
                return (0.5f - 2 * (0.5 - input) * (0.5 - input)).toFloat()
            } else {
                return (0.5f - sqrt((input.toDouble() - 0.5f) * (1.5f - input))).toFloat()
            }
        }
    }

    /**
     * 地理位置查询，没有网络直接获取不到位置
     */
    private fun getGeocodeSearchLocation(latLng: LatLng) {
        // Searches within a 300 m radius using AMap coordinates; the call is asynchronous, and its
        // answer arrives in onRegeocodeSearched.
        val query = RegeocodeQuery(LatLonPoint(latLng.latitude, latLng.longitude), 300f,
            GeocodeSearch.AMAP
        )
        this.geocodeSearch?.getFromLocationAsyn(query)
    }

    override fun onGeocodeSearched(geocodeResult: GeocodeResult?, rCode: Int) {
    }

    override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, rCode: Int) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (regeocodeResult != null) {
                val regeocodeAddress = regeocodeResult.regeocodeAddress
                if (regeocodeAddress != null && regeocodeAddress.formatAddress != null) {
                    // Prefers the title of the first nearby POI and falls back to the formatted
                    // address when there are no POIs or that title is null.
                    val addressName = if (regeocodeAddress.pois.isNotEmpty()) {
                        regeocodeAddress.pois[0].title ?: regeocodeAddress.formatAddress
                    } else {
                        regeocodeAddress.formatAddress
                    }
                    findViewById<TextView>(R.id.tv_name)?.text = addressName
                    // Coordinates come from the query echoed in the result, so they match the
                    // point that was looked up even if the device fix has changed since.
                    longitude = regeocodeResult.regeocodeQuery.point.longitude
                    latitude = regeocodeResult.regeocodeQuery.point.latitude
                    findViewById<TextView>(R.id.tv_latlonpoint)?.text = "当前经纬度：" + longitude + "," + latitude
                } else {
                    // Failure branches reset the labels but never set latitude or longitude, so
                    // confirming stays blocked until a later lookup succeeds.
                    findViewById<TextView>(R.id.tv_name)?.text = "当前位置：正在获取中..."
                    findViewById<TextView>(R.id.tv_latlonpoint)?.text = "当前经纬度：正在获取中..."
                    toastError("位置信息获取失败~")
                }
            } else {
                // Here the labels are left as they were; the coordinates are still not set.
                toastError("位置信息获取失败~")
            }
        } else {
            findViewById<TextView>(R.id.tv_name)?.text = "当前位置：正在获取中..."
            findViewById<TextView>(R.id.tv_latlonpoint)?.text = "当前经纬度：正在获取中..."
            toastError("位置信息获取失败~")
        }
    }
}
