/*
 * Exercises the driver's profile, team joining, wallet and withdrawal screens against a server
 * started fresh for each test. The server is seeded with one driver who has a payment password,
 * bound WeChat and Alipay accounts, a rating and a grade. Each test first signs in and builds
 * state through UserKit's API calls, such as a paid trip or listening reports, before it opens an
 * activity. It then clicks views and waits with waitFor until the server's answer shows in the
 * views, in toasts or in the server's own records. UserKit also flattens list rows into text, so
 * wallet entries can be compared as strings.
 */
package com.torridex.driving.driver

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.skateboard.zxinglib.CaptureActivity
import com.torridex.driving.driver.UserKit.PHONE
import com.torridex.driving.driver.UserKit.listen
import com.torridex.driving.driver.UserKit.login
import com.torridex.driving.driver.UserKit.paidTrip
import com.torridex.driving.driver.UserKit.rows
import com.torridex.driving.driver.UserKit.text
import com.torridex.driving.driver.account.AccountSettingActivity
import com.torridex.driving.driver.account.WithdrawAccountActivity
import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.setting.NormalWebActivity
import com.torridex.driving.driver.setting.SettingActivity
import com.torridex.driving.driver.user.MyTripsActivity
import com.torridex.driving.driver.user.OnlineDurationActivity
import com.torridex.driving.driver.user.UserCenterActivity
import com.torridex.driving.driver.user.UserWalletActivity
import com.torridex.driving.driver.user.WithdrawActivity
import com.torridex.driving.driver.util.Store
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class UserCenterTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = startServer()
        // These values drive what the tests expect: rating 4.8, grade 2 shown as LV2, 123456 as
        // the password the keypad must match, and non-null accounts so that withdrawing needs no
        // binding.
        server.addDriver(PHONE, "pw1234", 2, "张师傅").run { securePassword = "123456"; wechat = "wx-openid"; alipay = "ali-id"; rating = "4.8"; grade = 2 }
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun profileShowsTheDriverAndEachEntryOpensItsScreen() {
        // One paid 15 km trip supplies the earnings. Three 240-second reports give 720 seconds,
        // which the profile shows as 0.20 hours.
        paidTrip(server, 15.0)
        runBlocking { login(server); listen(server, 3) }
        Store.instance.isFirstStart = false
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The left icon of the workbench title bar opens the user centre.
        main.findViewById<View>(R.id.comm_title_view).findViewById<View>(R.id.iv_left).performClick()
        val center = launched(UserCenterActivity::class.java)
        waitFor("rating, hours and the service phone") {
            text(center, R.id.tv_feedback_rate) == "4.8" && text(center, R.id.tv_my_times) == "0.20" && Store.instance.servicePhone.isNotEmpty()
        }
        assertEquals("张师傅", text(center, R.id.tv_name))
        assertEquals(center.getString(R.string.authenticated), text(center, R.id.tv_authenticate))
        assertEquals("LV2", text(center, R.id.tv_level))
        assertEquals("45.00", text(center, R.id.tv_my_earnings))
        val entries = mapOf(R.id.tv_right to SettingActivity::class.java.name, R.id.ll_join to NormalWebActivity::class.java.name,
            R.id.ll_wallet to UserWalletActivity::class.java.name, R.id.ll_mine_earn to UserWalletActivity::class.java.name,
            R.id.ll_order_record to MyTripsActivity::class.java.name, R.id.ll_account_setting to AccountSettingActivity::class.java.name,
            R.id.ll_duration to OnlineDurationActivity::class.java.name, R.id.ll_times to OnlineDurationActivity::class.java.name,
            R.id.ll_location to "package:${center.packageName}", R.id.ll_service to "tel:${server.settings.serviceTel}")
        // Drains intents started while the screens opened, so each click below is matched with its
        // own intent.
        while (nextStarted() != null) Unit
        for ((id, target) in entries) {
            center.findViewById<View>(id).performClick()
            val intent = nextStarted()!!
            // Screens are compared by class name. The location and service entries start intents
            // without a component, so they are compared by their data URI.
            assertEquals(target, intent.component?.className ?: intent.dataString)
        }
    }

    @Test
    fun scanningATeamsCodeJoinsThatTeam() {
        val captain = server.addDriver("13800000002", "pw1234", 2, "李师傅")
        runBlocking { login(server) }
        val center = Robolectric.buildActivity(UserCenterActivity::class.java).setup().get()
        // Feeds a scan result back as if CaptureActivity had returned it, with the code under
        // KEY_DATA.
        fun scan(code: String) = shadowOf(center).callOnActivityResult(1005, Activity.RESULT_OK, Intent().putExtra(CaptureActivity.KEY_DATA, code))
        // The bare prefix and the prefix followed directly by the id are both refused. Only the
        // form with a dash before the captain's id is accepted.
        for (code in listOf("sjdj", "sjdj${captain.id}")) {
            scan(code)
            assertEquals("请扫描正确的二维码", ShadowToast.getTextOfLatestToast())
        }
        scan("sjdj-${captain.id}")
        waitFor("the join") { ShadowToast.getTextOfLatestToast() == "加入团队成功~" }
        // The server records the captain's id on the driver who scanned.
        assertEquals(captain.id, server.driver(PHONE)!!.captain)
    }

    @Test
    fun walletListsThisMonthsIncomeAndWithdrawals() {
        paidTrip(server, 15.0)
        // A withdrawal of 20 to Alipay is made through the API before the wallet opens, so the
        // list holds one income and one withdrawal.
        runBlocking { login(server); SjsdApi.getFastSjsdService1()!!.withdrawToZfbAsync("20", "123456").await() }
        val wallet = Robolectric.buildActivity(UserWalletActivity::class.java).setup().get()
        // the cached balance (45.00) shows first; user/info then brings the server's
        waitFor("two rows and the balance") { rows(wallet).size == 2 && text(wallet, R.id.tv_balance) == "25.00" }
        // The last space-separated text of each row is its signed amount: 45.00 minus 20.00 leaves
        // the 25.00 balance.
        assertEquals(listOf("-20.00", "+45.00"), rows(wallet).map { it.split(" ").last() })
        wallet.findViewById<View>(R.id.tv_withdraw).performClick()
        assertEquals(WithdrawActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun withdrawToWechatTakesThePasswordAndRefreshesTheBalance() {
        paidTrip(server, 15.0)
        runBlocking { login(server) }
        val withdraw = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        assertEquals("可用余额45.00元", text(withdraw, R.id.tv_balance))
        withdraw.findViewById<EditText>(R.id.et_balance).setText("20")
        withdraw.findViewById<View>(R.id.btn_withdraw).performClick()
        waitFor("the keypad") { latestDialog()?.findViewById<View>(R.id.btn_1) != null }
        // The keypad dialog repeats the typed amount, formatted as a float.
        assertEquals("提现：¥ 20.0", text(latestDialog()!!.findViewById(R.id.tv_content)))
        // Six digits that match securePassword send the request; no confirm tap is needed.
        type("123456")
        waitFor("the new balance") { text(withdraw, R.id.tv_balance) == "可用余额25.00元" }
        assertEquals("提现成功~", ShadowToast.getTextOfLatestToast())
        // The server's balance drops from 45 to 25.
        assertEquals(25.0, server.driver(PHONE)!!.balance, 0.0)
    }

    @Test
    fun withdrawChecksTheAmountTheAccountAndThePassword() {
        paidTrip(server, 15.0)
        // With no WeChat account, the target selected at first asks the driver to bind one before
        // withdrawing.
        server.driver(PHONE)!!.wechat = null
        runBlocking { login(server) }
        val withdraw = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        val amount = withdraw.findViewById<EditText>(R.id.et_balance)
        val button = withdraw.findViewById<View>(R.id.btn_withdraw)
        // 0 and 45.01, one cent over the 45.00 balance, are refused as wrong amounts; 9.99 falls
        // under the 10.0 minimum.
        for ((typed, warning) in listOf("0" to "请输入正确的提现金额~", "45.01" to "请输入正确的提现金额~", "9.99" to "最小提现金额是10.0")) {
            amount.setText(typed)
            tap(button)
            assertEquals(warning, ShadowToast.getTextOfLatestToast())
        }
        amount.setText("20")
        tap(button)
        latestDialog()!!.run {
            assertEquals("您需要绑定微信才能提现", text(findViewById(R.id.tv_title)))
            findViewById<View>(R.id.btn_confirm).performClick()
        }
        assertEquals(WithdrawAccountActivity::class.java.name, nextStarted()!!.component!!.className)

        // Switching to Alipay, which setUp bound, gets past the binding check.
        withdraw.findViewById<View>(R.id.ll_zfb).performClick()
        tap(button)
        val keypad = latestDialog()!!
        // A wrong password reaches the server and is refused there, which the failure toast shows.
        type("654321", keypad)
        waitFor("the server's answer") { ShadowToast.getTextOfLatestToast() == "提现申请失败~" }
        // Six deletes clear the wrong digits before the right ones are typed into the same keypad.
        repeat(6) { keypad.findViewById<View>(R.id.btn_del).performClick() }
        type("123456", keypad)
        waitFor("the new balance") { text(withdraw, R.id.tv_balance) == "可用余额25.00元" }
        assertEquals("提现申请成功，待后台审核", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Each digit is mapped to the keypad button R.id.btn_<digit> by reflection on the generated
     * R.id class, and the buttons are clicked in order.
     */
    private fun type(digits: String, keypad: Dialog = latestDialog()!!) = digits.forEach {
        keypad.findViewById<View>(R.id::class.java.getField("btn_$it").getInt(null)).performClick()
    }
}

/** What the user-centre tests share. */
internal object UserKit {
    const val PHONE = "13800000001"
    /**
     * A getter, so each use asks SjsdApi for the service again instead of keeping one instance.
     */
    val api get() = SjsdApi.getFastSjsdService()!!

    /** Logs in through the app's API as the login screen does, storing the token, the user and the withdrawal minimum. */
    fun login(server: StandInServer) {
        signIn(PHONE, "pw1234")
        // saveWithdrawalMinMoney takes a Float, so the server's setting is converted before it is
        // stored.
        Store.instance.saveWithdrawalMinMoney(server.settings.withdrawalMinMoney.toFloat())
    }

    /** Listens for the given number of 240-second reports (of the server's clock), as the app's service reports them. */
    suspend fun listen(server: StandInServer, reports: Int) {
        api.startListenerAsync().await()
        // Each report first moves the server clock 240 seconds, so every report between start and
        // end covers that interval.
        repeat(reports) { server.advanceClock(240); api.workDurationAsync().await() }
        api.endListenerAsync().await()
    }

    /** A trip of km kilometres the driver took to the end and the passenger paid. */
    fun paidTrip(server: StandInServer, km: Double) =
        server.takenOrder(PHONE, 5, km, "宣城站", 118.75, 30.94, "宣城市政府", 118.76, 30.96).also { server.payOrder(it) }

    /** The texts of each row the screen's list shows (or of its empty view), each row's joined by spaces. */
    fun rows(a: Activity): List<String> {
        val list = a.findViewById<RecyclerView>(R.id.mRecyclerView)
        // Exact specs of 1000 by 20000 pixels let the list measure and lay out its rows without a
        // window, and the tall height leaves room for every row these tests create.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 20000)
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }
    }

    /**
     * Walks the view tree depth-first. A TextView gives its text, a group joins its children's
     * non-empty texts with single spaces, and any other view gives an empty string, which its
     * group drops.
     */
    fun texts(v: View): String = when (v) {
        is TextView -> v.text.toString()
        is ViewGroup -> (0 until v.childCount).map { texts(v.getChildAt(it)) }.filter { it.isNotEmpty() }.joinToString(" ")
        else -> ""
    }

    /**
     * Looks the view up by id and reads its text as a String.
     */
    fun text(a: Activity, id: Int) = text(a.findViewById(id))
    fun text(v: TextView) = v.text.toString()
}
