/*
 * Shows which backend environment the app points at, lets the user switch to the other one, and
 * picks how reported coordinates are chosen. initData compares the shared
 * Constant.SJSD_DYNAMIC_HOST with the test host to decide which set is active, then fills the
 * labels from it. The switch button writes the opposite host set into Constant, posts a service
 * event, stops the service, clears the cached API services and restarts from the splash screen.
 * The report buttons store a mode in Constant.REPORT_LONLAT_AREA and close, or open the selection
 * screen.
 */
package com.torridex.driving.driver.home

import com.torridex.driving.driver.R
import com.torridex.driving.driver.SplashActivity
import com.torridex.driving.driver.base.BaseActivity
import com.torridex.driving.driver.constant.Constant
import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.net.SjsdPushApi
import com.torridex.driving.driver.util.clickWithTrigger
import com.torridex.driving.driver.util.stopService
import com.torridex.driving.driver.webservice.EventBusProvider
import com.torridex.driving.driver.webservice.ResponseServiceBean
import kotlinx.android.synthetic.main.activity_dynamic_envir.*
import org.jetbrains.anko.startActivity

class DynamicEnvirActivity : BaseActivity() {
    /**
     * Starts as the test host and is the key both when-blocks match on, so it must only ever hold
     * one of the two driver hosts.
     */
    private var host: String = "http://203.0.113.10:9001/driver/"
    override fun setLayoutId(): Int {
        return R.layout.activity_dynamic_envir
    }

    override fun initData() {
        // Only an exact match with the test host keeps the test set, so any other stored value,
        // even one in neither set, is treated as production.
        if (Constant.SJSD_DYNAMIC_HOST != host) host = "http://203.0.113.20:10001/driver/"
        // The labels show the current host set (the test one once switched to it, else the
        // production one), and the button text names the environment it would switch to.
        when (host) {
            "http://203.0.113.10:9001/driver/" -> {
                tv_current_envir?.text = "测试环境"
                tv_api_host?.text = "http://203.0.113.10:9001/driver/"
                tv_api2_host?.text = "http://203.0.113.10:9001/driver/"
                tv_push_host?.text = "http://203.0.113.10:9001/tio/"
                tv_ws_host?.text = "ws://203.0.113.20:10001/ws"
                btn_change?.text = "切换到线上环境"
            }
            "http://203.0.113.20:10001/driver/" -> {
                tv_current_envir?.text = "线上环境"
                tv_api_host?.text = "http://203.0.113.20:10001/driver/"
                tv_api2_host?.text = "http://203.0.113.20:10001/driver/"
                tv_push_host?.text = "http://203.0.113.20:10001/tio/"
                tv_ws_host?.text = "ws://203.0.113.20:10001/ws"
                btn_change?.text = "切换到测试环境"
            }
        }

        // Mode 1 uses the device's current location, 2 a fixed coordinate, and any other value
        // shows the choice held in Constant.SELECT_REPORT.
        tv_current_report?.text = when (Constant.REPORT_LONLAT_AREA) {
            1 -> "当前定位经纬度"
            2 -> "广德固定经纬度"
            else -> "选择的上报经纬度 : ${Constant.SELECT_REPORT}"
        }

    }

    override fun bindListener() {
        // Switch to the other environment, drop cached services and restart from the splash screen
        btn_change?.clickWithTrigger {
            // Since host is always one of the two values, exactly one branch runs, and it writes
            // the opposite environment's hosts.
            when (host) {
                "http://203.0.113.10:9001/driver/" -> {
                    Constant.SJSD_DYNAMIC_HOST = "http://203.0.113.20:10001/driver/"
                    Constant.SJSD_DYNAMIC_HOST1 = "http://203.0.113.20:10001/driver/"
                    Constant.SJSD_DYNAMIC_PUSH = "http://203.0.113.20:10001/tio/"
                    Constant.SJSD_DYNAMIC_WS = "ws://203.0.113.20:10001/ws"
                }
                "http://203.0.113.20:10001/driver/" -> {
                    Constant.SJSD_DYNAMIC_HOST = "http://203.0.113.10:9001/driver/"
                    Constant.SJSD_DYNAMIC_HOST1 = "http://203.0.113.10:9001/driver/"
                    Constant.SJSD_DYNAMIC_PUSH = "http://203.0.113.10:9001/tio/"
                    Constant.SJSD_DYNAMIC_WS = "ws://203.0.113.20:10001/ws"
                }
            }
            EventBusProvider.getInstance().post(ResponseServiceBean(false, "", "", true, false))
            stopService(this)
            // The cached service references are cleared after the new hosts are stored, so these
            // objects no longer hold instances made before the switch.
            SjsdApi.sjsdService = null
            SjsdApi.sjsdService1 = null
            SjsdPushApi.sjsdService = null
            // The activity stack is left through exit() and the app is entered again from the
            // splash screen, so startup runs with the new hosts.
            exit()
            startActivity<SplashActivity>()
        }

        btn_change_report?.clickWithTrigger {
            Constant.REPORT_LONLAT_AREA = 1
            finish()
        }

        btn_change1?.clickWithTrigger {
            Constant.REPORT_LONLAT_AREA = 2
            finish()
        }

        btn_change2?.clickWithTrigger {
            // Unlike the two buttons above, this does not finish, so the user comes back here
            // after choosing.
            startActivity<SelectReportActivity>()
        }
    }

    /**
     * This screen makes no network calls, so there is nothing to cancel.
     */
    override fun cancelRequest() {
    }
}
