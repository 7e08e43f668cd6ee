/*
 * Checks that the workbench reopens the right screen for an order already in progress. advanceTo
 * moves the grabbed order through the server's statuses with the same API calls the app makes, as
 * an earlier session would have. The tests then open MainActivity and check which activity it
 * starts and whether the recovery dialog is showing. TripWorld supplies the setup and is closed
 * after each test.
 */
package com.torridex.driving.driver

import android.view.View
import android.widget.TextView
import com.torridex.driving.driver.home.AffirmBillActivity
import com.torridex.driving.driver.home.ArriveDestinationActivity
import com.torridex.driving.driver.home.PickUpPassengerActivity
import io.dcloud.record.AudioRecorder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TripRecoveryTest {
    private val t = TripWorld()

    @After
    fun tearDown() = t.close()

    /** The driver's earlier session took the order to [status]. */
    private fun advanceTo(status: Int) = runBlocking {
        // Only the call for the given status is made, so going from 1 to 4 needs 2, 3 and 4 in
        // turn. Statuses outside 2..5 make no call.
        val id = t.orderId
        if (status == 2) t.api.driverStartAsync(id, "118.75", "30.97", "宣城北站").await()
        if (status == 3) t.api.arriveAppointmentAsync(id).await()
        if (status == 4) t.api.pickUpPassengerAsync(id, "118.75", "30.95").await()
        if (status == 5) t.api.arriveDestAsync(id).await()
    }

    /**
     * The recovery dialog is recognised by a view with id progress in any shown dialog.
     */
    private fun recoverShown() = ShadowDialog.getShownDialogs().any { it.findViewById<View>(R.id.progress) != null }

    @Test
    fun reopeningTheAppDuringTheDriveRecoversTheTrip() {
        t.grab()
        (2..4).forEach(::advanceTo)
        t.screen(MainActivity::class.java)
        // At status 4 the workbench goes straight to the trip screen, marks it as opened from
        // home, and has recording running.
        val trip = t.next(ArriveDestinationActivity::class.java)
        assertTrue(recoverShown())
        assertTrue(trip.intent.getBooleanExtra("isFromHome", false))
        assertEquals("宣城市政府", trip.findViewById<TextView>(R.id.tv_point).text.toString())
        assertEquals(AudioRecorder.Status.STATUS_START, AudioRecorder.getInstance().status)
    }

    @Test
    fun eachRunningStatusOpensItsScreen() {
        t.grab()
        // The ActivityController is kept so that the same MainActivity can be paused and resumed
        // later in the loop.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().also { t.screens += it.get() }
        // Statuses 2 and 4 have no entry and are skipped right after advancing, so screens are
        // checked only for 1, 3 and 5.
        val screens = mapOf(1 to PickUpPassengerActivity::class.java, 3 to PickUpPassengerActivity::class.java, 5 to AffirmBillActivity::class.java)
        for (status in 1..5) {
            if (status > 1) advanceTo(status)
            val screen = screens[status] ?: continue
            if (status > 1) home.pause().resume() // the driver comes back to the app
            var started: android.content.Intent? = null
            // Polls the queue of started intents until the workbench's launch appears.
            waitFor("the screen for status $status") { started = nextStarted(); started != null }
            assertEquals(screen.name, started!!.component!!.className)
            // The pickup screen is told which status it resumes at; the other screens are given
            // the order id.
            if (screen == PickUpPassengerActivity::class.java) assertEquals(status, started!!.getIntExtra("order_status", 0))
            else assertEquals(t.orderId, started!!.getStringExtra("order_id"))
        }
        assertTrue(recoverShown())
    }
}
