/*
 * Follows a trip from pickup to payment on the driver's screens, with TripWorld supplying the
 * server, API, order, screens, driver and passenger. aboard and billFor set the order's state
 * through the API calls the screens would make, post the bus event a screen would post, then open
 * the next screen with the extras it would pass. The fare tests expect a starting price of 30
 * covering 10 km plus 3 per further kilometre. The payment tests expect that only a payment the
 * server records, or a successful PayTask, ends the trip, and bill polling is driven by pushing
 * looper time in five-second steps.
 */
package com.torridex.driving.driver

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.alipay.sdk.app.PayTask
import com.torridex.driving.driver.TripWorld.Companion.DRIVER
import com.torridex.driving.driver.TripWorld.Companion.PASSENGER
import com.torridex.driving.driver.bean.AudioStatus
import com.torridex.driving.driver.home.AffirmBillActivity
import com.torridex.driving.driver.home.ArriveDestinationActivity
import com.torridex.driving.driver.home.EndTripActivity
import com.torridex.driving.driver.webservice.EventBusProvider
import com.torridex.driving.driver.webservice.ResponseServiceBean
import io.dcloud.record.AudioRecorder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Locale

/**
 * Moves the main looper clock on by 5 s, running every delayed task that falls due, such as the
 * bill's polls.
 */
private fun fiveSeconds() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

@RunWith(RobolectricTestRunner::class)
class TripBillTest {
    // Built per test instance and closed in tearDown.
    private val t = TripWorld()
    // The passenger id is "p" plus the phone number, the same id the pickup event below uses.
    private val places = Intent().putExtra("start_place", "宣城站").putExtra("end_place", "宣城市政府")
        .putExtra("passenger_phone", PASSENGER).putExtra("passenger_id", "p$PASSENGER")

    @After
    fun tearDown() = t.close()

    /** The passenger is aboard: the pickup screen tells the service and opens the trip screen so. */
    private fun aboard(): ArriveDestinationActivity {
        // The order has to be grabbed, then arrived at, then picked up, in that order.
        t.grab()
        runBlocking {
            t.api.arriveAppointmentAsync(t.orderId).await()
            t.api.pickUpPassengerAsync(t.orderId, "118.75", "30.95").await()
        }
        EventBusProvider.instance.post(ResponseServiceBean(true, "p$PASSENGER", t.orderId, false, true, false))
        return t.screen(ArriveDestinationActivity::class.java, Intent(places).putExtra("order_id", t.orderId)
            .putExtra("passenger_start", TripWorld.PASSENGER_START).putExtra("passenger_end", TripWorld.PASSENGER_END))
    }

    /** At the destination after [km] km and [waited] s of waiting, recording since the pickup; the trip screen opens the bill. */
    private fun billFor(km: Double, waited: Long, payType: Int = 1): AffirmBillActivity {
        t.grab(payType)
        runBlocking {
            t.api.arriveAppointmentAsync(t.orderId).await()
            // The server clock moves by waited seconds between arrival and pickup, which is the
            // waiting time the bill charges.
            t.server.advanceClock(waited)
            t.api.pickUpPassengerAsync(t.orderId, "118.75", "30.95").await()
            t.order().km = km // as the service's type 11 frames report it
            t.api.arriveDestAsync(t.orderId).await()
        }
        EventBusProvider.instance.post(AudioStatus(0, t.orderId))
        return t.screen(AffirmBillActivity::class.java, Intent(places).putExtra("order_id", t.orderId))
    }

    @Test
    fun theDriveRecordsShowsTheLiveFareAndArrivalOpensTheBill() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) } // the safety notice lasts 1 s
        val trip = aboard()
        t.fix(30.95, 118.75)
        // Recording is running once the trip screen is up and a fix has arrived.
        assertEquals(AudioRecorder.Status.STATUS_START, AudioRecorder.getInstance().status)
        assertEquals("剩余14.3公里", trip.label(R.id.tv_distance))
        t.fix(30.95, 118.9)
        // Progress comes over the push socket after the move east to 118.9, so the label is
        // polled.
        waitFor("the live fare (type 11)") { trip.label(R.id.tv_klm).startsWith("已行驶14.") }
        val km = t.order().km
        // The expected fare follows the reported distance: at 14.4 km it would be 30 + 4.4 × 3 =
        // 43.20元.
        assertEquals(String.format(Locale.US, "%.2f元", 30 + (km - 10) * 3), trip.label(R.id.tv_money))
        assertEquals(String.format(Locale.US, "已行驶%.2f公里", km), trip.label(R.id.tv_klm))

        trip.press(R.id.cons_arrive_destination)
        // Arrival asks for confirmation in a dialog before the request goes out.
        confirm()
        val bill = t.next(AffirmBillActivity::class.java)
        assertTrue(t.order().status >= 5)
        assertEquals(t.orderId, bill.intent.getStringExtra("order_id"))
        // Accepting the arrival closes the driver's push socket.
        waitFor("the socket closed") { !t.server.socketOpen(DRIVER) }
    }

    @Test
    fun anArrivalTheServerRefusesSaysWhyAndFreesTheScreen() {
        val trip = aboard()
        t.fix(30.95, 118.75)
        t.fix(30.95, 118.9)
        waitFor("the live fare (type 11)") { trip.label(R.id.tv_money).isNotEmpty() }
        // Changing the status on the server makes the next arriveDest request fail.
        t.order().status = 9 // the order was withdrawn meanwhile
        trip.press(R.id.cons_arrive_destination)
        confirm()
        waitFor("order/arriveDest refused") { ShadowToast.getTextOfLatestToast() == "订单状态已变更" }
        assertFalse(latestDialog()!!.isShowing) // the progress
        assertFalse(trip.isFinishing)
    }

    @Test
    fun theBillShowsTheFareAndQrCodesAndEndsWhenThePassengerPays() {
        val bill = billFor(14.5, 750)
        waitFor("the WeChat QR code (order/launchPay, wxPay/scanCode)") { bill.label(R.id.tv_pay_type) == "微信扫码" }
        // Read after the QR label appears, by which time the server has the order at status 6.
        assertEquals(6, t.order().status)
        // For 14.5 km and 750 s: 30.0 covers 10 km, the remaining 4.5 km × 3 gives 13.50, 750 s
        // shows as 13 minutes with a 3.0 fee, and 30.0 + 13.50 + 3.0 = 46.5.
        assertEquals("起步价(含10.0公里)", bill.label(R.id.tv_start))
        assertEquals("30.0", bill.label(R.id.tv_start_price))
        assertEquals("里程费(4.5公里)", bill.label(R.id.tv_licheng))
        assertEquals("13.50", bill.label(R.id.tv_licheng_price))
        assertEquals("等待费(13分钟)", bill.label(R.id.tv_wait_time))
        assertEquals("3.0", bill.label(R.id.tv_wait_price))
        assertEquals("46.5", bill.label(R.id.tv_real_price))
        waitFor("the QR image") { bill.findViewById<ImageView>(R.id.iv_qrcode).drawable != null }
        bill.press(R.id.lay_pay_alipay)
        waitFor("the Alipay QR code") { bill.label(R.id.tv_pay_type) == "支付宝扫码" }

        // Two poll periods pass unpaid and the screen stays open; the 300 ms sleeps give each
        // poll's reply time to arrive.
        repeat(2) { fiveSeconds(); Thread.sleep(300) } // polls while unpaid
        assertFalse(bill.isFinishing)
        t.server.payOrder(t.orderId)
        // Each pass advances 5 s until a poll sees the payment and starts the next screen; peek
        // leaves the intent in place for t.next.
        waitFor("a poll") { fiveSeconds(); shadowOf(t.app).peekNextStartedActivity() != null }
        val end = t.next(EndTripActivity::class.java)
        assertEquals("支付成功~", ShadowToast.getTextOfLatestToast())
        assertEquals("宣城市政府", end.label(R.id.tv_end))
        assertEquals("已支付", end.label(R.id.tv_pay_status))
        // The recording is uploaded and saved against the order after the trip ends.
        waitFor("the recording uploaded (user/upload, audio/saveAudio)") { t.order().audio == "audio/${t.orderId}.wav" }
    }

    /** The passenger pays on the driver's phone: 微信支付, or 支付宝支付 when [alipay]. */
    private fun payOnThisPhone(bill: AffirmBillActivity, alipay: Boolean) {
        // Opens the payment sheet; the first method stays chosen unless the second row is tapped.
        bill.press(R.id.lay_pay_offline)
        val sheet = latestDialog()!!
        if (alipay) sheet.findViewById<View>(R.id.lay_zfb_pay).performClick()
        sheet.findViewById<View>(R.id.tv_confirm_pay).performClick()
    }

    @Test
    fun paidOnlyByARealPayment() {
        val bill = billFor(6.0, 0)
        waitFor("the WeChat QR code") { bill.label(R.id.tv_pay_type) == "微信扫码" }
        payOnThisPhone(bill, alipay = false)
        waitFor("WeChat not installed") { ShadowToast.getTextOfLatestToast() == "订单生成错误" }
        payOnThisPhone(bill, alipay = true)
        // PayTask reports failure until primed, so the status stays at 6.
        waitFor("Alipay unpaid") { ShadowToast.getTextOfLatestToast() == "支付失败~" }
        assertFalse(bill.isFinishing)
        assertEquals(6, t.order().status)

        // Only the next PayTask call succeeds.
        PayTask.nextPaymentSucceeds(true)
        payOnThisPhone(bill, alipay = true)
        t.next(EndTripActivity::class.java)
        assertEquals("支付成功~", ShadowToast.getTextOfLatestToast())
        assertEquals(7, t.order().status) // Alipay's notice reached the backend
    }

    @Test
    fun aBillPaidMeanwhileCountsAsPaid() {
        val bill = billFor(6.0, 0)
        waitFor("the WeChat QR code") { bill.label(R.id.tv_pay_type) == "微信扫码" }
        t.server.payOrder(t.orderId) // the passenger scanned the code meanwhile: 510
        // PayTask is not primed here, yet the trip ends because the server already has the order
        // as paid.
        payOnThisPhone(bill, alipay = true)
        t.next(EndTripActivity::class.java)
        assertEquals("支付成功~", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aShortTripCostsTheStartingPriceAndCashEndsTheTripAtOnce() {
        // Cash hides the QR rows; 6 km is under the 10 km covered, so the bill is the 30.0 start
        // price alone, and 600 s shows as 10 minutes with nothing added.
        val bill = billFor(6.0, 600, payType = 0)
        waitFor("order/runtime") { bill.label(R.id.tv_wait_time) == "等待费(10分钟)" }
        assertEquals("里程费(0公里)", bill.label(R.id.tv_licheng))
        assertEquals("0.00", bill.label(R.id.tv_licheng_price))
        assertEquals("30.0", bill.label(R.id.tv_real_price))
        assertFalse(bill.findViewById<View>(R.id.lay_pay_wechat).isShown)

        // The collect button ends the trip at once, so the status stays at 6 and the end screen
        // shows 30.00.
        bill.press(R.id.cons_sponsor_gathering)
        val end = t.next(EndTripActivity::class.java)
        assertEquals(6, t.order().status)
        assertEquals("30.00", end.label(R.id.tv_money))
    }

    @Test
    fun theEndOfTripShowsTheTripThenContinuesOrRests() {
        val extras = Intent(places).putExtra("money", "46.50").putExtra("order_id", "1002")
        // Built directly from extras, without any trip having run.
        val end = t.screen(EndTripActivity::class.java, extras)
        assertEquals("46.50", end.label(R.id.tv_money))
        assertEquals("宣城站", end.label(R.id.tv_start))
        assertEquals("宣城市政府", end.label(R.id.tv_end))
        assertEquals("1234", end.label(R.id.tv_tail_number))
        end.press(R.id.btn_continue_order)
        // Continuing finishes the screen at once, with no request.
        assertTrue(end.isFinishing)

        val again = t.screen(EndTripActivity::class.java, Intent(extras))
        again.press(R.id.ll_rest)
        // Resting finishes only after listen/end, after which the server has the driver at work
        // status 0.
        waitFor("listen/end") { again.isFinishing }
        assertEquals(0, t.server.driver(DRIVER)!!.workStatus)
    }
}
