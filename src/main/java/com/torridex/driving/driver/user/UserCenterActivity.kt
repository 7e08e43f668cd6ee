/*
 * Builds the driver's profile screen: verification badge, avatar, name, grade level, balance,
 * total online hours and feedback rate, plus entry points to the wallet, trips, settings, the
 * app-details page, the dialer and a join-info web page. Static fields come from
 * Store.instance.user, while onResume (after checkLogin) starts coroutines that fetch duration
 * and, for verified drivers, today's data through SjsdApi. Each in-flight request is kept as a
 * Deferred field so that a repeat call cancels the previous one first. A QR scan path (camera
 * permission, CaptureActivity with request code 1005, onActivityResult) takes a driver ID after an
 * "sjdj-" prefix and posts a join-team request. Numbers containing a decimal point are drawn with
 * the fractional part at 14sp.
 */
package com.torridex.driving.driver.user

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.core.content.ContextCompat

import coil.api.load
import coil.transform.CircleCropTransformation

import com.gyf.immersionbar.ImmersionBar
import com.permissionx.guolindev.PermissionX
import com.torridex.driving.driver.R
import com.torridex.driving.driver.account.AccountSettingActivity
import com.torridex.driving.driver.base.BaseActivity
import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.bean.TodayDataBean
import com.torridex.driving.driver.bean.TotalDurationBean
import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.setting.NormalWebActivity
import com.torridex.driving.driver.setting.SettingActivity
import com.torridex.driving.driver.util.DateUtil
import com.torridex.driving.driver.util.Store
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.checkLogin
import com.torridex.driving.driver.util.clickWithTrigger
import com.torridex.driving.driver.util.getErrorMessage
import com.torridex.driving.driver.util.isOk
import com.torridex.driving.driver.util.setTextSizeAndColor
import com.torridex.driving.driver.util.toastError
import com.torridex.driving.driver.util.toastSuccess
import com.torridex.driving.driver.util.toastWarn
import com.torridex.driving.driver.widget.CommTitleView
import com.skateboard.zxinglib.CaptureActivity

import java.util.concurrent.CancellationException

import kotlinx.android.synthetic.main.activity_user_center.*
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class UserCenterActivity : BaseActivity() {

    /**
     * Holds the ID cut from the most recently accepted scan; it is overwritten on each valid scan.
     */
    private var driverId = ""
    /**
     * Kept between calls so the next getTodayData, or cancelRequest, can cancel a request that is
     * still running.
     */
    var todayDataAsync: Deferred<SjsdPayload<TodayDataBean?>?>? = null
    var todayDurationAsync: Deferred<SjsdPayload<TotalDurationBean?>?>? = null
    /**
     * Only addTeam cancels this one; cancelRequest covers just the today-data and duration
     * requests.
     */
    var getJoinGroupAsync: Deferred<SjsdPayload<String?>?>? = null

    override fun cancelRequest() {
        todayDataAsync?.cancelByActive()
        todayDurationAsync?.cancelByActive()
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_user_center
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarView(R.id.status_bar_view).init()
        comm_title_view?.setRightContentClickListener(object : CommTitleView.RightContentClickListener {
            override fun rightClick() {
                startActivity<SettingActivity>()
            }
        })
        comm_title_view?.setBackClickListener(object : CommTitleView.BackClickListener {
            override fun backClick() {
                finish()
            }
        })
        comm_title_view?.setTitleBackGround(ContextCompat.getColor(this, android.R.color.transparent))
        setAuthenticateAndImage()
        println("司机等级----------------->LV${Store.instance.user?.driverGradeNow}")
        // The shown level is 4 minus driverGradeNow, so grade 1 displays "LV3". The !! means a
        // user must already be stored when this screen is built.
        tv_level?.text = "LV${(4 - Store.instance.user!!.driverGradeNow)}"
    }

    override fun initData() {
        super.initData()
        // Placeholder until setRateResult fills in the real rate after onResume.
        tv_feedback_rate?.text = "0"
    }

    private fun setAuthenticateAndImage() {
        // Only verifyStatus 2 counts as verified. Any other value, or a missing user, shows the
        // real-name authentication prompt instead.
        if (Store.instance.user?.verifyStatus == 2) {
            tv_authenticate?.setBackgroundResource(R.drawable.shape_00b356_coner15)
            tv_authenticate?.text = getString(R.string.authenticated)
        } else {
            tv_authenticate?.setBackgroundResource(R.drawable.shape_fa741e_coner15)
            tv_authenticate?.text = getString(R.string.real_name_authentication)
        }
        if (!Store.instance.user?.avatar.isNullOrEmpty()) {
            // The URL is the prefix followed by the avatar path, with a fixed default host when
            // picPreUrl is null or empty. When there is no avatar, the image view keeps its layout
            // default.
            val portrait = "${if (Store.instance.user?.picPreUrl.isNullOrEmpty()) {
                "https://images.example/"
            } else {
                Store.instance.user?.picPreUrl
            }}${Store.instance.user?.avatar}"
            // Coil shows the default head while loading and on failure, and crops the image to a
            // circle.
            iv_user?.load(portrait) {
                crossfade(true)
                placeholder(R.drawable.icon_default_head)
                error(R.drawable.icon_default_head)
                transformations(CircleCropTransformation())
            }
        }
        tv_name?.let {
            // Falls back to the app name when the stored user or its real name is null.
            it.text = Store.instance.user?.realName ?: getString(R.string.app_name)
        }
    }

    override fun bindListener() {
        //免费加盟
        ll_join?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity<NormalWebActivity>("web_title" to "免费加盟说明", "web_url" to "https://www.join.example/join.html")
            }
        })
        //我的钱包
        ll_wallet?.clickWithTrigger {
            startActivity<UserWalletActivity>()
        }
        //定位权限
        ll_location?.clickWithTrigger {
            startAppSettings()
        }
        //行程订单
        ll_order_record?.clickWithTrigger {
            startActivity<MyTripsActivity>()
        }
        //账户设置
        ll_account_setting?.clickWithTrigger {
            startActivity<AccountSettingActivity>()
        }
        //服务电话
        ll_service?.clickWithTrigger {
            callPhone()
        }

        //在线时长
        ll_duration?.clickWithTrigger {
            startActivity<OnlineDurationActivity>()
        }
        //我的收入
        ll_mine_earn?.clickWithTrigger {
            // Shares its destination with the wallet entry, just as duration and trip count below
            // both open OnlineDurationActivity.
            startActivity<UserWalletActivity>()
        }
        //行驶次数
        ll_times?.clickWithTrigger {
            startActivity<OnlineDurationActivity>()
        }
    }

    /**
     * Opens the system's details page for this package, where location and other permissions can
     * be changed by hand.
     */
    private fun startAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.parse("package:$packageName")
        startActivity(intent)
    }

    private fun requestCameraPermissions() {
        // Launches the scanner only when every requested permission (here just CAMERA) is granted.
        // The 1005 request code must match the branch in onActivityResult.
        PermissionX.init(this)
            .permissions(Manifest.permission.CAMERA)
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    startActivityForResult<CaptureActivity>(1005)
                } else {
                    toastWarn("相机权限获取失败，请重试！")
                }
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled scans, other request codes, null intents and null scan strings all fall
        // through without feedback.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1005 -> {
                    if (data != null) {
                        val scanResult = data.getStringExtra(CaptureActivity.KEY_DATA)
                        println("faceData-------------->$scanResult")
                        if (scanResult != null) {
                            if (scanResult.startsWith("sjdj-")) {       //添加前缀标识
                                // The prefix is five characters long, so "sjdj-123" yields driver
                                // ID "123". Text without the prefix only triggers a warning toast.
                                driverId = scanResult.substring(5)
                                println("driverId-------------->$driverId")
                                addTeam(driverId)
                            } else {
                                toastWarn("请扫描正确的二维码")
                            }
                        }
                    }
                }
                else -> {

                }
            }
        }
    }

    private fun addTeam(driverId: String) {
        // The request runs on IO and the outcome is handled on Main, so the toasts run on the UI
        // thread.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // Cancels any join request still pending before starting a new one.
                getJoinGroupAsync?.cancelByActive()
                val result = withContext(Dispatchers.IO) {
                    getJoinGroupAsync = SjsdApi.getFastSjsdService()?.getJoinGroupAsync(driverId)
                    getJoinGroupAsync?.await()
                }
                hideProgress()
                println("result---------------->${result}")
                if (isOk(result)) {
                    toastSuccess("加入团队成功~")
                } else {
                    toastError("加入团队失败~")
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                hideProgress()
                toastError(e.getErrorMessage().toString())
            }
        }

    }

    private fun callPhone() {
        val servicePhone = Store.instance.servicePhone
        // ACTION_DIAL only pre-fills the dialer; the user still has to place the call.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$servicePhone")
        startActivity(intent)
    }

    /**
     * Reads the balance from the stored user, not from the network, so it reflects whatever Store
     * last held. A null balance leaves the view untouched.
     */
    private fun initContent() {
        val balance = Store.instance.user?.balance
        if (balance != null) {
            // 小数部分以14sp显示
            if (balance.contains(".")) {
                // For "12.50" the styled range runs from index 2 to 5, so ".50" is drawn at 14sp.
                val sDecimal = balance.indexOf(".")
                val eDecimal = balance.length
                setTextSizeAndColor(tv_my_earnings, balance, sDecimal, eDecimal, 14f)
            } else {
                tv_my_earnings?.text = balance
            }
        }
    }

    /**
     * Runs on every return to the screen, so figures refresh after visiting the wallet or duration
     * pages. Today's data is requested only for drivers with verifyStatus 2.
     */
    override fun onResume() {
        super.onResume()
        checkLogin({
            if (Store.instance.user?.verifyStatus == 2) {
                getTodayData()
            }
            getTotalDuration()
        })
        initContent()
    }

    private fun getTotalDuration() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // Same cancel-then-fetch pattern as getTodayData. Unlike that method, failures
                // here also show a toast.
                todayDurationAsync?.cancelByActive()
                val result = withContext(Dispatchers.IO) {
                    todayDurationAsync = SjsdApi.getFastSjsdService()?.getTotalDurationAsync()
                    todayDurationAsync?.await()
                }
                if (isOk(result) && result != null) {
                    // The cast requires data to be non-null. A null payload fails the cast, is
                    // caught by the Throwable branch and shows up as an error toast.
                    setDurationResult(result.data as TotalDurationBean)
                }

            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                toastError(e.getErrorMessage().toString())
            }
        }
    }

    fun setDurationResult(data: TotalDurationBean) {
        // 秒转换为小时
        val record = DateUtil.saveTwoDecimals(data.duration / 3600.0)
        if (record.contains(".")) {
            val sDecimal = record.indexOf(".")
            val eDecimal = record.length
            setTextSizeAndColor(tv_my_times, record, sDecimal, eDecimal, 14f)
        } else {
            tv_my_times?.text = record
        }
    }

    private fun getTodayData() {
        // Any failure is only logged, so the rate keeps its previous value without telling the
        // user.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                todayDataAsync?.cancelByActive()
                val result = withContext(Dispatchers.IO) {
                    todayDataAsync = SjsdApi.getFastSjsdService()?.getTodayDataAsync()
                    todayDataAsync?.await()
                }
                if (isOk(result) && result != null) {
                    setRateResult(result.data)
                }

            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun setRateResult(todayDataBean: TodayDataBean?) {
        // A missing bean resets the rate to "0". Otherwise commentTotal is shown as received, with
        // any decimal part drawn smaller.
        if (todayDataBean == null) {
            tv_feedback_rate?.text = "0"
        } else {
            val rate = todayDataBean.commentTotal
            if (rate.contains(".")) {
                val sDecimal = rate.indexOf(".")
                val eDecimal = rate.length
                setTextSizeAndColor(tv_feedback_rate, rate, sDecimal, eDecimal, 14f)
            } else {
                tv_feedback_rate?.text = rate
            }
        }
    }
}
