package com.torridex.driving.driver.widget

import android.content.Context
import android.graphics.Color
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.DrivePath
import com.torridex.driving.driver.util.AMapUtil

/**
 * 驾车路线图层：把一条 DrivePath 画成折线，起点、终点各一个标记。
 * 每个实例只移除自己画的内容。
 */
class DrivingRouteOverlay(
    context: Context,
    private val aMap: AMap?,
    private val drivePath: DrivePath,
    private val startPoint: LatLonPoint?,
    private val endPoint: LatLonPoint?,
    private val throughPoints: List<LatLonPoint>?
) {
    private var nodeIconVisible = true
    private val markers = ArrayList<Marker>()
    private var polyline: Polyline? = null

    /**
     * 是否在每段路的起点显示节点标记
     */
    fun setNodeIconVisibility(visible: Boolean) {
        nodeIconVisible = visible
    }

    /**
     * 路况分色需要路况数据，这里的路线不带路况，始终用一种颜色。
     */
    fun setIsColorfulline(colorful: Boolean) {
    }

    fun removeFromMap() {
        markers.forEach { it.remove() }
        markers.clear()
        polyline?.remove()
        polyline = null
    }

    /**
     * mode 是调用页面的标记（-1 行程详情、3 接乘客、2 去目的地），各页面画法相同。
     */
    fun addToMap(mode: Int) {
        val map = aMap ?: return
        polyline = map.addPolyline(PolylineOptions().addAll(routePoints()).width(18f).color(Color.parseColor("#00B356")))
        startPoint?.let { addMarker(map, it.toLatLng(), "起点") }
        endPoint?.let { addMarker(map, it.toLatLng(), "终点") }
        throughPoints?.forEach { addMarker(map, it.toLatLng(), "途经点") }
        if (nodeIconVisible) {
            drivePath.steps.forEach { step ->
                step.polyline.firstOrNull()?.let { addMarker(map, it.toLatLng(), null) }
            }
        }
    }

    /**
     * 移动地图使整条路线可见，四个参数为左、右、上、下留出的像素。
     */
    fun zoomToSpanRect(left: Int, right: Int, top: Int, bottom: Int) {
        val points = routePoints()
        if (points.isEmpty()) return
        val bounds = LatLngBounds.Builder().apply { points.forEach { include(it) } }.build()
        aMap?.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, left, right, top, bottom))
    }

    private fun routePoints(): List<LatLng> {
        val points = ArrayList<LatLng>()
        startPoint?.let { points.add(it.toLatLng()) }
        drivePath.steps.forEach { step -> step.polyline.forEach { points.add(it.toLatLng()) } }
        endPoint?.let { points.add(it.toLatLng()) }
        return points
    }

    private fun addMarker(map: AMap, position: LatLng, title: String?) {
        map.addMarker(MarkerOptions().position(position).title(title))
            ?.let { markers.add(it) }
    }

    private fun LatLonPoint.toLatLng() = AMapUtil.convertToLatLng(this)

    companion object {
        /**
         * 两点间的直线距离，单位米。
         */
        @JvmStatic
        fun calculateDistance(start: LatLng, end: LatLng): Float = AMapUtils.calculateLineDistance(start, end)
    }
}
