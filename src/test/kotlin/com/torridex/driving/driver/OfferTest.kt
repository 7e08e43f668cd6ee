/*
 * Drives the driver app's order-offer flow end to end under Robolectric. Each test logs a verified
 * driver in through PushRig, brings MainActivity up on the workbench page, waits for the push
 * socket and sends one GPS position, so the server knows where the driver is before any order is
 * placed. Orders placed on the server arrive as RobOrderDialog offers or DriveOrderDialog notices.
 * Tests read these through view ids, act by tapping, and then check the server's order record, the
 * next started activity, toasts and which sound the players play. The rig and the main activity
 * live for one test and are taken down in a fixed order after it.
 */
package com.torridex.driving.driver

import android.app.Dialog
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.services.core.LatLonPoint
import com.torridex.driving.driver.dailog.DriveOrderDialog
import com.torridex.driving.driver.home.PickUpPassengerActivity
import com.torridex.driving.driver.home.RobOrderDialog
import com.torridex.driving.driver.util.AudioFocusManager
import com.torridex.driving.driver.util.CommDialogUtils
import com.torridex.driving.driver.util.PlayLocalAudioUtil
import com.torridex.driving.driver.util.PlayCancelOrGrabAudioUtil
import com.torridex.driving.driver.util.Store
import com.torridex.driving.driver.webservice.EventBusProvider
import com.torridex.driving.driver.webservice.ResponseEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OfferTest {
    /**
     * A fresh rig per test instance. Building it starts the server and the driver service, so
     * every test begins from that state.
     */
    private val r = PushRig()
    /**
     * Set only by listening(). tearDown checks isInitialized so that a test that never called
     * listening() can still tear down.
     */
    private lateinit var main: ActivityController<MainActivity>

    /** A verified driver who was listening comes back to the workbench: it listens again, and the stand-in knows where the driver is. */
    private fun listening(countDown: Int = 20) {
        // The offer's grab countdown starts from this server setting. The zero-second test passes
        // 2 so the dialog closes quickly; the default of 20 leaves time for the other checks.
        r.server.settings.grabCountDown = countDown
        // The player can play the app's sounds; a data source is known by its offset in the app's asset file.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // sound() builds DataSources with this same transform, so the playing source and an
        // asset's source compare equal exactly when their offsets match.
        DataSource.setFileDescriptorTransform { _, offset -> "asset@$offset" }
        r.logIn()
        // Passed under the extra key "bundle": page index 0 is shown and page 1 is hidden, which
        // lands on the workbench.
        val home = Bundle().apply { putInt("show_index", 0); putInt("hide_index", 1) }
        // setup() takes the activity through create, start and resume, so the workbench is live
        // before the socket wait.
        main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("bundle", home)).setup()
        waitFor("the push socket") { pushOpen(r.server, r.phone, r.service.get()) }
        // One position near the orders' start. From 30.94,118.76 to the start at 30.95,118.75 is
        // about 1.46 km, which offers show as 接驾1.5公里.
        r.frameAfterFix(30.94, 118.76)
    }

    /**
     * Longitude comes before latitude in each pair. A non-null toDriver makes the order arrive
     * tagged 派单 instead of 抢单.
     */
    private fun place(toDriver: String? = null) =
        r.server.placeOrder("宣城站", 118.75, 30.95, "宣城市政府", 118.85, 30.95, "13900001234", toDriver = toDriver)

    private fun offer(): RobOrderDialog {
        // Offers reach the screen through the push path, so this waits until the newest dialog is
        // a showing RobOrderDialog.
        waitFor("the offer") { (latestDialog() as? RobOrderDialog)?.isShowing == true }
        return latestDialog() as RobOrderDialog
    }

    /** The seconds the grab button counts down from, once its first tick shows. */
    private fun Dialog.seconds(): Int {
        // The button reads 抢单(N秒) only after the countdown has ticked, so reading it earlier would
        // find no number.
        waitFor("the countdown") { text(R.id.tv_pick_up).startsWith("抢单(") }
        // Takes N from the label, so 抢单(19秒) gives 19. The !! fails the test if the label has any
        // other shape.
        return Regex("""抢单\((\d+)秒\)""").find(text(R.id.tv_pick_up))!!.groupValues[1].toInt()
    }

    /**
     * Lets real time pass inside waitFor, for checks that something does not happen within a
     * stretch, such as 3000 ms while paused.
     */
    private fun pump(ms: Long) {
        val from = System.currentTimeMillis()
        waitFor { System.currentTimeMillis() - from > ms }
    }

    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Dialog.tap(id: Int) {
        findViewById<View>(id).performClick()
        // The click posts work to the main looper, so the looper is idled before the caller looks
        // at the result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The sound the second player plays (withdrawn offers), by asset name. */
    private fun sound(): String? {
        // Only a player that is currently playing counts. An absent or stopped player gives null.
        val source = PlayCancelOrGrabAudioUtil.player?.takeIf { it.isPlaying }?.let { shadowOf(it).dataSource } ?: return null
        // Picks the .mp3 asset whose descriptor, offset and length build a DataSource equal to the
        // playing one. With the transform from listening(), that equality comes down to the
        // asset's offset.
        return r.app.assets.list("")!!.filter { it.endsWith(".mp3") }.find { name ->
            r.app.assets.openFd(name).let { DataSource.toDataSource(it.fileDescriptor, it.startOffset, it.length) } == source
        }
    }

    @After
    fun tearDown() {
        // The activity goes down first, then the withdrawal-sound player, then the rig with its
        // service, socket and server.
        if (::main.isInitialized) main.pause().stop().destroy()
        PlayCancelOrGrabAudioUtil.onDestroy()
        r.close()
    }

    @Test
    fun anOfferShowsTheOrderAndGrabbingOpensThePickUp() {
        listening()
        val id = place()
        val d = offer()
        // Order of the labels: start, destination, pickup distance, order distance and then
        // arrival estimate. The order distance is 0.1 degrees of longitude at latitude 30.95,
        // about 9.55 km. The tag reads 抢单 for an open order.
        assertEquals(listOf("宣城站", "宣城市政府", "接驾1.5公里", "订单距离9.5公里", "预计2分钟到达", "抢单"),
            listOf(R.id.tv_starting, R.id.tv_destination, R.id.tv_jj_km, R.id.tv_qc_km, R.id.tv_arrive_time, R.id.tv_tag).map { d.text(it) })
        // A range rather than exactly 20, because a tick or two can pass before the label is read.
        assertTrue(d.seconds() in 18..20) // countDown/forType 1, not the app's default 30
        d.tap(R.id.tv_pick_up)
        // The dialog closes once the grab returns, so the server's record is already written when
        // it is read below.
        waitFor("the pickup screen") { !d.isShowing }
        val o = r.server.order(id)!!
        // Status 1 marks the order as taken, and the order's driver is this driver's id, not the
        // phone number.
        assertEquals(1, o.status)
        assertEquals(r.server.driver(r.phone)!!.id, o.driver)
        val pickUp = nextStarted()!!
        assertEquals(PickUpPassengerActivity::class.java.name, pickUp.component!!.className)
        // The pickup screen receives the order id, a passenger id made of p plus the phone number,
        // both place names and the phone number.
        assertEquals(listOf(id, "p13900001234", "宣城站", "宣城市政府", "13900001234"),
            listOf("order_id", "passenger_id", "start_place", "end_place", "passenger_phone").map(pickUp::getStringExtra))
        assertEquals(1, pickUp.getIntExtra("is_first_order", 0))
        // 30.95 is the order's start latitude, passed as a LatLonPoint.
        assertEquals(30.95, pickUp.getParcelableExtra<LatLonPoint>("passenger_start")!!.latitude, 1e-9)
        // While an order is under way, a position report sends a type 4 frame; while idle it sends
        // type 1, as PushServiceTest checks.
        assertEquals(4, r.frameAfterFix(30.945, 118.755).getInt("type")) // the service now reports to the passenger
    }

    @Test
    fun aGrabTheServerRefusesShowsItsMessageAndCloses() {
        listening()
        val id = place()
        val d = offer()
        r.server.order(id)!!.status = 1 // another driver's grab got there first; its -4 frame is still on its way
        d.tap(R.id.tv_pick_up)
        waitFor("the refusal") { !d.isShowing }
        // The toast shows the server's refusal text, and no pickup screen is started.
        assertEquals("订单已被抢走", ShadowToast.getTextOfLatestToast()?.toString())
        assertNull(nextStarted())
    }

    @Test
    fun refusingAnOfferAsksAReasonOnlyForADispatchedOne() {
        listening()
        // The server records refusals by driver id, so the id is looked up once here.
        val me = r.server.driver(r.phone)!!.id
        val grabbed = place()
        offer().run {
            tap(R.id.tv_refuse)
            waitFor("the refusal") { !isShowing }
        }
        // An open order's refusal goes straight to the server, with no reason asked.
        assertTrue(me in r.server.order(grabbed)!!.refused)

        val sent = place(toDriver = r.phone)
        val d = offer()
        assertEquals("派单", d.text(R.id.tv_tag))
        d.tap(R.id.tv_refuse)
        // For a dispatched order the tap opens a second dialog of reasons over the offer. The
        // offer stays up and unrefused until a reason is confirmed.
        val reasons = latestDialog()!!
        assertTrue(reasons !== d && d.isShowing)
        assertFalse(me in r.server.order(sent)!!.refused)
        val list = reasons.findViewById<RecyclerView>(R.id.rv_order_cancel)
        assertEquals(listOf("距离太远", "路况不熟", "临时有事"), (list.adapter as CommDialogUtils.OrderCancelAdapter).data.map { it.reason }) // the server's, as the workbench stored them
        // Picking the first reason and confirming sends the refusal and closes the offer.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        reasons.tap(R.id.btn_confirm)
        waitFor("the refusal") { !d.isShowing }
        assertTrue(me in r.server.order(sent)!!.refused)
    }

    @Test
    fun aWithdrawalWhilePausedDropsTheWaitingOffer() {
        listening()
        val first = place()
        val d = offer()
        // The first offer is withdrawn while the screen is visible, so the pause below starts with
        // no offer showing.
        r.server.cancelOrder(first)
        waitFor("the withdrawal") { !d.isShowing }
        main.pause()
        // Placed while paused, this order is not shown as a dialog, but its alert sound plays.
        val id = place()
        waitFor("the alert") { PlayLocalAudioUtil.player?.isPlaying == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the withdrawal's sound and the alert end
        r.server.cancelOrder(id)
        // Withdrawn while still paused. The removeOrder sound shows the app has taken in the
        // withdrawal.
        waitFor("the withdrawal sound") { sound() == "removeOrder.mp3" }
        main.resume()
        // On resume the dropped offer is not brought up, so the newest dialog stays closed.
        assertFalse(latestDialog()!!.isShowing)
    }

    @Test
    fun theOfferClosesAtZero() {
        // A 2-second countdown keeps the test short; the dialog closes by itself when it reaches
        // zero.
        listening(countDown = 2)
        place()
        val d = offer()
        assertTrue(d.seconds() <= 2)
        waitFor("the countdown") { !d.isShowing }
    }

    @Test
    fun anOfferWhilePausedCountsDownAndShowsTheSecondsLeftOnResume() {
        listening()
        main.pause()
        place()
        // Three seconds pass while paused, and no offer dialog opens during that time.
        pump(3000)
        assertFalse(latestDialog() is RobOrderDialog)
        main.resume()
        val left = offer().seconds()
        // The countdown kept running through the pause. From 20, with 3 seconds pumped, at most 17
        // remain; the 5..18 range leaves slack on both sides.
        assertTrue("$left seconds left", left in 5..18)
    }

    @Test
    fun aWithdrawnOfferClosesWithItsSound() {
        listening()
        // A second verified driver who can take the order away from this one.
        r.server.addDriver("13800003333", "abc12345", verifyStatus = 2)
        // Each way of withdrawing an offer is paired with the sound it must play: a cancel plays
        // removeOrder.mp3, and a grab by the other driver plays grabOrder.mp3.
        for ((withdraw, sound) in listOf<Pair<(String) -> Boolean, String>>(
            { id: String -> r.server.cancelOrder(id) } to "removeOrder.mp3",
            { id: String -> r.server.grabOrder(id, "13800003333") } to "grabOrder.mp3")) {
            val id = place()
            val d = offer()
            withdraw(id)
            waitFor("the withdrawal") { !d.isShowing }
            assertEquals(sound, sound())
        }
    }

    @Test
    fun aDesignatedDriveNoticeShowsUntilItsButton() {
        listening()
        // designated = true makes the order arrive as a DriveOrderDialog notice instead of an
        // offer.
        r.server.placeOrder("宣城站", 118.75, 30.95, "宣城市政府", 118.85, 30.95, "13900001234", designated = true)
        waitFor("the notice") { latestDialog() is DriveOrderDialog }
        val d = latestDialog()!!
        waitFor("the notice sound") { PlayLocalAudioUtil.player?.isPlaying == true }
        // audio focus lost for a moment and regained: the notice plays again on a player that checks its states as a device's does
        shadowOf(PlayLocalAudioUtil.player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE)
        // The focus listener is a private static field, so it is read by reflection and given
        // AUDIOFOCUS_GAIN directly.
        ReflectionHelpers.getStaticField<AudioManager.OnAudioFocusChangeListener>(AudioFocusManager::class.java, "focusChangeListener")
            .onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        waitFor("the notice sound again") { PlayLocalAudioUtil.player?.isPlaying == true }
        assertEquals(listOf("出发地：宣城站", "目的地：宣城市政府", "接驾：1.5公里", "下单手机号：13900001234"),
            listOf(R.id.tv_starting, R.id.tv_destination, R.id.tv_jj_km, R.id.tv_passenger_phone).map { d.text(it) })
        // Tapping the button closes the notice and releases its player, leaving the player field
        // null.
        d.tap(R.id.tv_pick_up)
        assertFalse(d.isShowing)
        assertNull(PlayLocalAudioUtil.player)
    }

    @Test
    fun anOfferIsTakenOnlyWhenNoneIsUpAndOnlyItsOwnWithdrawalClosesIt() {
        listening()
        place()
        val d = offer()
        // A second order, placed and withdrawn while the first offer is up, must neither replace
        // that offer nor close it.
        val other = r.server.placeOrder("宣城东站", 118.75, 30.95, "宣城市政府", 118.85, 30.95, "13900005678")
        r.server.cancelOrder(other)
        // Half a second gives any stray push time to change the screen before the check.
        pump(500)
        assertTrue(d.isShowing && latestDialog() === d)
        assertEquals("宣城站", d.text(R.id.tv_starting))
        d.tap(R.id.tv_refuse)
        waitFor("the refusal") { !d.isShowing }
        // Once no offer is up, the same kind of order is offered normally.
        r.server.placeOrder("宣城东站", 118.75, 30.95, "宣城市政府", 118.85, 30.95, "13900005678")
        assertEquals("宣城东站", offer().text(R.id.tv_starting))
    }

    @Test
    fun aLocalCancelEventMakesTheWorkbenchRest() {
        listening()
        // The event is posted on the app's bus directly, not sent by the server. The workbench
        // stops listening and closes the socket but keeps the login.
        r.post(ResponseEvent(103, "乘客取消订单"))
        waitFor("the socket to close") { !r.server.socketOpen(r.phone) }
        assertFalse(main.get().workBenchFragment!!.isListening)
        assertEquals(main.get().getString(R.string.start_listener_order),
            main.get().findViewById<TextView>(R.id.tv_listener_mode).text.toString())
        assertTrue(Store.instance.checkLogin())
    }
}
