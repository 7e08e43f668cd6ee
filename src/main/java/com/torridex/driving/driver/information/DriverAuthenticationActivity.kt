/*
 * Runs the driver registration screen. The driver picks a service area from a three-level
 * province, city and county picker, photographs an ID card and a driving licence, and picks an
 * avatar. The ID card scan goes through Baidu OCR and stores the name and ID number. The licence
 * scan is accepted only when its card number equals that stored ID number, and each accepted image
 * is handed to uploadPic. Network calls start in GlobalScope on the main dispatcher. The internal
 * result methods (setCityData, submitResult, payWx, payZfb, getUserInfoResult) are not called
 * inside this class. A submit reply with a positive waitCost opens a WeChat Pay or Alipay sheet,
 * and a completed payment reloads the stored user and closes the screen.
 */
package com.torridex.driving.driver.information

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cn.qqtheme.framework.entity.City
import cn.qqtheme.framework.entity.County
import cn.qqtheme.framework.entity.Province
import cn.sgkj.comm.util.ToastUtil
import coil.Coil
import coil.request.LoadRequestBuilder
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import com.alipay.sdk.app.PayTask
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.AccessToken
import com.baidu.ocr.sdk.model.IDCardParams
import com.baidu.ocr.sdk.model.IDCardResult
import com.baidu.ocr.sdk.model.OcrRequestParams
import com.baidu.ocr.sdk.model.OcrResponseResult
import com.baidu.ocr.ui.camera.CameraActivity
import com.baidu.ocr.ui.camera.CameraNativeHelper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.torridex.driving.driver.R
import com.torridex.driving.driver.base.BaseActivity
import com.torridex.driving.driver.bean.DrivingLicenseBean
import com.torridex.driving.driver.bean.FixedCityAreaBean
import com.torridex.driving.driver.bean.PayResult
import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.bean.SubmitResultCallBackBean
import com.torridex.driving.driver.bean.UserBean
import com.torridex.driving.driver.bean.WxPayInfo
import com.torridex.driving.driver.bean.WxResp
import com.torridex.driving.driver.cos.CosSerivceProvider
import com.torridex.driving.driver.home.PhotoDialogFragment
import com.torridex.driving.driver.util.AddressPickTask
import com.torridex.driving.driver.util.DensityUtil
import com.torridex.driving.driver.util.FileUtil
import com.torridex.driving.driver.util.Store
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.clickWithTrigger
import com.torridex.driving.driver.util.isOk
import com.torridex.driving.driver.util.jsonToObject
import com.torridex.driving.driver.util.toastError
import com.torridex.driving.driver.util.toastSuccess
import com.torridex.driving.driver.util.toastWarn
import com.torridex.driving.driver.webservice.EventBusProvider
import com.torridex.driving.driver.webservice.TaskExecutor
import com.torridex.driving.driver.widget.CustomEngine
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.android.synthetic.main.activity_driver_authentication.*
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivityForResult

class DriverAuthenticationActivity: BaseActivity() {
    /**
     * Copied from the stored user in edit mode and from each submit reply. In this class it is
     * only written and printed.
     */
    var payStatus = 0
    private var editType = 0// 0-填写模式  1-编辑模式
    /**
     * Camera-or-gallery chooser for the avatar. Both of its paths upload the picked image as type
     * 0.
     */
    private var photoDialogFragment: PhotoDialogFragment? = null
    private var realName: String? = null
    private var idcardNumber: String? = null
    private var licensePlateNumber: String? = null
    private var currentCarType: String? = null
    private var carModel: String? = null
    /**
     * Becomes true only when the OCR access token callback succeeds. checkTokenStatus reads it to
     * block the camera buttons until then.
     */
    private var hasGotToken = false
    private var cosProvider: CosSerivceProvider? = null
    private var carPic: String? = null// 车辆照片
    private var carColour: String? = null// 车身颜色
    /**
     * Sent as an empty string when still null at submit time.
     */
    var avatar: String? = null// 头像

    /**
     * 提交参数
     */
    val map: HashMap<String?,Any?> = HashMap()
    /**
     * 取消已提交的请求
     */
    override fun cancelRequest() {
        // Each pending deferred is cancelled through cancelByActive. A request that was never
        // started is null and is skipped by the safe call.
        authenticationAnsy?.cancelByActive()
        userInfoAnsy?.cancelByActive()
        cityListAsync?.cancelByActive()
        uploadImageAsync?.cancelByActive()
        wxPayInfoAsync?.cancelByActive()
        zfbPayInfoAsync?.cancelByActive()
    }
    /**
     * 提交信息
     */
    var authenticationAnsy: Deferred<SjsdPayload<JsonObject?>?>? = null
    /**
     * 获取用户信息
     */
    var userInfoAnsy: Deferred<SjsdPayload<UserBean?>>? = null
    //城市列表
    private var areaCodes: String? = ""
    /**
     * Comma-separated names loaded from the stored user. It is only used for display, with commas
     * turned into spaces.
     */
    private var areaNames: String? = ""
    internal var areaBean: FixedCityAreaBean? = null
    var cityListAsync: Deferred<SjsdPayload<JsonObject?>?>? = null
    /**
     * 获取微信支付参数
     */
    var wxPayInfoAsync: Deferred<SjsdPayload<WxPayInfo?>?>? = null
    /**
     * 获取支付宝支付参数
     */
    var zfbPayInfoAsync: Deferred<SjsdPayload<String?>?>? = null
    var uploadImageAsync: Deferred<SjsdPayload<String?>?>? = null
    var getRegisterCostAsync: Deferred<SjsdPayload<String?>?>? = null
    var idcardFrontPic: String? = null
    var drivingLicensePic: String? = null
    var gson = Gson()
    /**
     * Starts as the stored user's orderId in edit mode and is replaced by the id of every submit
     * reply.
     */
    var orderId: String? = ""
    /**
     * 待开通区域代码
     */
    private var waitAreaCodes: String? = null
    /**
     * Amount read from the last submit reply. A value above zero sends the flow to the payment
     * sheet instead of straight to the user reload.
     */
    internal var waitCost = 0.0

    /**
     * 省市区三级联动数据
     * -province
     * |-city
     * |-county
     */
    private var listProvince = ArrayList<Province>()

    companion object {
        val TAG: String = DriverAuthenticationActivity::class.java.simpleName

        // Marks the Message that payZfb posts, so handleMessage can tell an Alipay result from any
        // other message.
        private const val SDK_PAY_FLAG = 1
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_driver_authentication
    }

    override fun beforeSetContentView() {
        EventBusProvider.instance.register(this)
    }

    override fun bindListener() {

        // The picker opens only after setDataToPickerView has filled listProvince. A tap before
        // the city list arrives shows a waiting toast instead.
        ll_city?.clickWithTrigger {
            if (listProvince.size != 0){
                onAddressPicker(listProvince)
            }else{
                showErrorToast("城市数据初始化中~")
            }
        }

        ll_driver_pic?.clickWithTrigger {
            showPhotoDialog()
        }

        // Request code 101 sends the result to ID card recognition in onActivityResult. The output
        // path is the same file that onActivityResult reads back, so both must come from
        // FileUtil.getIdCardFile.
        iv_idcard_front?.clickWithTrigger {
            if (checkTokenStatus()) {
                // 身份证正面拍照
                startActivityForResult<CameraActivity>(
                    101, "outputFilePath" to FileUtil.getIdCardFile()?.absolutePath,
                    "nativeEnable" to true, "nativeEnableManual" to true,
                    "contentType" to "IDCardFront")
            }
        }


        // Request code 103 leads to driving licence recognition. Unlike the ID card launch, this
        // one uses the general content type and sets no native quality-control extras.
        iv_driver_front?.clickWithTrigger {
            if (checkTokenStatus()) {
                // 驾驶证正面照片
                startActivityForResult<CameraActivity>(
                    103, "outputFilePath" to FileUtil.getDrivingLicenseFile()?.absolutePath,
                    "contentType" to "general")
            }
        }

        // Only logs the current state. All checks happen inside submitInfomation.
        btn_submit?.clickWithTrigger {
            println("payStatus--------------->$payStatus")
            println("waitCost--------------->$waitCost")
            println("editType--------------->$editType")
            println("areaCodes--------------->$areaCodes")
            println("waitAreaCodes--------------->$waitAreaCodes")

            submitInfomation()

        }

        // Camera and gallery both allow free-style cropping, and both callbacks upload the first
        // returned path as the avatar.
        photoDialogFragment?.setOnSelectListener(object : PhotoDialogFragment.OnSelectListener {
            override fun insertImageFromCamera() {
                EasyPhotos.createCamera(this@DriverAuthenticationActivity)
                    .isCrop(true)
                    .setFreeStyleCropEnabled(true)
                    .start(takeCameraCallback)

            }
            override fun insertImageFromGallery() {

                EasyPhotos.createAlbum(this@DriverAuthenticationActivity, false, CustomEngine.getInstance())
                    .isCrop(true)
                    .setFreeStyleCropEnabled(true)
                    .start(takePhotoCallback)

            }
        })

    }

    /**
     * The Handler is built without a Looper while the activity object is being created, so it
     * binds to the main thread. payZfb posts to it from a background thread so that the result is
     * handled on the UI thread.
     */
    val handler: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    hideProgress()
                    @Suppress("UNCHECKED_CAST")
                    val payResult = PayResult(msg.obj as Map<String, String>)

                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // A success status hides progress, toasts and reloads the user through
                        // paySuccess. Any other status only shows the failure toast.
                        paySuccess()
                        getUserInfo()
                    } else {
                        toastError("支付失败~")
                    }
                }
                else -> {
                }

            }
        }
    }

    /**
     * Only the first returned path is used, and an empty result does nothing.
     */
    val takeCameraCallback = object : SelectCallback() {
        override fun onResult(photos: java.util.ArrayList<Photo>, paths: java.util.ArrayList<String>, isOriginal: Boolean) {
            if (paths != null && paths.isNotEmpty()) {
                uploadPic(paths[0], 0)
            }
        }
    }

    val takePhotoCallback = object : SelectCallback() {
        override fun onResult(photos: java.util.ArrayList<Photo>, paths: java.util.ArrayList<String>, isOriginal: Boolean) {
            if (paths != null && paths.isNotEmpty()) {
                uploadPic(paths[0], 0)
            }
        }
    }

    /**
     * Reads the mode first, because edit mode needs it to preload fields before the chooser
     * fragment is created and the city list is requested. The OCR token and native camera setup
     * start here so that they can finish before the user taps a camera button.
     */
    override fun initData() {
        editType = intent.getIntExtra("edit_type", 0)
        cosProvider = ViewModelProvider(this).get(CosSerivceProvider::class.java)
        currentCarType = "内部"
        initAccessToken()
        initCamaerNative()
        // Edit mode (edit_type 1) fills every field and image from the stored user, then
        // re-evaluates the submit button with those values.
        if (editType == 1){
            //编辑模式
            initDriverData()
            setSubmitEnable()
        }
        // Created here, before bindListener attaches its select listener.
        photoDialogFragment = PhotoDialogFragment()
        getCityList()

    }

    /**
     * The coroutine lives in GlobalScope, so it is not stopped by the activity's lifecycle. Only
     * cancelRequest cancelling cityListAsync stops it.
     */
    private fun getCityList(){
        GlobalScope.launch(Dispatchers.Main) {
            this@DriverAuthenticationActivity.requestCityList()
        }
    }

    /**
     * Expects a bean whose data is a mutable list of provinces. A null bean or null list fails the
     * cast with an exception.
     */
    internal fun setCityData(data: FixedCityAreaBean?) {
        val provinceList = data?.data as MutableList<FixedCityAreaBean.DataBean>
        setDataToPickerView(provinceList)
    }

    /**
     * Converts the three-level area tree into picker entities, passing each parent's code down to
     * its children. Example: province code 1 with one city 10 that holds counties 100 and 101
     * becomes one Province with one City whose provinceId is "1". That City holds two Counties,
     * both with cityId "10".
     */
    private fun setDataToPickerView(provinceList: List<FixedCityAreaBean.DataBean>) {
        // Clearing first means a repeated load replaces the list instead of appending duplicate
        // provinces.
        listProvince.clear()
        for (l1 in provinceList) {
            val cityList = java.util.ArrayList<City>()
            for (l2 in l1.children) {
                val countyList = java.util.ArrayList<County>()
                for (l3 in l2.children) {
                    val county = County()
                    county.cityId = l2.areaCodes.toString()
                    county.areaId = l3.areaCodes.toString()
                    county.areaName = l3.areaName
                    countyList.add(county)
                }
                val city = City()
                city.provinceId = l1.areaCodes.toString()
                city.areaId = l2.areaCodes.toString()
                city.areaName = l2.areaName
                city.counties = countyList
                cityList.add(city)
            }

            val province = Province()
            province.areaId = l1.areaCodes.toString()
            province.areaName = l1.areaName
            province.cities = cityList
            listProvince.add(province)
        }

    }

    /**
     * 选择城市
     */
    private fun onAddressPicker(listProvince: ArrayList<Province>) {
        // Shows provinces and counties, with the given default names preselected. The choice is
        // reported to the callback below.
        val task = AddressPickTask(this, listProvince)
        task.setColor(R.color._00b356)
        task.setHideProvince(false)
        task.setHideCounty(false)
        task.setCallback(object : AddressPickTask.Callback {
            override fun onAddressPicked(province: Province?, city: City?, county: County?) {
                // With no county chosen, the city's code becomes the service area. Otherwise the
                // county's code is used, so areaCodes always holds the deepest level picked.
                if (county == null) {
                    tv_city?.text = "${province?.areaName} ${city?.areaName}"
                    areaCodes = city?.areaId
                } else {
                    tv_city?.text = "${province?.areaName} ${city?.areaName} ${county.areaName}"
                    areaCodes = county.areaId
                }
                // Every pick fetches the cost for the new area and re-checks whether submit may be
                // enabled.
                getRegisterCost()
                setSubmitEnable()
            }

            override fun onAddressInitFailed() {
                showErrorToast("地址解析出错啦~")
            }
        })
        task.execute("安徽省", "宣城市", "宣州区")
    }

    /**
     * 获取预约费用
     */
    private fun getRegisterCost(){
        // areaCodes must be non-null here or the forced unwrap throws. Spaces become commas, so
        // "101 102" is sent as "101,102", and a code without spaces is sent unchanged.
        val areaCodesWithDou = if(areaCodes!!.contains(" ")){
            areaCodes!!.replace(" ",",")
        }else{
            areaCodes!!
        }

        println("areaCodesWithDou---------------->$areaCodesWithDou")
        GlobalScope.launch(Dispatchers.Main) {
            this@DriverAuthenticationActivity.requestRegisterCost(areaCodesWithDou)
        }
    }

    /**
     * Does nothing when no user is stored. Otherwise it copies every registration field into this
     * activity and loads the three saved images.
     */
    private fun initDriverData() {
        val userData = Store.instance.user
        userData?.let {
            this.payStatus = it.pay_status
            println("payStatus-------------------->$payStatus")
            orderId = it.orderId
            realName = it.realName
            idcardNumber = it.idcardNumber
            licensePlateNumber = it.licensePlateNumber
            carModel = it.carModel
            idcardFrontPic = it.idcardFrontPic
            drivingLicensePic = it.drivingLicensePic
            carPic = it.carPic
            areaCodes = it.areaCodes
            waitAreaCodes = it.waitAreaCodes
            areaNames = it.areaNames
            carColour = it.carColour
            avatar = it.avatar

            val carTypeArr = arrayListOf("内部", "合作")
            // Image URLs are this prefix followed by the stored relative path. The built-in prefix
            // is used when the stored one is null or empty.
            val picPreUrl = if(it.picPreUrl.isNullOrEmpty()){
                "https://images.example/"
            }else{
                it.picPreUrl
            }

            tv_city?.text = areaNames?.replace(",", " ")
            // Fetches the cost for the stored areaCodes, which must be non-null for
            // getRegisterCost.
            getRegisterCost()

            // The avatar is circle-cropped, and the default head image is shown both while loading
            // and when loading fails.
            iv_driver_pic?.run{
                val loader = Coil.imageLoader(context)

                val builder = LoadRequestBuilder(context)
                builder.data("$picPreUrl${it.avatar}")
                    .target(this)
                    .crossfade(true)
                    .placeholder(R.drawable.icon_default_head)
                    .error(R.drawable.icon_default_head)
                    .transformations(CircleCropTransformation())
                loader.execute(builder.build())
            }


            // ID card and licence previews use 16-pixel rounded corners on all four corners, with
            // their own placeholder images.
            iv_idcard_front?.run{
                val loader = Coil.imageLoader(context)
                val builder = LoadRequestBuilder(context)
                builder.data("$picPreUrl${it.idcardFrontPic}")
                    .target(this)
                    .crossfade(true)
                    .placeholder(R.drawable.icon_card_front)
                    .error(R.drawable.icon_card_front)
                    .transformations(RoundedCornersTransformation(16f,16f,16f,16f))
                loader.execute(builder.build())
            }

            iv_driver_front?.run{
                val loader = Coil.imageLoader(context)
                val builder = LoadRequestBuilder(context)
                builder.data("$picPreUrl${it.drivingLicensePic}")
                    .target(this)
                    .crossfade(true)
                    .placeholder(R.drawable.icon_driving_license)
                    .error(R.drawable.icon_driving_license)
                    .transformations(RoundedCornersTransformation(16f,16f,16f,16f))
                loader.execute(builder.build())
            }

        }

    }

    /**
     * Starts OCR local quality control with the OCR instance's license. A failure is only
     * reported, and nothing else is disabled.
     */
    private fun initCamaerNative(){
        // 初始化本地质量控制
        CameraNativeHelper.init(this, OCR.getInstance(this).license,
            object : CameraNativeHelper.CameraNativeInitCallback {
                override fun onError(errorCode: Int, e: Throwable?) {
                    var msg: String
                    // Known codes get a fixed text, and any other code is shown as its number.
                    when (errorCode) {
                        10 -> msg = "加载so失败，请确保apk中存在ui部分的so"
                        11 -> msg = "授权本地质量控制token获取失败"
                        12 -> msg = "本地质量控制"
                        else -> msg = errorCode.toString()
                    }
                    showErrorToast("本地质量控制初始化错误，错误原因： $msg")
                    println("本地质量控制初始化错误，错误原因： $msg")
                }
            })
    }

    /**
     * On failure the token flag stays false, so both camera buttons keep refusing with a toast.
     * There is no retry here.
     */
    private fun initAccessToken() {
        OCR.getInstance(this).initAccessToken(object : OnResultListener<AccessToken> {
            override fun onResult(accessToken: AccessToken) {
                hasGotToken = true
                println("initAccessToken --  accessToken obtained")
            }

            override fun onError(error: OCRError?) {
                Log.e(TAG, "licence方式获取token失败 -- " + error?.message)
                println("licence方式获取token失败 -- " + error?.message)
            }

        }, this)
    }

    /**
     * Returns the flag and warns only when it is false.
     */
    private fun checkTokenStatus(): Boolean {
        if (!hasGotToken) {
            showErrorToast("token还未成功获取")
        }
        return hasGotToken
    }

    /**
     * 弹出照片选择框,在结果接口回调处理获取到的照片
     */
    private fun showPhotoDialog() {
        photoDialogFragment?.show(supportFragmentManager)
    }

    //提交资料
    private fun submitInfomation(){
        // Checks run in order: area, ID number, licence image, then ID card image. The first
        // missing one stops the submit with its own toast.
        if (areaCodes == "" || areaCodes == null){
            ToastUtil.showErrorToast("请选择服务区域")
            return
        }
        if (idcardNumber == "" || idcardNumber == null){
            ToastUtil.showErrorToast("身份证号码有误，请重新上传")
            return
        }
        if (drivingLicensePic == "" || drivingLicensePic == null){
            ToastUtil.showErrorToast("驾照图片有误，请重新上传")
            return
        }
        if (idcardFrontPic == "" || idcardFrontPic == null){
            ToastUtil.showErrorToast("身份证图片有误，请重新上传")
            return
        }
        // The map is a field reused on every submit. put replaces the previous value of each key.
        map.put("areaCodes",areaCodes)
        // A null waitAreaCodes is stored back as an empty string, so both the field and the
        // request carry "".
        if (waitAreaCodes == null){
            waitAreaCodes = ""
        }
        map.put("waitAreaCodes",waitAreaCodes)

        map.put("avatar",avatar ?: "")
        map.put("drivingLicensePic",drivingLicensePic)
        map.put("idcardFrontPic",idcardFrontPic)
        map.put("idcardNumber",idcardNumber)
        map.put("realName",realName)
        // Always sent empty from this screen.
        map.put("qualificationPic","")

        for (m in map){
            println("key--->${m.key}   value---->${m.value}")
        }
        showProgress("正在提交资料~")
        GlobalScope.launch(Dispatchers.Main) {
            this@DriverAuthenticationActivity.requestSubmit()
        }
    }

    /**
     * Progress shown by submitInfomation stays visible until payment, the user reload, or the
     * failure branch hides it.
     */
    internal fun submitResult(data: SjsdPayload<JsonObject?>?){
        // payStatus, orderId and waitCost are read from the payload before the success check, so
        // they change even on a failed submit. A payload without data only shows the error.
        val callBackBean = gson.fromJson<SubmitResultCallBackBean?>(data?.data, SubmitResultCallBackBean::class.java)
            ?: return showErrorToast(data?.msg ?: "提交失败~")
        payStatus = callBackBean.payStatus
        orderId = callBackBean.id
        waitCost = callBackBean.waitCost
        println("payStatus-----submitResult------>$payStatus")
        println("orderId-------submitResult---->$orderId")
        println("waitCost------submitResult----->$waitCost")
        // Example: a successful reply with waitCost 0.0 skips payment and reloads the user, which
        // closes the screen once the reload succeeds. A waitCost of 50.0 opens the payment sheet
        // instead.
        if (data.isOk()){
            if(waitCost > 0){
                showPay()
            }else{
                getUserInfo()
            }
        }else{
            hideProgress()
            showErrorToast(data?.msg ?: "提交失败~")
        }
    }

    /**
     * Bottom sheet for choosing the payment method. payType starts at 1, so confirming without a
     * tap uses the WeChat path.
     */
    private fun showPay(){
        // 1-微信  0-支付宝
        var payType = 1
        val dialog = Dialog(this, R.style.BottomDialog)
        val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_content_circle, null)
        dialog.setContentView(contentView)
        val layoutParams = contentView.layoutParams as ViewGroup.MarginLayoutParams
        // The sheet is 30 dp narrower than the screen and sits 20 dp above the bottom edge.
        layoutParams.width = resources.displayMetrics.widthPixels - DensityUtil.dp2px(this, 30F)
        layoutParams.bottomMargin = DensityUtil.dp2px(this, 20F)
        contentView.layoutParams = layoutParams
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(R.style.BottomDialog_Animation)
        dialog.show()
        val tvSelectWx = dialog.findViewById<ImageView>(R.id.iv_weixin)
        val tvSelectZfb = dialog.findViewById<ImageView>(R.id.iv_zfb)
        // As written, tapping rl_weixin selects type 1 and highlights iv_weixin. Tapping ll_weixin
        // selects type 0 and highlights iv_zfb.
        dialog.findViewById<View>(R.id.rl_weixin).clickWithTrigger {
            payType = 1
            tvSelectWx.isSelected = true
            tvSelectZfb.isSelected = false
        }
        dialog.findViewById<LinearLayout>(R.id.ll_weixin)?.setOnClickListener {
            payType = 0
            tvSelectWx.isSelected = false
            tvSelectZfb.isSelected = true
        }
        // Shows progress, starts the matching pay-info request and closes the sheet. Types other
        // than 0 and 1 do nothing.
        dialog.findViewById<TextView>(R.id.tv_confirm_pay)?.clickWithTrigger {
            when(payType){
                0 -> {
                    showProgress()
                    getZfbPayInfo()
                    dialog.dismiss()
                }
                1 -> {
                    showProgress()
                    getWxPayInfo()
                    dialog.dismiss()
                }
            }
        }

    }

    /**
     * 获取微信支付参数
     */
    private fun getWxPayInfo() {
        println("waitCost-->$waitCost")
        GlobalScope.launch(Dispatchers.Main) {
            this@DriverAuthenticationActivity.requestWxPayInfo()
        }
    }

    /**
     * Fills a WeChat PayReq from the server values plus the fixed package value. The payment
     * outcome arrives later through onWxResp. sendReq returning false only shows an error, and
     * progress stays shown.
     */
    internal fun payWx(wxInfo: WxPayInfo?){
         val msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)
        // 将该app注册到微信
        msgApi.registerApp("YOUR_WX_APP_ID")
        val request = PayReq()
        request.packageValue = "Sign=WXPay"
        request.appId = "YOUR_WX_APP_ID"
        request.nonceStr = wxInfo?.noncestr
        request.sign = wxInfo?.sign
        request.partnerId = wxInfo?.partnerid
        request.prepayId = wxInfo?.prepayid
        request.timeStamp = wxInfo?.timestamp
        val result = msgApi.sendReq(request)
        println("result--------------->$result")
        if (!result) {
            toastError("订单生成错误")
        }
    }

    /**
     * 获取支付宝支付参数
     */
    private fun getZfbPayInfo() {
        println("waitCost-->$waitCost")
        GlobalScope.launch(Dispatchers.Main) {
            this@DriverAuthenticationActivity.requestZfbPayInfo()
        }
    }

    /**
     * payV2 blocks until Alipay finishes, so it runs on the TaskExecutor thread. Its result map is
     * posted to handler with SDK_PAY_FLAG.
     */
    internal fun payZfb(payInfo: String?) {
        val payRunnable = Runnable {
            val alipay = PayTask(this)
            val result = alipay.payV2(payInfo, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            handler.sendMessage(msg)
        }
        TaskExecutor.getInstance().async(payRunnable)
    }

    /**
     * Registered with EventBusProvider in beforeSetContentView and unregistered in onDestroy.
     * Events are delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxResp(wxResp: WxResp) {
        // Only responses with type 5 are handled. Codes other than 0, -2 and -1 are ignored
        // without a message.
        if (wxResp.type == 5) {
            when (wxResp.code) {
                0 -> {
                    paySuccess()
                }
                -2 -> {
                    toastWarn("支付已取消~")
                }
                -1 -> {
                    toastWarn("支付异常~")
                }
            }
        }
    }

    /**
     * Shared by both payment paths. It hides progress before reloading the user, which ends the
     * screen on success.
     */
    internal fun paySuccess(){
        toastSuccess("支付成功~")
        hideProgress()
        getUserInfo()
    }
    /**
     * Only drops queued handler messages, including a pending Alipay result. The default back
     * handling is not called, so this does not close the screen.
     */
    override fun onBackPressed() {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * 获取用户个人信息
     */
    private fun getUserInfo() {
        GlobalScope.launch(Dispatchers.Main) {
            this@DriverAuthenticationActivity.requestUserInfo()
        }
    }

    /**
     * A successful reply with data replaces the stored user and finishes the activity. Any other
     * reply only toasts, and the screen stays open.
     */
    internal fun getUserInfoResult(result: SjsdPayload<UserBean?>){
            if (result.isOk() && result.data != null){
                Store.instance.setUser(result.data)
                finish()
            }else{
                showErrorToast(result.msg ?: "获取用户信息失败~")
            }

    }

    /**
     * Submit is enabled only when the area code, ID card image and licence image are all
     * non-empty. The avatar is logged but not required.
     */
    internal fun setSubmitEnable(){
        println("areaCodes---------------->$areaCodes")
        println("idcardFrontPic---------------->$idcardFrontPic")
        println("drivingLicensePic---------------->$drivingLicensePic")
        println("avatar---------------->$avatar")
        btn_submit?.isEnabled = !areaCodes.isNullOrEmpty() && !idcardFrontPic.isNullOrEmpty() && !drivingLicensePic.isNullOrEmpty()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed camera results are ignored, and the previous values are kept.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                101 -> {
                    // Reads back the file that the camera wrote for request 101. The forced unwrap
                    // requires FileUtil to return it.
                    val filePath = FileUtil.getIdCardFile()!!.absolutePath
                    recIDCard("front", filePath)
                }
                103 -> {
                    val filePath = FileUtil.getDrivingLicenseFile()!!.absolutePath
                    recDrivingLicense(filePath)
                }
                104 -> {
                    val filePath = FileUtil.getPlateLicenseFile()!!.absolutePath
                    recLicensePlate(filePath)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * 上传图片
     * @param type 证件 0-头像   1-身份证  2-驾驶证  3-从业资格证
     * @param filePath 文件路径
     */
    private fun uploadPic(filePath: String, type: Int?){
        // A null or unknown type leaves fileType empty. Example: type 2 sends "sjdjDriverCard".
        var fileType = ""
        type?.let {
            when(it){
                0 -> fileType = "sjdjAvatar"
                1 -> fileType = "sjdjIdCard"
                2 -> fileType = "sjdjDriverCard"
                3 -> fileType = "sjdjEmployedCard"
            }
        }
        println("fileType---------->$fileType")
        showProgress("正在上传~")
        val file = File(filePath)
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        // The part is named "file", and its filename is the current millisecond count followed by
        // the original name. Example: 123 and "a.jpg" give "123a.jpg".
        val body =
            MultipartBody.Part.createFormData("file", System.currentTimeMillis().toString() + file.name, requestFile)

        GlobalScope.launch(Dispatchers.Main) {
            this@DriverAuthenticationActivity.requestUpload(body, fileType, type, file)
        }
    }

    /**
     * 识别身份证
     * @param idCardSide 证件正反面-"front"|"back"
     * @param filePath 文件路径
     */
    private fun recIDCard(idCardSide: String, filePath: String) {
        // Recognises one side of an ID card with orientation detection and image quality 50. A
        // result with a name proceeds to upload.
        val param = IDCardParams()
        param.imageFile = File(filePath)
        // 设置身份证正反面
        param.idCardSide = idCardSide
        // 设置方向检测
        param.isDetectDirection = true
        // 设置图像压缩质量
        param.imageQuality = 50;
        OCR.getInstance(this).recognizeIDCard(param, object : OnResultListener<IDCardResult> {
            override fun onResult(result: IDCardResult?) {
                if (result != null){
                    Log.e(TAG, "  onResult == $result")
                    // No recognised name means the image is treated as not an ID card, and nothing
                    // is stored.
                    if (result.name?.words.isNullOrEmpty()){
                        //不是姓名或身份证信息,上传失败
                        hideProgress()
                        showWarnToast("上传图片有误,请重新上传~")
                    }else{
                        // The name and number are stored before the upload runs, so they stay set
                        // even if the upload fails. The licence check later compares against this
                        // number.
                        realName = result.name?.words
                        idcardNumber = result.idNumber?.words
                        uploadPic(filePath, 1)
                    }
                }else{
                    hideProgress()
                    showWarnToast("上传图片有误,请重新上传~")
                }
            }

            override fun onError(error: OCRError) {
                hideProgress()
                showWarnToast("上传图片有误,请重新上传~")
                Log.e(TAG, "  onError ==" + error.message)
            }
        })
    }

    /**
     * 识别驾驶证
     * @param filePath 文件路径
     */
    fun recDrivingLicense(filePath: String) {
        // The recognised licence card number must equal idcardNumber. That requires an ID card
        // scan earlier, or a number loaded in edit mode; otherwise every licence is rejected as a
        // mismatch.
        val param = OcrRequestParams()
        param.imageFile = File(filePath)

        OCR.getInstance(this).recognizeDrivingLicense(param, object : OnResultListener<OcrResponseResult> {
            override fun onResult(result: OcrResponseResult) {
                println("onResult------------------->${result.jsonRes}")
                if (result.jsonRes != null){
                    try {
                        // Parsing errors fall to the Throwable branch below, which hides progress
                        // and shows the bad-image toast.
                        val bean = result.jsonRes.jsonToObject<DrivingLicenseBean>(DrivingLicenseBean::class.java)
                        val cardNo = bean?.words_result?.card_no?.words
                        println("card_no-------------------->$cardNo")
                        if (cardNo != null && cardNo.isNotEmpty()){
                            //判断驾驶证上的身份证号与身份证上的号是否一致
                            if (cardNo == idcardNumber){
                                println("驾驶证与身份证匹配,上传")
                                uploadPic(filePath, 2)
                            }else{
                                println("驾驶证与身份证不匹配,请重新上传")
                                hideProgress()
                                showWarnToast("驾驶证与身份证不匹配，请重新上传~")
                            }
                        }else{
                            //不是驾驶证,上传失败
                            hideProgress()
                            showWarnToast("上传驾驶证有误,请重新上传~")
                        }
                    }catch (e:CancellationException){
                        e.printStackTrace()
                    }catch (e:Throwable){
                        e.printStackTrace()
                        hideProgress()
                        showWarnToast("上传图片有误,请重新上传~")
                    }
                }else{
                    hideProgress()
                    showWarnToast("上传图片有误,请重新上传~")
                }
            }

            override fun onError(error: OCRError) {
                hideProgress()
                showWarnToast("上传图片有误,请重新上传~")
                Log.e(TAG, "  onError ==" + error.message)
            }
        })
    }

    /**
     * 上传车牌照片
     * @param filePath 文件路径
     */
    private fun recLicensePlate(filePath: String) {
        // Plate photos skip OCR and upload directly as type 3.
        uploadPic(filePath, 3)
    }

    /**
     * Releases the native camera helper and unregisters EventBus before the base class teardown,
     * pairing with the registration done in beforeSetContentView.
     */
    override fun onDestroy() {
        // 释放内存资源
        CameraNativeHelper.release()
        EventBusProvider.instance.unregister(this)
        super.onDestroy()
    }
}
