/*
 * Declares the Retrofit contract between the driver app and its backend: login and account upkeep,
 * settings, the order lifecycle from grab through pickup, start, arrival and completion, payments
 * and withdrawals, location and online-time reporting, groups and version checks. Each method only
 * describes a request. Retrofit resolves the relative paths against the base URL it was built with
 * and returns a Deferred that the caller awaits. Results come wrapped in PayloadResult when only a
 * status matters, or in SjsdPayload<T> carrying a typed bean, a String or raw Gson JSON. The
 * interface keeps no state.
 */
package com.torridex.driving.driver.net

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.torridex.driving.driver.bean.CancelOrderReasonBean
import com.torridex.driving.driver.bean.ConfigEntity
import com.torridex.driving.driver.bean.DurationBean
import com.torridex.driving.driver.bean.OrderDetailBean
import com.torridex.driving.driver.bean.OrderInfoBean
import com.torridex.driving.driver.bean.PayloadResult
import com.torridex.driving.driver.bean.QrCodeUrlBean
import com.torridex.driving.driver.bean.QueryChargeBean
import com.torridex.driving.driver.bean.RSAPrivateKeyBean
import com.torridex.driving.driver.bean.SafeNoticeBean
import com.torridex.driving.driver.bean.SerivePhoneBean
import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.bean.SystemNoticeBean
import com.torridex.driving.driver.bean.TeamMatesBean
import com.torridex.driving.driver.bean.TodayDataBean
import com.torridex.driving.driver.bean.TotalDurationBean
import com.torridex.driving.driver.bean.UserBean
import com.torridex.driving.driver.bean.VersionBean
import com.torridex.driving.driver.bean.WalletBean
import com.torridex.driving.driver.bean.WxPayInfo
import java.util.HashMap
import kotlinx.coroutines.Deferred
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface SjsdService {
    /**
     * 司机登录
     */
    @FormUrlEncoded
    @POST("password/login")
    fun loginAsync(
        @Field("account") account: String?,
        @Field("password") password: String?
    ): Deferred<SjsdPayload<String>>

    /**
     * 退出登录
     */
    @POST("logout")
    fun loginoutAsync(): Deferred<PayloadResult>

    /**
     * 获取司机信息
     */
    @GET("user/info")
    fun getUserInfoAsync(): Deferred<SjsdPayload<UserBean?>>

    /**
     * 获取短信验证码
     */
    @FormUrlEncoded
    @POST("sms/sendCode")
    fun getSmsCodeAsync(@Field("mobile") mobile: String?): Deferred<PayloadResult?>

    /**
     * 注册司机
     */
    @FormUrlEncoded
    @POST("register")
    fun registerUserAsync(
        @Field("account") account: String?,
        @Field("smsCode") smsCode: String?,
        @Field("password") password: String?
    ): Deferred<PayloadResult?>

    /**
     * 修改登录密码
     */
    @FormUrlEncoded
    @POST("user/updatePwd")
    fun modifyLoginPasswordAsync(
        @Field("oldPassword") oldPassword: String?,
        @Field("newPassword") newPassword: String?
    ): Deferred<PayloadResult?>

    /**
     * 获取配置信息
     */
    @GET("querySetting")
    fun getConfigInfoAsync(@Query("region") region: String?): Deferred<SjsdPayload<ConfigEntity?>?>

    /**
     * 抢单
     */
    @FormUrlEncoded
    @POST("order/grab")
    fun grabOrderAsync(
        @Field("orderId") orderId: String?
    ): Deferred<PayloadResult?>

    /**
     * 拒绝派单
     */
    @FormUrlEncoded
    @POST("order/refuse")
    fun refuseOrderAsync(
        @Field("orderId") orderId: String?,
        @Field("refuseReason") refuseReason: String? = null
    ): Deferred<PayloadResult?>

    /**
     * 接乘客
     */
    @FormUrlEncoded
    @POST("order/pickUp")
    fun pickUpPassengerAsync(
        @Field("orderId") orderId: String?,
        @Field("pickUpLongitude") pickUpLongitude: String?,
        @Field("pickUpLatitude") pickUpLatitude: String?
    ): Deferred<PayloadResult?>

    /**
     * 司机到达约定位置
     */
    @FormUrlEncoded
    @POST("order/arriveAppointment")
    fun arriveAppointmentAsync(@Field("orderId") orderId: String?): Deferred<PayloadResult?>

    /**
     * 开始陪驾
     */
    @FormUrlEncoded
    @POST("order/driverStart")
    fun driverStartAsync(
        @Field("orderId") orderId: String?,
        @Field("driverStartLongitude") driverStartLongitude: String?,
        @Field("driverStartLatitude") driverStartLatitude: String?,
        @Field("driverStartPlace") driverStartPlace: String?
    ): Deferred<PayloadResult?>

    /**
     * 到达目的地
     */
    @FormUrlEncoded
    @POST("order/arriveDest")
    fun arriveDestAsync(
        @Field("orderId") orderId: String?
    ): Deferred<PayloadResult?>

    /**
     * 结束陪驾
     */
    @FormUrlEncoded
    @POST("order/complete")
    fun finishOrderAsync(
        @Field("orderId") orderId: String?,
        @Field("orderAmount") orderAmount: String?,
        @Field("highSpeedAmount") highSpeedAmount: String? = "",
        @Field("roadBridgeAmount") roadBridgeAmount: String? = "",
        @Field("parkingAmount") parkingAmount: String? = ""
    ): Deferred<PayloadResult?>

    /**
     * 获取服务热线电话
     */
    @GET("settingManage/serviceTel")
    fun getServicePhoneAsync(): Deferred<SjsdPayload<SerivePhoneBean?>?>

    /**
     * Overloads the parameterless getServicePhoneAsync but targets serviceTel instead of
     * settingManage/serviceTel. Kotlin resolves a call with no arguments to the parameterless
     * overload, since that one needs no defaults, so getServicePhoneAsync() always reaches
     * settingManage/serviceTel. To reach this route, a region must be passed.
     * getServicePhoneAsync(null) reaches it with no region parameter at all.
     */
    @GET("serviceTel")
    fun getServicePhoneAsync(@Query("region") region: String? = null): Deferred<SjsdPayload<SerivePhoneBean?>?>

    /**
     * 获取微信支付信息
     */
    @FormUrlEncoded
    @POST("wxPay/appPay")
    fun getWxPayInfoAsync(@Field("orderId") orderId: String?): Deferred<SjsdPayload<WxPayInfo?>?>

    /**
     * 获取支付宝支付信息
     */
    @FormUrlEncoded
    @POST("aliPay/appPay")
    fun getZfbPayInfoAsync(
        @Field("orderId") orderId: String?
    ): Deferred<SjsdPayload<String?>?>

    /**
     * 微信司机备付金
     */
    @FormUrlEncoded
    @POST("wxPay/payForDriver")
    fun getWxPayForDriverAsync(@Field("orderId") orderId: String?): Deferred<SjsdPayload<WxPayInfo?>?>

    /**
     * 支付宝司机备付金
     */
    @FormUrlEncoded
    @POST("aliPay/payForDriver")
    fun getZfbPayForDriverAsync(
        @Field("orderId") orderId: String?
    ): Deferred<SjsdPayload<String?>?>

    /**
     * 推送位置
     */
    @FormUrlEncoded
    @POST("location/report")
    fun appearLocationAsync(
        @Field("longitude") longitude: String?,
        @Field("latitude") latitude: String?
    ): Deferred<PayloadResult?>

    /**
     * 获取今日数据
     */
    @GET("user/todayData")
    fun getTodayDataAsync(): Deferred<SjsdPayload<TodayDataBean?>?>

    /**
     * 查询倒计时配置
     */
    @FormUrlEncoded
    @POST("countDown/forType")
    fun getCountDownConfigAsync(@Field("type") type: Int): Deferred<SjsdPayload<String?>?>

    /**
     * 确认送达
     */
    @POST("push/confirm")
    fun confirmSmsAsync(): Deferred<PayloadResult?>

    /**
     * Bodyless POST paired with startListenerAsync below. Neither method sends any field, and each
     * reports only success or failure through PayloadResult.
     */
    @POST("listen/end")
    fun endListenerAsync(): Deferred<PayloadResult?>

    /**
     * Opens the listen state that endListenerAsync closes. It takes no arguments, so calling it
     * twice sends two identical requests, and how the repeat is treated depends on the server.
     */
    @POST("listen/start")
    fun startListenerAsync(): Deferred<PayloadResult?>

    /**
     * 获取用车安全须知
     */
    @GET("user/needKnow")
    fun getNeedKnowAsync(): Deferred<SjsdPayload<String?>?>

    /**
     * 获取订单信息
     */
    @GET("order/info")
    fun getOrderInfoAsync(
        @Query("orderId") orderId: String?
    ): Deferred<SjsdPayload<OrderInfoBean?>?>

    /**
     * 获取进行中的订单信息
     */
    @GET("order/runtime")
    fun getOrderInfoAsync(): Deferred<SjsdPayload<OrderInfoBean?>?>

    /**
     * 发起收款
     */
    @FormUrlEncoded
    @POST("order/launchPay")
    fun sponsorGatheringAsync(
        @Field("orderId") orderId: String?,
        @Field("orderAmount") orderAmount: String?,
        @Field("waitingAmount") waitingAmount: Double?
    ): Deferred<PayloadResult?>

    /**
     * 推送消息给乘客
     */
    @FormUrlEncoded
    @POST("push/passenger")
    fun pushMessageToPassengerAsync(
        @Field("passengerId") passengerId: String?,
        @Field("msg") msg: String?
    ): Deferred<PayloadResult?>

    /**
     * 获取订单列表
     */
    @GET("order/list")
    fun getOrderListAsync(
        @Query("page") page: Int,
        @Query("startTime") startTime: String? = null,
        @Query("endTime") endTime: String? = null
    ): Deferred<SjsdPayload<List<OrderInfoBean?>?>?>

    /**
     * 获取推送订单列表
     */
    @GET("order/sendOrderList")
    fun getOrderSendListAsync(
        @Query("page") page: Int,
        @Query("startTime") startTime: String? = null,
        @Query("endTime") endTime: String? = null
    ): Deferred<SjsdPayload<List<OrderInfoBean?>?>?>

    /**
     * 获取订单详情
     */
    @GET("order/detail")
    fun getOrderDetailAsync(@Query("orderId") orderId: String?): Deferred<SjsdPayload<OrderDetailBean?>?>

    /**
     * 上传文件
     */
    @Multipart
    @POST("user/upload")
    fun uploadFile(
        @Part file: MultipartBody.Part?,
        @Query("name") name: String?
    ): Deferred<SjsdPayload<String?>?>

    /**
     * 认证操作
     */
    @FormUrlEncoded
    @POST("user/submitNew")
    fun driverAuthenSubmitAsync(@FieldMap map: HashMap<String?, Any?>): Deferred<SjsdPayload<JsonObject?>?>

    /**
     * 提交计时音频文件
     */
    @FormUrlEncoded
    @POST("audio/saveAudio")
    fun saveRecordAsync(
        @Field("path") path: String?,
        @Field("orderId") orderId: String?
    ): Deferred<PayloadResult?>

    /**
     * 获取系统通知
     */
    @GET("order/noticeList")
    fun getSystemNoticeAsync(): Deferred<SjsdPayload<List<SystemNoticeBean?>?>?>

    /**
     * 查询收费标准
     */
    @GET("settingManage/queryCharge")
    fun getQueryChargeAsync(): Deferred<SjsdPayload<QueryChargeBean?>?>

    /**
     * 查询原因列表
     */
    @GET("getReason")
    fun getReasonAsync(@Query("type") type: Int? = null): Deferred<SjsdPayload<List<CancelOrderReasonBean?>?>?>

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("order/cancel")
    fun orderCancelAsync(
        @Field("orderId") orderId: String?,
        @Field("reasonType") reasonType: Int?,
        @Field("reasonText") reasonText: String?
    ): Deferred<PayloadResult?>

    /**
     * 获取注册费
     */
    @GET("user/getRegisterCost")
    fun getRegisterCostAsync(@Query("areaCodes") areaCodes: String? = null): Deferred<SjsdPayload<String?>?>

    /**
     * 获取订单支付状态
     */
    @GET("order/queryOrderPayStatus")
    fun getOrderPayStatusAsync(@Query("orderId") orderId: String?): Deferred<SjsdPayload<String?>?>

    /**
     * 找回密码
     */
    @FormUrlEncoded
    @POST("user/forgetPwd")
    fun forgetPasswordAsync(
        @Field("account") account: String?,
        @Field("smsCode") smsCode: String?,
        @Field("newPassword") newPassword: String?
    ): Deferred<PayloadResult?>

    /**
     * 获取金额明细
     */
    @GET("amountDetail/list")
    fun getAmountDetailDataAsync(
        @Query("page") page: Int,
        @Query("startTime") startTime: String? = null,
        @Query("endTime") endTime: String? = null
    ): Deferred<SjsdPayload<List<WalletBean?>?>?>

    /**
     * 绑定提现账户（支付宝或微信）
     */
    @FormUrlEncoded
    @POST("withdrawal/bindAccount")
    fun bindWithdrawAccountAsync(
        @Field("alipay") alipay: String? = null,
        @Field("wechat") wechat: String? = null
    ): Deferred<PayloadResult?>

    /**
     * 修改安全密码
     */
    @FormUrlEncoded
    @POST("user/updateSecurePwd")
    fun motifyWithdrawPasswordAsync(
        @Field("securePassword") securePassword: String?,
        @Field("smsCode") smsCode: String?
    ): Deferred<PayloadResult?>

    /**
     * 提现支付宝账户
     */
    @FormUrlEncoded
    @POST("aliPay/transferAli")
    fun withdrawToZfbAsync(
        @Field("amount") amount: String,
        @Field("securePassword") securePassword: String
    ): Deferred<PayloadResult?>

    /**
     * 提现微信
     */
    @POST("wxPay/transferWx")
    fun withdrawToWxAsync(@Body body: RequestBody): Deferred<PayloadResult?>

    /**
     * 获取更新令牌
     */
    @GET("user/getUpdateToken")
    fun getUpdateTokenAsync(
        @Query("smsCode") smsCode: String?
    ): Deferred<SjsdPayload<String?>?>

    /**
     * 修改手机号码
     */
    @FormUrlEncoded
    @POST("user/updateAccount")
    fun updateAccountAsync(
        @Field("newAccount") newAccount: String,
        @Field("smsCode") smsCode: String,
        @Field("updateToken") updateToken: String
    ): Deferred<PayloadResult?>

    /**
     * 获取群组详情
     */
    @GET("group/groupDetail")
    fun getGroupDetailAsync(): Deferred<SjsdPayload<JsonObject?>?>

    /**
     * Lists group members as TeamMatesBean entries. Both the list and each element are nullable,
     * so callers must guard both levels.
     */
    @GET("group/groupList")
    fun getGroupListAsync(): Deferred<SjsdPayload<List<TeamMatesBean?>?>?>

    /**
     * Adds a driver to the group by driverId and returns a String payload. This is the method's
     * only field, so a null driverId is dropped and the request goes out with an empty form body.
     */
    @FormUrlEncoded
    @POST("group/joinGroup")
    fun getJoinGroupAsync(@Field("driverId") driverId: String?): Deferred<SjsdPayload<String?>?>

    /**
     * Removes a group member by driverId. It has the same shape and null handling as
     * getJoinGroupAsync and differs only in the route.
     */
    @FormUrlEncoded
    @POST("group/deleteMember")
    fun getDeleteMemberAsync(@Field("driverId") driverId: String?): Deferred<SjsdPayload<String?>?>

    /**
     * Pages through per-member amounts using the same page, startTime and endTime pattern as the
     * order and wallet lists. Null time bounds are left out of the URL, so
     * getGroupMemberAmountListAsync(1) sends only page=1. The data arrives as a raw JsonArray,
     * leaving element parsing to the caller.
     */
    @GET("group/memberAmountList")
    fun getGroupMemberAmountListAsync(
        @Query("page") page: Int,
        @Query("startTime") startTime: String? = null,
        @Query("endTime") endTime: String? = null
    ): Deferred<SjsdPayload<JsonArray?>?>

    /**
     * Follows the same paging contract as getGroupMemberAmountListAsync, but the rows are mapped
     * to DurationBean instead of being left as raw JSON.
     */
    @GET("onlineDuration/list")
    fun getDurationDatasAsync(
        @Query("page") page: Int,
        @Query("startTime") startTime: String? = null,
        @Query("endTime") endTime: String? = null
    ): Deferred<SjsdPayload<List<DurationBean?>?>?>

    /**
     * Bodyless POST that returns the same TotalDurationBean shape as workDurationAsync. The two
     * differ only in route: online here, report there.
     */
    @POST("onlineDuration/online")
    fun getTotalDurationAsync(): Deferred<SjsdPayload<TotalDurationBean?>?>

    /**
     * 上报在线时长
     */
    @POST("onlineDuration/report")
    fun workDurationAsync(): Deferred<SjsdPayload<TotalDurationBean?>?>

    /**
     * 检测版本更新
     */
    @GET("getApp")
    fun updateAppVersionAsync(
        @Query("type") type: Int?,
        @Query("os") os: Int?
    ): Deferred<SjsdPayload<VersionBean?>?>

    /**
     * 获取微信支付二维码
     */
    @FormUrlEncoded
    @POST("wxPay/scanCode")
    fun getWxFacePayInfoAsync(
        @Field("orderId") orderId: String?
    ): Deferred<SjsdPayload<QrCodeUrlBean?>?>

    /**
     * 获取支付宝预生成
     */
    @FormUrlEncoded
    @POST("aliPay/tradePreCreatePay")
    fun getZfbFacePayInfoAsync(
        @Field("orderId") orderId: String?
    ): Deferred<SjsdPayload<QrCodeUrlBean?>?>

    /**
     * The city list comes back as an untyped JsonObject, so the caller reads its keys rather than
     * having them mapped to a bean.
     */
    @GET("region/cityList")
    fun getCityListAsync(): Deferred<SjsdPayload<JsonObject?>?>

    /**
     * Takes a prebuilt RequestBody, which Retrofit sends unchanged with the content type the
     * caller gave it. The body format is therefore fixed wherever the body is built, not here.
     * Returns only a status.
     */
    @POST("aliPay/transfer")
    fun aliPayTransfer(@Body body: RequestBody): Deferred<PayloadResult?>

    /**
     * WeChat counterpart of aliPayTransfer with the same raw-body contract. withdrawToWxAsync also
     * posts a raw RequestBody, but to wxPay/transferWx.
     */
    @POST("wxPay/transfer")
    fun wxPayTransfer(@Body body: RequestBody): Deferred<PayloadResult?>

    /**
     * Posts a caller-built body for the passenger notice list. Unlike most methods here, neither
     * the payload nor its list elements are declared nullable, and the list type is MutableList.
     */
    @POST("noticeManage/passengerNotice")
    fun getSaftyNoticeAsync(@Body body: RequestBody): Deferred<SjsdPayload<MutableList<SafeNoticeBean>>>

    /**
     * Bodyless POST that returns a non-null String payload from webSocketStatus. The possible
     * values are defined by the server, not by this interface.
     */
    @POST("webSocketStatus")
    fun getWebSocketStatus(): Deferred<SjsdPayload<String>>

    /**
     * Bodyless POST to aliPay/transfer/connectAlipayParams whose payload is mapped to
     * RSAPrivateKeyBean. Like getWebSocketStatus and unlike most calls here, its type parameter is
     * declared non-null.
     */
    @POST("aliPay/transfer/connectAlipayParams")
    fun getRSAPrivateKey(): Deferred<SjsdPayload<RSAPrivateKeyBean>>

}
