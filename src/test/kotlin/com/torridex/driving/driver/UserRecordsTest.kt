/*
 * Robolectric tests of the driver's record screens: trips and a trip's detail, wallet, online
 * duration, and the team with its QR code and mates. Each test seeds the server with orders,
 * listening sessions or a teammate, signs in, builds the activity and polls with waitFor until
 * rows or figures match, since every list loads asynchronously. lastMonth shifts the server's
 * clock so entries land in the previous month, and pickMonth then reaches them through the month
 * picker. settle runs the refresh layout's animations out so another refresh or load-more can
 * start. Each test gets its own server from setUp, shut in tearDown.
 */
package com.torridex.driving.driver

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.drawable.CrossfadeDrawable
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.amap.api.maps.MapView
import com.contrarywind.view.WheelView
import com.scwang.smart.refresh.footer.classics.R.string.srl_footer_nothing
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.torridex.driving.driver.UserKit.PHONE
import com.torridex.driving.driver.UserKit.api
import com.torridex.driving.driver.UserKit.listen
import com.torridex.driving.driver.UserKit.login
import com.torridex.driving.driver.UserKit.paidTrip
import com.torridex.driving.driver.UserKit.rows
import com.torridex.driving.driver.UserKit.text
import com.torridex.driving.driver.UserKit.texts
import com.torridex.driving.driver.user.MyTeamActivity
import com.torridex.driving.driver.user.MyTeamMatesActivity
import com.torridex.driving.driver.user.MyTripsActivity
import com.torridex.driving.driver.user.MyTripsDetailActivity
import com.torridex.driving.driver.user.OnlineDurationActivity
import com.torridex.driving.driver.user.UserWalletActivity
import com.torridex.driving.driver.util.Store
import java.time.Duration
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class UserRecordsTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = startServer()
        server.addDriver(PHONE, "pw1234", 2, "张师傅")
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun tripsListThisMonthsOrdersAndARowOpensItsRouteAndFare() {
        // The paid trip is made first, so the unpaid order taken next is the newer one and shows
        // as row 0.
        paidTrip(server, 15.0)
        val open = server.takenOrder(PHONE, 5, 12.0, "宣城站", 118.75, 30.94, "宣城北站", 118.74, 30.98)
        // Two orders are cancelled, one on the server and one through the app's api after signing
        // in; the list still holds only two rows, so neither is shown.
        val dropped = server.takenOrder(PHONE, 2, 0.0, "宣城站", 118.75, 30.94, "敬亭山", 118.72, 30.99)
        server.cancelOrder(server.takenOrder(PHONE, 1, 0.0, "宣城站", 118.75, 30.94, "敬亭山", 118.72, 30.99))
        lastMonth { paidTrip(server, 20.0) }
        runBlocking { login(server); api.orderCancelAsync(dropped, 2, "临时有事").await() }
        val trips = Robolectric.buildActivity(MyTripsActivity::class.java).setup().get()
        waitFor("two trips") { rows(trips).size == 2 }
        assertTrue(rows(trips)[0], rows(trips)[0].contains(trips.getString(R.string.not_pay) + " 宣城站 宣城北站 ¥36.00"))
        assertTrue(rows(trips)[1], rows(trips)[1].contains(trips.getString(R.string.completed) + " 宣城站 宣城市政府 ¥45.00"))
        pickMonth(trips, 1)
        waitFor("last month's trip") { rows(trips).size == 1 && rows(trips)[0].contains("¥60.00") }

        pickMonth(trips, -1)
        waitFor("this month again") { rows(trips).size == 2 }
        trips.findViewById<RecyclerView>(R.id.mRecyclerView).getChildAt(0).performClick()
        val detail = launched(MyTripsDetailActivity::class.java)
        // The detail fills in after it loads, so the mileage price is polled. The fare 36.00 is
        // the 30.0 starting price plus 6.00 for 2 km plus 0.0 for waiting.
        waitFor("the fare") { text(detail, R.id.tv_licheng_price) == "6.00" }
        assertEquals(listOf("宣城站", "宣城北站", "36.00元", "起步价(含10.0公里)", "30.0", "里程费(2公里)", "0.0", "等待费(0分钟)"),
            listOf(R.id.tv_starting, R.id.tv_destination, R.id.tv_money, R.id.tv_start, R.id.tv_start_price, R.id.tv_distance,
                R.id.tv_waiting_price, R.id.tv_waiting_time).map { text(detail, it) })
        assertEquals(open, detail.orderInfoBean!!.id)
        assertTrue(detail.findViewById<MapView>(R.id.map_view).map.polylines.isNotEmpty())
    }

    @Test
    fun tripsLoadOnPastAPageOfCancelledOrders() {
        // Creation order gives one early paid trip, then ten cancelled orders, then ten newer paid
        // trips: page one holds the newer trips, page two only cancelled orders, and the early
        // trip comes after them.
        paidTrip(server, 10.0)
        repeat(10) { server.cancelOrder(server.takenOrder(PHONE, 1, 0.0, "宣城站", 118.75, 30.94, "敬亭山", 118.72, 30.99)) }
        repeat(10) { paidTrip(server, 10.0) }
        runBlocking { login(server) }
        val trips = Robolectric.buildActivity(MyTripsActivity::class.java).setup().get()
        val refresh = trips.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        waitFor("the first page") { rows(trips).size == 10 }
        refresh.autoLoadMore()
        // The cancelled page adds no row, so the wait is on the layout returning to
        // RefreshState.None rather than on a row count; settle runs the footer animation on each
        // poll.
        waitFor("the page of cancelled orders") { settle(); refresh.state == RefreshState.None }
        refresh.autoLoadMore()
        waitFor("the trip behind them") { rows(trips).size == 11 }
    }

    @Test
    fun aFailedListAnswerEndsTheSpinnerAndItsPageComesNextTime() {
        // Twelve entries fill more than one page of ten, while the mate's order and one listening
        // session give the team and online screens one row each.
        repeat(12) { paidTrip(server, 10.0) }
        server.addDriver(MATE, "pw1234", 2, "李师傅")
        server.joinTeam(MATE, PHONE)
        server.payOrder(server.takenOrder(MATE, 5, 15.0, "宣城站", 118.75, 30.94, "宣城市政府", 118.76, 30.96))
        runBlocking { login(server); listen(server, 1) }
        // Inside this loop api is the endpoint path handed to server.failNext, shadowing the
        // imported UserKit.api; count is the number of rows on the first page.
        for ((screen, api, count) in listOf(Triple(MyTripsActivity::class.java, "order/list", 10), Triple(UserWalletActivity::class.java, "amountDetail/list", 10),
                Triple(OnlineDurationActivity::class.java, "onlineDuration/list", 1), Triple(MyTeamActivity::class.java, "group/memberAmountList", 1))) {
            val a = Robolectric.buildActivity(screen).setup().get()
            val refresh = a.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            // The empty view is a row too, starting with 暂无, so a one-row list counts as loaded
            // only once that row is a real entry.
            waitFor("${screen.simpleName}'s list") { rows(a).let { it.size == count && !it[0].startsWith("暂无") } }
            for (load in listOf({ refresh.autoRefresh() }, { refresh.autoLoadMore() })) {
                ShadowToast.reset()
                server.failNext(api)
                load()
                waitFor("${screen.simpleName}'s spinner to stop") { settle(); ShadowToast.getTextOfLatestToast() == "获取数据失败~" && refresh.state == RefreshState.None }
            }
            // Only the ten-row lists have a second page; after the failed load-more, the next one
            // must still bring page two, so the rows pass 10.
            if (count == 10) {
                refresh.autoLoadMore()
                waitFor("${screen.simpleName}'s second page") { rows(a).size > 10 }
            }
        }
    }

    @Test
    fun onlineTimeShowsTodayTotalAndTheDays() {
        runBlocking {
            login(server)
            lastMonth { listen(server, 2) }
            listen(server, 3)
        }
        val online = Robolectric.buildActivity(OnlineDurationActivity::class.java).setup().get()
        waitFor("today, total and this month's day") {
            // Today's 12.00 and last month's 8.00 are minutes; the total 0.33 is those 20 minutes
            // in hours, 20 / 60 shown to two places.
            text(online, R.id.tv_today_time) == "12.00" && text(online, R.id.tv_all_time) == "0.33" && rows(online).singleOrNull()?.endsWith("12.00分钟") == true
        }
        pickMonth(online, 1)
        waitFor("last month's day") { rows(online).singleOrNull()?.endsWith("15日 8.00分钟") == true }
    }

    @Test
    fun teamShowsItsFiguresMembersAmountsQrCodeAndMates() {
        server.addDriver(MATE, "pw1234", 2, "李师傅")
        server.joinTeam(MATE, PHONE)
        // The mate's paid order makes the team's figures: one order of 45.0, of which the 4.5
        // shown is a tenth.
        server.payOrder(server.takenOrder(MATE, 5, 15.0, "宣城站", 118.75, 30.94, "宣城市政府", 118.76, 30.96))
        runBlocking { login(server) }
        val team = Robolectric.buildActivity(MyTeamActivity::class.java).setup().get()
        waitFor("the team") { text(team, R.id.tv_team_count) == "1" && rows(team).singleOrNull()?.startsWith(MATE) == true }
        assertEquals(listOf("1", "45.0", "4.5", "4.5"), listOf(R.id.tv_order_count, R.id.tv_order_amount, R.id.tv_order_money, R.id.tv_money).map { text(team, it) })
        assertTrue(rows(team)[0], rows(team)[0].endsWith("4.5"))

        team.findViewById<View>(R.id.comm_title_view).findViewById<View>(R.id.iv_right).performClick()
        val qr = latestDialog()!!.findViewById<ImageView>(R.id.iv_qrcode)
        waitFor("the QR code") { qr.drawable != null }
        // Coil may wrap the loaded bitmap in a CrossfadeDrawable, whose end drawable is the
        // finished bitmap.
        val shown = ((qr.drawable as? CrossfadeDrawable)?.end ?: qr.drawable).let { it as BitmapDrawable }.bitmap
        // The expected code holds sjdj- and the signed-in user's id, encoded at exactly the shown
        // bitmap's size with no margin.
        val code = QRCodeWriter().encode("sjdj-${Store.instance.user!!.id}", BarcodeFormat.QR_CODE, shown.width, shown.height,
            mapOf(EncodeHintType.MARGIN to "0", EncodeHintType.CHARACTER_SET to "utf8"))
        // Each set module must be black and every other pixel not, so the shown code must match in
        // content, size and zero margin.
        assertTrue((0 until shown.height).all { y -> (0 until shown.width).all { x -> code[x, y] == (shown.getPixel(x, y) == Color.BLACK) } })
        latestDialog()!!.dismiss()

        team.findViewById<View>(R.id.lay_teammates).performClick()
        val mates = launched(MyTeamMatesActivity::class.java)
        waitFor("the mates") { rows(mates).singleOrNull()?.startsWith("李师傅 $MATE") == true }
    }

    @Test
    fun listsPageByTenRefreshAndShowTheEmptyView() {
        repeat(12) { paidTrip(server, 10.0) }
        lastMonth { paidTrip(server, 20.0) }
        runBlocking { login(server) }
        val wallet = Robolectric.buildActivity(UserWalletActivity::class.java).setup().get()
        val refresh = wallet.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        waitFor("the first page") { rows(wallet).size == 10 }
        refresh.autoLoadMore()
        waitFor("the second page") { rows(wallet).size == 12 }
        // autoLoadMore starts only from an idle layout, so the finished load's animation is run
        // out first.
        settle()
        refresh.autoLoadMore()
        // With all twelve loaded, a third load-more finds nothing and the footer shows the
        // library's no-more-data text, while the rows stay at 12.
        waitFor("the end of the list") { settle(); texts(refresh.refreshFooter!!.view) == wallet.getString(srl_footer_nothing) }
        assertEquals(12, rows(wallet).size)
        // The new entry appears only after a refresh, which goes back to page one: ten rows again,
        // with the 11.0 trip's +33.00 on top.
        paidTrip(server, 11.0)
        settle()
        refresh.autoRefresh()
        settle()
        waitFor("page one again") { rows(wallet).size == 10 && rows(wallet)[0].endsWith("+33.00") }
        pickMonth(wallet, 1)
        waitFor("last month's entry") { rows(wallet).size == 1 && rows(wallet)[0].endsWith("+60.00") }
        pickMonth(wallet, 1)
        waitFor("the empty view") { rows(wallet) == listOf("暂无明细") }
    }

    /** Lets the list's refresh and load-more animations run to their end. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /** Runs block with the server's clock on the 15th of last month. */
    private fun <T> lastMonth(block: suspend () -> T): T {
        val then = Calendar.getInstance().apply { add(Calendar.MONTH, -1); set(Calendar.DAY_OF_MONTH, 15); set(Calendar.HOUR_OF_DAY, 12) }
        // Seconds from then to now: advancing the clock by minus that puts the server at then, and
        // by plus it restores the clock once block returns.
        val back = (System.currentTimeMillis() - then.timeInMillis) / 1000
        server.advanceClock(-back)
        return runBlocking { block() }.also { server.advanceClock(back) }
    }

    /** Opens the screen's month picker, turns its wheels monthsBack months from the shown month and confirms. */
    private fun pickMonth(a: Activity, monthsBack: Int) {
        tap(a.findViewById(R.id.ll_date))
        val picker = latestDialog()!!
        val year = picker.findViewById<WheelView>(R.id.year)
        val month = picker.findViewById<WheelView>(R.id.month)
        // The month wheel's items are taken as the twelve months in order. With month index 0 and
        // monthsBack 1, to is -1, so floorDiv moves the year back one and floorMod sets month 11;
        // with index 11 and monthsBack -1, to is 12 and the year moves forward.
        val to = month.currentItem - monthsBack
        year.currentItem += Math.floorDiv(to, 12)
        month.currentItem = Math.floorMod(to, 12)
        picker.findViewById<View>(R.id.tv_confirm).performClick()
        waitFor { true }
    }

    private companion object {
        const val MATE = "13800000002"
    }
}
