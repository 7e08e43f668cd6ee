/*
 * Runs as a foreground Android service that keeps the driver's WebSocket connection open, reports
 * the driver's location over it, records trip audio and uploads finished recordings. Control
 * arrives through EventBus: a ResponseServiceBean switches between rest and work, which starts or
 * stops AMap location updates and a repeating work-duration report driven by mHandler, and an
 * AudioStatus starts or stops recording. Each location fix becomes a RequestEvent serialized to
 * JSON and queued on a single-thread executor, which sends it only while the WebSocket callbacks
 * have marked the link as connected. A merged recording is uploaded and then linked to an order by
 * saveRecord, and its path is kept in Store so NetReceiver can retry the upload when the network
 * comes back. onDestroy cancels pending requests and releases every listener, receiver and handler
 * the service registered.
 */
package com.torridex.driving.driver.webservice

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Message

import androidx.annotation.RequiresApi
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.model.LatLng
import com.torridex.driving.driver.R
import com.torridex.driving.driver.SjsdApplication
import com.torridex.driving.driver.bean.AudioStatus
import com.torridex.driving.driver.bean.PayloadResult
import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.bean.TotalDurationBean
import com.torridex.driving.driver.bean.WebServiceStatus
import com.torridex.driving.driver.constant.Constant
import com.torridex.driving.driver.cos.CosSerivceProvider
import com.torridex.driving.driver.interfaces.IReceiveMessage
import com.torridex.driving.driver.login.LoginActivity
import com.torridex.driving.driver.manager.NotificationClickReceiver
import com.torridex.driving.driver.manager.OnePixelReceiver
import com.torridex.driving.driver.manager.WebSocketManager
import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.util.AMapUtil
import com.torridex.driving.driver.util.DateUtil
import com.torridex.driving.driver.util.GlobalUtil
import com.torridex.driving.driver.util.Store
import com.torridex.driving.driver.util.appContext
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.checkLogin
import com.torridex.driving.driver.util.clearUser
import com.torridex.driving.driver.util.getErrorMessage
import com.torridex.driving.driver.util.isOk
import com.torridex.driving.driver.util.objectToJson
import com.torridex.driving.driver.util.toastError
import com.torridex.driving.driver.widget.DrivingRouteOverlay
import com.torridex.record.MergeFormatListener

import cn.sgkj.comm.util.ToastUtil

import io.dcloud.record.AudioRecorder

import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SjsdDriverService : Service(),
    AMapLocationListener, ViewModelStoreOwner, IReceiveMessage {

    /**
     * Created lazily by initLocation and reused afterwards; it becomes null again only in
     * onDestroy.
     */
    private var mlocationClient: AMapLocationClient? = null
    /**
     * Built once by createNotification and reused by every later foreground promotion.
     */
    private var notification: Notification? = null
    /**
     * Order id that saveRecord attaches to an uploaded recording; startRecord sets it even when
     * recording does not actually begin.
     */
    var recordOrderId: String? = null
    /**
     * One thread runs WebSocket sends strictly in submission order and keeps network writes off
     * the main thread.
     */
    private val executorService: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Set true only by onConnectSuccess and false by onConnectFailed or onClose; while false, send
     * drops messages without queuing them for later.
     */
    private var isConnected = false
    /**
     * isPickOrder, passengerId, orderId, isRest, isPickPassenger and isArrivePoint mirror the last
     * ResponseServiceBean and decide what onLocationChanged sends.
     */
    private var isPickOrder = false
    private var orderId: String? = null
    private var netReceiver: NetReceiver? = null
    private lateinit var cosProvider: CosSerivceProvider
    private var audioRecorder: AudioRecorder? = null
    /**
     * Starts true, so no location updates or duration reports run until an event switches the
     * driver to work.
     */
    private var isRest = true

    /**
     * Each in-flight request is kept so a new request of the same kind can cancel the previous
     * one, and so onDestroy can cancel all three.
     */
    var uploadImageAsync: Deferred<SjsdPayload<String?>?>? = null
    var saveRecordAsync: Deferred<PayloadResult?>? = null
    var workDurationAsync: Deferred<SjsdPayload<TotalDurationBean?>?>? = null

    private var isPickPassenger = false
    private var isArrivePoint = false
    private var passengerId = ""
    /**
     * Receives screen-off, screen-on and user-present broadcasts while the service lives.
     */
    private var mOnepxReceiver: OnePixelReceiver? = null

    /**
     * A failed foreground promotion is only logged, and START_STICKY asks the system to recreate
     * the service after killing it.
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        try {
            startForeground()
        } catch (e: Exception){
            e.printStackTrace()
        }
        return START_STICKY
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun startForeground() {
        // Below Android O no channel exists, so an empty Notification is used under
        // NOTIFICATION_ID and CustomService is started alongside.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            startForeground(
                NOTIFICATION_ID, Notification()
            )
            startService(Intent(this, CustomService::class.java))
        } else {
            createNotification()
        }
    }



    /**
     * 创建前台服务通知
     */
    private fun createNotification() {
        // Channel and notification are built only on the first call; later calls reuse the cached
        // notification.
        if (notification == null) {
            val mNotificationManager = getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
            //只在Android O之上需要渠道
            val notificationChannel = NotificationChannel(
                CHANNEL_ID_SERVICE_RUNNING, TAG, NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            mNotificationManager.createNotificationChannel(
                notificationChannel
            )
            // Tapping the notification sends a broadcast to NotificationClickReceiver instead of
            // opening an activity directly.
            val pendingIntent = PendingIntent.getBroadcast(
                this, 0,
                Intent(this, NotificationClickReceiver::class.java), 0
            )
            val builder: Notification.Builder =
                Notification.Builder(
                    applicationContext, CHANNEL_ID_SERVICE_RUNNING
                )
            notification = builder.setSmallIcon(R.mipmap.logo) //设置图标
                .setContentIntent(pendingIntent) //设置通知的点击行为
                .setContentTitle(
                    getString(R.string.app_name) + "正在运行中"
                ) //设置通知的标题
                .build()
        }
        // Runs on every call, cached or not, so each onStartCommand promotes the service to the
        // foreground again.
        startForeground(1, notification)
    }


    override fun onCreate() {
        super.onCreate()
        // EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBusProvider.getInstance().isRegistered(this)) {
            EventBusProvider.getInstance().register(this)
        }
        // Connects only if a user is logged in; the token travels as a query parameter and this
        // service receives the socket callbacks through IReceiveMessage.
        checkLogin({
            var url = "${Constant.SJSD_DYNAMIC_WS}?Authorization=${Store.getInstance().token}"
            WebSocketManager.getInstance().init(url, this)
        })
        audioRecorder = AudioRecorder.getInstance()
        // The path is stored before the upload starts, so a failed or offline upload can be
        // retried later by NetReceiver from Store.
        audioRecorder?.setMergeFormatListener(object : MergeFormatListener {
            override fun mergeSuccess(filePath: String) {
                //成功后保存录音路径，记录联网失败上传录音
                Store.getInstance().saveRecordPath(filePath)
                uploadRecordFile(File(filePath))
            }
        })
        // ViewModelProvider accepts the service because it implements ViewModelStoreOwner; the
        // store is cleared in onDestroy.
        cosProvider = ViewModelProvider(this).get(CosSerivceProvider::class.java)
        registerNetReceiver()
        registerOnePixelReceiver()
        startGuardService()
        // Promoting to the foreground already in onCreate meets the startForegroundService
        // requirement as early as possible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotification()
        }
    }

    private fun registerNetReceiver() {
        netReceiver = NetReceiver()
        val intentFilter = IntentFilter()
        //监听网络
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // Every connectivity change, including loss of network, reaches NetReceiver, which checks
        // itself whether the network is usable.
        registerReceiver(netReceiver, intentFilter)
    }

    private fun registerOnePixelReceiver() {
        mOnepxReceiver = OnePixelReceiver()
        val homeFilter = IntentFilter()
        homeFilter.addAction(Intent.ACTION_SCREEN_OFF)
        homeFilter.addAction(Intent.ACTION_SCREEN_ON)
        homeFilter.addAction(Intent.ACTION_USER_PRESENT)
        registerReceiver(mOnepxReceiver, homeFilter)
    }

    fun startGuardService(){
        val intent = Intent()
        intent.setClass(this,GuardService::class.java)
        startService(intent)
    }

    /**
     * Uploads the file, and only on success deletes it locally and records it with saveRecord; a
     * missing file returns at once, which turns NetReceiver retries into no-ops once a previous
     * upload has deleted the file.
     */
    private fun uploadRecordFile(file: File){
        if (!file.exists()) {
            return
        }
        val fileType= "audio"
        // The whole file is sent as one multipart part under the form field "file", with "audio"
        // passed as the file type.
        val requestFile: RequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val body: MultipartBody.Part = MultipartBody.Part.createFormData("file", file.name, requestFile)
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // Cancelling the previous upload first means only the most recent upload can
                // complete.
                uploadImageAsync?.let { cancelByActive(it) }
                val result = withContext(Dispatchers.IO){
                    val sjsdService = SjsdApi.getFastSjsdService()
                    uploadImageAsync = sjsdService?.uploadFile(body,fileType)
                    uploadImageAsync?.await()
                }
                println("uploadRecordFile--------------->$result")
                if (isOk(result)) {
                    println("上传录音文件到服务器成功~")
                    // Server-side name is the file type plus the local name, e.g. a local
                    // rec42.wav is saved as audio/rec42.wav.
                    var fileName="$fileType/${file.name}"
                    println("fileName--------------->$fileName")
                    file.delete()
                    saveRecord(fileName)
                } else {
                    println("上传录音文件到服务器成功~")
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                toastError(getErrorMessage(e).toString())
            }
        }
    }

    /**
     * Links an uploaded file name to recordOrderId through the second service, reports the outcome
     * with a toast and swallows all exceptions.
     */
    internal fun saveRecord(fileName: String?){
        GlobalScope.launch(Dispatchers.Main) {
            try {
                saveRecordAsync?.let { cancelByActive(it) }
                val result = withContext(Dispatchers.IO){
                    val sjsdService = SjsdApi.getFastSjsdService1()
                    saveRecordAsync = sjsdService?.saveRecordAsync(fileName,recordOrderId)
                    saveRecordAsync?.await()
                }
                println("上传录音到服务器-----------------saveRecord------------------------>$result")
                if (isOk(result)) {
                    ToastUtil.showSuccessToast("保存录音记录到服务器成功！")
                    println("保存录音记录到服务器成功！")
                } else {
                    ToastUtil.showErrorToast( "保存录音记录到服务器失败！")
                    println("保存录音记录到服务器失败！")
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reports immediately, then schedules the next report in 1000*60*3 = 180000 ms; removing
     * pending messages first keeps only one timer pending, so repeated work events do not stack
     * reports.
     */
    private fun reportWorkDuration(){
        reportWorkDurationAnsy()
        mHandler.removeCallbacksAndMessages(null)
        mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT,1000L*60*3)
    }

    /**
     * Only fires the request: the response is awaited but never examined, and errors are only
     * logged.
     */
    private fun reportWorkDurationAnsy(){
        GlobalScope.launch(Dispatchers.Main) {
            try {
                workDurationAsync?.let { cancelByActive(it) }
                withContext(Dispatchers.IO){
                    workDurationAsync = SjsdApi.getFastSjsdService()?.workDurationAsync()
                    workDurationAsync?.await()
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                getErrorMessage(e)
            }
        }
    }

    /**
     * 启动高精度定位
     */
    private fun initLocation() {
        // The client is configured once: high accuracy mode, address lookup, a 30000 ms HTTP
        // timeout, location cache on and Wi-Fi scanning off.
        if (mlocationClient == null) {
            mlocationClient = AMapLocationClient(appContext)
            val option = AMapLocationClientOption()
            mlocationClient?.setLocationListener(this)
            option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            //是否返回地址信息
            option.isNeedAddress = true
            option.setHttpTimeOut(30000)
            option.isLocationCacheEnable = true
            option.isWifiScan = false
            mlocationClient?.setLocationOption(option)
        }
        // Updates start only while working, so a rest state leaves the configured client idle.
        if (!isRest){
            mlocationClient?.startLocation()
        }
    }

    /**
     * Applies the latest trip state; rest stops location, the report timer and the socket, while
     * work reconnects the socket and restarts location and reporting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: ResponseServiceBean) {
        isPickOrder = bean.isPickOrder
        passengerId = bean.passengerId ?: ""
        orderId = bean.orderId
        isRest = bean.isRest
        isPickPassenger = bean.isPickPassenger
        isArrivePoint = bean.isArrivePoint
        println("   onEvent -- ResponseServiceBean --   isPickOrder ==$isPickOrder isPickOrder == ${isPickPassenger} passengerId ==$passengerId   orderId ==$orderId   isRest ==$isRest")
        if (isRest){
            mlocationClient?.stopLocation()
            mHandler.removeCallbacksAndMessages(null)
            this@SjsdDriverService.close()
        } else{
            checkLogin({
                var url = "${Constant.SJSD_DYNAMIC_WS}?Authorization=${Store.getInstance().token}"
                WebSocketManager.getInstance().init(url, this)
            })
            initLocation()
            reportWorkDuration()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioEvent(audioStatus: AudioStatus) {
        // Status 0 starts recording for the given order, 1 stops it, and any other value is
        // ignored.
        when (audioStatus.status) {
            0 -> startRecord(audioStatus.orderId)
            1 -> stopRecord()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebServiceStatusEvent(webServiceStatus: WebServiceStatus) {
        // A false status closes the WebSocket but leaves the service itself running.
        if (!webServiceStatus.status) {
            this.close()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseEvent(status: Boolean) {
        if (status) {
            this.close()
        }
    }

    private fun stopRecord() {
        audioRecorder?.stopRecord(SjsdApplication.getInstance())
    }

    /**
     * Recording starts only when the recorder is idle and the order id is non-empty; otherwise the
     * states are just logged.
     */
    private fun startRecord(orderId: String?) {
        recordOrderId = orderId
        if (audioRecorder?.status == AudioRecorder.Status.STATUS_NO_READY&& !orderId.isNullOrEmpty()) {
            audioRecorder?.createDefaultAudio(orderId)
            audioRecorder?.startRecord(SjsdApplication.getInstance(), null)
        }else{
            println("startRecord ===startRecord===startRecord---开始录音报错了audioRecorder?.getStatus()--${audioRecorder?.status}")
            println("startRecord ===startRecord===startRecord---开始录音报错了AudioRecorder.Status.STATUS_NO_READY--${AudioRecorder.Status.STATUS_NO_READY}")
            println("startRecord ===startRecord===startRecord---开始录音报错了!orderId.isNullOrEmpty()--${!orderId.isNullOrEmpty()}")
        }
    }

    /**
     * The connection check runs on the executor thread when the task executes, so a message queued
     * while connected can still be dropped if the link fails first.
     */
    fun send(message: String) {
        executorService.submit {
            if (isConnected) {
                try {
                    WebSocketManager.getInstance().sendMessage(message)
                    println("WebSocket数据发送---------------------------------------------------------------->$message")
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Pending requests are cancelled before the socket closes; shutdown still lets already queued
     * sends run but accepts no new ones.
     */
    override fun onDestroy() {
        super.onDestroy()
        mlocationClient?.stopLocation()
        mlocationClient?.onDestroy()
        mlocationClient = null
        workDurationAsync?.let { cancelByActive(it) }
        saveRecordAsync?.let { cancelByActive(it) }
        uploadImageAsync?.let { cancelByActive(it) }
        this.close()
        executorService.shutdown()
        viewModelStore.clear()
        EventBusProvider.getInstance()
            .unregister(this)
        handle.removeCallbacksAndMessages(null)
        mHandler.removeCallbacksAndMessages(null)
        // Both receivers were registered in onCreate, so they are unregistered here exactly once.
        unregisterReceiver(netReceiver)
        unregisterReceiver(mOnepxReceiver)
        // Announces the service's end to any receiver listening for ACTION.
        sendBroadcast(Intent(ACTION))
    }


    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    fun close() {
        WebSocketManager.getInstance().close()
    }

    /**
     * Nothing here posts to this handler; onDestroy only clears it.
     */
    var handle: Handler = Handler()



    /**
     * Created on the main thread, so the no-argument Handler uses the main looper; each
     * MESSAGE_WHAT calls reportWorkDuration, which schedules the next one, and the loop ends once
     * isRest is true or the callbacks are removed.
     */
    private val mHandler: Handler = object : Handler() {

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MESSAGE_WHAT -> {
                    if (!isRest){
                        reportWorkDuration()
                    }
                }
            }
        }
    }


    /**
     * An errorCode of 0 marks a successful fix; any other code is only logged and nothing is sent.
     */
    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        if (aMapLocation != null) {
            println("定位成功---------------------------->${aMapLocation.errorCode}")
            if (aMapLocation.errorCode == 0) {
                Store.getInstance().saveCurrentPlace(aMapLocation.aoiName)
                if (isPickOrder){
                    // Trip distance accumulates only after pickup: the distance from the last
                    // stored point to this fix is converted by AMapUtil.getDistanceKilometre and
                    // added to the stored total, kept to three decimals, e.g. 2.5 plus 0.12 gives
                    // 2.62.
                    if (isPickPassenger){
                        val mlat: Double = aMapLocation.latitude
                        val mlng: Double = aMapLocation.longitude
                        val latlng = LatLng(mlat, mlng)
                        val lastDriverActualLat = Store.getInstance().lastLatLng
                        // Identical points are compared via toString, so a repeated fix adds no
                        // distance, and the first fix after a cleared Store only seeds lastLatLng.
                        if (lastDriverActualLat != null && lastDriverActualLat.toString() != latlng.toString()){
                            val distance = DrivingRouteOverlay.calculateDistance(lastDriverActualLat, latlng)//之间距离
                            val distanceKilometre = AMapUtil.getDistanceKilometre(distance)
                            println("当前点和上一个点之间的距离差--------------->$distanceKilometre")
                            val lastDriverActualDistance = Store.getInstance().driverActualDistance
                            println("lastDriverActualDistance--------------->$lastDriverActualDistance")
                            var actualDistance =DateUtil.saveThreeDecimalsToFloat(lastDriverActualDistance+distanceKilometre)
                            println("司机目前已行驶真实距离--------------->$actualDistance")
                            Store.getInstance().saveDriverActualDistance(actualDistance)
                        }
                        // The stored point changes only when it is missing or differs from the new
                        // fix.
                        if (lastDriverActualLat == null){
                            Store.getInstance().saveLastLatLng(latlng)
                        } else if (lastDriverActualLat.toString() != latlng.toString()){
                            Store.getInstance().saveLastLatLng(latlng)
                        }
                    }
                    // Message type follows a priority: 11 after pickup, 13 on arrival before
                    // pickup, otherwise 4 while heading to the passenger.
                    val type = if (isPickPassenger) {
                        11
                    } else if (isArrivePoint) {
                        13
                    } else {
                        4
                    }
                    // Types 11 and 13 carry the driver id and accumulated distance; type 4 carries
                    // only passenger, order and position.
                    val data: Any = if (isPickPassenger){
                        DriverActualDistance(
                            Store.getInstance().user?.id,
                            passengerId,
                            orderId,
                            aMapLocation.longitude,
                            aMapLocation.latitude,
                            Store.getInstance().driverActualDistance.toString()
                        )
                    } else if (isArrivePoint){
                        DriverActualDistance(
                            Store.getInstance().user?.id,
                            passengerId,
                            orderId,
                            aMapLocation.longitude,
                            aMapLocation.latitude,
                            Store.getInstance().driverActualDistance.toString()
                        )
                    } else {
                        DriverToPassenger(
                            passengerId,
                            orderId,
                            aMapLocation.longitude,
                            aMapLocation.latitude
                            )
                    }
                    send(objectToJson(RequestEvent(type, data)))
                } else if (Constant.REPORT_LONLAT_AREA == 1){
                    send(objectToJson(RequestEvent(1,
                    DriverLocation(Store.getInstance().user?.id, aMapLocation.longitude, aMapLocation.latitude))))
                } else if (Constant.REPORT_LONLAT_AREA == 2){
                    send(objectToJson(RequestEvent(1,
                    DriverLocation(Store.getInstance().user?.id, 119.408117, 30.878349))))
                }  else if (Constant.SELECT_LONGITUDE != null && Constant.SELECT_LATITUDE != null){
                    send(objectToJson(RequestEvent(1,
                    DriverLocation(Store.getInstance().user?.id, Constant.SELECT_LONGITUDE!!, Constant.SELECT_LATITUDE!!))))
                }
            } else {
                println("定位失败------------------------------->${aMapLocation.errorCode}")
            }
        }
    }




    companion object {
        val TAG = SjsdDriverService::class.java.simpleName
        const val ACTION = "com.torridex.driving.driver.CONNECT_SERVICE"
        private const val CHANNEL_ID_SERVICE_RUNNING = "CHANNEL_ID_SERVICE_RUNNING"
        const val NOTIFICATION_ID = 1314
        const val MESSAGE_WHAT = 1001

        /**
         * From Android O on, startForegroundService is required, and the service answers it by
         * promoting itself in onCreate.
         */
        fun start(context: Activity) {
            val intent = Intent()
            intent.setClass(context, SjsdDriverService::class.java)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                context.startService(intent)
            } else {
                context.startForegroundService(intent)
            }
        }

        fun stop(context: Activity) {
            val intent = Intent()
            intent.setClass(context, SjsdDriverService::class.java)
            context.stopService(intent)
        }
    }

    /**
     * Owned by this service alone and cleared in onDestroy, which releases the CosSerivceProvider
     * view model.
     */
    override val viewModelStore: ViewModelStore = ViewModelStore()

    override fun onConnectSuccess() {
        println("你的设备已连接！")
        isConnected = true
    }

    override fun onConnectFailed() {
        isConnected = false
        println("你的设备已断开，请检查设备！")
    }

    /**
     * A server close ends the session: the user is cleared and LoginActivity opens in a new task,
     * which a non-activity context needs to start an activity.
     */
    override fun onClose() {
        isConnected = false
        WebSocketManager.getInstance().close()
        clearUser()
        com.torridex.driving.driver.util.appContext.startActivity(Intent(appContext, LoginActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
    }

    override fun onClosing() {
    }

    /**
     * Every incoming message is republished unchanged on EventBus as a ResponseEvent with code
     * 102.
     */
    override fun onMessage(message: String) {
        println("接收到的信息--------------------->$message")
        EventBusProvider.getInstance().post(ResponseEvent(102, message))
    }

    /**
     * On each connectivity change with usable network, retries uploading the stored recording path
     * if it is non-empty.
     */
    inner class NetReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (GlobalUtil.isNetEnabled(context)) {
                val recordPath = Store.getInstance().recordPath
                if (recordPath.isNotEmpty()) {
                    // 上传录音文件到服务器
                    recordPath.let { recordPath ->
                        val file =
                            File(recordPath)
                        uploadRecordFile(file)
                    }
                }
            }
        }
    }
}
