/*
 * Shows the details of one trip: it reads an order bean from the launching intent, fills the
 * header views from it, draws the driving route between the order's start and end coordinates on
 * an AMap view, and fetches the fare breakdown from the server. initData runs these steps in a
 * fixed order. The map is set up first, then setOrderDetail fills the start and end points that
 * initRouteSearch needs, and then the route search and the fare request both run asynchronously.
 * The route comes back through the drive-route callback, which draws the first path and hides the
 * progress indicator. The map view's lifecycle is forwarded from the matching activity lifecycle
 * methods.
 */
package com.torridex.driving.driver.user

import android.os.Bundle
import com.amap.api.maps.AMap
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.torridex.driving.driver.R
import com.torridex.driving.driver.base.BaseActivity
import com.torridex.driving.driver.bean.OrderDetailBean
import com.torridex.driving.driver.bean.OrderInfoBean
import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.util.DateUtil
import com.torridex.driving.driver.util.ScreenUtils
import com.torridex.driving.driver.util.Util
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.getErrorMessage
import com.torridex.driving.driver.util.isOk
import com.torridex.driving.driver.widget.DrivingRouteOverlay
import java.util.concurrent.CancellationException
import kotlinx.android.synthetic.main.activity_order_detail.*
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyTripsDetailActivity : BaseActivity(), RouteSearch.OnRouteSearchListener {
    private var aMap: AMap? = null

    /**
     * Read from the intent extra in initView; when it is null, setOrderDetail does nothing and
     * both route points stay null.
     */
    var orderInfoBean: OrderInfoBean? = null

    private var orderDetailAsync: Deferred<SjsdPayload<OrderDetailBean>>? = null
    /**
     * Holds the running fare request so that cancelRequest and a repeated getOrderInfo call can
     * cancel it.
     */
    var orderInfoAsync: Deferred<SjsdPayload<OrderInfoBean?>?>? = null

    /**
     * Filled by setOrderDetail and read only by initRouteSearch, so it must be set before the
     * route query is built.
     */
    private var mPassengerStart: LatLonPoint? = null//乘客开始地点
    private var mPassengerEnd: LatLonPoint? = null//乘客结束地点


    /**
     * Each safe call skips a field that was never set.
     */
    override fun cancelRequest() {
        orderDetailAsync?.cancelByActive()
        orderInfoAsync?.cancelByActive()
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_order_detail
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        intent?.let {
            // The extra is keyed by the bean class's simple name; if it is absent, the cast yields
            // null.
            orderInfoBean = it.getSerializableExtra(OrderInfoBean::class.java.simpleName) as OrderInfoBean?
        }
        // The map view must receive the saved state here, before the forwarded onResume, onPause,
        // onSaveInstanceState and onDestroy calls below.
        map_view?.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        map_view?.onResume()
    }

    /**
     * 方法必须重写
     */
    override fun onPause() {
        // Each lifecycle override calls super first and then forwards to map_view.
        super.onPause()
        map_view?.onPause()
    }


    /**
     * 方法必须重写
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        map_view?.onSaveInstanceState(outState)
    }


    /**
     * 方法必须重写
     */
    override fun onDestroy() {
        super.onDestroy()
        map_view?.onDestroy()
    }

    override fun initData() {
        setUpMap()
        setOrderDetail()
        // This must follow setOrderDetail, which is what fills mPassengerStart and mPassengerEnd
        // for the query.
        initRouteSearch()
        getOrderInfo()
    }

    private fun getOrderInfo() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // Cancelling any earlier request first means only the latest response updates the
                // views.
                orderInfoAsync?.cancelByActive()
                val orderInfoBeanPayload = withContext(Dispatchers.IO) {
                    // The deferred is stored in the field before the await so that cancelRequest
                    // can cancel it mid-flight; the await suspends on the IO dispatcher and the
                    // result returns to Main.
                    orderInfoAsync = SjsdApi.fastSjsdService?.getOrderInfoAsync(orderInfoBean?.id)
                    orderInfoAsync?.await()
                }
                println("getOrderInfo-------------------->$orderInfoBeanPayload")
                // This is reached for any response that does not throw, whether or not it is ok.
                hideProgress()
                if (orderInfoBeanPayload.isOk()) {
                    val overKilometer = orderInfoBeanPayload?.data?.overKilometer
                    // An overKilometer of 10 shows 起步价(含10公里); a null value is printed as the text
                    // null.
                    tv_start?.text = "起步价(含${overKilometer}公里)"

                    tv_start_price?.text = orderInfoBeanPayload?.data?.startingPrice?.toString()

                    val payAmountFloat = orderInfoBeanPayload?.data?.payAmount?.toFloat()
                    // Either !! throws if payAmount or startingPrice is null, and the Throwable
                    // catch below then shows an error toast.
                    val difference = payAmountFloat!! - orderInfoBeanPayload.data?.startingPrice!!
                    // The mileage price is the pay amount minus the starting price, never below
                    // zero, with two decimals: 35 minus 20 gives 15.00, while 18 minus 20 gives 0.00.
                    val lichengPrice = if (difference > 0) difference else 0.0
                    println("lichengPrice-------------->$lichengPrice")
                    tv_licheng_price?.text = DateUtil.saveTwoDecimals(lichengPrice)

                    val orderDistance = orderInfoBeanPayload.data?.orderDistance!!.toDouble()
                    // 超出起步公里数的里程，不足时显示0
                    val licheng = if ((orderDistance / 1000) - overKilometer!! < 0) {
                        "0"
                    } else {
                        Util.getXiaoshu(orderDistance / 1000 - overKilometer)
                    }

                    println("licheng------------->$licheng")
                    tv_distance?.text = "里程费(${licheng}公里)"

                    tv_waiting_price?.text = orderInfoBeanPayload.data?.waitingAmount!!.toString()

                    // parseInt throws on a null or non-numeric waitingTime, which the Throwable
                    // catch handles.
                    val waitingTime = Integer.parseInt(orderInfoBeanPayload.data?.waitingTime)
                    // Rounds up to whole units of 60: 120 gives 2, 125 gives 3 and 0 gives 0.
                    val minute = if (waitingTime % 60 == 0) waitingTime / 60 else waitingTime / 60 + 1

                    tv_waiting_time?.text = "等待费($minute${"分钟"})"
                }
            } catch (e: CancellationException) {
                // A cancelled request, such as one from cancelRequest or a newer getOrderInfo
                // call, is only logged; it neither hides the progress indicator nor shows a toast.
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                hideProgress()
                showErrorToast(e.getErrorMessage().toString())
            }
        }
    }

    private fun setUpMap() {
        // onDriveRouteSearched later hands aMap to the overlay, which is why initData runs
        // setUpMap first.
        aMap = map_view?.map

        aMap?.uiSettings?.isMyLocationButtonEnabled = false
        aMap?.uiSettings?.setLogoBottomMargin(-100)
        // 设置缩放控件是否显示
        aMap?.uiSettings?.isZoomControlsEnabled = false
    }

    /**
     * 初始化RouteSearch、路径规划的情况
     */
    private fun initRouteSearch() {
        showProgress("正在获取路线~")
        val routeSearch = RouteSearch(this)
        // Because the listener is this activity, the result arrives in onDriveRouteSearched.
        routeSearch.setRouteSearchListener(this)
        val fromAndTo = RouteSearch.FromAndTo(
            mPassengerStart, mPassengerEnd
        )
        // The null arguments pass no via points and no avoided areas, and the empty string avoids
        // no road.
        routeSearch.calculateDriveRouteAsyn(
            RouteSearch.DriveRouteQuery(
                fromAndTo, 0, null,
                null, ""
            )
        )
    }

    private fun setOrderDetail() {
        orderInfoBean?.let { data ->
            tv_tag?.text = getString(if (data.orderType == 0) R.string.fast_car else R.string.special_car)
            val passengerPhone = data.passengerPhone
            if (passengerPhone.isNotEmpty()) {
                // Only the last four characters are shown, and only for numbers longer than four;
                // a shorter or four-character number leaves the view unchanged.
                if (passengerPhone.length > 4) {
                    tv_tail_number?.text = passengerPhone.substring(passengerPhone.length - 4)
                }
            }
            tv_starting?.text = data.startPlace

            tv_destination?.text = data.endPlace
            if (!data.arriveDestTime.isNullOrEmpty())
                tv_date?.text = DateUtil.formatOrderDate(data.arriveDestTime)
            tv_money?.text = "${data.payAmount}元"

            // Status values above 6 show as paid; 6 and below show as not paid.
            tv_pay_status?.text = getString(if (data.orderStatus > 6) R.string.already_pay else R.string.not_pay)

            mPassengerStart = LatLonPoint(data.startLatitude.toDouble(), data.startLongitude.toDouble())

            mPassengerEnd = LatLonPoint(data.endLatitude.toDouble(), data.endLongitude.toDouble())
        }
    }

    /**
     * 驾车结果回调
     *
     * @param result     规划路线
     * @param errorCode  错误码
     */
    override fun onDriveRouteSearched(result: DriveRouteResult?, errorCode: Int) {
        // Any code other than the AMap search service's success code is shown raw.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            // A success code with null or empty paths shows the no-result toast; otherwise only
            // the first path is drawn.
            if (result?.paths != null) {
                if (result.paths.size > 0) {
                    val drivePath = result.paths[0] ?: return
                    val drivingRouteOverlay = DrivingRouteOverlay(
                        this, aMap, drivePath,
                        result.startPos,
                        result.targetPos, null
                    )
                    drivingRouteOverlay.setNodeIconVisibility(false)//是否显示节点图标
                    drivingRouteOverlay.setIsColorfulline(false)//是否用颜色展示交通拥堵情况，默认true
                    drivingRouteOverlay.removeFromMap()
                    drivingRouteOverlay.addToMap(-1)
                    // The padding is converted from dp to pixels so the framed route keeps the
                    // same margins on any screen density.
                    drivingRouteOverlay.zoomToSpanRect(
                        ScreenUtils.dip2px(this, 60f),
                        ScreenUtils.dip2px(this, 60f),
                        ScreenUtils.dip2px(this, 180f),
                        ScreenUtils.dip2px(this, 180f)
                    )
                } else {
                    showErrorToast(R.string.no_result)
                }
            } else {
                showErrorToast(R.string.no_result)
            }
        } else {
            showErrorToast(errorCode.toString())
        }
        // This hides the progress indicator opened in initRouteSearch on the error and no-result
        // branches, as well as after drawing.
        hideProgress()
    }


    /**
     * 公交规划结果
     */
    override fun onBusRouteSearched(p0: BusRouteResult?, p1: Int) {

    }

    /**
     * 骑行规划结果
     */
    override fun onRideRouteSearched(p0: RideRouteResult?, p1: Int) {

    }

    /**
     * 步行规划结果
     */
    override fun onWalkRouteSearched(p0: WalkRouteResult?, p1: Int) {

    }
}
