/*
 * Runs the screen a driver uses while carrying a passenger to the drop-off point. It reads order
 * and passenger details from the launching intent and sets up a map whose location callbacks move
 * a car marker and repeat route searches for the remaining distance and time. Live fare and
 * mileage pushes arrive on the event bus and fill tv_money and tv_klm. The first location fix
 * starts the initial route drawing. Confirming arrival calls the server, then opens
 * AffirmBillActivity with the fare parsed back out of tv_money and finishes.
 */
package com.torridex.driving.driver.home

import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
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
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.torridex.driving.driver.R
import com.torridex.driving.driver.base.BaseActivity
import com.torridex.driving.driver.bean.AudioStatus
import com.torridex.driving.driver.bean.NaviBackBean
import com.torridex.driving.driver.bean.PayloadResult
import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.net.SjsdPushApi
import com.torridex.driving.driver.util.AMapUtil
import com.torridex.driving.driver.util.AudioFocusManager
import com.torridex.driving.driver.util.CommDialogUtils
import com.torridex.driving.driver.util.DateUtil
import com.torridex.driving.driver.util.PlayLocalAudioUtil
import com.torridex.driving.driver.util.ScreenUtils
import com.torridex.driving.driver.util.Store
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.clickWithTrigger
import com.torridex.driving.driver.util.closeWebService
import com.torridex.driving.driver.util.exitProgressOrderDialog
import com.torridex.driving.driver.util.getErrorMessage
import com.torridex.driving.driver.util.getTextStr
import com.torridex.driving.driver.util.isOk
import com.torridex.driving.driver.util.jsonToObject
import com.torridex.driving.driver.util.objectToJson
import com.torridex.driving.driver.webservice.ArrivePassengerBean
import com.torridex.driving.driver.webservice.DriverActualDistanceBean
import com.torridex.driving.driver.webservice.EventBusProvider
import com.torridex.driving.driver.webservice.RequestEvent
import com.torridex.driving.driver.webservice.ResponseEvent
import com.torridex.driving.driver.widget.DrivingRouteOverlay
import kotlinx.android.synthetic.main.activity_arrive_destination.*
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.json.JSONObject
import java.util.concurrent.CancellationException

/**
 * Acts as the listener for the initial route search and for map location fixes. Later distance
 * searches use their own anonymous listener, so they update only the labels and never redraw the
 * route.
 */
class ArriveDestinationActivity : BaseActivity(), RouteSearch.OnRouteSearchListener, AMap.OnMyLocationChangeListener{
    private var aMap: AMap? = null
    /**
     * Each non-null fix is appended here, and only the last two entries are read, to decide
     * whether the car moved.
     */
    private val driverPositions = mutableListOf<LatLng>()
    /**
     * Kept as fields so cancelRequest can cancel a call that is still in flight.
     */
    internal var arriveDestinateAnsy: Deferred<PayloadResult?>? = null
    internal var pushMessageAsync: Deferred<PayloadResult?>? = null
    /**
     * Delays the safety audio by one second; onDestroy removes any callback still pending.
     */
    private val mHandler =Handler()
    internal var orderId: String? = null
    internal var mStartPlace: String? = null//起点
    internal var mEndPlace: String? = null//终点
    private var mPassengerStart: LatLonPoint? = null//起点
    private var mPassengerEnd: LatLonPoint? = null//终点
    /**
     * Read with a default of 0 and passed unchanged to AffirmBillActivity.
     */
    internal var waitingAmount: Int?= null
    internal var passengerPhone: String?= null
    internal var passengerId: String?= null
    /**
     * Stays null until the first fix, so onMyLocationChange uses null to detect that fix and start
     * the first route search.
     */
    private var mLocationPoint: LatLonPoint? = null
    /**
     * Latest fix used by the re-centre button; null before any fix arrives.
     */
    private var mLocation: LatLng? = null
    /**
     * Created lazily by addSmoothCar or startSmoothCar, whichever runs first; both check for null,
     * so only one car marker is added.
     */
    private var smoothMarker: MovingPointOverlay? = null
    private var marker: Marker? = null
    private var isFromHome: Boolean? = false//true 跳转界面无需播放安全提醒信息

    /**
     * Cancels both pending server calls; either Deferred may still be null if its call never
     * started.
     */
    override fun cancelRequest() {
        arriveDestinateAnsy?.cancelByActive()
        pushMessageAsync?.cancelByActive()
    }

    override fun beforeSetContentView() {
        // Needed for onEvent and onNaviBack to receive events; onDestroy undoes it.
        EventBusProvider.getInstance().register(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Keeps the screen on while the trip is in progress.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The map view must get onCreate before setUpMap reads its map.
        map_view?.onCreate(savedInstanceState)
        // This progress stays up until onDriveRouteSearched finishes or a null fix arrives.
        showProgress("路线规划中~")
        orderId = intent?.getStringExtra("order_id")
        mPassengerStart = intent?.getParcelableExtra("passenger_start")
        waitingAmount = intent?.getIntExtra("waiting_amount",0)
        mPassengerEnd = intent?.getParcelableExtra("passenger_end")
        mStartPlace = intent?.getStringExtra("start_place")
        mEndPlace = intent?.getStringExtra("end_place")
        passengerId = intent?.getStringExtra("passenger_id")
        passengerPhone = intent?.getStringExtra("passenger_phone")
        isFromHome = intent?.getBooleanExtra("isFromHome",false)
        setUpMap()
        tv_point?.text = mEndPlace
        // isFromHome is null only when there is no intent. Otherwise AudioStatus(0, orderId) is
        // posted either at once or after the safety audio finishes, so listeners get it in both
        // cases.
        if (isFromHome != null){
            if (!isFromHome!!) mHandler.postDelayed({
                playRecordSafeAudio()
            }, 1000)
            else EventBusProvider.getInstance().post(AudioStatus(0, orderId))
        }
    }
    /**
     * Playback starts only after audio focus is gained. The completion callback posts AudioStatus
     * and releases the focus again.
     */
    private fun playRecordSafeAudio() {
        PlayLocalAudioUtil.instance(this)
        AudioFocusManager.instanceAudioManager(this)
        AudioFocusManager.setOnAudioFocusChangeListener(object : AudioFocusManager.OnAudioFocusChangeListener {
            override fun onAudioFocusGain() {//获得焦点
                PlayLocalAudioUtil.playAudio(this@ArriveDestinationActivity, "recordSafe.mp3",false) {
                    EventBusProvider.getInstance().post(AudioStatus(0, orderId))
                    AudioFocusManager.releaseAudioFocus()
                }
            }
        })
        AudioFocusManager.requestFocus(this)
    }
    /**
     * Asks for a single shortest driving route from the given point to the passenger's end point.
     * The result is delivered asynchronously to this activity's onDriveRouteSearched, which draws
     * it.
     */
    private fun initRouteSearch(latLng: LatLonPoint) {
        val routeSearch = RouteSearch(this)
        routeSearch.setRouteSearchListener(this)
        val fromAndTo = RouteSearch.FromAndTo(latLng, mPassengerEnd)//起点和终点
        // Passes no waypoints, no avoid areas and an empty avoid road, so only the two end points
        // shape the route.
        val query = RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DRIVING_SINGLE_SHORTEST, null, null, "")
        routeSearch.calculateDriveRouteAsyn(query)//异步路径规划驾车模式查询
    }

    override fun bindListener() {
        // Arrival always goes through a confirmation dialog first.
        cons_arrive_destination?.clickWithTrigger{
           arriveDesDialog()
        }
        start_navi?.clickWithTrigger{
            // This needs a passenger end point. Before the first location fix, only a toast is shown.
            // The driver's current position is used as the start, labelled with mStartPlace.
            if (mLocationPoint == null) return@clickWithTrigger showErrorToast("获取位置信息失败~")
            val start = Poi(mStartPlace, LatLng(mLocationPoint!!.latitude, mLocationPoint!!.longitude), "")
            val end = Poi(mEndPlace, LatLng(mPassengerEnd!!.latitude, mPassengerEnd!!.longitude), "")
            val params = AmapNaviParams(start, null, end, AmapNaviType.DRIVER, AmapPageType.ROUTE)
            AmapNaviPage.getInstance().showRouteActivity(applicationContext, params, null)
        }
        // Re-centres on the latest fix without changing the zoom.
        iv_mine_location?.clickWithTrigger{
            startMoveLocationAndMap()//移动到当前位置
        }
    }
    private fun startMoveLocationAndMap() {
        // Animates over 300 ms; if no fix has arrived yet, mLocation is still null.
        aMap?.animateCamera(CameraUpdateFactory.changeLatLng(mLocation), 300, null)
    }
    /**
     * Confirming proceeds only when tv_money already has text, which happens once onEvent has
     * received a fare push for this order. Before that, confirming does nothing.
     */
    private fun arriveDesDialog(){
        CommDialogUtils.getInstance().showCommonDialog(this,getString(R.string.arrive_dest),getString(R.string.confirm),false,{
                if (tv_money?.getTextStr()!!.isNotEmpty()) {
                    arriveDestAsync()
                }
        } , null)
    }
    /**
     * Runs the arrival call on the IO dispatcher and handles its result on the main thread. The
     * Deferred is stored first so cancelRequest can cancel it.
     */
    private fun arriveDestAsync(){
        showProgress("加载中~")
        GlobalScope.launch(context = Dispatchers.Main) {
            try {
                val payloadResult = withContext(Dispatchers.IO) {
                    arriveDestinateAnsy = SjsdApi.fastSjsdService?.arriveDestAsync(orderId)
                    arriveDestinateAnsy?.await()
                }
                hideProgress()
                // A null or failed result leaves the screen as it is and shows the server's
                // message.
                if (payloadResult?.isOk() == true) {
                    // The WebService connection is closed only after the server accepts the
                    // arrival.
                    closeWebService()//关闭WebService连接
                    if (tv_money?.getTextStr()!!.isNotEmpty()){
                        // Takes the text before the first 元, so "23.5元" becomes 23.5.
                        var money = tv_money?.getTextStr()?.substring(0,tv_money.getTextStr().indexOf("元"))?.toDouble()
                        // A zero fare is replaced by the stored starting price, so "0.0元" sends
                        // Store's startingPrice instead.
                        if (money == 0.0) money = Store.getInstance().startingPrice.toDouble()
                        println("发起收款--------------------money--------------------------->"+money)
                        // Hands every order detail to the bill screen. The finish call that
                        // follows means back navigation cannot return to this screen.
                        startActivity<AffirmBillActivity>("money"  to money,
                                "order_id" to orderId,"start_place" to mStartPlace,"end_place" to mEndPlace,
                                "passenger_phone" to passengerPhone, "passenger_id" to passengerId,"waiting_amount" to waitingAmount)
                        finish()
                    }

                } else showErrorToast(payloadResult?.msg ?: "到达目的地失败~")
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (throwable: Throwable) {
                // Any other failure hides the progress and shows the error message.
                throwable.printStackTrace()
                hideProgress()
                showErrorToast("${throwable.getErrorMessage()}")
            }
        }
    }
    private fun pushArriveMessageToPassenger(){
        val objectToJson = objectToJson(RequestEvent(7, ArrivePassengerBean(orderId, "已到达目的地~")))
        println("objectToJson--------------------->"+objectToJson)
        GlobalScope.launch(context = Dispatchers.Main) {
            try {
                pushMessageAsync?.cancelByActive()
                val payloadResult = withContext(Dispatchers.IO) {
                    pushMessageAsync = SjsdPushApi.sjsdPushService?.pushMessageToPassengerAsync(passengerId,objectToJson)
                    pushMessageAsync?.await()
                }
                hideProgress()
                if (payloadResult.isOk()) {
                    closeWebService()//关闭WebService连接
                    if (tv_money?.getTextStr()!!.isNotEmpty()){
                        var money = tv_money?.getTextStr()?.substring(0,tv_money.getTextStr().indexOf("元"))?.toDouble()
                        if (money == 0.0) money = Store.getInstance().startingPrice.toDouble()
                        println("发起收款--------------------money--------------------------->"+money)
                        startActivity<AffirmBillActivity>("money" to money,
                            "order_id" to orderId,"start_place" to mStartPlace,"end_place" to mEndPlace,
                            "passenger_phone" to passengerPhone, "passenger_id" to passengerId,"waiting_amount" to waitingAmount)
                        finish()
                    }
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                hideProgress()
                showErrorToast("${throwable.getErrorMessage()}")
            }
        }
    }
    override fun onResume() {
        super.onResume()
        map_view?.onResume()
    }
    /**
     * Forwards state saving to the map view.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        map_view?.onSaveInstanceState(outState)
    }
    /**
     * Besides the map teardown, this drops the pending safety-audio callback, stops event delivery
     * and releases the audio player.
     */
    override fun onDestroy() {
        super.onDestroy()
        map_view?.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
        EventBusProvider.getInstance().unregister(this)
        PlayLocalAudioUtil.onDestroy()
    }

    override fun setLayoutId() = R.layout.activity_arrive_destination

    /**
     * Back press and toolbar back both go through the exit dialog, and exit runs only when the
     * dialog calls back.
     */
    override fun onBackPressed() {
        backDialog()
    }

    override fun setBack() {
        setBack { backDialog() }
    }
    private fun backDialog(){
        exitProgressOrderDialog(this){
            exit()
        }
    }
    /**
     * Turns off the built-in location button and zoom controls, hides the location dot and its
     * accuracy circle, and registers this activity for location changes. The car marker then
     * stands in for the driver's position.
     */
    private fun setUpMap(){
        aMap = map_view?.map
        aMap?.uiSettings?.isMyLocationButtonEnabled = false //去除地图自带定位按钮
        aMap?.uiSettings?.setLogoBottomMargin(-100) //隐藏logo
        aMap?.uiSettings?.isZoomControlsEnabled = false
        val myLocationStyle = MyLocationStyle()//初始化定位蓝点样式类
        myLocationStyle.myLocationType(5)
        myLocationStyle.showMyLocation(false)
        // Fixes come about every 2000 ms, which matches the 2-second animation that
        // onMyLocationChange gives startSmoothCar.
        myLocationStyle.interval(2000)
        myLocationStyle.anchor(0.5f,0.5f)
        myLocationStyle.radiusFillColor(ContextCompat.getColor(this, android.R.color.transparent))//精度范围圆形的填充颜色
        myLocationStyle.strokeWidth(0f)//设置圆形的边框粗细
        aMap?.isMyLocationEnabled = true//设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        aMap?.myLocationStyle = myLocationStyle
        aMap?.setOnMyLocationChangeListener(this)
    }

    /**
     * Handles only the initial route started from the first fix. It draws the first path, zooms to
     * it with padding, shows the remaining distance and time, and makes sure the car marker
     * exists. Every branch falls through to hideProgress, and an error shows the raw result code.
     */
    override fun onDriveRouteSearched(result: DriveRouteResult?, rCode: Int) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.paths != null) {
                if (result.paths.size > 0) {
                    val drivePath = result.paths[0] // 路线信息
                    // Returning here skips the hideProgress at the end, so the progress stays up
                    // if the first path is null.
                    drivePath ?: return
                    val drivingRouteOverlay = DrivingRouteOverlay(this, aMap, drivePath, result.startPos, result.targetPos, null)
                    drivingRouteOverlay.setNodeIconVisibility(false) // 是否显示路径规划结果图标，设置为“false”则不显示。
                    drivingRouteOverlay.setIsColorfulline(false) // 是否使用颜色显示交通拥堵状态
                    drivingRouteOverlay.removeFromMap()
                    drivingRouteOverlay.addToMap(2) // 将路线绘制到地图上
                    // Padding values are given in dp and converted to pixels before use.
                    drivingRouteOverlay.zoomToSpanRect(ScreenUtils.dip2px(this, 60f), ScreenUtils.dip2px(this, 60f),ScreenUtils.dip2px(this, 160f), ScreenUtils.dip2px(this, 120f)) // 缩放地图到可见区域，参数为上下左右要留出的像素
                    // Distance is in metres and duration in seconds; both are truncated to Int, so
                    // 1234.7 m becomes 1234.
                    val distance = drivePath.distance.toInt() // 路径规划总长度，单位米。
                    val duration = drivePath.duration.toInt() // 预估时间，单位秒。
                    tv_distance?.text = "剩余${AMapUtil.getFriendlyLength(distance)}"
                    tv_time?.text ="预估${AMapUtil.getFriendlyTime(duration)}"
                    addSmoothCar()
                } else {
                    showErrorToast(R.string.no_result)
                }
            } else {
                showErrorToast(R.string.no_result)
            }
        }  else {
            showErrorToast("$rCode")
        }
        hideProgress()//隐藏进度条
    }

    /**
     * Only driving queries are sent to this listener, so the other route types are left empty.
     */
    override fun onBusRouteSearched(p0: BusRouteResult?, p1: Int) {

    }

    override fun onRideRouteSearched(p0: RideRouteResult?, p1: Int) {

    }

    override fun onWalkRouteSearched(p0: WalkRouteResult?, p1: Int) {

    }
     /**
      * Adds the car marker at the latest fix when the first route result arrives; it does nothing
      * if startSmoothCar already made one.
      */
     private fun addSmoothCar() {
         if (smoothMarker == null) {
             val options = MarkerOptions()
             options.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_car))
             options.anchor(0.5f, 0.5f)
             marker = aMap?.addMarker(options);
             smoothMarker = MovingPointOverlay(aMap,marker)
             mLocationPoint?.run {
                 smoothMarker?.setPosition(LatLng(latitude, longitude))
             }
         }
     }
    /**
     * On the first fix, this zooms to level 15 and starts the route search from the passenger's
     * start point, not from the driver. Every fix then records the position. If it differs from
     * the previous one, the car moves between them over 2 seconds and a new remaining-distance
     * search runs; otherwise the car's movement stops.
     */
    override fun onMyLocationChange(location: Location?) {
        if (location != null) {
            val latLng = LatLng(location.latitude, location.longitude)
            if (mLocationPoint == null){
                aMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,15f))
                mPassengerStart?.run {
                    initRouteSearch(this)
                }
            }
            mLocationPoint = LatLonPoint(location.latitude, location.longitude)
            driverPositions.add(latLng)
            // Positions are compared by their string forms. The first fix leaves only one entry,
            // so it always takes the stop branch.
            if (driverPositions.size > 1 && driverPositions[driverPositions.size - 1].toString() != driverPositions[driverPositions.size - 2].toString()) {
                val lastLocation = driverPositions[driverPositions.size - 1]
                val aheadLastLocation = driverPositions[driverPositions.size - 2]
                val listLatLng = arrayListOf<LatLng>(aheadLastLocation, lastLocation)
                startSmoothCar(listLatLng,2)
                getRouteDistance(lastLocation)
            } else smoothMarker?.stopMove()
            mLocation = LatLng(location.latitude, location.longitude)
            // 将视角移动到当前位置
            aMap?.moveCamera(CameraUpdateFactory.changeLatLng(latLng))
        } else hideProgress()
    }

    /**
     * For the two-point list [previous, current], the reference point is the list's first element.
     * The shortest-distance lookup therefore resolves to that element, and the car is animated
     * from previous to current over dur seconds.
     */
    private fun startSmoothCar(movePoints: MutableList<LatLng>?,dur:Int) {
        if (movePoints == null) return
        if (null == smoothMarker) {
            val options = MarkerOptions()
            options.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_car))
            options.anchor(0.5f, 0.5f)
            marker = aMap?.addMarker(options);
            smoothMarker = MovingPointOverlay(aMap,marker)
        }
        // The duration is in seconds; onMyLocationChange passes 2, which matches the 2000 ms fix
        // interval.
        smoothMarker?.setTotalDuration(dur)
        val lastPoint = movePoints[0]
        val pair = SpatialRelationUtil.calShortestDistancePoint(movePoints, lastPoint)
        movePoints[pair.first] = lastPoint
        val subList =
            movePoints.subList(pair.first, movePoints.size)
        smoothMarker?.setPoints(subList)
        PolylineOptions().setPoints(subList)
        smoothMarker?.startSmoothMove()
    }
    /**
     * Sends a fresh search from the current position to the passenger's end point. Its own
     * listener only rewrites the distance and time labels and ignores any failure, without
     * touching the progress or the route overlay.
     */
    private fun getRouteDistance(currentPos: LatLng){
        val routeSearch = RouteSearch(this)
        val fromAndTo = RouteSearch.FromAndTo(LatLonPoint(currentPos.latitude,currentPos.longitude), mPassengerEnd)//起点和终点
        val query = RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DRIVING_SINGLE_SHORTEST, null, null, "")
        routeSearch.calculateDriveRouteAsyn(query)//异步路径规划驾车模式查询
        routeSearch.setRouteSearchListener( object : RouteSearch.OnRouteSearchListener{
            override fun onBusRouteSearched(p0: BusRouteResult?, p1: Int) {
            }

            override fun onDriveRouteSearched(result: DriveRouteResult?, rCode: Int) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result != null && result.paths != null) {
                        if (result.paths.size > 0) {
                            val drivePath = result.paths[0] // 路线信息
                            if (drivePath != null) {
                                val distance = drivePath.distance
                                val duration = drivePath.duration
                                tv_distance?.text = "剩余${AMapUtil.getFriendlyLength(distance.toInt())}"
                                tv_time?.text ="预估${AMapUtil.getFriendlyTime(duration.toInt())}"
                            }
                        }
                    }
                }
            }

            override fun onRideRouteSearched(p0: RideRouteResult?, p1: Int) {
            }

            override fun onWalkRouteSearched(p0: WalkRouteResult?, p1: Int) {
            }
        })
    }
    /**
     * Handles pushes with status 102 whose JSON type is 11, which carry the live mileage. Only
     * pushes whose orderId matches this order update the fare and distance labels. Delivery on the
     * main thread lets the views be set directly, and bad JSON is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(responseEvent: ResponseEvent){
        if (responseEvent.status!=null && responseEvent.status == 102){
            val jsonData = responseEvent.jsonData
            try {
                if (JSONObject(jsonData).getInt("type") == 11){//司机实时里程
                    val driverActualDistanceBean = jsonToObject(jsonData, DriverActualDistanceBean::class.java)
                    if (orderId == driverActualDistanceBean?.data?.orderId){
                        // The 元 suffix is what arriveDestAsync later cuts at, so a money value of
                        // 35.5 shows as "35.5元" and is read back as 35.5.
                        tv_money?.text = "${driverActualDistanceBean?.data?.money}元"
                        // Kilometres are shown with two decimals, with 0.0 used when the value is
                        // missing.
                        tv_klm?.text = "已行驶"+DateUtil.saveTwoDecimals(driverActualDistanceBean?.data?.kmStr?:0.0)+"公里"
                    }

                }
            }catch (e: CancellationException) {
                e.printStackTrace()
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                throwable.printStackTrace()
            }
        }
    }


    /**
     * When the event reports a return, this re-centres the camera on the latest fix.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNaviBack(naviBackBean: NaviBackBean){
        if (naviBackBean.isBack) aMap?.moveCamera(CameraUpdateFactory.changeLatLng(AMapUtil.convertToLatLng(mLocationPoint)))
    }
}
