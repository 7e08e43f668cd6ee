/*
 * Drives the listening-mode screen under Robolectric against the server from startServer. It
 * covers car-type toggling, the two time pickers and the destination search, whose answer returns
 * to the mode screen as an activity result. place primes the shadow Geocoder, and a GPS fix from
 * gpsFix then gives the current-city label its locality, so place has to run before the fix. The
 * second test checks the search screen's own refusals: no text, no city yet, and a search with no
 * hits.
 */
package com.torridex.driving.driver

import android.Manifest
import android.location.Address
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import com.amap.api.SharedGeocoder
import com.amap.api.services.core.LatLonPoint
import com.contrarywind.view.WheelView
import com.torridex.driving.driver.home.ModeSettingActivity
import com.torridex.driving.driver.home.SelectCityActivity
import com.torridex.driving.driver.home.SelectDestinationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/** Listening mode, the destination search it opens, and the city entry. */
@RunWith(RobolectricTestRunner::class)
class ScreensModeTest {
    /**
     * Each test instance starts its own server, and tearDown shuts it down after every test.
     */
    private val server = startServer()
    private val app = RuntimeEnvironment.getApplication()

    init {
        // Both location permissions are granted before any screen is built, because the search
        // screen reads a GPS fix to learn the current city.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After
    fun tearDown() = server.shutdown()

    /** What the Geocoder answers from now on: one place named [name] in 宣城市, or nothing. */
    private fun place(name: String?, lat: Double = 30.95, lon: Double = 118.75) = shadowOf(SharedGeocoder.get(app)).setFromLocation(
        if (name == null) emptyList() else listOf(Address(Locale.CHINA).apply { featureName = name; locality = "宣城市"; latitude = lat; longitude = lon }))

    private fun View.textOf(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Returns null until some toast has been shown in this test.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    @Test
    fun listeningModeTakesCarTypeTimesAndADestination() {
        // Opened as the workbench's mode entry opens it (HomeWorkbenchTest taps that entry).
        val mode = Robolectric.buildActivity(ModeSettingActivity::class.java).setup().get()
        val root = mode.window.decorView
        val fast = mode.findViewById<View>(R.id.tv_fast_car)
        val special = mode.findViewById<View>(R.id.tv_special_car)
        // The screen opens with the fast type selected, and each click moves the selection, so
        // exactly one of the two is selected at a time.
        assertTrue(fast.isSelected && !special.isSelected)
        special.performClick()
        assertTrue(!fast.isSelected && special.isSelected)
        fast.performClick()
        assertTrue(fast.isSelected && !special.isSelected)

        // Each row opens a wheel picker set to minute 30; hour 7 shows as "07:30" because padStart
        // fills "7:30" to five characters, while 22 gives "22:30" unchanged.
        for ((id, hour) in listOf(R.id.tv_start_time to 7, R.id.tv_end_time to 22)) {
            mode.press(id)
            val picker = latestDialog()!!
            assertTrue(picker.isShowing)
            picker.findViewById<WheelView>(R.id.hour).currentItem = hour
            picker.findViewById<WheelView>(R.id.min).currentItem = 30
            picker.findViewById<View>(R.id.tv_confirm).performClick()
            // Confirm has to dismiss the picker before the label is read.
            assertFalse(picker.isShowing)
            assertEquals("$hour:30".padStart(5, '0'), root.textOf(id))
        }

        // Primed before the fix below, so reverse geocoding of that fix yields the locality the
        // current-city label shows.
        place("宣城站")
        mode.press(R.id.tv_input_destination)
        val search = launched(SelectDestinationActivity::class.java)
        gpsFix(app, 30.94, 118.76)
        assertEquals("当前城市：宣城市", search.window.decorView.textOf(R.id.tv_current_city))
        val keyword = search.findViewById<AutoCompleteTextView>(R.id.auto_keyWord)
        keyword.setText("宣城站")
        // The input tips arrive asynchronously, so the adapter is polled until it holds the single
        // primed place.
        waitFor("the input tips") { keyword.adapter?.count == 1 }
        assertEquals("宣城站", keyword.adapter.getItem(0))
        search.press(R.id.tv_right)
        waitFor("the POI search") { search.isFinishing }
        val result = shadowOf(search).resultIntent
        // The result carries the primed point 30.95, 118.75 rather than the GPS fix 30.94, 118.76,
        // so the destination comes from the search and not from the device location.
        assertEquals(LatLonPoint(30.95, 118.75), result.getParcelableExtra<LatLonPoint>("destination_latlonpoint"))
        // Activities built separately are not linked, so the search's result is handed to the mode
        // screen by hand.
        shadowOf(mode).receiveResult(search.intent, shadowOf(search).resultCode, result)
        assertEquals("宣城站", root.textOf(R.id.tv_input_destination))
    }

    @Test
    fun destinationSearchNeedsTextAndACityAndSaysWhenNothingIsFound() {
        // Built directly with no GPS fix yet, so the screen knows no city.
        val search = Robolectric.buildActivity(SelectDestinationActivity::class.java).setup().get()
        val keyword = search.findViewById<AutoCompleteTextView>(R.id.auto_keyWord)
        // With an empty keyword, the tap only produces a toast.
        search.press(R.id.tv_right)
        assertEquals("请输入目的地~", toast())
        keyword.setText("宣城站")
        // Typing alone already reaches the city check, which fails because no fix has arrived.
        assertEquals("获取城市信息失败~", toast())

        place("宣城站")
        gpsFix(app, 30.94, 118.76)
        // The Geocoder is emptied only after the fix, so the city stays known while the keyword
        // search finds nothing.
        place(null)
        keyword.setText("火星")
        Thread.sleep(710) // the search button ignores a second tap within 0.7 s
        search.press(R.id.tv_right)
        waitFor("the POI search") { toast() == "对不起，没有搜索到相关数据" }
        // A search with no hit leaves the screen open.
        assertFalse(search.isFinishing)

        // The current-city label leads to the city picker.
        search.press(R.id.tv_current_city)
        val city = launched(SelectCityActivity::class.java)
        assertEquals("选择城市", city.window.decorView.textOf(R.id.tv_title))
    }
}
