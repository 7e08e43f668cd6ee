/*
 * A settings screen for a driver app that shows the cache size and app version, clears the cache,
 * opens the password, phone and web-page screens, checks for a newer app version, downloads the
 * package with a progress notification and handles logout or account cancellation. Network calls
 * run in coroutines launched on the main thread, do their request on the IO dispatcher, and keep
 * their Deferred in a field so that a repeat call or cancelRequest can cancel the one still
 * running. The update path goes from getUpdateVersion through setUpdateVersion, updateVersion and
 * showCheckNotification to downLoadApk. downLoadApk calls initNotification first, because the
 * download callbacks use the builder and manager it sets up. The logout path goes from loginExit,
 * through endListener when the driver is taking orders, to loginOut and loginOutResult.
 */
package com.torridex.driving.driver.setting

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider

import com.torridex.driving.driver.R
import com.torridex.driving.driver.base.BaseActivity
import com.torridex.driving.driver.bean.PayloadResult
import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.bean.VersionBean
import com.torridex.driving.driver.login.LoginActivity
import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.util.CacheUtils
import com.torridex.driving.driver.util.CommDialogUtils
import com.torridex.driving.driver.util.DateUtil
import com.torridex.driving.driver.util.DownloadUtil
import com.torridex.driving.driver.util.GlobalUtil
import com.torridex.driving.driver.util.PlayLocalAudioUtil
import com.torridex.driving.driver.util.Store
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.clickWithTrigger
import com.torridex.driving.driver.util.getErrorMessage
import com.torridex.driving.driver.util.getTextStr
import com.torridex.driving.driver.util.isOk
import com.torridex.driving.driver.util.toastError
import com.torridex.driving.driver.util.toastSuccess
import com.torridex.driving.driver.util.toastWarn
import com.torridex.driving.driver.webservice.EventBusProvider
import com.torridex.driving.driver.webservice.ResponseServiceBean

import java.io.File
import java.util.Date
import java.util.concurrent.CancellationException

import kotlinx.android.synthetic.main.activity_setting.*
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.jetbrains.anko.startActivity

/**
 * The layout and view ids come from BaseActivity's setLayoutId and the synthetic view imports, so
 * every view reference is nullable-safe and skips the call when the view is missing.
 */
class SettingActivity:BaseActivity() {

    /**
     * This is assigned only in initNotification, so it must run before any download callback
     * touches the builder, or the lateinit access throws.
     */
    private lateinit var mBuilder: NotificationCompat.Builder

    /**
     * This stays null until the first download starts, so notify and cancel do nothing before
     * then.
     */
    private var mNotificationManager: NotificationManager? = null

    /**
     * The progress and completion callbacks rebuild this every time they post.
     */
    private lateinit var notification: Notification

    override fun setLayoutId(): Int = R.layout.activity_setting

    override fun initData() {
        setCacheData()
        tv_version?.text = "V${GlobalUtil.appVersionName}"
    }

    /**
     * The three Deferred fields hold the request in flight so it can be cancelled before a new one
     * starts and when BaseActivity calls cancelRequest.
     */
    private var loginoutAnsy: Deferred<PayloadResult?>? = null

    private var endListenAnsy: Deferred<PayloadResult?>? = null

    private var updateVersionAsync: Deferred<SjsdPayload<VersionBean?>?>? = null

    override fun cancelRequest() {
        loginoutAnsy?.cancelByActive()
        endListenAnsy?.cancelByActive()
        updateVersionAsync?.cancelByActive()
    }

    /**
     * The label shows the size string that CacheUtils computes, and the clear-cache click compares
     * against that same string.
     */
    fun setCacheData(){
        tv_cache?.text = CacheUtils.getTotalCacheSize(this@SettingActivity)
    }

    override fun bindListener() {
        //退出登陆
        btn_loginout?.clickWithTrigger {
            loginExit(false)
        }

        //修改密码
        ll_pawwsord?.clickWithTrigger {
            startActivity<ModifyPasswordActivity>()
        }

        //修改手机号
        ll_modify_phone?.clickWithTrigger {
            startActivity<AuthPhoneActivity>()
        }

        //保险信息免责申明
        ll_insurance_info?.clickWithTrigger {
            startActivity<NormalWebActivity> (
                "web_title" to getString(R.string.privacy_policy),
                "web_url" to "http://www.app-docs.example/appProtocolDJS.html")
        }

        //服务协议
        ll_service_contract?.clickWithTrigger {
            startActivity<NormalWebActivity> (
                "web_title" to getString(R.string.service_contract),
                "web_url" to "http://www.app-docs.example/appProtocolPS.html")
        }

        //清除缓存
        ll_clean_cache?.clickWithTrigger {
            // If the label reads exactly "0K", the click shows a toast and returns without opening
            // the confirm dialog; any other text, or a missing view, opens the dialog.
            tv_cache?.getTextStr()?.let {
                if (it == "0K"){
                    showSuccessToast(R.string.cache_empty)
                    return@clickWithTrigger
                }
            }
            cleanCacheDialog()
        }

        //注销账号
        ll_logout?.clickWithTrigger {
            loginExit(true)
        }

        //更新版本
        ll_update_version?.clickWithTrigger {
            getUpdateVersion()
        }
    }

    //更新版本
    private fun getUpdateVersion(){
        // The Deferred is stored inside the IO block, so a later call to getUpdateVersion or
        // cancelRequest can cancel it while await is still suspended.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                //先取消之前的请求
                updateVersionAsync?.cancelByActive()
                val result = withContext(Dispatchers.IO){
                    val service = SjsdApi.getFastSjsdService1()
                    updateVersionAsync = service?.updateAppVersionAsync(1, 0)
                    updateVersionAsync?.await()
                }
                println("result?.data-------------->${result?.data}")
                // When the response or its data is null, the method ends with no toast or other
                // feedback.
                result?.data?.let { setUpdateVersion(it, it.file) }
            } catch (ce : CancellationException){
                ce.printStackTrace()
            } catch (t: Throwable){
                t.printStackTrace()
                toastError(t.getErrorMessage().toString())
            }
        }
    }

    //设置更新版本数据
    @Throws(PackageManager.NameNotFoundException::class)
    fun setUpdateVersion(versionBean: VersionBean, url:String){
        // Only type 1 is handled, and any other type does nothing. For example, a server
        // versionCode of "12" against a local code of 11 opens the update dialog, while a code of
        // "11" shows the already-latest warning.
        if (versionBean.type == 1){
            if (versionBean.versionCode.toInt() > GlobalUtil.appVersionCode){
                updateVersion(versionBean.version,versionBean.isForce,url,versionBean.content ?: "")
            }else{
                toastWarn("已经是最新版本了")
            }
        }
    }

    //版本更新
    private fun updateVersion(version: String, force:Int, url: String, content:String){
        // An isForce value of 1 makes the dialog forced. Confirming the dialog leads to the
        // notification-permission check and then the download.
        CommDialogUtils.getInstance().showUpdateDialog(this,
            //1 强制更新
            force == 1,"V$version",content,
            {
                showCheckNotification(url, version)
            })
    }

    private fun showCheckNotification(install_pkg_url:String,version:String){
        // When notifications are off, the dialog either sends the user to system settings or, on
        // cancel, runs the whole version check again. That new check can show the update dialog
        // once more.
        if (!GlobalUtil.checkNotifySetting(this)) {
            CommDialogUtils.getInstance().showCommonDialog(this,
                    getString(R.string.open_notification),
                    confirm = {
                        jumpToOpenNotifica()
                    },
                    cancel = {
                //点击取消的时候再一次检查更新
                getUpdateVersion()
            })
        }else{
            try {
                // A malformed URL that makes starting the download throw is reported as a
                // download-address warning rather than crashing.
                downLoadApk(install_pkg_url,version)
            }catch (e:Exception){
                e.printStackTrace()
                toastWarn("下载地址错误...")
            }
        }
    }

    private fun downLoadApk(apkUrl:String,version:String){
        initNotification()
        // The file name joins the server version with today's date as formatted by
        // DateUtil.getYMD, so two downloads of the same version on the same day use the same name.
        val name = "Kskd_${version}_${DateUtil.getYMD(Date(System.currentTimeMillis()))}.apk"
        val downLoad = DownloadUtil()
        downLoad.setListener(object : DownloadUtil.OnDownloadListener {
            override fun onDownloadSuccess(data: String?) {
                //下载完成，点击安装
                if (data != null) {
                    // On success the installer opens right away, and the same intent is also put
                    // on the notification so tapping it opens the installer again.
                    mBuilder.setContentTitle("下载完成")
                        .setContentText("点击安装").setAutoCancel(true)

                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    val apkUri = transform(data, intent)
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive")

                    startActivity(intent)

                    // Request code 0 with FLAG_UPDATE_CURRENT means a later download replaces the
                    // extras of this pending intent instead of adding a new one.
                    val contentIntent =
                        PendingIntent.getActivity(
                            this@SettingActivity.applicationContext, 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    notification = mBuilder.setContentIntent(contentIntent).build()

                    mNotificationManager?.notify(NOTIFICATION_ID, notification)
                }
            }
            override fun onDownloading(progress: Int) {
                //下载进度提示
                Log.e("TAG", "   progress ==" + progress)
                // The maximum of 100 treats the reported progress as a percentage.
                mBuilder.setProgress(100, progress, false)
                    .setContentText("下载进度: $progress%")
                notification = mBuilder.build()
                //进度更新时只提醒一次
                notification.flags = Notification.FLAG_ONLY_ALERT_ONCE

                mNotificationManager?.notify(NOTIFICATION_ID, notification)
            }

            // A failure only shows a toast, so the notification keeps showing the last progress it
            // reached.
            override fun onDownloadFailed() {
                //下载异常进行相关提示操作
                toastError( "下载错误")
            }
        })
        // The package is written into the app's external cache directory under the generated name.
        downLoad.execute(apkUrl, externalCacheDir.toString(), name)

        // The toast appears as soon as the download is started, not when it finishes.
        toastSuccess( "正在后台静默更新")
    }

    private fun transform(filePath: String?, intent: Intent): Uri {
        var data: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判断版本大于等于7.0
            //参数1：上下文, 参数2：Provider主机地址(包名+.fileProvider)，
            // 参数3：共享的文件，即apk包的file类)
            data = FileProvider.getUriForFile(this,"com.torridex.driving.driver.fileProvider", File(filePath))
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        } else {
            data = Uri.fromFile(File(filePath))
        }
        return data
    }

    private fun initNotification() {
        mNotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // From Android 8.0 on, a notification must belong to a channel. The package name serves as
        // the channel id here, and creating a channel that already exists does not add a
        // duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0新特性
            val channel = NotificationChannel(
                applicationInfo.packageName,
                "Primary Channel",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            mNotificationManager?.createNotificationChannel(channel)
            mBuilder = NotificationCompat.Builder(this, applicationInfo.packageName)
        } else {
            mBuilder = NotificationCompat.Builder(this)
        }
        // The builder starts at 0% with an empty vibration pattern and no sound, so progress
        // updates stay quiet.
        mBuilder
            .setContentTitle("正在下载") //标题
            .setSmallIcon(R.mipmap.logo) //小图标
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.logo))//大图标
            .setPriority(Notification.PRIORITY_MAX)//优先级
            .setAutoCancel(false)//点击后不自动清除通知
            .setVibrate(longArrayOf(0))//震动
            .setSound(null) //声音
            .setContentText("下载进度:0%")
            .setProgress(100, 0, false)
        // The notification is built here but not posted; the first progress callback posts it.
        notification = mBuilder.build()
    }

    //跳转到通知设置页面
    private fun jumpToOpenNotifica() {
        val intent = Intent()
        try {
            // Android 8.0 and later take the package through the documented extra, while 5.0 to
            // 7.0 use the older app_package and app_uid extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {// android 8.0引导
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
                intent.putExtra("android.provider.extra.CHANNEL_ID", applicationInfo.uid)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// android 5.0-7.0
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", applicationInfo.uid)
            }
            startActivity(intent)
        } catch (e: Exception) {// 其它
            e.printStackTrace()
            try {
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.setData(Uri.fromParts("package", packageName, null))
                startActivity(intent)
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }
    }

    //清除缓存提示框
    private fun cleanCacheDialog(){
        // After clearing, the size label is read again from CacheUtils so it shows the new total.
        CommDialogUtils.getInstance().showCommonDialog(this,getString(R.string.cache_message),
            confirm = {
                CacheUtils.clearAllCache(this@SettingActivity)
                setCacheData()
            })
    }

    //退出提示框
    private fun loginExit(isExit: Boolean) {
        // isExit only changes the wording and, later, whether the app exits or goes back to login.
        // A workStatus of 1 ends order listening first; null or any other value logs out directly.
        CommDialogUtils.getInstance().showCommonDialog(this,
                "确定${if(isExit) "注销账号" else "退出登陆"}吗?",
                confirm = {
                    val status = Store.getInstance().user?.workStatus
                    if (status == 1){
                        //如果进入了抢单状态，退出登录前需要调取结束听单接口
                        endListener(isExit)
                    }else{
                        //否则的话直接退出登录
                        loginOut(isExit)
                    }
                })
    }

    //退出登陆
    fun loginOut(isExit: Boolean){
        // The progress dialog is hidden once a result arrives or the request throws.
        showProgress("正在退出~")
        GlobalScope.launch(Dispatchers.Main) {
            try {
                //先取消之前的请求
                loginoutAnsy?.cancelByActive()

                val result = withContext(Dispatchers.IO){
                    val service = SjsdApi.getFastSjsdService()
                    loginoutAnsy = service?.loginoutAsync()
                    loginoutAnsy?.await()
                }
                //取完之后隐藏圈圈
                hideProgress()
                //判断非空
                if (result != null){
                    loginOutResult(result,isExit)
                }else{
                    showErrorToast("退出失败")
                }

            } catch (ce : CancellationException){
                ce.printStackTrace()
            } catch (t: Throwable){
                t.printStackTrace()
                hideProgress()
                showErrorToast(t.getErrorMessage().toString())
            }
        }
    }

    /**
     * On a successful result, the code posts a rest-state event, clears the stored token and user,
     * and stops local audio. It then either exits the app for account cancellation or finishes
     * this screen and opens login.
     */
    fun loginOutResult(result: PayloadResult, isExit: Boolean) {
        if (result.isOk()){
            EventBusProvider.getInstance().post(ResponseServiceBean(false, "", "", isRest = true, isPickPassenger = false, isArrivePoint = false))
            Store.getInstance().clearToken()
            Store.getInstance().clearUser()
            PlayLocalAudioUtil.onDestroy()
            if (isExit){
                exit()
            }else{
                finish()
                startActivity<LoginActivity>()
            }
        }else{
            showErrorToast("退出失败")
        }
    }

    //结束听单
    private fun endListener(isExit: Boolean) {

        // The end-listening result is ignored. Both success and failure continue to loginOut, and
        // only cancellation stops the chain.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                //先取消之前的请求
                endListenAnsy?.cancelByActive()
                withContext(Dispatchers.IO){
                    val service = SjsdApi.getFastSjsdService()
                    endListenAnsy = service?.endListenerAsync()
                    endListenAnsy?.await()
                }
                //结束听单成功后直接退出登录
                loginOut(isExit)
            } catch (ce : CancellationException){
                ce.printStackTrace()
            } catch (t: Throwable){
                t.printStackTrace()
                //不管结束听单成功与否直接退出登录
                loginOut(isExit)
            }
        }
    }

    /**
     * Cancelling by the shared id removes the download notification, including the tap-to-install
     * one, when this screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mNotificationManager?.cancel(NOTIFICATION_ID)
    }

    companion object {
        /**
         * Progress and completion both post under this one id, so the completed entry replaces the
         * progress entry instead of adding a second notification.
         */
        val NOTIFICATION_ID = 1
    }
}
