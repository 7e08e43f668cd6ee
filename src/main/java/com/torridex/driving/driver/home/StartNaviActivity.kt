/*
 * Runs a full-screen AMap turn-by-turn navigation screen for a trip whose start and end points
 * come from the launching intent. initView ties the AMapNaviView to the activity and reads both
 * points. initAMapNavi then wraps the points in one-element lists and registers a listener on the
 * AMapNavi instance from getInstance. Routing is requested only from that listener's
 * onInitNaviSuccess, so no route is calculated until the engine reports it is ready. The view's
 * lifecycle is forwarded from onResume, onPause and onDestroy, and onDestroy posts a
 * NaviBackBean(false) on the event bus before it stops and destroys the engine.
 */
package com.torridex.driving.driver.home

import android.os.Bundle
import android.util.Log
import android.view.View
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviListener
import com.amap.api.navi.AMapNaviView
import com.amap.api.navi.AMapNaviViewListener
import com.amap.api.navi.AMapNaviViewOptions
import com.amap.api.navi.INaviInfoCallback
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapLaneInfo
import com.amap.api.navi.model.AMapModelCross
import com.amap.api.navi.model.AMapNaviCameraInfo
import com.amap.api.navi.model.AMapNaviCross
import com.amap.api.navi.model.AMapNaviInfo
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.AMapNaviRouteNotifyData
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo
import com.amap.api.navi.model.AMapServiceAreaInfo
import com.amap.api.navi.model.AimLessModeCongestionInfo
import com.amap.api.navi.model.AimLessModeStat
import com.amap.api.navi.model.NaviInfo
import com.amap.api.navi.model.NaviLatLng
import com.autonavi.tbt.TrafficFacilityInfo
import com.torridex.driving.driver.R
import com.torridex.driving.driver.base.BaseActivity
import com.torridex.driving.driver.bean.NaviBackBean
import com.torridex.driving.driver.webservice.EventBusProvider

/**
 * The activity is both the navi view's listener and an INaviInfoCallback. Of the view callbacks,
 * onNaviCancel is the one with a visible effect: it finishes the activity.
 */
class StartNaviActivity : BaseActivity(), AMapNaviViewListener, INaviInfoCallback {
    // 地图和导航资源
    private var mAMapNavi: AMapNavi? = null

    // 起点终点
    protected var mStartLatlng: NaviLatLng? = null
    /**
     * getParcelableExtra returns null when its key is absent, so either point can be null, and it
     * is then added to its list as a null entry.
     */
    protected var mEndLatlng: NaviLatLng? = null

    // 途经点坐标集合
    protected var mWayPointList: List<NaviLatLng> = mutableListOf()
    /**
     * These are the start and end lists that calculateDriveRoute takes. initAMapNavi appends one
     * entry to each, so each call to it adds another entry, while mWayPointList stays empty and
     * the route has no stops in between.
     */
    protected val sList = ArrayList<NaviLatLng?>()
    protected val eList = ArrayList<NaviLatLng?>()

    override fun setLayoutId(): Int = R.layout.activity_start_navi

    /**
     * The view's onCreate gets the saved state before any other call on the view, and both points
     * are read before initAMapNavi copies them into the lists. Each findViewById is null-safe, so
     * a layout without navi_view skips these steps.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        findViewById<AMapNaviView>(R.id.navi_view)?.onCreate(savedInstanceState)
        findViewById<AMapNaviView>(R.id.navi_view)?.setAMapNaviViewListener(this)
        findViewById<AMapNaviView>(R.id.navi_view)?.let { naviView ->
            val viewOptions = AMapNaviViewOptions()
            // 仰角视角角度设置
            viewOptions.tilt = 10
            // A tilt of 10 is set on a new options object, which is then assigned to the view.
            naviView.viewOptions = viewOptions
        }

        // These extra keys must match the ones the launching screen uses, or both points stay
        // null.
        mStartLatlng = intent?.getParcelableExtra("start_latlng")
        mEndLatlng = intent?.getParcelableExtra("end_latlng")
        initAMapNavi()
    }

    /**
     * This step only sets up the lists and the listener; the route itself is requested later, from
     * onInitNaviSuccess.
     */
    private fun initAMapNavi() {
        sList.add(mStartLatlng)
        eList.add(mEndLatlng)

        // The activity is passed as the context. onDestroy later stops and destroys this same
        // reference.
        mAMapNavi = AMapNavi.getInstance(this)
        // This turns on the SDK's built-in voice guidance.
        mAMapNavi?.setUseInnerVoice(true)
        //设置进入页面多路线规划
        mAMapNavi?.multipleRouteNaviMode = true
        // In this listener, only three callbacks do anything. onInitNaviSuccess starts routing,
        // onInitNaviFailure shows a toast, and the AMapCalcRouteResult form of
        // onCalculateRouteSuccess logs a line.
        mAMapNavi?.addAMapNaviListener(object : AMapNaviListener{
            override fun onCalculateRouteSuccess(p0: AMapCalcRouteResult?) {
                Log.e("navi", "   onCalculateRouteSuccess ---")
            }

            override fun onInitNaviFailure() {
                // showErrorToast comes from BaseActivity. After this failure, onInitNaviSuccess
                // never runs, so no route is requested.
                showErrorToast("init navi Failed")
            }

            // The route request sits here because route calculation has to wait until the engine
            // has finished initialising.
            override fun onInitNaviSuccess() {
                /**
                 * 方法:
                 *   int strategy=mAMapNavi.strategyConvert(congestion, avoidhightspeed, cost, hightspeed, multipleroute);
                 * 参数:
                 * @congestion 躲避拥堵
                 * @avoidhightspeed 不走高速
                 * @cost 避免收费
                 * @hightspeed 高速优先
                 * @multipleroute 多路径
                 *
                 * 说明:
                 *      以上参数都是boolean类型，其中multipleroute参数表示是否多条路线，如果为true则此策略会算出多条路线。
                 * 注意:
                 *      不走高速与高速优先不能同时为true
                 *      高速优先与避免收费不能同时为true
                 */
                var strategy: Int? = 0
                // Only avoid-congestion and multiple routes are true, so none of the forbidden
                // pairs in the note above are both on.
                try {
                    //再次强调，最后一个参数为true时代表多路径，否则代表单路径
                    strategy = mAMapNavi?.strategyConvert(
                        true,
                        false,
                        false,
                        false, true
                    )
                } catch (e: Exception) {
                    // If strategyConvert throws, strategy keeps its starting value of 0, and the
                    // route request below still goes ahead with that value.
                    e.printStackTrace()
                }
                // The request has one start, one end and no waypoints. Because multiple-route mode
                // is set, the engine can return several candidate routes.
                mAMapNavi?.calculateDriveRoute(sList, eList, mWayPointList, strategy!!)
            }

            // All the callbacks from here to the end of this listener have empty bodies. Traffic
            // facilities, lanes, crossings, cameras, recalculations, arrivals and GPS status
            // therefore cause no action in this class.
            override fun OnUpdateTrafficFacility(p0: AMapNaviTrafficFacilityInfo?) {
            }

            override fun OnUpdateTrafficFacility(p0: TrafficFacilityInfo?) {
            }

            override fun OnUpdateTrafficFacility(p0: Array<out AMapNaviTrafficFacilityInfo>?) {
            }

            override fun hideCross() {
            }

            override fun hideLaneInfo() {
            }

            override fun hideModeCross() {
            }

            override fun notifyParallelRoad(p0: Int) {
            }

            override fun onArriveDestination() {
            }

            override fun onArrivedWayPoint(p0: Int) {
            }

            // A failed route calculation, in either overload, shows nothing to the user.
            override fun onCalculateRouteFailure(p0: Int) {
            }

            override fun onCalculateRouteFailure(p0: AMapCalcRouteResult?) {
            }

            override fun onCalculateRouteSuccess(p0: IntArray?) {
            }

            override fun onEndEmulatorNavi() {
            }

            override fun onGetNavigationText(p0: Int, p1: String?) {
            }

            override fun onGetNavigationText(p0: String?) {
            }

            override fun onGpsOpenStatus(p0: Boolean) {
            }

            override fun onGpsSignalWeak(p0: Boolean) {
            }

            override fun onLocationChange(p0: AMapNaviLocation?) {
            }

            override fun onNaviInfoUpdate(p0: NaviInfo?) {
            }

            override fun onNaviInfoUpdated(p0: AMapNaviInfo?) {
            }

            override fun onNaviRouteNotify(p0: AMapNaviRouteNotifyData?) {
            }

            override fun onPlayRing(p0: Int) {
            }

            override fun onReCalculateRouteForTrafficJam() {
            }

            override fun onReCalculateRouteForYaw() {
            }

            override fun onServiceAreaUpdate(p0: Array<out AMapServiceAreaInfo>?) {
            }

            override fun onStartNavi(p0: Int) {
            }

            override fun onTrafficStatusUpdate() {
            }

            override fun showCross(p0: AMapNaviCross?) {
            }

            override fun showLaneInfo(p0: AMapLaneInfo?) {
            }

            override fun showLaneInfo(p0: Array<out AMapLaneInfo>?, p1: ByteArray?, p2: ByteArray?) {
            }

            override fun showModeCross(p0: AMapModelCross?) {
            }

            override fun updateAimlessModeCongestionInfo(p0: AimLessModeCongestionInfo?) {
            }

            override fun updateAimlessModeStatistics(p0: AimLessModeStat?) {
            }

            override fun updateCameraInfo(p0: Array<out AMapNaviCameraInfo>?) {
            }

            override fun updateIntervalCameraInfo(
                p0: AMapNaviCameraInfo?,
                p1: AMapNaviCameraInfo?,
                p2: Int
            ) {
            }

        })
    }

    /**
     * The navi view needs its own onResume and onPause calls so it can resume and pause its map
     * rendering along with the activity.
     */
    override fun onResume() {
        super.onResume()
        findViewById<AMapNaviView>(R.id.navi_view)?.onResume();
    }

    override fun onPause() {
        super.onPause()
        findViewById<AMapNaviView>(R.id.navi_view)?.onPause();
    }

    /**
     * The event is posted first, so subscribers hear that the screen is closing before the view
     * and the engine are torn down. stopNavi runs before destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusProvider.getInstance().post(NaviBackBean(false))
        findViewById<AMapNaviView>(R.id.navi_view)?.onDestroy();
        mAMapNavi?.stopNavi()
        mAMapNavi?.destroy()
    }

    override fun onInitNaviFailure() {
        TODO("Not yet implemented")
    }

    override fun onGetNavigationText(p0: String?) {
        TODO("Not yet implemented")
    }

    override fun onLocationChange(p0: AMapNaviLocation?) {
        TODO("Not yet implemented")
    }

    override fun onArriveDestination(p0: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onStartNavi(p0: Int) {
        TODO("Not yet implemented")
    }

    override fun onCalculateRouteSuccess(p0: IntArray?) {
        TODO("Not yet implemented")
    }

    override fun onCalculateRouteFailure(p0: Int) {
        TODO("Not yet implemented")
    }

    override fun onStopSpeaking() {
        TODO("Not yet implemented")
    }

    override fun onReCalculateRoute(p0: Int) {
        TODO("Not yet implemented")
    }

    override fun onArrivedWayPoint(p0: Int) {
        TODO("Not yet implemented")
    }

    override fun getCustomNaviView(): View? {
        TODO("Not yet implemented")
    }

    override fun getCustomMiddleView(): View? {
        TODO("Not yet implemented")
    }

    override fun getCustomNaviBottomView(): View? {
        TODO("Not yet implemented")
    }

    override fun onNaviSetting() {

    }

    /**
     * finish leads to onDestroy, so cancelling from the view also posts the NaviBackBean event and
     * releases the engine.
     */
    override fun onNaviCancel() {
        finish()
    }

    override fun onNaviBackClick(): Boolean {
        return false
    }

    /**
     * Changes to map mode, turn and next-road taps, scan, lock, view loading, map type and show
     * mode are accepted here and have no effect.
     */
    override fun onNaviMapMode(p0: Int) {

    }

    override fun onNaviTurnClick() {

    }

    override fun onNextRoadClick() {

    }

    override fun onScanViewButtonClick() {

    }

    override fun onLockMap(p0: Boolean) {

    }

    override fun onNaviViewLoaded() {

    }

    override fun onMapTypeChanged(p0: Int) {

    }

    override fun onNaviViewShowMode(p0: Int) {

    }

    override fun cancelRequest() {

    }

    override fun onNaviDirectionChanged(p0: Int) {
        TODO("Not yet implemented")
    }

    override fun onDayAndNightModeChanged(p0: Int) {
        TODO("Not yet implemented")
    }

    override fun onBroadcastModeChanged(p0: Int) {
        TODO("Not yet implemented")
    }

    override fun onScaleAutoChanged(p0: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onExitPage(p0: Int) {
        TODO("Not yet implemented")
    }

    override fun onStrategyChanged(p0: Int) {
        TODO("Not yet implemented")
    }
}
