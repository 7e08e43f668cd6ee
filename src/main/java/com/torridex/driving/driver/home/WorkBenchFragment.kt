/*
 * Runs the driver's home workbench screen: it switches order listening on and off, reacts to order
 * pushes delivered over an EventBus, and restores an order left unfinished when the screen
 * resumes. Pushes with status 102 reach onEvent. It parses a JSON "type", stores the offered order
 * in fields, and then either opens a grab dialog or, while the fragment is paused, starts a
 * one-second countdown that onResume later swaps for the dialog. Requests run in GlobalScope
 * coroutines on the main dispatcher, with their Deferred handles kept in fields so cancelRequest
 * can stop them. The flags isShowRobOrder, isPause, isPickUpCountDown, isShowOrderAudio,
 * orderCancelOrGrab and isRefuse together decide whether an offer is shown, held or dropped. The
 * paths that drop an offer also clear the cached places and request JSON.
 */
package com.torridex.driving.driver.home

import android.os.Handler
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.sgkj.comm.util.ToastUtil
import com.afollestad.materialdialogs.MaterialDialog
import com.amap.api.services.core.LatLonPoint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.permissionx.guolindev.PermissionX
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.torridex.driving.driver.R
import com.torridex.driving.driver.base.BaseFragment
import com.torridex.driving.driver.bean.CancelOrderReasonBean
import com.torridex.driving.driver.bean.OrderInfoBean
import com.torridex.driving.driver.bean.PayloadResult
import com.torridex.driving.driver.bean.SerivePhoneBean
import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.bean.SystemNoticeBean
import com.torridex.driving.driver.bean.TodayDataBean
import com.torridex.driving.driver.bean.UserBean
import com.torridex.driving.driver.constant.Constant
import com.torridex.driving.driver.dailog.DriveOrderDialog
import com.torridex.driving.driver.login.RegisterTimer
import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.user.MyTripsActivity
import com.torridex.driving.driver.user.OnlineDurationActivity
import com.torridex.driving.driver.user.UserWalletActivity
import com.torridex.driving.driver.util.AMapUtil
import com.torridex.driving.driver.util.AudioFocusManager
import com.torridex.driving.driver.util.CommDialogUtils
import com.torridex.driving.driver.util.DateUtil
import com.torridex.driving.driver.util.PlayLocalAudioUtil
import com.torridex.driving.driver.util.PlayCancelOrGrabAudioUtil
import com.torridex.driving.driver.util.Store
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.checkLogin
import com.torridex.driving.driver.util.clickWithTrigger
import com.torridex.driving.driver.util.getErrorMessage
import com.torridex.driving.driver.util.isOk
import com.torridex.driving.driver.util.jsonToObject
import com.torridex.driving.driver.util.objectToJson
import com.torridex.driving.driver.util.setTextSizeAndColor
import com.torridex.driving.driver.util.setVisible
import com.torridex.driving.driver.util.startService
import com.torridex.driving.driver.util.toastError
import com.torridex.driving.driver.webservice.DriveResponseDetailBean
import com.torridex.driving.driver.webservice.EventBusProvider
import com.torridex.driving.driver.webservice.OrderCancelOrGrabBean
import com.torridex.driving.driver.webservice.OrderRequestMessage
import com.torridex.driving.driver.webservice.OrderResponseDetailBean
import com.torridex.driving.driver.webservice.RequestEvent
import com.torridex.driving.driver.webservice.ResponseEvent
import com.torridex.driving.driver.webservice.ResponseServiceBean
import com.torridex.driving.driver.widget.BallSpinLoadingView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.internals.AnkoInternals
import org.json.JSONObject
import java.util.Timer
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred

/**
 * Fragment that keeps the listening state, the currently offered order and the today summary on
 * one screen, with EventBus pushes and request results changing the same fields.
 */
class WorkBenchFragment : BaseFragment() {

    /**
     * Assigned in initData; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var messageAdapter: MessageAdapter

    /**
     * Handles of in-flight requests, kept so cancelRequest can cancel each one that is still
     * active.
     */
    private var appearLocationAnsy: Deferred<PayloadResult>? = null
    /**
     * Cancelled before a new refuse request replaces it, so at most one refuse call from
     * refuseOrderRequest is awaited at a time.
     */
    internal var refuseOrderAnsy: Deferred<PayloadResult?>? = null
    internal var startListenAnsy: Deferred<PayloadResult?>? = null
    private var startQrCodeListener: Deferred<PayloadResult>? = null
    internal var endListenAnsy: Deferred<PayloadResult?>? = null
    internal var userInfoAnsy: Deferred<SjsdPayload<UserBean?>>? = null
    internal var orderInfoAnsy: Deferred<SjsdPayload<OrderInfoBean?>?>? = null
    internal var orderStatusAnsy: Deferred<SjsdPayload<OrderInfoBean?>?>? = null
    internal var waitOrderDurationAsync: Deferred<SjsdPayload<String?>?>? = null
    internal var waitPassengerDurationAsync: Deferred<SjsdPayload<String?>?>? = null
    internal var todayDataAsync: Deferred<SjsdPayload<TodayDataBean?>?>? = null
    internal var cancelOrderReasonAsync: Deferred<SjsdPayload<List<CancelOrderReasonBean?>?>?>? =
        null
    internal var servicePhoneAsync: Deferred<SjsdPayload<SerivePhoneBean?>?>? = null
    internal var systemNoticeAsync: Deferred<SjsdPayload<List<SystemNoticeBean?>?>?>? = null
    /**
     * Set true by listeningOrder and startListenerResult, false by rest and after a successful
     * grab; onEvent ignores order offers while it is false.
     */
    var isListening = false
    private var isExpanded = true
    private var passengerId: String? = null
    internal var orderId: String? = null
    /**
     * True from the moment an offer dialog is opened until its dismiss callback or a cancel/grab
     * push clears it; while true, new offers are dropped.
     */
    private var isShowRobOrder = false
    var orderDialog: MaterialDialog? = null
    private var robOrderDialog: RobOrderDialog? = null
    private var driveOrderDialog: DriveOrderDialog? = null
    /**
     * The three display strings built in onEvent; showRobOrderDialog refuses to open when any of
     * them is empty.
     */
    private var wholeJourney = ""
    private var jjkm = ""
    private var jjTime = ""
    /**
     * True while the new-order alert is active; cancel and grab pushes also match the current
     * order through this flag.
     */
    private var isShowOrderAudio = false
    /**
     * Set after a successful refusal so onResume does not reopen the refused offer; onEvent clears
     * it for each new offer.
     */
    private var isRefuse = false
    /**
     * -1 means no current order; onEvent also treats values above 6 as idle when deciding whether
     * to accept an offer.
     */
    private var orderStatus = -1
    /**
     * Default countdown length in seconds, copied into countDownDuration at each new offer.
     */
    internal var waitDuration = 30
    private var isPause = false
    /**
     * Serialized RequestEvent for the pending offer; an empty string marks that no offer is
     * pending.
     */
    private var objectToJson = ""
    private var passengerPhone: String? = null
    private var isPickUpCountDown = false//是否处在倒计时界面
    /**
     * The timer and handler are created together in setPickUpCountDown and released together in
     * cancelPickUpCountDown.
     */
    private var timer: Timer? = null
    private var handle: Handler? = null

    /**
     * LatLonPoint takes latitude first; (0.0, 0.0) stays until the first offer overwrites it.
     */
    private var passengerStart = LatLonPoint(0.0, 0.0)
    private var passengerEnd = LatLonPoint(0.0, 0.0)
    private var mStartPlace: String? = null
    private var mEndPlace: String? = null
    /**
     * Set when a cancel or grab push hits the current offer; it stops both the background
     * countdown and the reopening in onResume.
     */
    private var orderCancelOrGrab = false
    /**
     * Both values are copied from the push and passed unchanged to RobOrderDialog.
     */
    private var isFirstOrder = 0
    private var isSendOrder = 0
    /**
     * Seconds handed to RobOrderDialog as waitDuration. It is reset to waitDuration per offer and
     * overwritten with each tick value from RegisterTimer, so a dialog opened after a background
     * countdown starts from the latest tick rather than the full length.
     */
    private var countDownDuration = 30

    companion object {
        val TAG = WorkBenchFragment::class.java.simpleName
    }

    /**
     * Delivered on the main thread. Status 102 carries a JSON message dispatched by its "type",
     * status 103 switches to rest, and any other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(responseEvent: ResponseEvent) {

        when (responseEvent.status) {
            102 -> {
                try {
                    val messageJson = responseEvent.jsonData
                    val messageJsonObj = JSONObject(messageJson)
                    // getInt throws when "type" is missing or not numeric, and the Throwable catch
                    // at the end of this branch turns that into a toast.
                    val type = messageJsonObj.getInt("type")
                    // The user is read once per event and used both for the outgoing payload and
                    // for the driverId comparison on grab pushes.
                    val user = Store.getInstance().user

                    when (type) {
                        2 -> {
                            val message = messageJson.jsonToObject(OrderResponseDetailBean::class.java)
                            message?.data?.let {
                                // An offer is taken only when no dialog is showing, no order is in
                                // progress (-1 or above 6), listening is on, and no background
                                // countdown already holds an offer. Otherwise the push is dropped
                                // and the previous offer stays untouched.
                                if (!isShowRobOrder && (orderStatus > 6 || orderStatus == -1) && isListening && !isPickUpCountDown) {//当前为司机待服务状态
                                    passengerId = it.passengerId
                                    orderId = it.orderId
                                    mStartPlace = it.startPlace
                                    mEndPlace = it.endPlace
                                    val length = it.distance               //接驾距离
                                    val time = it.duration                 //旅程时间
                                    passengerPhone = it.passengerPhone
                                    val wholeJourneyLength = it.wholeJourney   //全程距离
                                    jjTime = "预计${AMapUtil.getFriendlyTime(time)}到达"
                                    jjkm = "接驾${AMapUtil.getFriendlyLength(length)}"
                                    wholeJourney = "订单距离${AMapUtil.getFriendlyLength(wholeJourneyLength)}"

                                    // Payload for the passenger side built from the offer and the
                                    // stored driver profile; the avatar prefix falls back to a
                                    // fixed host when picPreUrl is null or empty, and only the
                                    // first character of the real name is used.
                                    val requestMessage = OrderRequestMessage(
                                        passengerId,
                                        it.startLongitude,
                                        it.startLatitude,
                                        it.endLongitude,
                                        it.endLatitude,
                                        length,
                                        time,
                                        if (user?.picPreUrl.isNullOrEmpty()) "https://avatar-cdn.example/${user?.avatar}" else "${user?.picPreUrl}${user?.avatar}",
                                        user?.licensePlateNumber,
                                        user?.carColour,
                                        user?.carModel,
                                        "${user?.realName?.substring(0, 1)}师傅",
                                        user?.serviceIntegral,
                                        user?.account,
                                        user?.id
                                    )
                                    // Wrapped as request type 3; a non-empty value is one of the
                                    // conditions setPickUpCountDown and onResume check before
                                    // keeping or reopening the offer.
                                    objectToJson = RequestEvent(3, requestMessage).objectToJson()

                                    // A null coordinate makes the !! throw here, and handling of
                                    // this push ends in the catch below.
                                    passengerStart =
                                        LatLonPoint(it.startLatitude?.toDouble()!!, it.startLongitude?.toDouble()!!)
                                    passengerEnd =
                                        LatLonPoint(it.endLatitude?.toDouble()!!, it.endLongitude?.toDouble()!!)

                                    isFirstOrder = it.isFirstOrder
                                    isSendOrder = it.isSendOrder

                                    Log.e(
                                        "WorkBenchFragment",
                                        " onEvent --  isShowRobOrder == $isShowRobOrder  isPause =="+isPause+"    isShowOrderAudio = $isShowOrderAudio   " +
                                                "orderStatus ==$orderStatus   isListening ==$isListening   isPickUpCountDown ==$isPickUpCountDown"
                                    )
                                    // Clears leftovers of an earlier offer so they cannot block
                                    // this one, and restarts the countdown from the full
                                    // waitDuration.
                                    orderCancelOrGrab = false
                                    isRefuse = false
                                    countDownDuration = waitDuration
                                    // The alert is started only if one is not already active, so
                                    // back-to-back offers do not restart it.
                                    if (!isShowOrderAudio) showHasOrderAudio()

                                    // A paused fragment cannot show a dialog, so the offer is held
                                    // by a background countdown that onResume later turns into the
                                    // dialog; otherwise the dialog opens at once.
                                    if (isPause) {
                                        isPickUpCountDown = true
                                        setPickUpCountDown()
                                    } else {
                                        isShowRobOrder = true
                                        showRobOrderDialog()
                                    }

                                }
                            }
                        }
                        // This type opens its own dialog with an alert and does not check the
                        // listening or order-status flags used for type 2.
                        99 -> {
                            val message =
                                messageJson.jsonToObject(DriveResponseDetailBean::class.java)
                            message?.data?.let {
                                val startPlace = it.startPlace
                                val endPlace = it.endPlace
                                val phone = it.phone
                                val distance = it.distance
                                playNewDriverOrderAudio()
                                showDriveOrderDialog(startPlace, endPlace, phone, distance)
                            }

                        }
                        -3, -4, -5 -> {
                            // Types -3, -4 and -5 share one body and differ only in which alert
                            // plays.
                            val message =
                                messageJson.jsonToObject(OrderCancelOrGrabBean::class.java)
                            message?.data?.let {
                                Log.e(
                                    "WorkBenchFragment",
                                    " onEvent --  orderId == $orderId  it.orderId ==${it.orderId}   robOrderDialog.isShowing == ${robOrderDialog?.isShowing}" +
                                            "    isShowOrderAudio = $isShowOrderAudio   type == $type   it.driverId == ${it.driverId}   user?.id == ${user?.id}"
                                )

                                // Local snapshot of the field, so the comparison and the log above
                                // use the same value.
                                val orderId = this.orderId
                                // Cancel and grab pushes are acted on only for the order currently
                                // offered, and only while its alert is playing, its dialog is
                                // open or it waits in the background.
                                if (orderId != null && orderId == it.orderId && (isShowOrderAudio || robOrderDialog?.isShowing == true || isPickUpCountDown)) {
                                    // Types -3 and -5 play the removal sound. Type -4 plays the
                                    // grab sound only when another driver took the order, so the
                                    // driver's own grab stays silent.
                                    orderCancelOrGrab = true
                                    when (type) {
                                        -3, -5 -> showOrderCancelOrGrabAudio("removeOrder.mp3")
                                        -4 -> {
                                            if (it.driverId != user?.id) {//司机id不为自己时
                                                showOrderCancelOrGrabAudio("grabOrder.mp3")
                                            }
                                        }
                                    }
                                    // Closes the offer dialog if one is open.
                                    robOrderDialog?.dismiss()
                                    // When the offer is held only by the background countdown
                                    // there is no dialog callback, so the same reset the dialog's
                                    // dismiss callback performs is done here directly.
                                    if (isPickUpCountDown) {
                                        isShowRobOrder = false
                                        mStartPlace = null
                                        mEndPlace = null
                                        objectToJson = ""
                                        orderCancelOrGrab = false
                                        isShowOrderAudio = false
                                        robOrderDialog = null
                                        isPickUpCountDown = false
                                        cancelPickUpCountDown()
                                    }

                                }

                            }

                        }
                    }
                } catch (cancelE: CancellationException) {
                    // Cancellation is only logged and shows no toast.
                    cancelE.printStackTrace()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    val errMsg = e.getErrorMessage().toString()
                    // Errors whose message equals network_request_message19 are not toasted; any
                    // other message is shown.
                    if (errMsg != getString(R.string.network_request_message19)) {
                        errMsg.toastError()
                    }
                }
            }
            103 -> {
                // A 103 push switches the screen to the resting state without a request.
                rest()
            }
        }
    }

    /**
     * Any dialog of this kind that is still showing is dismissed before a new one replaces the
     * field, so this method never leaves two on screen.
     */
    private fun showDriveOrderDialog(
        startPlace: String?,
        endPlace: String?,
        passengerPhone: String?,
        distance: Double
    ) {
        if(driveOrderDialog!=null){
            if(driveOrderDialog!!.isShowing){
                driveOrderDialog?.dismiss()
            }
        }
        driveOrderDialog =
            DriveOrderDialog(requireActivity(), startPlace, endPlace, passengerPhone, distance)
    }

    /**
     * Both audio players are stopped before the clip plays. The completion callback clears
     * isShowOrderAudio, so after the clip ends a later push matches only through the dialog or
     * countdown. Nothing happens while the fragment is detached.
     */
    private fun showOrderCancelOrGrabAudio(audioName: String) {
        activity?.let {
            PlayLocalAudioUtil.onDestroy()
            PlayCancelOrGrabAudioUtil.onDestroy()
            PlayCancelOrGrabAudioUtil.instance(it)
            PlayCancelOrGrabAudioUtil.playAudio(it, audioName, false) {
                isShowOrderAudio = false
            }
        }
    }

    /**
     * Registered before the view exists so pushes can arrive as soon as the fragment starts;
     * onDestroyView unregisters.
     */
    override fun beforeCreateView() {
        super.beforeCreateView()
        EventBusProvider.instance.register(this)
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_workbench
    }

    /**
     * The empty layout is shown until the notice list receives data.
     */
    override fun initData() {
        messageAdapter = MessageAdapter(R.layout.item_system_message)
        view?.findViewById<RecyclerView>(R.id.rv_message)?.apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = messageAdapter
        }
        messageAdapter.setEmptyView(R.layout.empty_message)
    }

    /**
     * Tapping the mode card only starts listening; stopping goes through ll_rest, which calls
     * endListener(false).
     */
    override fun bindListener() {

        view?.findViewById<ConstraintLayout>(R.id.cons_listener_mode)?.clickWithTrigger {
            if (!isListening) {
                println("隐私检测")
                requestSjsdPermissions()
            }
        }

        view?.findViewById<LinearLayout>(R.id.ll_mode)?.clickWithTrigger {
            AnkoInternals.internalStartActivity(requireActivity(), ModeSettingActivity::class.java, arrayOf())
        }

        view?.findViewById<LinearLayout>(R.id.ll_rest)?.clickWithTrigger { endListener(false) }

        // Toggles the message list and swaps the arrow icon to match.
        view?.findViewById<ImageView>(R.id.iv_expanded)?.setOnClickListener {
            isExpanded = !isExpanded
            view?.findViewById<RecyclerView>(R.id.rv_message)?.setVisible(isExpanded)
            view?.findViewById<ImageView>(R.id.iv_expanded)
                ?.setImageResource(if (isExpanded) R.drawable.icon_expanded else R.drawable.icon_collapse)
        }

        view?.findViewById<LinearLayout>(R.id.ll_today_order)?.clickWithTrigger {
            AnkoInternals.internalStartActivity(requireActivity(), MyTripsActivity::class.java, arrayOf())
        }

        view?.findViewById<LinearLayout>(R.id.ll_today_duration)?.clickWithTrigger {
            AnkoInternals.internalStartActivity(requireActivity(), OnlineDurationActivity::class.java, arrayOf())
        }

        view?.findViewById<LinearLayout>(R.id.ll_today_earn)?.clickWithTrigger {
            AnkoInternals.internalStartActivity(requireActivity(), UserWalletActivity::class.java, arrayOf())
        }


        // The refresh indicator is finished right away, without waiting for the two launched
        // requests.
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnRefreshListener {
            getUserInfo()
            getTodayData()
            it.finishRefresh()
        }
    }

    /**
     * Location permissions are requested through PermissionX, with explanation and settings
     * dialogs for denied ones; listening starts only when every permission is granted.
     */
    private fun requestSjsdPermissions() {
        PermissionX.init(this).permissions(Constant.addressPermission.toList())
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(deniedList, "听单需要开启定位权限", "确定", "取消")
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, "请在设置中手动开启定位权限", "确定", "取消")
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    // Checked again because the state can change while the permission dialogs are
                    // on screen.
                    if (!isListening) {
                        startListener(false)
                    }
                } else {
                    showErrorToast("缺少定位权限，去设置里打开吧~")
                }
            }
    }


    /**
     * Runs the end-listening request in a coroutine; reListening is passed through unchanged.
     */
    fun endListener(reListening: Boolean) {
        GlobalScope.launch(Dispatchers.Main) {
            runEndListener(reListening)
        }
    }

    /**
     * Success switches to rest; failure toasts the server message or a default.
     */
    fun endListenerResult(result: PayloadResult) {
        if (result.isOk())
            rest()
        else
            showErrorToast(result.msg ?: "休息失败~")
    }

    /**
     * workStatus 0 starts listening. Any other value, including a null user (null is not 0), goes
     * through endListener(true) instead.
     */
    fun startListener(isQrCode: Boolean) {
        val user = Store.getInstance().user
        if (user?.workStatus == 0) {
            showProgress("开始听单~")
            GlobalScope.launch(Dispatchers.Main) {
                startListenRequest(isQrCode)
            }
        } else {
            endListener(true)
        }
    }

    /**
     * On success, applies the same view changes as listeningOrder and also writes workStatus 1 to
     * the stored user.
     */
    fun startListenerResult(result: PayloadResult) {
        if (result.isOk()) {
            view?.findViewById<LinearLayout>(R.id.ll_rest)?.setVisible(true)
            view?.findViewById<TextView>(R.id.tv_listener_mode)?.text =
                getString(R.string.listenering_order)
            view?.findViewById<ConstraintLayout>(R.id.cons_listener_mode)
                ?.setBackgroundResource(R.drawable.shape_fa741e_coner10)
            view?.findViewById<BallSpinLoadingView>(R.id.ball_view)?.setVisible(true)
            isListening = true
            // apply changes the stored user object, and the assignment below writes it back
            // through the Store setter.
            val user = Store.getInstance().user?.apply {
                workStatus = 1
            }

            Store.getInstance().user = user
            // Starts the service and then posts the same open-service message listeningOrder uses.
            activity?.let { startService(it) }
            //通知打开服务
            EventBusProvider.instance.post(ResponseServiceBean(false, "", "", false, false, false))
        } else {
            showErrorToast(result.msg ?: "听单失败~")
        }

    }

    /**
     * Cancels every tracked request handle; those never started are skipped by the null-safe
     * calls.
     */
    override fun cancelRequest() {
        startListenAnsy?.cancelByActive()
        startQrCodeListener?.cancelByActive()
        endListenAnsy?.cancelByActive()
        appearLocationAnsy?.cancelByActive()
        userInfoAnsy?.cancelByActive()
        orderInfoAnsy?.cancelByActive()
        orderStatusAnsy?.cancelByActive()
        waitOrderDurationAsync?.cancelByActive()
        waitPassengerDurationAsync?.cancelByActive()
        todayDataAsync?.cancelByActive()
        cancelOrderReasonAsync?.cancelByActive()
        servicePhoneAsync?.cancelByActive()
        systemNoticeAsync?.cancelByActive()
        refuseOrderAnsy?.cancelByActive()
    }

    /**
     * Opens the offer dialog from the given values and the cached display strings, using
     * countDownDuration as its wait time. The callbacks route progress display, dismissal and grab
     * success back into this fragment's state.
     */
    private fun showRobOrderDialog(
        startPlace: String?,
        endPlace: String?,
        orderId: String?,
        passengerId: String?,
        objectJson: String,
        passengerPhone: String?,
        passengerStart: LatLonPoint,
        passengerEnd: LatLonPoint
    ) {
        // All three display strings must be non-empty and the fragment must be attached; otherwise
        // only an error toast is shown.
        if (jjkm.isNotEmpty() && jjTime.isNotEmpty() && wholeJourney.isNotEmpty()) {
            if (activity != null) {
                robOrderDialog = RobOrderDialog(
                    context = activity!!,
                    jjkm = jjkm,
                    wholeJourney = wholeJourney,
                    jjTime = jjTime,
                    startPlace = startPlace,
                    endPlace = endPlace,
                    orderId = orderId,
                    passengerId = passengerId,
                    objectToJson = objectJson,
                    passengerPhone = passengerPhone,
                    passengerStart = passengerStart,
                    passengerEnd = passengerEnd,
                    waitDuration = countDownDuration,
                    isFirstOrder = isFirstOrder,
                    isSendOrder = isSendOrder,
                    showProgress = {
                        showProgress("正在抢单~")
                    }, showRefuseProgress = {
                    showProgress("正在拒绝~")
                }, hideProgress = {
                    hideProgress()
                }, disMissBlock = { isShow ->
                    isShowRobOrder = isShow
                    mStartPlace = null
                    mEndPlace = null
                    objectToJson = ""
                    orderCancelOrGrab = false
                    isShowOrderAudio = false
                    robOrderDialog = null
                    isPickUpCountDown = false
                    cancelPickUpCountDown()
                }, robOrderSuccess = {
                    this.orderStatus = 1
                    isListening = false
                }
                )
            } else {
                showErrorToast("获取数据失败~")
            }
        } else {
            showErrorToast("获取数据失败~")
        }

    }

    /**
     * 获取系统公告
     */
    fun getSystemNotice() {
        GlobalScope.launch(Dispatchers.Main) {
            fetchSystemNotice()
        }
    }

    /**
     * 获取取消订单信息原因
     */
    private fun getCancelOrderReason() {
        GlobalScope.launch(Dispatchers.Main) {
            loadCancelOrderReason()
        }
    }

    /**
     * 获取服务电话
     */
    private fun getServicePhone() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // Saves the returned service_tel into Store; failures are only logged.
                fetchServicePhone()?.data?.let { Store.getInstance().saveServicePhone(it.service_tel) }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 取消原因返回后的数据处理
     */
    fun setReasonResult(result: MutableList<CancelOrderReasonBean>?) {
        // Null or empty input returns early and leaves the stored lists unchanged. Type 1 reasons
        // go to the cancel list, type 2 reasons to the refuse list, and any other type is skipped.
        if (result.isNullOrEmpty()) return
        val cancelRidersReasonList = ArrayList<String>()
        val cancelOrderReasonList = ArrayList<String>()
        result.forEach {
            if (it.type == 1)
                cancelRidersReasonList.add(it.reason)
            if (it.type == 2)
                cancelOrderReasonList.add(it.reason)
        }
        Store.getInstance().saveCancelOrderReason(cancelRidersReasonList)
        Store.getInstance().saveRefuseOrderReason(cancelOrderReasonList)
    }

    fun getTodayData() {
        GlobalScope.launch(Dispatchers.Main) {
            fetchTodayData()
        }
    }

    /**
     * A null result writes "0" into all four counters. Otherwise each decimal value is split at
     * its first dot, and setTextSizeAndColor receives the range from the dot to the end with size
     * 20f.
     */
    fun setTodayDataResult(data: TodayDataBean?) {
        if (data == null) {
            // 手动设置初始值
            view?.findViewById<TextView>(R.id.tv_today_order)?.text = "0"
            view?.findViewById<TextView>(R.id.tv_grade)?.text = "0"
            view?.findViewById<TextView>(R.id.tv_today_time)?.text = "0"
            view?.findViewById<TextView>(R.id.tv_today_stream)?.text = "0"
        } else {
            view?.findViewById<TextView>(R.id.tv_today_order)?.text = data.orderCount

            data.commentTotal?.let {
                if (it.contains(".")) {
                    val indexOf = it.indexOf(".")
                    view?.findViewById<TextView>(R.id.tv_grade)?.setTextSizeAndColor(
                        it,
                        indexOf,
                        it.length,
                        20f
                    )
                } else
                    view?.findViewById<TextView>(R.id.tv_grade)?.text = it
            }
            // duration is divided by 3600.0 before formatting; for example 5400 becomes 1.5 hours.
            DateUtil.saveTwoDecimals(data.duration / 3600.0).let {
                if (it.contains(".")) {
                    val indexOf = it.indexOf(".")
                    view?.findViewById<TextView>(R.id.tv_today_time)?.setTextSizeAndColor(
                        it,
                        indexOf,
                        it.length,
                        20f
                    )
                } else
                    view?.findViewById<TextView>(R.id.tv_today_time)?.text = it
            }
            // Catches exceptions from the string handling on totalAmount.
            try {
                data.totalAmount.let {
                    if (it.contains(".")) {
                        val indexOf = it.indexOf(".")
                        var s = it
                        // Truncates instead of rounding: "12.3456" has its dot at index 2, so
                        // substring(0, 5) keeps "12.34".
                        if (it.split(".")[1].length >= 3) s = s.substring(0, indexOf + 3)//保留两位后面不要
                        view?.findViewById<TextView>(R.id.tv_today_stream)?.setTextSizeAndColor(
                            s,
                            indexOf,
                            s.length,
                            20f
                        )
                    } else
                        view?.findViewById<TextView>(R.id.tv_today_stream)?.text = data.totalAmount
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun getWaitOrderDuration() {
        GlobalScope.launch(Dispatchers.Main) {
            runGetWaitOrderDuration()
        }
    }

    private fun getWaitPassengerDuration() {
        GlobalScope.launch(Dispatchers.Main) {
            runGetWaitPassengerDuration()
        }
    }

    private fun getUserInfo() {
        GlobalScope.launch(Dispatchers.Main) {
            runGetUserInfo()
        }
    }

    /**
     * A failed result leaves the stored user unchanged.
     */
    fun getUserInfoResult(result: SjsdPayload<UserBean?>) {
        if (result.isOk()) {
            Store.getInstance().user = result.data
        }
    }

    fun getOrderStatus() {
        GlobalScope.launch(Dispatchers.Main) {
            fetchOrderStatus()
        }
    }

    /**
     * A status of 6 or lower is treated as an unfinished order: a recover dialog opens and the
     * full order is fetched. A higher status, a failure or missing data restores the listening
     * state from the stored workStatus.
     */
    fun setOrderStatusResult(result: SjsdPayload<OrderInfoBean?>) {
        if (result.isOk() && result.data != null) {
            orderStatus = result.data!!.orderStatus
            if (orderStatus <= 6) {
                orderDialog = CommDialogUtils.instance.showRecoverOrderDialog(activity)
                getOrderInfo()
            } else {
                initListenerStatus()
            }
        } else initListenerStatus()
    }

    private fun getOrderInfo() {
        GlobalScope.launch(Dispatchers.Main) {
            loadOrderInfo()
        }
    }

    /**
     * Routes to the screen matching the fetched order status. Status 0 returns to listening, and
     * unknown statuses, failures or missing data fall back to initListenerStatus.
     */
    fun setOrderInfoResult(result: SjsdPayload<OrderInfoBean?>) {
        if (result.isOk() && result.data != null) {
            val data = result.data!!

            // This local value shadows the field. The field keeps the value set in
            // setOrderStatusResult, unless status 0 (no order) resets it to -1.
            val orderStatus = data.orderStatus
            // The service is started for every successful fetch, before the status is examined.
            activity?.let { startService(it) }
            val passengerStart = LatLonPoint(data.startLatitude.toDouble(), data.startLongitude.toDouble())
            val passengerEnd = LatLonPoint(data.endLatitude.toDouble(), data.endLongitude.toDouble())
            // Statuses 1, 2 and 3 open the same activity with the same extras. Only the last flag
            // of the posted ResponseServiceBean differs (true for 3), while status 4 sets the
            // fifth flag instead.
            when (orderStatus) {
                0 -> {//空闲页面
                    this.orderStatus = -1
                    listeningOrder()
                }
                1, 2 -> {//司机已接单等待客户上车、客户已上车
                    val pairs = arrayOf(
                        "passenger_start" to passengerStart,
                        "passenger_end" to passengerEnd,
                        "start_place" to data.startPlace,//开始地址
                        "end_place" to data.endPlace,//结束地址
                        "passenger_phone" to data.passengerPhone,//乘客电话
                        "order_id" to data.id,//订单id
                        "passenger_id" to data.passengerId,//乘客id
                        "order_status" to orderStatus,
                        "is_first_order" to data.isFirstOrder//是否首单
                    )
                    AnkoInternals.internalStartActivity(requireActivity(), PickUpPassengerActivity::class.java, pairs)
                    EventBusProvider.instance.post(
                        ResponseServiceBean(
                            true,
                            data.passengerId,
                            data.id,
                            false,
                            false,
                            false
                        )
                    )
                }
                3 -> {//司机到达等待乘客上车页面
                    val pairs = arrayOf(
                        "passenger_start" to passengerStart,
                        "passenger_end" to passengerEnd,
                        "start_place" to data.startPlace,//开始地址
                        "end_place" to data.endPlace,//结束地址
                        "passenger_phone" to data.passengerPhone,//乘客电话
                        "order_id" to data.id,//订单id
                        "passenger_id" to data.passengerId,//乘客id
                        "order_status" to orderStatus,
                        "is_first_order" to data.isFirstOrder//是否首单
                    )
                    AnkoInternals.internalStartActivity(requireActivity(), PickUpPassengerActivity::class.java, pairs)
                    EventBusProvider.instance.post(
                        ResponseServiceBean(
                            true,
                            data.passengerId,
                            data.id,
                            false,
                            false,
                            true
                        )
                    )
                }
                4 -> {//行程中页面
                    val pairs = arrayOf(
                        "order_id" to data.id,
                        "passenger_start" to passengerStart,
                        "passenger_end" to passengerEnd,
                        "start_place" to data.startPlace,
                        "end_place" to data.endPlace,
                        "passenger_id" to data.passengerId,
                        "passenger_phone" to data.passengerPhone,
                        "isFromHome" to true
                    )
                    AnkoInternals.internalStartActivity(requireActivity(), ArriveDestinationActivity::class.java, pairs)
                    EventBusProvider.instance.post(
                        ResponseServiceBean(
                            true,
                            data.passengerId,
                            data.id,
                            false,
                            true,
                            false
                        )
                    )
                }
                // Statuses 5 and 6 pass payAmount as a string, whereas status 7 below passes the
                // raw value.
                5, 6 -> {//订单明细页面
                    val pairs = arrayOf(
                        "money" to data.payAmount.toString(),
                        "order_id" to data.id,
                        "start_place" to data.startPlace,
                        "end_place" to data.endPlace,
                        "passenger_phone" to data.passengerPhone,
                        "passenger_id" to data.passengerId,
                        "waiting_amount" to data.waitingAmount
                    )
                    AnkoInternals.internalStartActivity(requireActivity(), AffirmBillActivity::class.java, pairs)
                }
                7 -> {
                    val pairs = arrayOf(
                        "money" to data.payAmount,
                        "waiting_amount" to data.waitingAmount,
                        "order_id" to data.id,//订单id
                        "start_place" to data.startPlace,//开始地址
                        "end_place" to data.endPlace,//结束地址
                        "passenger_phone" to data.passengerPhone
                    )
                    AnkoInternals.internalStartActivity(requireActivity(), EndTripActivity::class.java, pairs)
                }
                else -> {
                    // Covers statuses other than 0 through 7.
                    initListenerStatus()
                }
            }
        } else initListenerStatus()
    }

    /**
     * Listening follows the stored workStatus (1 means on). orderStatus is reset afterwards so
     * onEvent accepts offers again.
     */
    fun initListenerStatus() {
        this.initListenerStatus(Store.getInstance().user?.workStatus == 1)
        orderStatus = -1
    }

    /**
     * Switches the view between listening and resting according to the flag.
     */
    private fun initListenerStatus(listener: Boolean) {
        isListening = listener
        if (!listener) {
            rest()
        } else listeningOrder()

    }

    /**
     * Shows the listening UI, starts the service and posts the open-service message; it does not
     * change the stored workStatus.
     */
    private fun listeningOrder() {
        view?.findViewById<LinearLayout>(R.id.ll_rest)?.setVisible(true)
        view?.findViewById<TextView>(R.id.tv_listener_mode)?.text =
            getString(R.string.listenering_order)
        view?.findViewById<ConstraintLayout>(R.id.cons_listener_mode)
            ?.setBackgroundResource(R.drawable.shape_fa741e_coner10)
        view?.findViewById<BallSpinLoadingView>(R.id.ball_view)?.setVisible(true)
        activity?.let { startService(it) }
        isListening = true
        //通知打开服务
        EventBusProvider.instance.post(ResponseServiceBean(false, "", "", false, false, false))
    }

    /**
     * On success, clears the pending offer, stops the alert and the countdown, and sets isRefuse
     * so onResume will not reopen it. Failure only toasts.
     */
    fun setRefuseResult(result: PayloadResult) {
        if (result.isOk()) {
            isShowOrderAudio = false
            isPickUpCountDown = false
            isShowRobOrder = false
            isRefuse = true
            mStartPlace = null
            mEndPlace = null
            objectToJson = ""
            PlayLocalAudioUtil.onDestroy()
            cancelPickUpCountDown()
            checkLogin({})
        } else {
            ToastUtil.showErrorToast(result.msg ?: "拒绝失败~")
        }
    }

    /**
     * 拒绝订单执行
     */
    private fun refuseOrder(refuseReason: String? = null) {
        GlobalScope.launch(Dispatchers.Main) {
            refuseOrderRequest(refuseReason)
        }
    }

    /**
     * Cancels any earlier refuse request, then creates and awaits the new one on the IO
     * dispatcher. A null service or a null result produces the failure toast.
     */
    private suspend fun refuseOrderRequest(refuseReason: String?) {
        try {
            refuseOrderAnsy?.cancelByActive()
            val result = withContext(Dispatchers.IO) {
                refuseOrderAnsy = SjsdApi.fastSjsdService?.refuseOrderAsync(orderId, refuseReason)
                refuseOrderAnsy?.await()
            }
            result?.let { setRefuseResult(it) } ?: showErrorToast("拒绝失败~")
        } catch (e: CancellationException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
            showErrorToast(e.getErrorMessage().toString())
        }
    }


    /**
     * Posts the service message with its fourth flag true, shows the resting UI, writes workStatus
     * 0 back to Store and stops the alert.
     */
    private fun rest() {
        EventBusProvider.instance.post(ResponseServiceBean(false, "", "", true, false, false))
        view?.findViewById<LinearLayout>(R.id.ll_rest)?.setVisible(false)
        view?.findViewById<TextView>(R.id.tv_listener_mode)?.text =
            getString(R.string.start_listener_order)
        view?.findViewById<ConstraintLayout>(R.id.cons_listener_mode)
            ?.setBackgroundResource(R.drawable.shape_00b356_coner10)
        view?.findViewById<BallSpinLoadingView>(R.id.ball_view)?.setVisible(false)
        isListening = false
        val user = Store.getInstance().user?.apply {
            workStatus = 0
        }
        Store.getInstance().user = user
        PlayLocalAudioUtil.onDestroy()
    }

    /**
     * Refreshes the profile, the cancel reasons and the service phone each time. Wait durations
     * and notices load only inside checkLogin, and today data only when verifyStatus is 2.
     */
    override fun onResume() {
        Log.e("WorkBenchFragment", "    onResume --")
        super.onResume()
        getUserInfo()
        checkLogin({
            getWaitOrderDuration()
            getWaitPassengerDuration()
            if (Store.getInstance().user?.verifyStatus == 2) {
                getTodayData()
            }
            getSystemNotice()
        })
        getCancelOrderReason()
        getServicePhone()
        Log.e(
            "WorkBenchFragment",
            " onResume --  isShowRobOrder == $isShowRobOrder  isPause == $isPause" +
                    "   objectToJson ==$objectToJson   orderCancelOrGrab ==$orderCancelOrGrab" +
                    "   mStartPlace ==$mStartPlace   mEndPlace ==$mEndPlace  isRefuse ==$isRefuse"
        )
        // Reopens an offer held while paused only if it is complete and was neither cancelled,
        // grabbed nor refused. Stopping the countdown first keeps the last tick value for the
        // dialog.
        if (!isShowRobOrder && isPause) {
            if (!mStartPlace.isNullOrEmpty() && !mEndPlace.isNullOrEmpty() && objectToJson.isNotEmpty()
                && !orderCancelOrGrab && !isRefuse
            ) {
                isShowRobOrder = true
                cancelPickUpCountDown()
                showRobOrderDialog()
            }
        }
        // Cleared only after the check above, which needs to know whether the fragment was paused.
        isPause = false
    }

    override fun onPause() {
        super.onPause()
        // While this flag is set, onEvent holds new offers with a countdown instead of opening a
        // dialog.
        isPause = true
        Log.e("WorkBenchFragment", "    onPause --")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("WorkBenchFragment", "    onDestroy --")
    }

    /**
     * Mirrors beforeCreateView by unregistering, then dismisses the offer dialog and stops the
     * alert and the countdown tied to this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBusProvider.instance.unregister(this)
        if(robOrderDialog?.isShowing == true){
            robOrderDialog?.dismiss()
        }
        robOrderDialog = null
        PlayLocalAudioUtil.onDestroy()
        cancelPickUpCountDown()
    }

    /**
     * Runs only while paused with no dialog showing and a complete offer that was not cancelled or
     * grabbed. It schedules RegisterTimer on a new Timer every 1000 ms starting at once, and
     * stores each tick value in countDownDuration.
     */
    private fun setPickUpCountDown() {
        println("---------------setPickUpCountDown--------------")
        Log.e(
            "WorkBenchFragment",
            " onPause --  isShowRobOrder == $isShowRobOrder  isPause == $isPause" +
                    "   objectToJson ==$objectToJson   orderCancelOrGrab ==$orderCancelOrGrab" +
                    "   mStartPlace ==$mStartPlace   mEndPlace ==$mEndPlace  isRefuse ==$isRefuse"
        )
        if (!isShowRobOrder && isPause) {//当前两个弹框不显示
            if (mStartPlace.isNullOrEmpty()) return
            if (mEndPlace.isNullOrEmpty()) return
            if (objectToJson.isEmpty()) return
            if (orderCancelOrGrab) return
            timer = Timer()
            handle = Handler()
            timer?.scheduleAtFixedRate(
                RegisterTimer(countDownDuration,
                    handle!!,
                    {
                    },
                    {
                        Log.e("WorkBenchFragment", "   抢单倒计时 无弹框==抢单(${it}秒)")
                        countDownDuration = it
                    }), 0, 1000
            )
        }
    }

    /**
     * A no-op when no countdown exists; it also drops pending handler messages so no tick runs
     * after cancellation.
     */
    private fun cancelPickUpCountDown() {//关闭接单倒计时
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
        if (handle != null) {
            handle?.removeCallbacksAndMessages(null)
            handle = null
        }
    }


    /**
     * Opens the dialog from the offer currently cached in the fields.
     */
    private fun showRobOrderDialog() {
        showRobOrderDialog(
            mStartPlace,
            mEndPlace,
            orderId,
            passengerId,
            objectToJson,
            passengerPhone,
            passengerStart,
            passengerEnd
        )
    }


    /**
     * Sets the flag before checking for an activity, so it is true even when detached. It stops
     * any earlier alert, installs the new-order focus listener and then requests audio focus.
     */
    private fun showHasOrderAudio() {
        println("----------------showHasOrderAudio------------------")
        isShowOrderAudio = true
        PlayLocalAudioUtil.onDestroy()//先停止之前的播报
        activity?.let {
            AudioFocusManager.setOnAudioFocusChangeListener(
                it.hasOrderAudioFocusListener()
            )
            PlayLocalAudioUtil.instance(it)
            AudioFocusManager.instanceAudioManager(it)
            AudioFocusManager.requestFocus(it)
        }
    }

    /**
     * Same sequence as showHasOrderAudio, but with the focus listener from
     * playOrderAudioFocusListener.
     */
    private fun playNewDriverOrderAudio() {
        Log.e("WorkBenchFragment", " playNewDriverOrderAudio --- ")
        isShowOrderAudio = true
        PlayLocalAudioUtil.onDestroy()//先停止之前的播报
        activity?.let {
            AudioFocusManager.setOnAudioFocusChangeListener(
                it.playOrderAudioFocusListener()
            )
            PlayLocalAudioUtil.instance(it)
            AudioFocusManager.instanceAudioManager(it)
            AudioFocusManager.requestFocus(it)
        }
    }

    /**
     * Inner class, so each adapter holds a reference to this fragment.
     */
    inner class MessageAdapter(layoutId: Int) :
        BaseQuickAdapter<SystemNoticeBean, BaseViewHolder>(layoutId) {
        override fun convert(holder: BaseViewHolder, item: SystemNoticeBean) {
            item.payTime?.let {
                holder.setText(R.id.tv_message_time, DateUtil.formatOrderDate(it))
            }
            // Shows only the last four characters; for example "12345678" gives "5678". A phone of
            // four characters or fewer, or none at all, gives an empty suffix.
            val phone = if (item.passengerPhone.isNullOrEmpty()) ""
            else if (item.passengerPhone.length > 4) item.passengerPhone.substring(item.passengerPhone.length - 4)
            else ""
            holder.setText(R.id.tv_detail, "尾号${phone}的乘客已支付，可在钱包中查询详情。")

            // payPlatform values 1 to 3 map to fixed labels, and any other value leaves the field
            // empty.
            val payPlatform = when (item.payPlatform) {
                1 -> "支付宝支付"
                2 -> "微信支付"
                3 -> "现金支付"
                else -> ""
            }
            holder.setText(R.id.tv_pay_platform, payPlatform)
        }
    }

}
