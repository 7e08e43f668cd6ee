/*
 * Guides a driver from their live position to the passenger's pickup point, then through the
 * "arrived" and "picked up" steps of an order. Order data arrive as Intent extras in initView, and
 * an order_status of 3 starts the screen in pickup mode, which changes the bottom button's action,
 * text and colour. AMap location fixes, requested every 2000 ms, drive onMyLocationChange. The
 * first fix centres the map, requests a shortest driving route to the pickup point and, for status
 * 1, reverse-geocodes the driver's place; later distinct fixes animate the car marker and refresh
 * the remaining distance and time. EventBus pushes deliver passenger cancellations and waiting-fee
 * updates, which appear in the car marker's custom info window. Server calls run as GlobalScope
 * coroutines whose Deferred handles are cancelled together in cancelRequest.
 */
package com.torridex.driving.driver.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.Poi
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.maps.utils.SpatialRelationUtil
import com.amap.api.maps.utils.overlay.MovingPointOverlay
import com.amap.api.navi.AmapNaviPage
import com.amap.api.navi.AmapNaviParams
import com.amap.api.navi.AmapNaviType
import com.amap.api.navi.AmapPageType
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.permissionx.guolindev.PermissionX
import com.torridex.driving.driver.R
import com.torridex.driving.driver.base.BaseActivity
import com.torridex.driving.driver.bean.DriverToPassengerResponse
import com.torridex.driving.driver.bean.NaviBackBean
import com.torridex.driving.driver.bean.PayloadResult
import com.torridex.driving.driver.constant.Constant
import com.torridex.driving.driver.util.AMapUtil.convertToLatLng
import com.torridex.driving.driver.util.AMapUtil.getFriendlyLength
import com.torridex.driving.driver.util.AMapUtil.getFriendlyTime
import com.torridex.driving.driver.util.AudioFocusManager
import com.torridex.driving.driver.util.CommDialogUtils
import com.torridex.driving.driver.util.ScreenUtils.dip2px
import com.torridex.driving.driver.util.PlayLocalAudioUtil
import com.torridex.driving.driver.util.Store
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.clickWithTrigger
import com.torridex.driving.driver.util.exitProgressOrderDialog
import com.torridex.driving.driver.util.getTextStr
import com.torridex.driving.driver.util.isOk
import com.torridex.driving.driver.util.jsonToObject
import com.torridex.driving.driver.util.objectToJson
import com.torridex.driving.driver.webservice.ArrivePassengerBean
import com.torridex.driving.driver.webservice.EventBusProvider
import com.torridex.driving.driver.webservice.RequestEvent
import com.torridex.driving.driver.webservice.ResponseCancelOrder
import com.torridex.driving.driver.webservice.ResponseEvent
import com.torridex.driving.driver.webservice.ResponseServiceBean
import com.torridex.driving.driver.widget.DrivingRouteOverlay

import java.util.ArrayList
import java.util.Timer
import java.util.concurrent.CancellationException

import kotlinx.android.synthetic.main.activity_pick_passenger.*
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.json.JSONObject

/**
 * 前往上客点
 */
class PickUpPassengerActivity : BaseActivity(),
    RouteSearch.OnRouteSearchListener,
    AMap.OnMyLocationChangeListener,
    GeocodeSearch.OnGeocodeSearchListener,
    AMap.InfoWindowAdapter {

    /**
     * Latest fix as a LatLng, used to recentre the camera; null until the first fix arrives.
     */
    private var mLocation: LatLng? = null
    /**
     * Every fix is appended and the list is never trimmed; only the last two entries are compared
     * to decide whether the car moved.
     */
    private val driverPositions: MutableList<LatLng> = ArrayList()
    /**
     * Null until the first fix, so its nullness marks the first call of onMyLocationChange; the
     * navigation button and onNaviBack also read it.
     */
    var mLocationPoint: LatLonPoint? = null
    private var mStartPlace: String? = null
    private var mEndPlace: String? = null
    private var passengerPhone: String? = null
    private var aMap: AMap? = null
    private var smoothMarker: MovingPointOverlay? = null
    /**
     * Route length in metres from the last route result handled by onDriveRouteSearched.
     */
    private var remainDistance = 0
    var mPassengerStart: LatLonPoint? = null
    private var mPassengerEnd: LatLonPoint? = null
    var orderId: String? = null
    var passengerId: String? = null
    /**
     * True when the order started with status 3 or after setArriverStatus; it selects the bottom
     * button's action and replaces the distance and time with fixed prompts.
     */
    private var isPickUpPassenger = false
    /**
     * Defaults to 1 when the extra is absent; 1 enables the reverse geocode on the first fix and 3
     * suppresses the car animation.
     */
    private var orderStatus: Int = 1
    private var geocodeSearch: GeocodeSearch? = null
    private var marker: Marker? = null
    /**
     * A value of 1 paints the phone tail number red in initData; any other value uses the normal
     * text colour.
     */
    private var isFirstOrder: Int = 0
    override fun beforeSetContentView() {
        // Registered before the layout is set so onEvent and onNaviBack can receive posts;
        // onDestroy unregisters it.
        EventBusProvider.getInstance().register(this)
    }

    /**
     * Cancels each pending request handle; handles never started are null and skipped by the safe
     * call.
     */
    override fun cancelRequest() {
        endListenAnsy?.cancelByActive()
        driverStartAsync?.cancelByActive()
        arriveAppointmentAnsy?.cancelByActive()
        pickUpPassengerAnsy?.cancelByActive()
        confirmSmsAsync?.cancelByActive()
    }

    /**
     * 初始化控件
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Resets the stored driver distance and last LatLng before this screen starts tracking
        // fixes.
        Store.getInstance().clearDriverActualDistance()
        Store.getInstance().clearLastLatLng()
        // Keeps the display on while the driver follows the route.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The MapView must get onCreate with the saved state before setUpMap reads its map.
        map_view?.onCreate(savedInstanceState)
        setUpMap()
        mPassengerStart = intent?.getParcelableExtra("passenger_start")
        mPassengerEnd = intent?.getParcelableExtra("passenger_end")
        mStartPlace = intent?.getStringExtra("start_place")
        mEndPlace = intent?.getStringExtra("end_place")
        passengerPhone = intent?.getStringExtra("passenger_phone")
        orderId = intent?.getStringExtra("order_id")
        passengerId = intent?.getStringExtra("passenger_id")
        orderStatus = intent.getIntExtra("order_status", 1)
        isFirstOrder = intent.getIntExtra("is_first_order", 0)
        // For example, order_status 3 puts the screen in pickup mode with the green button, while
        // 1 leaves it in "going to the pickup point" mode with the orange button.
        isPickUpPassenger = orderStatus == 3
        println("isPickUpPassenger-------------->$isPickUpPassenger")
        if (isPickUpPassenger) {
            tv_distance?.text = "到达约定地点"
            tv_time?.text = "联系乘客"
            tv_arrive_status?.text = getString(R.string.pick_passenger)
            cons_pick_passenger?.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color._00b356
                )
            )
        } else {
            tv_arrive_status?.text = getString(R.string.appoint_to_place)
            cons_pick_passenger?.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color._fa741e
                )
            )
        }
        // The listener is set here so reverse-geocode results requested on the first fix reach
        // onRegeocodeSearched.
        geocodeSearch = GeocodeSearch(this)
        geocodeSearch?.setOnGeocodeSearchListener(this)
    }

    override fun initData() {
        //显示尾号
        if (!passengerPhone.isNullOrEmpty()) {
            // Only numbers longer than four characters show a tail; for example, "12345678" shows
            // "5678", and shorter numbers leave the field unchanged.
            if (passengerPhone!!.length > 4) {
                tv_tail_number?.text = passengerPhone!!.substring(passengerPhone!!.length - 4)
            }
        }

        //出发地
        tv_starting?.text = mStartPlace
        //目的地
        tv_destination?.text = mEndPlace
        // The pickup point is shown both as the trip start and in tv_point.
        tv_point?.text = mStartPlace
        tv_tail_number?.setTextColor(
            ContextCompat.getColor(
                this,
                if (isFirstOrder == 1) R.color._ff3d3d else R.color._333333
            )
        )
        // Asks for the recording permissions; the callbacks are empty, so the outcome changes
        // nothing on this screen.
        getRecordPermission()

    }

    override fun setBack() {
        // Routes the toolbar back action to the same confirmation dialog used by the hardware back
        // key.
        setBack {
            backDialog()
        }
    }

    private fun backDialog() {
        // The activity exits only after the driver confirms in the dialog.
        exitProgressOrderDialog(this) {
            exit()
        }
    }

    /**
     * Replaces the default finish with the confirmation dialog.
     */
    override fun onBackPressed() {
        backDialog()
    }

    private fun initRouteSearch(latLng: LatLonPoint) {
        // Results arrive in this activity's onDriveRouteSearched, which draws the route overlay
        // and places the car marker.
        val routeSearch = RouteSearch(this)
        routeSearch.setRouteSearchListener(this)
        //构造 FromAndTo 对象
        val fromAndTo = RouteSearch.FromAndTo(latLng, mPassengerStart)
        //构造 DriveRouteQuery 对象
        val query = RouteSearch.DriveRouteQuery(
            fromAndTo,
            RouteSearch.DRIVING_SINGLE_SHORTEST,
            null,
            null,
            ""
        ) //第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        // Runs asynchronously; the query asks for the single shortest driving route from the
        // driver's position to mPassengerStart, with no waypoints and no avoided areas.
        routeSearch.calculateDriveRouteAsyn(query) //异步路径规划驾车模式查询
    }

    /**
     * 绑定监听器
     */
    override fun bindListener() {
        // One button serves both steps: in pickup mode it confirms the passenger boarded,
        // otherwise it reports arrival at the pickup point.
        cons_pick_passenger?.clickWithTrigger {
            if (isPickUpPassenger) {
                pickUpPassenger()
            } else {
                arrivePassengerPos()
            }
        }
        //开启导航
        start_navi?.clickWithTrigger {
            // Navigation needs at least one location fix; before that, the driver gets an error
            // toast instead.
            mLocationPoint?.let {
                val start = Poi(
                    Store.getInstance().getCurrentPlace(),
                    LatLng(mLocationPoint!!.latitude, mLocationPoint!!.longitude),
                    ""
                )
                val end = Poi(
                    mStartPlace,
                    LatLng(mPassengerStart!!.latitude, mPassengerStart!!.longitude),
                    ""
                )
                // Uses no waypoint, the driving navigation type and the route page, with the
                // current place name as the start and the pickup place as the end.
                val params = AmapNaviParams(
                    start,
                    null,
                    end,
                    AmapNaviType.DRIVER,
                    AmapPageType.ROUTE
                )
                AmapNaviPage.getInstance().showRouteActivity(applicationContext, params, null)
            } ?: run {
                showErrorToast("获取位置信息失败~")
            }
        }

        iv_phone?.clickWithTrigger {
            dialPhone()
        }

        //订单详情
        iv_trips?.clickWithTrigger {
            // Passes the texts currently shown on screen, plus the ids and phone, to the order
            // detail screen.
            startActivity<MyOrderDetailActivity>(
                "tail_number" to tv_tail_number?.getTextStr(),
                "start_position" to tv_starting?.getTextStr(),
                "end_position" to tv_destination?.getTextStr(),
                "passenger_phone" to passengerPhone,
                "order_id" to orderId,
                "passenger_id" to passengerId
            )
        }
        //平移到当前位置
        iv_mine_location?.clickWithTrigger {
            startMoveLocationAndMap()
        }
    }

    private fun getRecordPermission() {
        PermissionX.init(this)
            .permissions(Constant.recordPermission.toList())
            .onExplainRequestReason { _, _ -> }
            .onForwardToSettings { _, _ -> }
            .request { _, _, _ -> }
    }

    /**
     *平移到当前位置
     */
    private fun startMoveLocationAndMap() {
        // Animates the camera over 300 ms to the latest fix stored in mLocation.
        aMap?.animateCamera(CameraUpdateFactory.changeLatLng(mLocation), 300, null)
    }

    /**
     * 接到乘客
     */
    private fun pickUpPassenger() {
        // Shows the progress dialog, then runs the pickup request on the main dispatcher.
        showProgress("加载中~")
        GlobalScope.launch(Dispatchers.Main) {
            pickUpPassengerCoroutine()
        }

    }

    /**
     * Handle for the pickup request, cancelled in cancelRequest.
     */
    var pickUpPassengerAnsy: Deferred<PayloadResult?>? = null

    /**
     * 到达上车点
     */
    @SuppressLint("SetTextI18n")
    private fun arrivePassengerPos() {
        // The arrival request is sent only after the driver confirms in the dialog.
        CommDialogUtils.getInstance().showCommonDialog(
            this,
            getString(R.string.arrive_appoint),
            confirm = {
                arriveAppointmentAsync()
            })
    }

    var arriveAppointmentAnsy: Deferred<PayloadResult?>? = null
    private fun arriveAppointmentAsync() {
        showProgress("加载中~")
        GlobalScope.launch(Dispatchers.Main) {
            arriveAppointmentAsyncRoutine()
        }
    }

    /**
     * Switches the screen to pickup mode with the same text and colour that initView uses for
     * status 3. It then calls setPushResult(5), which shows the waiting time.
     */
    fun setArriverStatus() {
        tv_arrive_status?.text = getString(R.string.pick_passenger)
        cons_pick_passenger?.setBackgroundColor(ContextCompat.getColor(this, R.color._00b356))
        isPickUpPassenger = true
        hideProgress()
        setPushResult(5)
    }

    var pushMessageAnsy: Deferred<PayloadResult?>? = null
    /**
     * Wraps the order id and message in a RequestEvent, serialises it to JSON and hands it to a
     * coroutine on the main dispatcher.
     */
    private fun pushMessageToPassenger(type: Int, message: String?) {
        val messageString =
            objectToJson(RequestEvent(type, ArrivePassengerBean(orderId, message)))
        println("objectToJson----------------------->$messageString")
        GlobalScope.launch(Dispatchers.Main) {
            pushMessageToPassengerCoroutine(messageString)
        }
    }

    /**
     * Type 5 only refreshes the waiting time. Any other type posts a ResponseServiceBean, opens
     * ArriveDestinationActivity with the order data and the current waitingAmount, and finishes
     * this screen.
     */
    fun setPushResult(type: Int) {
        if (type == 5) {
            setWaitingTime()
        } else {
            //到达目的地
            EventBusProvider.getInstance().post(
                ResponseServiceBean(true, passengerId, orderId, false, true, false)
            )
            startActivity<ArriveDestinationActivity>(
                "order_id" to orderId,
                "passenger_start" to mPassengerStart,
                "passenger_end" to mPassengerEnd,
                "start_place" to mStartPlace,
                "end_place" to mEndPlace,
                "passenger_id" to passengerId,
                "passenger_phone" to passengerPhone,
                "waiting_amount" to waitingAmount
            )
            // Finishing here means going back from the next screen does not return to pickup.
            finish()
        }
    }

    /**
     * 给乘客打电话（打开拨号界面）
     */
    @SuppressLint("MissingPermission")
    private fun dialPhone() {
        // ACTION_DIAL only opens the dialer prefilled with the number, so it needs no calling
        // permission.
        Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:${passengerPhone}")
            startActivity(this)
        }
    }

    private fun callPhone() {
        // Requests CALL_PHONE first; the direct call is placed only when every requested
        // permission is granted.
        PermissionX.init(this)
            .permissions(Manifest.permission.CALL_PHONE)
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    callPhoneDirectly()
                } else {
                    showErrorToast("没有权限~")
                }
            }
    }

    /**
     * 给乘客打电话（直接拨打）
     */
    private fun callPhoneDirectly() {
        // ACTION_CALL places the call at once and depends on the CALL_PHONE grant obtained in
        // callPhone.
        Intent(Intent.ACTION_CALL).apply {
            data = Uri.parse("tel:${passengerPhone}")
            startActivity(this)
        }
    }


    override fun onResume() {
        super.onResume()
        map_view?.onResume()
    }

    override fun onPause() {
        super.onPause()
        map_view?.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        map_view?.onSaveInstanceState(outState)
    }

    /**
     * 销毁
     */
    override fun onDestroy() {
        super.onDestroy()
        // Clears the move listener before destroying the overlay, so no movement callback reaches
        // the finished activity.
        if (smoothMarker != null) {
            //释放MovingPointOverlay中的marker和移动监听
            smoothMarker?.setMoveListener(null)
            smoothMarker?.destroy()
        }
        map_view?.onDestroy()
        EventBusProvider.getInstance().unregister(this)
        // Drops any queued Handler work and cancels the Timer together with the map and audio
        // resources.
        mHandler.removeCallbacksAndMessages(null)
        timer.cancel()
        PlayLocalAudioUtil.onDestroy()
    }

    /**
     * 设置地图
     */
    private fun setUpMap() {
        aMap = map_view?.map
        aMap?.uiSettings?.isMyLocationButtonEnabled = false//设置默认定位按钮是否显示
        // A negative bottom margin pushes the map logo out of the visible area.
        aMap?.uiSettings?.setLogoBottomMargin(-100)//隐藏logo
        aMap?.uiSettings?.isZoomControlsEnabled = false
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationType(5)
        // Hides the built-in location dot; the car marker from addSmoothCar shows the driver
        // instead.
        myLocationStyle.showMyLocation(false)
        // Requests a fix every 2000 ms; each fix calls onMyLocationChange.
        myLocationStyle.interval(2000L)
        myLocationStyle.anchor(0.5f, 0.5f)
        myLocationStyle.radiusFillColor(ContextCompat.getColor(this, android.R.color.transparent))
        myLocationStyle.strokeWidth(0f)
        aMap?.isMyLocationEnabled = true
        aMap?.myLocationStyle = myLocationStyle
        aMap?.setOnMyLocationChangeListener(this)
    }

    /**
     * 定位变化时移动小车并更新剩余路线
     */
    override fun onMyLocationChange(location: Location?) {
        // A null fix only hides the progress dialog and leaves all state unchanged.
        if (location == null) {
            hideProgress()
            return
        }
        val currentPos = LatLng(location.latitude, location.longitude)
        // This block runs only once, because mLocationPoint is assigned right after it.
        if (mLocationPoint == null) {
            // The first fix centres the map at zoom 19 and starts the route search from that
            // point.
            aMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(currentPos, 19f))
            initRouteSearch(LatLonPoint(location.latitude, location.longitude))
            //订单状态为1时获取当前位置信息
            if (orderStatus == 1) {
                getGeocodeSearchLocation(LatLonPoint(location.latitude, location.longitude))
            }
        }
        // From here on, the navigation button and onNaviBack use this latest point.
        mLocationPoint = LatLonPoint(location.latitude, location.longitude)
        driverPositions.add(currentPos)
        // Animation needs two fixes whose text forms differ, and an order status other than 3. For
        // example, fixes A then A stop the car, while A then B animate it from A to B.
        if (driverPositions.size > 1
            && driverPositions[driverPositions.size - 1].toString() != driverPositions[driverPositions.size - 2].toString() && orderStatus != 3
        ) {
            //新点
            val drivePoint = driverPositions[driverPositions.size - 1]
            //旧点
            val oldPoint = driverPositions[driverPositions.size - 2]
            val points: MutableList<LatLng> = ArrayList()
            points.add(oldPoint)
            points.add(drivePoint)
            println("移动坐标点数--------------------------->${points.size}")
            // Animates across the two-point segment with a total duration value of 4.
            startSmoothCar(points, 4)
            // Each distinct fix starts a new route query, so the remaining distance and time
            // follow the car.
            getRouteDistance(drivePoint)
        } else {
            // When the car is stationary, or the order is at status 3, any running animation is
            // stopped.
            if (smoothMarker != null) {
                //结束并解除小车动画
                smoothMarker?.stopMove()
            }
        }
        mLocation = LatLng(location.latitude, location.longitude)
        // The camera follows every fix without changing the zoom.
        aMap?.moveCamera(CameraUpdateFactory.changeLatLng(currentPos))
    }

    /**
     * Unlike onDriveRouteSearched, this query only updates the distance and time texts; it redraws
     * no route overlay and moves no marker.
     */
    private fun getRouteDistance(currentPos: LatLng) {
        val mRouteSearch = RouteSearch(this)
        val fromAndTo = RouteSearch.FromAndTo(
            LatLonPoint(currentPos.latitude, currentPos.longitude),
            mPassengerStart
        )
        val query = RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DRIVING_SINGLE_SHORTEST, null, null, "")
        mRouteSearch.calculateDriveRouteAsyn(query) // 异步路径规划驾车模式查询
        mRouteSearch.setRouteSearchListener(object : RouteSearch.OnRouteSearchListener {
            override fun onDriveRouteSearched(result: DriveRouteResult?, errorCode: Int) {
                if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                    result?.run {
                        // Only the first returned path is used; its distance is in metres and its
                        // duration in seconds, passed to the AMapUtil formatters.
                        if (paths != null && paths.size > 0) {
                            val path = paths[0]
                            path?.run {
                                val distance = path.distance.toInt()
                                val time = path.duration.toInt()
                                // In pickup mode, fixed prompts replace the distance and time,
                                // matching initView and setWaitingTime.
                                if (isPickUpPassenger) {
                                    tv_distance?.text = "到达约定地点"
                                    tv_time?.text = "联系乘客"
                                } else {
                                    tv_distance?.text = "剩余" + getFriendlyLength(distance)
                                    tv_time?.text = "预估" + getFriendlyTime(time)
                                }
                            }
                        }
                    }
                }
            }

            override fun onBusRouteSearched(busRouteResult: BusRouteResult?, code: Int) {
            }

            override fun onRideRouteSearched(rideRouteResult: RideRouteResult?, code: Int) {
            }

            override fun onWalkRouteSearched(walkRouteResult: WalkRouteResult?, code: Int) {
            }
        })
    }

    /**
     * 获取位置信息
     *
     * @param latLonPoint
     */
    private fun getGeocodeSearchLocation(latLonPoint: LatLonPoint) {
        // Reverse-geocodes within a 200-metre radius, using AMap coordinates; the result reaches
        // onRegeocodeSearched.
        val query = RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP)
        geocodeSearch?.getFromLocationAsyn(query)
    }

    /**
     * 驾车路线规划结果回调
     */
    override fun onDriveRouteSearched(result: DriveRouteResult?, errorCode: Int) {
        // On a failed search, the numeric error code is shown as a toast.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result?.paths != null) {
                if (result.paths.size > 0) {
                    val drivePath = result.paths[0] ?: return
                    val drivingRouteOverlay = DrivingRouteOverlay(
                        this, aMap, drivePath,
                        result.startPos,
                        result.targetPos, null
                    )
                    // Draws the route without node icons and without traffic colouring.
                    drivingRouteOverlay.setNodeIconVisibility(false) //是否显示路径节点
                    drivingRouteOverlay.setIsColorfulline(false) //是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.removeFromMap()
                    drivingRouteOverlay.addToMap(3)
                    // Fits the route into the view with 60, 60, 160 and 170 dp paddings converted
                    // to pixels, which leaves room for the panels over the map.
                    drivingRouteOverlay.zoomToSpanRect(dip2px(this, 60f),
                        dip2px(this, 60f),
                        dip2px(this, 160f),
                        dip2px(this, 170f))
                    val dis = drivePath.distance.toInt()
                    val dur = drivePath.duration.toInt()
                    // Stores the route length in metres, which drives the "remaining" text below.
                    remainDistance = dis
                    Log.e("TAG", "  dis ==${drivePath.distance}")
                    if (isPickUpPassenger) {
                        tv_distance?.text = "到达约定地点"
                        tv_time?.text = "联系乘客"
                    } else {
                        tv_distance?.text = "剩余" + getFriendlyLength(remainDistance)
                        tv_time?.text = "预估" + getFriendlyTime(dur)
                    }
                    // Creates the car marker once the first route is drawn and opens its info
                    // window.
                    addSmoothCar()
                }else if (result.paths == null) {
                    showErrorToast(R.string.no_result)
                }
            } else {
                showErrorToast(R.string.no_result)
            }
        } else {
            showErrorToast(errorCode.toString())
        }
        hideProgress()
    }

    /**
     * 添加平滑的小车
     */
    private fun addSmoothCar() {
        // The marker and overlay are created only once; the first time, the car is placed at the
        // latest fix.
        if (smoothMarker == null) {
            marker = aMap?.run {
                addMarker(
                    MarkerOptions()
                        .icon(
                            BitmapDescriptorFactory
                                .fromResource(R.drawable.icon_driver)
                        )
                        .anchor(0.5f, 0.5f)
                )
            }
            smoothMarker = MovingPointOverlay(aMap, marker)
            if (mLocationPoint != null && smoothMarker != null) {
                smoothMarker!!.setPosition(
                    LatLng(mLocationPoint!!.latitude, mLocationPoint!!.longitude)
                )
            }
        }
        // Makes this activity the info window adapter, so showInfoWindow builds its view through
        // getInfoWindow.
        aMap?.setInfoWindowAdapter(this)
        marker?.showInfoWindow()
        // For an order already at status 3, waiting data can show as soon as the info window
        // exists.
        if (orderStatus == 3) {
            setWaitingTime()
        }
    }


    /**
     * 设置小车的位置
     */
    private fun startSmoothCar(movePoints: MutableList<LatLng>?, dur: Int) {
        // Creates the car marker the same way as addSmoothCar if the first route result has not
        // done so yet.
        if (movePoints == null) return
        if (smoothMarker == null) {
            marker = aMap?.run {
                addMarker(
                    MarkerOptions()
                        .icon(
                            BitmapDescriptorFactory
                                .fromResource(R.drawable.icon_driver)
                        )
                        .anchor(0.5f, 0.5f)
                )
            }
            smoothMarker = MovingPointOverlay(aMap, marker)
        }
        smoothMarker?.setTotalDuration(dur)
        val currentPoint = movePoints[0]
        // Finds the index of the point on the list nearest to the first point. Because that first
        // point is movePoints[0], the index is 0, so for [old, new] the car moves along the whole
        // list.
        val pair = SpatialRelationUtil.calShortestDistancePoint(movePoints, currentPoint)
        movePoints[pair.first] = currentPoint
        val endPoint = movePoints.subList(pair.first, movePoints.size)
        smoothMarker?.setPoints(endPoint)
        val smoothPlanLineOptions = PolylineOptions()
        smoothPlanLineOptions.setPoints(endPoint)
        // Starts moving the car along endPoint using the duration set above.
        smoothMarker?.startSmoothMove()
    }


    var endListenAnsy: Deferred<PayloadResult?>? = null

    //处理推送消息：乘客取消订单、等待费用更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(responseEvent: ResponseEvent) {
        // Only status 102 carries order pushes; inside, the JSON type -1 is a cancellation and 13
        // is a waiting-fee update.
        if (responseEvent.status == 102) {
            val jsonData = responseEvent.jsonData
            try {
                val jsonObject = JSONObject(jsonData)
                if (jsonObject.getInt("type") == -1) {
                    val order = jsonToObject<ResponseCancelOrder>(jsonData)
                    // Cancellations for other orders are ignored.
                    if (orderId == order?.data?.orderId) {
                        //取消订单后的操作
                        playCancelOrderAudio()
                        showPassengerCancelOrderDialog()
                        confirmSms()
                        // Posts a ResponseServiceBean with empty ids and every flag false.
                        EventBusProvider.getInstance().post(
                            ResponseServiceBean(false, "", "", false, false, false)
                        )
                    }
                } else if (jsonObject.getInt("type") == 13) {
                    //更新等待时长和等待费用
                    val driverToPassengerResponse =
                        jsonToObject<DriverToPassengerResponse>(jsonData)
                    driverToPassengerResponse?.data?.let {
                        // betweenTime is treated as waiting seconds, which setWaitingTime turns
                        // into minutes.
                        totalWiatingTime = it.betweenTime
                        waitingAmount = it.waitingAmount
                        setWaitingTime()
                    }
                }
            } catch (e: CancellationException) {
                // Parse and conversion errors are printed and swallowed, so a malformed push
                // leaves the screen unchanged.
                e.printStackTrace()
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }

    /**
     * 计时器
     */
    private val mHandler = Handler()
    private val timer = Timer() //定时器
    /**
     * Both stay null until the first type-13 push, and setWaitingTime does nothing until both are
     * set.
     */
    private var totalWiatingTime: Int? = null
    private var waitingAmount: Int? = null
    /**
     * These views belong to the info window and are reassigned on each getInfoWindow call; they
     * are null before the window is first built.
     */
    private var tv_driver_waiting_time: TextView? = null
    private var infoView: View? = null
    private var lay_info_window: View? = null
    private var tv_yueding: TextView? = null

    /**
     * Minutes are rounded up, with a minimum of 1: 30 seconds shows 1 minute, 59 shows 1, 60 shows
     * 2 and 150 shows 3.
     */
    private fun setWaitingTime() {
        if (totalWiatingTime != null && waitingAmount != null) {
            tv_driver_waiting_time?.let {
                it.visibility = View.VISIBLE
                tv_yueding?.visibility = View.VISIBLE
                it.setTextColor(resources.getColor(R.color._fa741e))
                if (totalWiatingTime!! < 60) {
                    it.text = "已等候乘客1分钟，等待费用${waitingAmount}元"
                } else {
                    it.text = "已等候乘客" + (totalWiatingTime!! / 60 + 1) + "分钟，等待费用" + waitingAmount + "元"
                }
                // Keeps the pickup prompts in place, because a route result may have written
                // distance and time meanwhile.
                if (isPickUpPassenger) {
                    tv_distance?.text = "到达约定地点"
                    tv_time?.text = "联系乘客"
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNaviBack(naviBackBean: NaviBackBean) {
        // After returning from navigation, the camera recentres on the latest fix.
        if (naviBackBean.isBack) {
            aMap?.moveCamera(CameraUpdateFactory.changeLatLng(convertToLatLng(mLocationPoint)))
        }
    }

    var confirmSmsAsync: Deferred<PayloadResult?>? = null

    private fun confirmSms() {
        GlobalScope.launch(Dispatchers.Main) {
            confirmSmsRoutine()
        }
    }

    private fun playCancelOrderAudio() {
        // Resets the player before creating it again. The cancel sound plays only once audio focus
        // is gained, after the request below.
        PlayLocalAudioUtil.onDestroy()
        PlayLocalAudioUtil.instance(this)
        AudioFocusManager.instanceAudioManager(this)
        AudioFocusManager.setOnAudioFocusChangeListener(object :
            AudioFocusManager.OnAudioFocusChangeListener {
            override fun onAudioFocusGain() {
                PlayLocalAudioUtil.playAudio(
                    this@PickUpPassengerActivity, "removeOrder.mp3", false
                ) {}
            }
        })
        AudioFocusManager.requestFocus(this)
    }

    private var cancelOrderDialog: Dialog? = null
    private fun showPassengerCancelOrderDialog() {
        // The dialog either closes this screen or, through rest(), asks the server to put the
        // driver on a break.
        cancelOrderDialog = CommDialogUtils.getInstance().showPassengerCancelOrderDialog(this,
            { finish() }, { rest() })
    }

    /**
     * 乘客取消订单-休息
     */
    private fun rest() {
        // Shows the progress dialog, then runs the rest request on the main dispatcher.
        showProgress("正在休息~")
        GlobalScope.launch(Dispatchers.Main) {
            restCoroutine()
        }
    }

    fun endListenerResult(result: PayloadResult) {
        // On success, closes the cancel dialog, posts ResponseEvent 103 and finishes; on failure,
        // shows the server message or a fallback.
        if (result.isOk()) {
            cancelOrderDialog?.dismiss()
            EventBusProvider.getInstance().post(ResponseEvent(103, "乘客取消订单"))
            finish()
        } else {
            showErrorToast(result.msg ?: "休息失败~")
        }
    }

    override fun onRegeocodeSearched(result: RegeocodeResult?, code: Int) {
        if (code == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null) {
                if (result.regeocodeAddress != null
                    && result.regeocodeAddress.formatAddress != null
                ) {
                    val regeocodeAddress = result.regeocodeAddress
                    val address: String
                    // Prefers the first POI's title and falls back to the formatted address when
                    // there are no POIs or the title is null.
                    address = if (regeocodeAddress.pois.isNotEmpty()) {
                        val item = regeocodeAddress.pois[0]
                        item.title ?: regeocodeAddress.formatAddress
                    } else {
                        regeocodeAddress.formatAddress
                    }
                    // Reports the driver's starting place to the server, which happens only on the
                    // first fix of a status-1 order.
                    driverStartAsync(address)
                } else {
                    showErrorToast("位置信息获取失败~")
                }
            }
        } else {
            showErrorToast("位置信息获取失败~")
        }
    }

    var driverStartAsync: Deferred<PayloadResult?>? = null

    private fun driverStartAsync(driverPlace: String) {
        GlobalScope.launch(Dispatchers.Main) {
            driverStartAsyncRoutine(driverPlace)
        }
    }

    /**
     * 显示自定义信息窗口样式
     */
    override fun getInfoWindow(p0: Marker?): View? {
        // Inflates a new view on each call and repoints the field references, so setWaitingTime
        // always writes into the window currently shown.
        infoView = LayoutInflater.from(this@PickUpPassengerActivity)
            .inflate(R.layout.info_window, null)
        tv_driver_waiting_time = infoView?.findViewById<View>(R.id.tv_driver_waiting_time) as
                TextView?
        lay_info_window = infoView?.findViewById(R.id.lay_info_window)
        tv_yueding = infoView?.findViewById(R.id.tv_yueding)
        // Until a waiting-fee update arrives, the waiting-time field shows the pickup place in
        // grey.
        tv_driver_waiting_time?.let {
            it.visibility = View.VISIBLE
            it.text = mStartPlace
            it.setTextColor(resources.getColor(R.color._333333))
        }
        return infoView
    }

    override fun setLayoutId() = R.layout.activity_pick_passenger

    /**
     * Returning null leaves the whole window to the view returned by getInfoWindow.
     */
    override fun getInfoContents(p0: Marker?): View? {
        return null
    }

    //需要实现的接口
    override fun onBusRouteSearched(p0: BusRouteResult?, p1: Int) {}

    /**
     * Only reverse geocoding is used, so the forward geocode callback does nothing.
     */
    override fun onGeocodeSearched(p0: GeocodeResult?, p1: Int) {}

    override fun onRideRouteSearched(p0: RideRouteResult?, p1: Int) {}

    override fun onWalkRouteSearched(p0: WalkRouteResult?, p1: Int) {}


}
