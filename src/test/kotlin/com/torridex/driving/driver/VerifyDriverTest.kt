/*
 * Robolectric tests of driver verification in DriverAuthenticationActivity against the server:
 * picking the service area, reading the ID card and licence through the OCR camera, uploading
 * pictures and the avatar, submitting, and paying the area's fee. The helpers chain: open builds
 * the screen with an edit_type extra, pickArea, idCard and licence fill the form, submitted taps
 * submit, and payDialog waits for the pay dialog. What OCR, EasyPhotos and PayTask return is set
 * just before the tap that uses it. Results are checked on the server's Driver record, in
 * Store.instance.user and in toasts.
 */
package com.torridex.driving.driver

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.alipay.sdk.app.PayTask
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.ui.camera.CameraActivity
import com.huantansheng.easyphotos.EasyPhotos
import com.torridex.driving.driver.home.PhotoDialogFragment
import com.torridex.driving.driver.information.DriverAuthenticationActivity
import com.torridex.driving.driver.util.Store
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.Driver
import server.StandInServer
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Issue 12: driver verification through DriverAuthenticationActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class VerifyDriverTest {
    private lateinit var server: StandInServer
    private lateinit var driver: Driver
    private val phone = "13800000012"
    private val idNumber = "342501199001011234"

    @Before
    fun setUp() {
        server = startServer()
        driver = server.addDriver(phone, "pass1234")
        signIn(phone, "pass1234")
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * edit_type 0 opens a blank form; 1 opens it filled from Store.instance.user, as the edit-mode
     * tests show.
     */
    private fun open(editType: Int = 0): DriverAuthenticationActivity = Robolectric.buildActivity(DriverAuthenticationActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), DriverAuthenticationActivity::class.java).putExtra("edit_type", editType)).setup().get()

    /**
     * A tiny PNG in the cache dir; its content doesn't matter, since the recognised words are set
     * ahead through OCR.
     */
    private fun picture(name: String) = File(RuntimeEnvironment.getApplication().cacheDir, name).apply {
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", this)
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()
    private fun DriverAuthenticationActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun DriverAuthenticationActivity.submit() = findViewById<Button>(R.id.btn_submit)

    /** Taps the service area and picks the named province, city and county in the dialogs. */
    private fun pickArea(act: DriverAuthenticationActivity, vararg names: String) {
        waitFor("the city list") { act.areaBean != null }
        Thread.sleep(750) // the area row ignores a second tap within 700 ms
        act.findViewById<View>(R.id.ll_city).performClick()
        for (name in names) {
            // Each pick opens the next level's dialog, so the names must run province, city,
            // county, and each is looked up in the newest dialog.
            val dialog = latestDialog() as AlertDialog
            val items = dialog.listView.adapter
            shadowOf(dialog).clickOnItem((0 until items.count).first { items.getItem(it).toString() == name })
        }
    }

    /** Taps a card picture: the OCR camera takes [photo] into the file it was given and returns to the form. */
    private fun shoot(act: DriverAuthenticationActivity, button: Int) {
        Thread.sleep(750) // the card buttons ignore a second tap within 700 ms
        act.findViewById<View>(button).performClick()
        val started = shadowOf(act).nextStartedActivityForResult
        // The picture is copied to the path the form gave the camera. The camera activity is then
        // built from that same intent, and its result code and intent are handed back to the form.
        picture("card.png").copyTo(File(started.intent.getStringExtra("outputFilePath")!!), true)
        val camera = shadowOf(Robolectric.buildActivity(CameraActivity::class.java, started.intent).setup().get())
        shadowOf(act).receiveResult(started.intent, camera.resultCode, camera.resultIntent)
        // Lets the main-thread work queued by the result run.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idCard(act: DriverAuthenticationActivity, name: String = "李四", number: String = idNumber) {
        OCR.setNextIDCardWords(name, number)
        shoot(act, R.id.iv_idcard_front)
        // The upload is asynchronous, and its stored path being set marks it done.
        waitFor("the ID card upload") { act.idcardFrontPic != null }
    }

    private fun licence(act: DriverAuthenticationActivity, number: String = idNumber) {
        OCR.setNextDrivingLicenseWords(mapOf("证号" to number, "姓名" to "李四"))
        // No wait here, because a refused licence never sets drivingLicensePic; callers wait where
        // it should be set.
        shoot(act, R.id.iv_driver_front)
    }

    /** Area, ID card and licence filled, then 提交 tapped. */
    private fun submitted(county: String): DriverAuthenticationActivity {
        val act = open()
        pickArea(act, "安徽省", "宣城市", county)
        idCard(act)
        licence(act)
        waitFor("the licence upload") { act.drivingLicensePic != null }
        act.submit().performClick()
        return act
    }

    private fun payDialog(): Dialog {
        // tv_confirm_pay tells the pay dialog apart from the other dialogs.
        waitFor("the pay dialog") { latestDialog()?.findViewById<View>(R.id.tv_confirm_pay) != null }
        return latestDialog()!!
    }

    // ---- jobs ----

    @Test
    fun pickedAreaShowsItsFeeOnTheSubmitButton() {
        val act = open()
        pickArea(act, "安徽省", "宣城市", "宣州区")
        assertEquals("安徽省 宣城市 宣州区", act.text(R.id.tv_city))
        // The fee arrives after the area is picked, so the button text is polled; this county
        // carries 99.0.
        waitFor("the fee") { act.submit().text == "提交(开通服务费99.0元)" }
    }

    @Test
    fun avatarFromCameraOrAlbumIsUploadedAndShown() {
        val act = open()
        for (source in listOf(R.id.tv_camera, R.id.tv_gallery)) {
            Thread.sleep(750)
            EasyPhotos.setNextPhoto(picture("me.png").path)
            act.findViewById<View>(R.id.ll_driver_pic).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            latestDialog()!!.findViewById<View>(source).performClick()
            waitFor("the avatar upload") { act.avatar != null && act.findViewById<ImageView>(R.id.iv_driver_pic).drawable != null }
            assertTrue(act.avatar!!.startsWith("sjdjAvatar/"))
            // Cleared so the second pass waits for its own upload, not the first one's path.
            act.avatar = null
        }
    }

    @Test
    fun thePhotoSheetShownTwiceAtOnceOpensOnce() {
        val act = open()
        val sheet = PhotoDialogFragment()
        repeat(2) { sheet.show(act.supportFragmentManager) } // a double tap, before the first show is committed
        shadowOf(Looper.getMainLooper()).idle()
        // Passing means the doubled show did not throw and left the sheet showing.
        assertTrue(sheet.dialog!!.isShowing)
    }

    @Test
    fun idCardFillsNameAndNumberAndIsUploaded() {
        val act = open()
        idCard(act)
        // The recognised name and number sit in fields the activity doesn't expose, so they are
        // read by reflection.
        fun recognised(field: String) = DriverAuthenticationActivity::class.java.getDeclaredField(field).apply { isAccessible = true }.get(act)
        assertEquals("李四", recognised("realName"))
        assertEquals(idNumber, recognised("idcardNumber"))
        assertTrue(act.idcardFrontPic!!.startsWith("sjdjIdCard/"))
        // apiHost with /driver/ swapped for /files/, plus the stored path, is where the uploaded
        // file is served; getting bytes back shows the upload reached the server.
        val upload = java.net.URL(server.apiHost.replace("/driver/", "/files/") + act.idcardFrontPic).readBytes()
        assertTrue(upload.isNotEmpty())
    }

    @Test
    fun matchingLicenceIsUploaded() {
        val act = open()
        idCard(act)
        licence(act)
        waitFor("the licence upload") { act.drivingLicensePic != null }
        assertTrue(act.drivingLicensePic!!.startsWith("sjdjDriverCard/"))
    }

    @Test
    fun submitSendsTheFormAndAFeeOpensThePayDialog() {
        val act = submitted("宣州区")
        payDialog()
        assertEquals("李四", driver.realName)
        assertEquals(idNumber, driver.idcardNumber)
        // areaCodes holds the picked county's code from the area list.
        assertEquals("341802", driver.areaCodes)
        assertEquals(act.idcardFrontPic, driver.idcardFrontPic)
        assertEquals(act.drivingLicensePic, driver.drivingLicensePic)
        assertEquals(3, driver.verifyStatus) // submitted, fee unpaid
        assertEquals(99.0, driver.fee!!.cost, 0.0)
    }

    @Test
    fun alipayUnpaidThenPaidClosesAndTheDriverWaitsForApproval() {
        val act = submitted("宣州区")
        var pay = payDialog()
        pay.findViewById<View>(R.id.ll_weixin).performClick() // the 支付宝支付 row
        pay.findViewById<View>(R.id.tv_confirm_pay).performClick()
        // With no nextPaymentSucceeds set, the payment fails: the toast shows, the screen stays
        // open and the fee stays unpaid.
        waitFor("unpaid") { toast() == "支付失败~" }
        assertFalse(act.isFinishing)
        assertFalse(driver.fee!!.paid)

        Thread.sleep(750)
        act.submit().performClick()
        // A new pay dialog replaces the first, so the wait is for a different instance.
        waitFor("the pay dialog again") { latestDialog() !== pay }
        pay = payDialog()
        // Makes the next Alipay payment succeed.
        PayTask.nextPaymentSucceeds(true)
        pay.findViewById<View>(R.id.ll_weixin).performClick()
        pay.findViewById<View>(R.id.tv_confirm_pay).performClick()
        waitFor("the screen closes") { act.isFinishing }
        assertEquals("支付成功~", toast())
        assertEquals(1, Store.instance.user!!.verifyStatus) // Alipay's notice settled the fee: 资料待审核
    }

    @Test
    fun wechatPayNeedsTheWechatApp() {
        val act = submitted("宣州区")
        // Confirming without choosing a row pays by WeChat, which answers 订单生成错误 here and leaves
        // the fee unpaid.
        payDialog().findViewById<View>(R.id.tv_confirm_pay).performClick()
        waitFor("the WeChat answer") { toast() == "订单生成错误" }
        assertFalse(act.isFinishing)
        assertFalse(driver.fee!!.paid)
    }

    @Test
    fun editModeFillsTheFormFromTheStoredDriverAndBackStays() {
        // This county has no fee, so submitting stores verifyStatus 1 without a pay dialog, as
        // noFeeFinishesWithoutPaying also shows.
        submitted("郎溪县")
        waitFor("the stored driver") { Store.instance.user?.verifyStatus == 1 }
        val act = open(1)
        assertEquals("安徽省 宣城市 郎溪县", act.text(R.id.tv_city))
        assertTrue(act.submit().isEnabled)
        // With no fee, the label carries no amount.
        waitFor("the fee") { act.submit().text == "提交" }
        // In edit mode back is ignored; only the title bar's left icon closes the screen.
        act.onBackPressed()
        assertFalse(act.isFinishing)
        act.findViewById<View>(R.id.comm_title_view).findViewById<View>(R.id.iv_left).performClick()
        assertTrue(act.isFinishing)

        val costlier = open(1) // a free area changed for one with a fee: that fee is due
        pickArea(costlier, "安徽省", "宣城市", "宣州区")
        waitFor("the fee") { costlier.submit().text == "提交(开通服务费99.0元)" }
        costlier.submit().performClick()
        payDialog()
        // The screen stays open while the due fee waits to be paid.
        assertFalse(costlier.isFinishing)
    }

    // ---- rules ----

    @Test
    fun submitIsEnabledOnlyWithAreaAndBothPicturesAndChecksTheIdNumber() {
        val act = open()
        assertFalse(act.submit().isEnabled)
        pickArea(act, "安徽省", "宣城市", "郎溪县")
        idCard(act)
        // An area and the ID card alone aren't enough; the licence picture is needed too.
        assertFalse(act.submit().isEnabled)
        licence(act)
        waitFor("enabled") { act.submit().isEnabled }

        // A stored driver with both pictures and an area but no ID number: edit mode enables
        // submit from the stored values, and submitting checks the number and refuses it with a
        // toast.
        Store.instance.user = Store.instance.user!!.copy(areaCodes = "341821", idcardNumber = null,
            idcardFrontPic = act.idcardFrontPic, drivingLicensePic = act.drivingLicensePic)
        val edit = open(1)
        assertTrue(edit.submit().isEnabled)
        edit.submit().performClick()
        assertEquals("身份证号码有误，请重新上传", toast())
    }

    @Test
    fun aRefusedSubmitShowsTheServersMessage() {
        Store.instance.user = Store.instance.user!!.copy(areaCodes = "341821", idcardNumber = idNumber, realName = "李四",
            idcardFrontPic = "sjdjIdCard/gone.png", drivingLicensePic = "sjdjDriverCard/gone.png") // no longer on the server
        val edit = open(1)
        // The server refuses the pictures' paths, its own message is shown as the toast, and the
        // screen stays open.
        edit.submit().performClick()
        waitFor("the server's message") { toast() == "驾照图片有误" }
        assertFalse(edit.isFinishing)
    }

    @Test
    fun aFailedUploadHidesTheProgress() {
        val act = open()
        waitFor("the city list") { act.areaBean != null }
        // The area list is loaded first, so only the upload meets the downed server.
        server.shutdown()
        EasyPhotos.setNextPhoto(picture("me.png").path)
        act.findViewById<View>(R.id.ll_driver_pic).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        latestDialog()!!.findViewById<View>(R.id.tv_camera).performClick()
        waitFor("the upload failure") { toast() == "网络连接失败，请检查网络" }
        // After the failure the latest dialog, the upload's progress, is no longer showing and no
        // avatar is kept.
        assertFalse(latestDialog()!!.isShowing)
        assertEquals(null, act.avatar)
    }

    @Test
    fun recognitionFailuresAndAForeignLicenceAreRefused() {
        val act = open()
        shoot(act, R.id.iv_idcard_front) // nothing recognised
        assertEquals("上传图片有误,请重新上传~", toast())
        idCard(act)
        // A licence number that differs from the ID card's is refused as a mismatch.
        licence(act, "342501199001019999")
        assertEquals("驾驶证与身份证不匹配，请重新上传~", toast())
        // Words without the licence number field are refused as a bad licence.
        OCR.setNextDrivingLicenseWords(mapOf("姓名" to "李四"))
        shoot(act, R.id.iv_driver_front)
        assertEquals("上传驾驶证有误,请重新上传~", toast())
        assertEquals(null, act.drivingLicensePic)
    }

    @Test
    fun noFeeFinishesWithoutPaying() {
        val act = submitted("郎溪县")
        waitFor("the screen closes") { act.isFinishing }
        assertEquals(1, Store.instance.user!!.verifyStatus)
        assertTrue(latestDialog()?.findViewById<View>(R.id.tv_confirm_pay) == null)
    }

    @Test
    fun aFeePaidMeanwhileCountsAsPaid() {
        val act = submitted("宣州区")
        val pay = payDialog()
        server.payOrder(driver.fee!!.id, 1) // paid meanwhile: payForDriver answers 510
        pay.findViewById<View>(R.id.ll_weixin).performClick()
        pay.findViewById<View>(R.id.tv_confirm_pay).performClick()
        // A fee already settled on the server counts as paid: the screen closes and the stored
        // driver waits for approval.
        waitFor("the screen closes") { act.isFinishing }
        assertEquals(1, Store.instance.user!!.verifyStatus)
    }
}
