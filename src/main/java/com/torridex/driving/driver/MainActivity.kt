/*
 * The driver's home screen: it hosts a workbench fragment and a welcome/registration fragment in
 * one container and switches between them according to the user's verifyStatus. That status is
 * first taken from the stored user and then refreshed from the server on every resume. Around this
 * it prompts for permissions on first start and initialises the push and crash SDKs. It also
 * checks for app updates and starts the APK download, shows the QR-code dialog, and reacts to
 * pushed order events. beforeSetContentView registers with EventBus, and onDestroy unregisters it,
 * along with the network receiver, the notification and the dialog.
 */
package com.torridex.driving.driver

import android.app.Dialog
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.KeyEvent
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cn.jpush.android.api.JPushInterface
import com.mob.MobSDK
import com.permissionx.guolindev.PermissionX
import com.torridex.driving.driver.base.BaseActivity
import com.torridex.driving.driver.bean.AllPermissionsAllGranted
import com.torridex.driving.driver.bean.ConfigEntity
import com.torridex.driving.driver.bean.ListenerStatus
import com.torridex.driving.driver.bean.OrderInfoBean
import com.torridex.driving.driver.bean.PayloadResult
import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.bean.UserBean
import com.torridex.driving.driver.bean.VersionBean
import com.torridex.driving.driver.constant.Constant
import com.torridex.driving.driver.home.WelcomeToDriverFragment
import com.torridex.driving.driver.home.WorkBenchFragment
import com.torridex.driving.driver.interfaces.OnDisMissListener
import com.torridex.driving.driver.util.AudioFocusManager
import com.torridex.driving.driver.util.CommDialogUtils
import com.torridex.driving.driver.util.GlobalUtil
import com.torridex.driving.driver.util.GpsUtil
import com.torridex.driving.driver.util.PlayLocalAudioUtil
import com.torridex.driving.driver.util.Store
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.checkLogin
import com.torridex.driving.driver.util.isOk
import com.torridex.driving.driver.util.loge
import com.torridex.driving.driver.util.toastWarn
import com.torridex.driving.driver.webservice.EventBusProvider
import com.torridex.driving.driver.webservice.NetworkConnectChangedReceiver
import com.torridex.driving.driver.webservice.ResponseEvent
import com.torridex.driving.driver.webservice.SjsdDriverService
import com.torridex.driving.driver.widget.CommTitleView
import com.tencent.bugly.crashreport.CrashReport
import io.dcloud.H58D4092F.dialogfragment.AuthorizeDialogFragment
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 首页
 */
class MainActivity : BaseActivity() {

    /**
     * Created or restored in initView, and told the check state by setFragments, showFragments and
     * the status updates.
     */
    private var welcomeToDriverFragment: WelcomeToDriverFragment? = null
    var workBenchFragment: WorkBenchFragment? = null

    /**
     * Filled in initView, so index 0 is the workbench and index 1 is the welcome page; showIndex
     * and hideIndex are positions in this list.
     */
    private val fragments by lazy {
        arrayListOf<Fragment>()
    }

    /**
     * With the defaults 1 and 0, the welcome page is shown and the workbench is hidden until a
     * status or intent says otherwise.
     */
    private var showIndex = 1//首页碎片显示
    private var hideIndex = 0//首页隐藏页

    /**
     * Passed to welcomeToDriverFragment.showCheckResult whenever the visible page is recommitted.
     */
    private var isChecking: Boolean = false//是否是审核中

    private var endListenAnsy : Deferred<PayloadResult?>?= null

    /**
     * Handles of in-flight requests; the ones listed in cancelRequest are cancelled there through
     * cancelByActive.
     */
    var userInfoAnsy: Deferred<SjsdPayload<UserBean?>>? = null
    private var orderStatusAnsy: Deferred<SjsdPayload<OrderInfoBean>?>? = null

    /**
     * Built once and then reused by openQRCode; onDestroy dismisses it and clears the field.
     */
    var qrcodeDialog: Dialog? = null//扫码弹窗

    private var orderInfoAnsy: Deferred<SjsdPayload<OrderInfoBean>?>? = null
    var confirmSmsAsync: Deferred<PayloadResult?>? = null

    var configInfoAsync: Deferred<SjsdPayload<ConfigEntity?>?>? = null

    var updateVersionAsync: Deferred<SjsdPayload<VersionBean?>?>? = null

    var downLoadDialog: Dialog? = null

    /**
     * Stays null until registerNetChangeReceiver runs, which lets onDestroy unregister only a
     * receiver that was actually registered.
     */
    private var mReceiver: NetworkConnectChangedReceiver? = null

    /**
     * The null check keeps a second call from registering a second receiver for
     * CONNECTIVITY_ACTION.
     */
    private fun registerNetChangeReceiver() {
        if (mReceiver == null) {
            val filter = IntentFilter()
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            mReceiver = NetworkConnectChangedReceiver()
            registerReceiver(mReceiver, filter)
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        registerNetChangeReceiver()

        //接受intent的数据
        val bundle = intent?.getBundleExtra("bundle")
        // The fallback values equal the field defaults, so a bundle without these keys still shows
        // the welcome page with isChecking false.
        bundle?.let {
            showIndex = it.getInt("show_index", 1)
            hideIndex = it.getInt("hide_index", 0)
            isChecking = it.getBoolean("work_ischecking", false)
        }

        // Both fragments must exist before setFragments, and openQRCode relies on
        // workBenchFragment being non-null after this. After a recreation the restored ones are kept.
        workBenchFragment = supportFragmentManager.findFragmentByTag(WorkBenchFragment::class.java.simpleName) as? WorkBenchFragment ?: WorkBenchFragment()
        welcomeToDriverFragment = supportFragmentManager.findFragmentByTag(WelcomeToDriverFragment::class.java.simpleName) as? WelcomeToDriverFragment ?: WelcomeToDriverFragment()

        // This order of adds fixes the indexes that setDriverStatus and onNewIntent write into
        // showIndex and hideIndex, so the order must not change.
        fragments.add(workBenchFragment!!)
        fragments.add(welcomeToDriverFragment!!)

        setFragments()

        //右上角图标的点击事件处理
        findViewById<CommTitleView>(R.id.comm_title_view).setRightIconClickListener(MainActivityRightIconClickListener(this@MainActivity))
        // On first start only the permission tip is shown, and the flag is cleared at once, so the
        // tip appears once whatever the user answers. The SDK setup that PrivacyAgree performs is
        // then left to onEvent(AllPermissionsAllGranted).
        if (Store.instance.isFirstStart) {
            showPermissionTipDialog()
            Store.instance.isFirstStart = false
        } else {
            PrivacyAgree()
        }
    }

    /**
     * Later calls reopen the same dialog. Each call also asks the workbench to start listening
     * with true.
     */
    private fun openQRCode() {
        if (qrcodeDialog != null) {
            qrcodeDialog?.show()
        } else {
            qrcodeDialog = CommDialogUtils.instance.showQrcodeDialog(this)
            qrcodeDialog?.show()
        }
        workBenchFragment!!.startListener(true)
    }


    /**
     * Public entry point for location permissions, which opens the QR dialog only when every
     * permission in Constant.addressPermission is granted. This is separate from the private
     * overload, which asks for Constant.needPermissions.
     */
    fun requestSjsdPermissions() {
        PermissionX.init(this)
            .permissions(Constant.addressPermission.toList())
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(deniedList, "获取位置信息依赖定位权限", "知道了")
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, "本次功能需要通过定位权限才能使用", "去设置")
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    openQRCode()
                } else {
                    showErrorToast("缺少定位权限，去设置里打开吧~")
                }
            }
    }

    /**
     * On confirm, the storage and location request runs only on API 23 and above, the level at
     * which runtime permissions exist; EmptyTipAction handles the other button.
     */
    private fun showPermissionTipDialog() {
        val messageText = "下载APK需要获取存储权限;获取位置信息需要定位权限，是否同意APP获取存储和定位权限？"
        CommDialogUtils.instance
            .showCustomTipDialog(
                this@MainActivity,
                messageText,
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestSjsdPermissions(this@MainActivity)
                    }
                },
                EmptyTipAction())
    }

    /**
     * Runs on every start except the first: it sets up push and crash reporting and binds the push
     * alias to the stored user's id, which is null when no user is stored.
     */
    private fun PrivacyAgree() {
        //极光推送
        initPushSDK()
        //Bugly
        CrashReport.initCrashReport(this@MainActivity, "YOUR_BUGLY_APP_ID", false)
        val user = Store.instance.user
        JPushInterface.setAlias(this@MainActivity, 1, user?.id)
    }

    /**
     * Debug mode is set before init, and the Mob SDK is told that the privacy policy was accepted.
     */
    private fun initPushSDK() {
        JPushInterface.setDebugMode(true)
        JPushInterface.init(this@MainActivity)
        MobSDK.submitPolicyGrantResult(true, null);
    }

    /**
     * Shown through the activity's platform fragmentManager, not the support one. Of the four
     * callbacks, only the submit click acts, and only on API 23 and above.
     */
    fun showAuthorizeDialogFragment(activity: FragmentActivity?) {
        val authorizeDialogFragment = AuthorizeDialogFragment()
        authorizeDialogFragment.show(activity?.fragmentManager, "dialogment")
        authorizeDialogFragment.setOnDisMissListener(object : OnDisMissListener {
            override fun OnDisMiss() {
            }

            override fun OnShowing() {
            }

            override fun OnSubmitClick() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestSjsdPermissions(activity)
                }
            }

            override fun OnCloseClick() {
            }
        })
    }

    /**
     * Requests Constant.needPermissions. Whatever the result, GrantResultAction receives
     * allGranted, and then GPS is checked. The empty block means nothing further happens when GPS
     * is already on.
     */
    private fun requestSjsdPermissions(activity: FragmentActivity?) {
        PermissionX.init(activity)
            .permissions(Constant.needPermissions.toList())
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(deniedList, "存储权限依赖存储权限", "知道了")
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, "本次功能需要通过存储权限才能使用", "去设置")
            }
            .request { allGranted, grantedList, deniedList ->
                GrantResultAction(allGranted)()
                //检查GPS是否打开
                checkLocationEnable(activity) {
                }
            }
    }

    /**
     * When GPS is off, a non-cancelable dialog offers OpenGpsConfirm or OpenGpsCancel; block runs
     * only when GPS is already on.
     */
    private fun checkLocationEnable(activity: FragmentActivity?, block: () -> Unit) {
        if (!GpsUtil.isOPen(activity)) {
            CommDialogUtils.instance.showCommonDialog(this,
                getString(R.string.open_gps), cancelable = false, confirm = OpenGpsConfirm, cancel = OpenGpsCancel)
        } else {
            block()
        }
    }

    /**
     * Repeats the PrivacyAgree setup, for the first-start path where that setup was skipped in
     * initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(allPermissionsAllGranted: AllPermissionsAllGranted) {
        if (allPermissionsAllGranted.allGranted) {
            initPushSDK()
            CrashReport.initCrashReport(this@MainActivity, "YOUR_BUGLY_APP_ID", false)
            val user = Store.instance.user
            JPushInterface.setAlias(this@MainActivity, 1, user?.id)
        } else {
            println("-------APP缺少权限---------")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onListenerStatusEvent(listenerStatus: ListenerStatus) {
        listenerStatus.listening
    }

    override fun initData() {
    }

    override fun bindListener() {
        super.bindListener()
    }

    /**
     * The keep-screen-on flag is added on each resume. Inside the checkLogin block the cached user
     * sets the page first, and then a fresh fetch may change it. The update check runs on every
     * resume outside that block.
     */
    override fun onResume() {
        //设置屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onResume()
        checkLogin({
            val user = Store.instance.user
            if (user != null) {
                setDriverStatus(user)
                welcomeToDriverFragment?.run {
                    setCheckStatus(user.verifyStatus)
                }
            }
            getUserInfo()
        })

        getUpdateVersion()
    }

    private fun getUpdateVersion() {
        GlobalScope.launch(Dispatchers.Main) {
            requestUpdateVersion()
        }
    }

    /**
     * Example: type 1 with versionCode "12" against appVersionCode 11 opens the dialog, while "11"
     * does nothing. A versionCode that is not numeric throws from toInt.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun setUpdateVersion(versionBean: VersionBean, url: String) {
        //有新版本才显示
        if (versionBean.type == 1 && versionBean.versionCode.toInt() > GlobalUtil.appVersionCode) {
            updateVersion(versionBean.version, versionBean.isForce, url, versionBean.content)
        }
    }

    private var updateVersionDialog: Dialog? = null
    /**
     * A new dialog is built only when none exists or the previous one is no longer showing, so
     * repeated resumes do not stack update dialogs. A force value of 1 marks the update as forced.
     */
    private fun updateVersion(updateVersion: String, force: Int, downURL: String, content: String?) {
        if (updateVersionDialog == null) {
            updateVersionDialog = CommDialogUtils.instance.showUpdateDialog(
                this,
                force == 1, "V$updateVersion", content
            ) {

                showCheckNotification(downURL, updateVersion)
            }
        } else {
            if (!updateVersionDialog!!.isShowing) {
                updateVersionDialog = CommDialogUtils.instance.showUpdateDialog(
                    this,
                    force == 1, "V$updateVersion", content
                ) {
                    showCheckNotification(downURL, updateVersion)
                }
            }
        }
    }

    /**
     * When notifications are disabled, the user is sent to settings; cancelling runs the update
     * check again, which can bring the update dialog back. Any exception while starting the
     * download becomes a warning toast.
     */
    private fun showCheckNotification(installPkgUrl: String, updateVersion: String) {
        val isOpen = GlobalUtil.checkNotifySetting(this)
        if (!isOpen) {
            CommDialogUtils.instance.showCommonDialog(this, getString(R.string.open_notification),
                confirm = { jumpToOpenNotifica() }, cancel = { getUpdateVersion() })
        } else {
            try {
                downLoadApk(installPkgUrl, updateVersion)
            } catch (e: Exception) {
                e.printStackTrace()
                toastWarn("下载地址错误...")
            }
        }
    }

    /**
     * The dialog receives a DownloadApk built from the version and URL, and the reference is kept
     * in downLoadDialog.
     */
    private fun downLoadApk(apkUrl: String, updateVersion: String) {
        downLoadDialog = CommDialogUtils.instance.showDownloadApkDialog(this,
            DownloadApk(this,updateVersion,apkUrl))
    }

    private var mNotificationManager: NotificationManager? = null
    /**
     * Set only by initNotification, so reading either of these before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBuilder: NotificationCompat.Builder
    private lateinit var notification: Notification

    fun transform(mSavePath: String, intent: Intent): Uri {
        val apkFile = File(mSavePath)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val contentUri =
                FileProvider.getUriForFile(this, "com.torridex.driving.driver.fileProvider",
                    apkFile)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            contentUri
        } else {
            Uri.fromFile(apkFile)
        }
    }

    /**
     * The channel id is the package name, which is the same id that jumpToOpenNotifica passes as
     * EXTRA_CHANNEL_ID. The notification starts at 0 of 100 progress.
     */
    private fun initNotification() {
        mNotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(applicationInfo.packageName,
                "Primary Channel", NotificationManager.IMPORTANCE_DEFAULT)
            mNotificationManager?.createNotificationChannel(channel)
            mBuilder = NotificationCompat.Builder(this, applicationInfo.packageName)
        } else {
            mBuilder = NotificationCompat.Builder(this)
        }
        mBuilder.setContentTitle("正在下载").setSmallIcon(R.mipmap.logo)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.logo))
            .setPriority(NotificationCompat.PRIORITY_MAX).setAutoCancel(false)
            .setVibrate(longArrayOf(0)).setSound(null).setContentText("下载进度:0%")
            .setProgress(100, 0, false)
        notification = mBuilder.build()
    }

    /**
     * API 26 and above opens the channel's notification settings, and API 21 to 25 uses the legacy
     * extras. If starting the first intent fails, the app-details screen is tried, and a second
     * failure is only printed.
     */
    private fun jumpToOpenNotifica() {
        val intent = Intent()
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, applicationInfo.packageName)
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("app_package", packageName)
                    intent.putExtra("app_uid", applicationInfo.uid)
                }
            }
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.putExtra("package", packageName)
                intent.data = Uri.fromParts("package", packageName, null)
                startActivity(intent)
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }
    }

    /**
     * Mapping: 0 shows the welcome page without the check state; 1, 3 and 4 show the welcome page
     * with the check state; 2 shows the workbench; 5 and any other value change nothing. Each
     * branch recommits only when the state differs. Example: status 2 with showIndex 1 sets
     * showIndex 0 and hideIndex 1, then switches.
     */
    private fun setDriverStatus(it: UserBean) {
        //判断用户状态证件类型【0-未认证，1-验证中，2-验证成功，3-验证失败，4-失败修改提交，5-失败未提交】
        when (it.verifyStatus) {
            0 -> {
                //注册流程开始
                if (showIndex != 1 || isChecking) {
                    showIndex = 1
                    hideIndex = 0
                    isChecking = false
                    showFragments()
                }
            }
            1 -> {
                //审核中
                if (showIndex != 1 || !isChecking) {
                    showIndex = 1
                    hideIndex = 0
                    isChecking = true
                    showFragments()
                }
            }
            2 -> {
                //驾驶员证件的信息
                if (showIndex != 0) {
                    showIndex = 0
                    hideIndex = 1
                    showFragments()
                }
            }
            3 -> {
                //审核中
                if (showIndex != 1 || !isChecking) {
                    showIndex = 1
                    hideIndex = 0
                    isChecking = true
                    showFragments()
                }
            }
            4 -> {
                //审核中
                if (showIndex != 1 || !isChecking) {
                    showIndex = 1
                    hideIndex = 0
                    isChecking = true
                    showFragments()
                }
            }
        }
    }

    /**
     * The request runs in a GlobalScope coroutine on the main dispatcher through requestUserInfo.
     */
    private fun getUserInfo() {
        GlobalScope.launch(Dispatchers.Main) {
            requestUserInfo()
        }
    }

    /**
     * 设置获取到的用户信息
     */
    fun getUserInfoResult(it: SjsdPayload<UserBean?>) {
        if (it.isOk()) {
            // The page follows the fresh status (setDriverStatus skips what would not change). The
            // stored user is no reference: the workbench stores the same reply, often first.
            it.data?.run {
                setDriverStatus(this)
                welcomeToDriverFragment?.setCheckStatus(verifyStatus)
            }
            // When the reply is ok but data is null, the stored user becomes null.
            Store.instance.user = it.data
            // Only a value with exactly three parts is used, and its third part is the district.
            // Example: "A,B,C" stores "C" and requests its config; "A,B" stores nothing and
            // requests nothing.
            val split = it.data?.areaNames?.split(",")
            split?.let {
                if (it.size == 3) {
                    val cityDistrict = split[2]
                    Store.instance.cityDistrict = cityDistrict
                    //请求配置信息
                    getConfigInfo(cityDistrict)
                }
            }
        }
    }

    /**
     * Logs the district and then runs GetConfigInfo for it in a main-dispatcher GlobalScope
     * coroutine.
     */
    private fun getConfigInfo(cityDistrict: String) {
        loge("TAG", "   cityDistrict ==" + cityDistrict)
        GlobalScope.launch(Dispatchers.Main) {
            GetConfigInfo(this@MainActivity, cityDistrict)()
        }
    }


    private fun setFragments() {
        val transaction = supportFragmentManager.beginTransaction()
        // The isAdded check skips fragments that were restored after recreation, which keeps them
        // from being added to the container twice.
        fragments.forEach { fragment ->
            fragment?.takeIf { !it.isAdded }?.let {
                transaction.add(R.id.fl_contain, it, it.javaClass.simpleName) //添加碎片
            }
        }
        // Fragments are added once, tagged by class name, and later switches only show or
        // hide them. commitAllowingStateLoss keeps the commit from throwing after the state has
        // been saved.
        transaction.show(fragments[showIndex]).hide(fragments[hideIndex]).commitAllowingStateLoss() //隐藏别的页面,展示当前的页面
        welcomeToDriverFragment?.showCheckResult(isChecking)
    }

    /**
     * Only shows and hides, so it expects setFragments to have added both fragments already.
     */
    private fun showFragments() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.show(fragments[showIndex]).hide(fragments[hideIndex]).commitAllowingStateLoss() //隐藏别的页面,展示当前的页面
        welcomeToDriverFragment?.showCheckResult(isChecking)
    }

    /**
     * Cancels the stored handles through cancelByActive; handles that are still null are skipped.
     */
    override fun cancelRequest() {
        userInfoAnsy?.run {
            cancelByActive()
        }
        orderStatusAnsy?.run {
            cancelByActive()
        }

        orderInfoAnsy?.run {
            cancelByActive()
        }
        confirmSmsAsync?.run {
            cancelByActive()
        }

        configInfoAsync?.run {
            cancelByActive()
        }

        endListenAnsy?.run {
            cancelByActive()
        }
    }


    /**
     * Registering before the content view is set means the subscriptions are already active while
     * initView runs.
     */
    override fun beforeSetContentView() {
        //注册EventBus
        EventBusProvider.instance.register(this)
    }


    /**
     * The download notification under NOTIFICATION_ID is removed. The QR dialog is dismissed so
     * that no window stays attached to the destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        //注销EventBus
        EventBusProvider.instance.unregister(this)
        mReceiver?.let { unregisterReceiver(it) }
        if (mNotificationManager != null) {
            mNotificationManager?.cancel(NOTIFICATION_ID)
        }

        qrcodeDialog?.run {
            dismiss()
            qrcodeDialog = null
        }
    }

    /**
     * Only status 102 with a JSON type of 10 acts; other statuses and types are ignored. Invalid
     * JSON or a missing "type" throws inside the try and is only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ResponseEvent) {
        when (event.status) {
            102 -> {//推单
                event.jsonData?.let { data ->
                    try {
                        val jsonObject = JSONObject(data)
                        when (jsonObject.getInt("type")) {
                            10 -> {
                                playPaySuccessAudio()
                                //更新订单状态
                                confirmSms()
                            }
                        }
                    } catch (e: CancellationException) {
                        e.printStackTrace()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Runs ConfirmSms for this activity in a main-dispatcher GlobalScope coroutine.
     */
    private fun confirmSms() {
        GlobalScope.launch(Dispatchers.Main) {
            ConfirmSms(this@MainActivity)()
        }
    }

    /**
     * The previous player is released before a new one is created. Playback waits for the
     * audio-focus callback, so the listener is set before requestFocus. The workbench's system
     * notice is refreshed whether or not the audio plays.
     */
    private fun playPaySuccessAudio() {
        Log.e(SjsdDriverService.TAG, "   playPaySuccessAudio --- ")
        PlayLocalAudioUtil.onDestroy()
        PlayLocalAudioUtil.instance(this@MainActivity)
        AudioFocusManager.instanceAudioManager(this@MainActivity)
        AudioFocusManager.setOnAudioFocusChangeListener(object : AudioFocusManager.OnAudioFocusChangeListener {
            override fun onAudioFocusGain() {
                //获取焦点后执行
                PlayLocalAudioUtil.playAudio(this@MainActivity, "payOrder.mp3",
                    false, ReleaseAudioFocusAction())
            }
        })
        AudioFocusManager.requestFocus(this@MainActivity)

        workBenchFragment?.run {
            getSystemNotice()
        }
    }

    /**
     * Back sends the user to the home screen instead of finishing, so this activity stays alive;
     * all other keys get the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) { //监控/拦截/屏蔽返回键
            val home = Intent(Intent.ACTION_MAIN)
            home.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            home.addCategory(Intent.CATEGORY_HOME)
            startActivity(home)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * setIntent makes later reads of intent see the new one. Only an intent with a bundle changes
     * the page, and a bundle without the keys resets to the welcome page with isChecking false.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        val bundle = intent?.getBundleExtra("bundle")
        bundle?.let {
            showIndex = it.getInt("show_index", 1)
            hideIndex = it.getInt("hide_index", 0)
            isChecking = it.getBoolean("work_ischecking", false)
            showFragments()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * NOTIFICATION_ID is the id that onDestroy cancels.
     */
    companion object {
        val TAG: String = MainActivity::class.java.simpleName
        val NOTIFICATION_ID = 1
        val REQUEST_IGNORE_BATTERY_CODE = 101 //忽略电池优化
    }
}
