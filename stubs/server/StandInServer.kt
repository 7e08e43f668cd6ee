/*
 * Stand-in for the app's remote backend: the HTTP API under /driver/ (SjsdApi) and /tio/ (SjsdPushApi)
 * and the push WebSocket /ws. That server is remote and can't be had here (the network is loopback
 * only), so this is a small working replacement: one process on 127.0.0.1 (okhttp's MockWebServer on a
 * free port), in-memory state, every reply computed from that state in the JSON shapes of the app's
 * beans ({"status":200,"msg":..,"data":..}; a business error is status != 200 with a msg; HTTP 401 for
 * a missing or revoked token). What other parties do (an operator approves a driver, a passenger
 * places, cancels or pays for an order, a new app version is published) is a call on this object that
 * only tests and the start make; Alipay's notice of a paid order string (which the PayTask stand-in sends)
 * settles that order as payOrder does. SMS codes are printed to the log and readable through smsCode().
 * failNext(api) makes the next answer of one endpoint a business error, as a busy backend's would be.
 * Orders and the WebSocket frames are in Orders.kt.
 */
package server

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.net.InetAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class Driver internal constructor(var phone: String, var password: String, val id: String, var verifyStatus: Int, val createdAt: Long) {
    var realName: String? = null
    var idcardNumber: String? = null
    var avatar: String? = null
    var idcardFrontPic: String? = null
    var drivingLicensePic: String? = null
    var areaCodes: String? = null
    var waitAreaCodes: String? = null
    var areaNames: String? = null
    var balance = 0.0
    var securePassword: String? = null
    var wechat: String? = null
    var alipay: String? = null
    var workStatus = 0
    var lon: Double? = null
    var lat: Double? = null
    var lastReport = 0L
    val online = sortedMapOf<String, Long>() // yyyyMMdd -> seconds
    var captain: String? = null // team captain's driver id
    var fee: Fee? = null
    var unconfirmed = 0 // pushes not yet confirmed through push/confirm
    var rating = "5.0" // passengers' rating
    var grade = 3 // driverGradeNow: 3 for a new driver, the app shows LV(4 - grade)
}

class Fee internal constructor(val id: String, val driverId: String, val cost: Double, var paid: Boolean, val createdAt: Long) {
    var paidAt: Long? = null
}

class Area internal constructor(val code: String, val name: String, val cityCode: String, val city: String,
                                val provinceCode: String, val province: String, var registerCost: Double)

class Settings {
    var startingPrice = 30.0
    var overKilometer = 10.0 // kilometres included in the starting price
    var pricePerKilometer = 3.0
    var timeoutPrice = 1.0 // per started minute of waiting beyond waitPassengerCountDown
    var grabCountDown = 30
    var waitReceiveCountDown = 60
    var waitPassengerCountDown = 600
    var maxOrderRange = 10.0 // km
    var withdrawalMinMoney = 10.0
    var serviceTel = "400-800-1234"
    var commissionRate = 0.1
}

internal class Entry(val id: String, val driverId: String, val amount: Double, val before: Double, val after: Double, val type: Int, val at: Long)
internal class Commission(val id: String, val captainId: String, val member: Driver, val amount: Double, val orderAmount: Double, val at: Long)
private class Biz(val status: Int, msg: String) : Exception(msg)
private object Unauthorized : Exception()

internal fun fail(msg: String, status: Int = 500): Nothing = throw Biz(status, msg)
internal fun need(c: Boolean, msg: String) { if (!c) fail(msg) }
internal fun money(v: Double) = String.format(Locale.US, "%.2f", v)
internal fun round2(v: Double) = Math.round(v * 100) / 100.0

/** One HTTP request's parameters: query, form, JSON body or multipart fields, and an uploaded file. */
internal class Req(r: RecordedRequest) {
    val token: String? = r.getHeader("Authorization")
    private val url = r.requestUrl
    private val form = HashMap<String, String>()
    var file: ByteArray? = null
    var fileName = "file"

    init {
        val type = r.getHeader("Content-Type") ?: ""
        val body = r.body.readByteArray()
        val text = String(body, Charsets.UTF_8)
        val latin = Charsets.ISO_8859_1
        when {
            type.contains("urlencoded") -> text.split("&").filter { it.isNotEmpty() }.forEach {
                val kv = it.split("=", limit = 2)
                form[URLDecoder.decode(kv[0], "UTF-8")] = URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
            }
            type.contains("json") && text.isNotBlank() -> JsonParser.parseString(text).asJsonObject.entrySet().forEach { (k, v) ->
                if (!v.isJsonNull) form[k] = if (v.isJsonPrimitive) v.asString else v.toString()
            }
            type.contains("multipart") -> String(body, latin).split("--" + type.substringAfter("boundary=").trim('"')).forEach { part ->
                val i = part.indexOf("\r\n\r\n")
                if (i < 0) return@forEach
                val head = part.substring(0, i)
                val content = part.substring(i + 4).removeSuffix("\r\n").toByteArray(latin)
                val name = Regex("; name=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
                val fn = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
                if (fn != null) {
                    file = content
                    fileName = String(fn.toByteArray(latin), Charsets.UTF_8)
                } else if (name != null) form[name] = String(content, Charsets.UTF_8)
            }
        }
    }

    operator fun get(name: String): String? = url.queryParameter(name) ?: form[name]
    fun str(name: String): String = this[name]?.takeIf { it.isNotEmpty() } ?: fail("缺少参数$name")
    val page get() = this["page"]?.toIntOrNull() ?: 1
    /** Whether a "yyyy-MM-dd..." time lies in the request's startTime..endTime days (either may be absent). */
    fun inRange(time: String) = time.take(10).let { day ->
        (this["startTime"]?.take(10)?.let { day >= it } ?: true) && (this["endTime"]?.take(10)?.let { day <= it } ?: true)
    }
}

class StandInServer {
    private val web = MockWebServer()
    private var port = 0 // read once at start: web.port takes the server's lock, which shutdown holds while the request threads end
    internal val lock = Any()
    internal val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    val apiHost get() = "http://127.0.0.1:$port/driver/"
    val pushHost get() = "http://127.0.0.1:$port/tio/"
    val wsUrl get() = "ws://127.0.0.1:$port/ws"
    internal val filesUrl get() = "http://127.0.0.1:$port/files/"
    private val alipayNotifyUrl get() = "http://127.0.0.1:$port/alipay/notify"

    val settings = Settings()
    val areas = mutableListOf(
        Area("341802", "宣州区", "341800", "宣城市", "340000", "安徽省", 99.0),
        Area("341821", "郎溪县", "341800", "宣城市", "340000", "安徽省", 0.0),
        Area("341882", "广德市", "341800", "宣城市", "340000", "安徽省", 99.0),
        Area("330106", "西湖区", "330100", "杭州市", "330000", "浙江省", 199.0)
    )
    internal val reasons = listOf(1 to "乘客联系不上", 1 to "乘客要求取消", 1 to "车辆故障", 2 to "距离太远", 2 to "路况不熟", 2 to "临时有事")
    internal val drivers = LinkedHashMap<String, Driver>() // by id
    internal val tokens = HashMap<String, String>() // token -> driver id
    private val smsCodes = HashMap<String, String>() // phone -> code
    private val updateTokens = HashMap<String, String>() // update token -> driver id
    internal val orders = LinkedHashMap<String, Order>()
    internal val fees = HashMap<String, Fee>()
    internal val wallet = ArrayList<Entry>()
    internal val commissions = ArrayList<Commission>()
    internal val uploads = HashMap<String, ByteArray>() // path under /files/ -> bytes
    internal val sockets = HashMap<String, WebSocket>() // driver id -> socket
    private val frames = HashMap<String, MutableList<String>>() // driver id -> frames its socket sent
    internal val inbox = HashMap<String, MutableList<String>>() // passenger id -> messages
    private val failing = HashSet<String>() // endpoints whose next answer is a business error
    private var app: Map<String, Any?>? = null
    private var clockOffset = 0L
    private var seq = 1000

    internal fun now() = System.currentTimeMillis() + clockOffset
    internal fun newId() = (++seq).toString()
    internal fun time(ms: Long?) = ms?.let { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(it)) }
    internal fun day(ms: Long) = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date(ms))
    internal fun byPhone(phone: String) = drivers.values.find { it.phone == phone }

    fun start() {
        web.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = handle(request)
        }
        Logger.getLogger(MockWebServer::class.java.name).level = Level.WARNING // one log line per request otherwise
        web.start(InetAddress.getByName("127.0.0.1"), 0)
        port = web.port
    }

    fun shutdown() = web.shutdown() // also drops the open sockets

    // ---- operator calls: what other parties do ----

    fun addDriver(phone: String, password: String, verifyStatus: Int = 0, name: String? = null): Driver = synchronized(lock) {
        Driver(phone, password, newId(), verifyStatus, now()).also { it.realName = name; drivers[it.id] = it }
    }
    fun driver(phone: String): Driver? = synchronized(lock) { byPhone(phone) }
    fun setVerifyStatus(phone: String, status: Int) = synchronized(lock) { byPhone(phone)?.verifyStatus = status }
    fun approveDriver(phone: String) = setVerifyStatus(phone, 2)
    fun rejectDriver(phone: String) = setVerifyStatus(phone, 4)
    fun smsCode(phone: String): String? = synchronized(lock) { smsCodes[phone] }
    fun revokeToken(phone: String) = synchronized(lock) { byPhone(phone)?.let { d -> tokens.values.removeAll { it == d.id } } }
    fun closeSocket(phone: String) = synchronized(lock) { byPhone(phone)?.let { sockets.remove(it.id)?.close(1000, "closed by server") } }
    fun socketOpen(phone: String): Boolean = synchronized(lock) { byPhone(phone)?.id in sockets }
    /** The frames the driver's socket sent, oldest first. */
    fun frames(phone: String): List<String> = synchronized(lock) { byPhone(phone)?.let { frames[it.id] }.orEmpty().toList() }
    fun joinTeam(memberPhone: String, captainPhone: String) = synchronized(lock) { byPhone(memberPhone)?.captain = byPhone(captainPhone)?.id }
    fun advanceClock(seconds: Long) = synchronized(lock) { clockOffset += seconds * 1000 }
    fun order(orderId: String): Order? = synchronized(lock) { orders[orderId] }
    /** The backend is busy: the next request to api (such as "order/list") gets a business error. */
    fun failNext(api: String) = synchronized(lock) { failing += api }

    /** A passenger's order; returns its id. toDriver dispatches it to that driver (isSendOrder 1); designated sends type 99. */
    fun placeOrder(startPlace: String, startLon: Double, startLat: Double, endPlace: String, endLon: Double, endLat: Double,
                   passengerPhone: String = "13900000000", payType: Int = 1, toDriver: String? = null, designated: Boolean = false): String =
        synchronized(lock) { offer(startPlace, startLon, startLat, endPlace, endLon, endLat, passengerPhone, payType, toDriver, designated) }

    /** Another driver grabs a waiting order (as order/grab does): -4 goes to the other drivers offered it. */
    fun grabOrder(orderId: String, driverPhone: String): Boolean = synchronized(lock) {
        val o = orders[orderId]?.takeIf { it.status == 0 } ?: return false
        val d = byPhone(driverPhone) ?: return false
        o.driver = d.id
        o.status = 1
        o.at[Order.RECEIVE] = now()
        (o.offered - d.id).forEach { push(it, -4, mapOf("orderId" to o.id, "driverId" to d.id)) }
        true
    }

    /** The passenger cancels (bySystem: the platform withdraws it, type -5); false when the order is past pickup. */
    fun cancelOrder(orderId: String, bySystem: Boolean = false): Boolean = synchronized(lock) { cancelByPassenger(orderId, bySystem) }

    /** The passenger pays an order at status 5 or 6 (platform 1 Alipay, 2 WeChat, 3 cash), or a registration fee order is paid. */
    fun payOrder(orderId: String, platform: Int = 2): Boolean = synchronized(lock) { settle(orderId, platform) }

    /** An order driverPhone took and brought to status 1..5 (as the app's order/grab .. order/arriveDest leave it), km driven. */
    fun takenOrder(driverPhone: String, status: Int, km: Double, startPlace: String, startLon: Double, startLat: Double,
                   endPlace: String, endLon: Double, endLat: Double): String = synchronized(lock) {
        val o = orders[offer(startPlace, startLon, startLat, endPlace, endLon, endLat, "13900000000", 1, driverPhone, false)]!!
        o.driver = byPhone(driverPhone)!!.id
        o.status = status
        listOf(Order.RECEIVE, Order.DRIVER_START, Order.ARRIVE, Order.PICK_UP, Order.ARRIVE_DEST).take(status).forEach { o.at[it] = now() }
        o.km = km
        o.payAmount = fare(km)
        o.id
    }

    /** A new driver-app version (type 1, Android os 0); getApp answers it and its file is served from /files/app/. */
    fun publishApp(versionCode: Int, version: String, content: String? = null, force: Boolean = false,
                   apk: ByteArray = "stand-in apk $version".toByteArray()) = synchronized(lock) {
        val path = "app/driver-$version.apk"
        uploads[path] = apk
        val t = time(now())
        app = mapOf("createTime" to t, "file" to filesUrl + path, "id" to newId(), "isForce" to if (force) 1 else 0,
            "name" to "司机端", "os" to 0, "type" to 1, "updateTime" to t, "version" to version,
            "versionCode" to versionCode.toString(), "content" to content)
    }

    internal fun credit(d: Driver, amount: Double, type: Int) {
        val before = d.balance
        d.balance = round2(before + amount)
        wallet += Entry(newId(), d.id, abs(amount), before, d.balance, type, now())
    }

    /** Counts listening time since the last report (at most 4 minutes per report) into today's bucket. */
    internal fun Driver.addOnline() {
        val t = now()
        if (workStatus == 1 && lastReport > 0) online[day(t)] = (online[day(t)] ?: 0) + min((t - lastReport) / 1000, 240)
        lastReport = t
    }

    // ---- HTTP ----

    private fun json(code: Int, body: Any?) = MockResponse().setResponseCode(code)
        .addHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body))

    internal fun ok(data: Any? = null, msg: String = "success") = json(200, mapOf("status" to 200, "msg" to msg, "data" to data))

    private fun handle(r: RecordedRequest): MockResponse {
        val url = r.requestUrl
        val path = url.encodedPath()
        return try {
            when {
                path == "/ws" -> socket(url.queryParameter("Authorization"))
                path.startsWith("/files/") -> synchronized(lock) { uploads[url.pathSegments().drop(1).joinToString("/")] }
                    ?.let { MockResponse().addHeader("Content-Type", mime(path)).setBody(Buffer().write(it)) }
                    ?: json(404, mapOf("status" to 404, "msg" to "文件不存在"))
                // Alipay's notice of a paid order string (sent by the PayTask stand-in), answered "success" as Alipay expects
                path == "/alipay/notify" -> Req(r).let { q ->
                    synchronized(lock) { if (q["trade_status"] == "TRADE_SUCCESS") settle(q.str("out_trade_no"), 1) }
                    MockResponse().setBody("success")
                }
                path.startsWith("/driver/") || path.startsWith("/tio/") -> {
                    val q = Req(r)
                    synchronized(lock) { route(path.substringAfter('/').substringAfter('/'), q) }
                }
                else -> json(404, mapOf("status" to 404, "msg" to "接口不存在: $path"))
            }
        } catch (e: Unauthorized) {
            json(401, mapOf("status" to 401, "msg" to "登录已失效，请重新登录"))
        } catch (e: Biz) {
            json(200, mapOf("status" to e.status, "msg" to e.message))
        } catch (e: Exception) {
            e.printStackTrace()
            json(500, mapOf("status" to 500, "msg" to e.toString()))
        }
    }

    private fun mime(path: String) = when (path.substringAfterLast('.').lowercase()) {
        "jpg", "jpeg" -> "image/jpeg"
        "png" -> "image/png"
        "apk" -> "application/vnd.android.package-archive"
        else -> "application/octet-stream"
    }

    private fun useCode(phone: String, code: String?) {
        need(code != null && smsCodes[phone] == code, "验证码错误")
        smsCodes.remove(phone)
    }

    private fun area(code: String) = areas.find { it.code == code } ?: fail("该区域暂未开通")

    private fun route(api: String, q: Req): MockResponse {
        fun me(): Driver = tokens[q.token]?.let { drivers[it] } ?: throw Unauthorized
        if (failing.remove(api)) fail("系统繁忙，请稍后再试")
        return when (api) {
            "sms/sendCode" -> {
                val phone = q["mobile"].orEmpty()
                need(phone.length == 11 && phone.all(Char::isDigit), "手机号格式不正确")
                val code = (100000..999999).random().toString()
                smsCodes[phone] = code
                println("[stand-in server] SMS to $phone: code $code")
                ok(msg = "验证码已发送")
            }
            "register" -> {
                val phone = q["account"].orEmpty()
                need(phone.length == 11, "手机号格式不正确")
                need(byPhone(phone) == null, "该手机号已注册")
                val password = q.str("password")
                useCode(phone, q["smsCode"])
                addDriver(phone, password)
                ok(msg = "注册成功")
            }
            "password/login" -> {
                val d = byPhone(q["account"].orEmpty()) ?: fail("账号不存在")
                need(d.password == q["password"], "密码错误")
                val token = UUID.randomUUID().toString().replace("-", "")
                tokens[token] = d.id
                ok(token, "登录成功")
            }
            "user/forgetPwd" -> {
                val d = byPhone(q["account"].orEmpty()) ?: fail("账号不存在")
                val password = q.str("newPassword")
                useCode(d.phone, q["smsCode"])
                d.password = password
                ok(msg = "密码已重置")
            }
            "logout" -> { me(); tokens.remove(q.token); ok(msg = "已退出") }
            "user/info" -> ok(userJson(me()))
            "user/updatePwd" -> {
                val d = me()
                need(d.password == q["oldPassword"], "原密码错误")
                d.password = q.str("newPassword")
                tokens.values.removeAll { it == d.id }
                ok(msg = "修改成功")
            }
            "user/getUpdateToken" -> {
                val d = me()
                useCode(d.phone, q["smsCode"])
                UUID.randomUUID().toString().replace("-", "").let { updateTokens[it] = d.id; ok(it) }
            }
            "user/updateAccount" -> {
                val d = me()
                val phone = q.str("newAccount")
                need(phone.length == 11, "手机号格式不正确")
                need(byPhone(phone) == null, "该手机号已注册")
                need(updateTokens[q["updateToken"]] == d.id, "认证已失效，请重新认证")
                useCode(phone, q["smsCode"])
                updateTokens.remove(q["updateToken"])
                d.phone = phone
                tokens.values.removeAll { it == d.id }
                ok(msg = "修改成功")
            }
            "user/updateSecurePwd" -> {
                val d = me()
                val password = q.str("securePassword")
                useCode(d.phone, q["smsCode"])
                d.securePassword = password
                ok(msg = "设置成功")
            }
            "withdrawal/bindAccount" -> {
                val d = me()
                val ali = q["alipay"]?.takeIf { it.isNotEmpty() }
                val wx = q["wechat"]?.takeIf { it.isNotEmpty() }
                need(ali != null || wx != null, "缺少账户")
                ali?.let { d.alipay = it }
                wx?.let { d.wechat = it }
                ok(msg = "绑定成功")
            }
            "aliPay/transfer/connectAlipayParams" -> ok(mapOf("datas" to "apiname=com.alipay.account.auth&app_id=standin" +
                    "&biz_type=openservice&product_id=APP_FAST_LOGIN&scope=kuaijie&auth_type=AUTHACCOUNT&target_id=${me().id}"))
            "wxPay/transferWx" -> me().let { withdraw(it, q, it.wechat, "微信") }
            "aliPay/transferAli" -> me().let { withdraw(it, q, it.alipay, "支付宝") }
            "user/upload" -> {
                me()
                val bytes = q.file ?: fail("请选择文件")
                val path = "${q["name"] ?: "file"}/${q.fileName}"
                uploads[path] = bytes
                ok(path, "上传成功")
            }
            "region/cityList" -> ok(mapOf("data" to areas.groupBy { it.provinceCode }.values.map { p ->
                mapOf("areaCodes" to p[0].provinceCode, "areaName" to p[0].province, "children" to p.groupBy { it.cityCode }.values.map { c ->
                    mapOf("areaCodes" to c[0].cityCode, "areaName" to c[0].city,
                        "children" to c.map { mapOf("areaCodes" to it.code, "areaName" to it.name) })
                })
            }))
            "user/getRegisterCost" -> ok(q.str("areaCodes").split(Regex("[ ,]+")).filter { it.isNotEmpty() }
                .sumOf { area(it).registerCost }.toString())
            "user/submitNew" -> submit(me(), q)
            "wxPay/payForDriver", "aliPay/payForDriver" -> {
                val f = fees[q.str("orderId")]?.takeIf { it.driverId == me().id } ?: fail("订单不存在")
                if (f.paid) fail("订单已支付", 510)
                payInfo(api.startsWith("wx"), f.id, f.cost)
            }
            "querySetting" -> {
                val a = q.str("region").let { r -> areas.find { it.name == r || it.code == r } } ?: fail("该区域暂未开通")
                val s = settings
                ok(mapOf("areaCodes" to a.code, "areaName" to a.name, "createTime" to time(now()), "grabCountDown" to "${s.grabCountDown}",
                    "id" to a.code.toInt(), "maxOrderRange" to s.maxOrderRange, "overKilometer" to s.overKilometer,
                    "pricePerKilometer" to s.pricePerKilometer, "serviceTel" to s.serviceTel, "startingPrice" to s.startingPrice,
                    "timeout" to "${s.waitPassengerCountDown / 60}", "timeoutPrice" to s.timeoutPrice, "updateTime" to time(now()),
                    "waitPassengerCountDown" to "${s.waitPassengerCountDown}", "waitReceiveCountDown" to "${s.waitReceiveCountDown}",
                    "withdrawalMinMoney" to s.withdrawalMinMoney))
            }
            "getApp" -> ok(app?.takeIf { q["type"] == "1" && q["os"] == "0" })
            "countDown/forType" -> ok(when (q["type"]) {
                "1" -> settings.grabCountDown
                "2" -> settings.waitReceiveCountDown
                "3" -> settings.waitPassengerCountDown
                else -> fail("类型错误")
            }.toString())
            "getReason" -> ok(reasons.mapIndexed { i, (type, reason) -> mapOf("id" to "${i + 1}", "reason" to reason, "type" to type) })
            "serviceTel" -> ok(mapOf("service_tel" to settings.serviceTel))
            "listen/start" -> {
                val d = me()
                need(d.verifyStatus == 2, "您还未通过审核")
                need(d.workStatus == 0, "请勿重复听单")
                d.workStatus = 1
                d.lastReport = now()
                ok(msg = "开始听单")
            }
            "listen/end" -> me().let { need(running(it) == null, "您有进行中的订单"); it.addOnline(); it.workStatus = 0; ok(msg = "休息成功") }
            "onlineDuration/report" -> me().let { it.addOnline(); ok(mapOf("duration" to it.online.values.sum())) }
            "onlineDuration/online" -> ok(mapOf("duration" to me().online.values.sum()))
            "onlineDuration/list" -> {
                val d = me()
                val days = d.online.entries.reversed().filter { q.inRange(it.key.replace(Regex("(\\d{4})(\\d{2})(\\d{2})"), "$1-$2-$3")) }
                ok(days.drop((q.page - 1) * 10).take(10).map { mapOf("onlineDate" to it.key, "duration" to it.value) })
            }
            "user/todayData" -> {
                val d = me()
                val today = day(now())
                ok(mapOf("orderCount" to orders.values.count { it.driver == d.id && it.status == 7 && it.at[Order.PAY]?.let(::day) == today }.toString(),
                    "totalAmount" to money(wallet.filter { it.driverId == d.id && it.type != 1 && day(it.at) == today }.sumOf { it.amount }),
                    "duration" to (d.online[today] ?: 0L), "commentTotal" to d.rating))
            }
            "amountDetail/list" -> {
                val d = me()
                val list = wallet.filter { it.driverId == d.id && q.inRange(time(it.at)!!) }.reversed()
                ok(list.drop((q.page - 1) * 10).take(10).map {
                    mapOf("id" to it.id, "driverId" to it.driverId, "amount" to money(it.amount), "beforeAmount" to money(it.before),
                        "afterAmount" to money(it.after), "type" to it.type, "updateTime" to time(it.at))
                })
            }
            "group/joinGroup" -> {
                val d = me()
                val c = drivers[q.str("driverId")] ?: fail("该司机不存在")
                need(c.id != d.id && c.captain == null, "无法加入该团队")
                d.captain = c.id
                ok("加入成功", "加入成功")
            }
            "group/groupList" -> {
                val d = me()
                val captain = d.captain ?: d.id
                ok(drivers.values.filter { (it.id == captain || it.captain == captain) && it.id != d.id }.map {
                    mapOf("account" to it.phone, "captainType" to if (it.id == captain) 1 else 0, "driverGradeNow" to it.grade,
                        "id" to it.id, "realName" to it.realName)
                })
            }
            "group/groupDetail" -> {
                val d = me()
                val today = day(now())
                val mine = commissions.filter { it.captainId == d.id }
                val todays = mine.filter { day(it.at) == today }
                ok(mapOf("amountDetailList" to mine.reversed().take(10).map(::commissionJson),
                    "number" to drivers.values.count { it.captain == d.id }, "todayCommission" to round2(todays.sumOf { it.amount }),
                    "todayOrderAmount" to round2(todays.sumOf { it.orderAmount }), "todayOrderNumber" to todays.size,
                    "totalCommission" to round2(mine.sumOf { it.amount })))
            }
            "group/memberAmountList" -> {
                val d = me()
                val list = commissions.filter { it.captainId == d.id && q.inRange(time(it.at)!!) }.reversed()
                ok(list.drop((q.page - 1) * 10).take(10).map(::commissionJson))
            }
            else -> orderRoute(api, q, ::me) ?: json(404, mapOf("status" to 404, "msg" to "接口不存在: $api"))
        }
    }

    private fun commissionJson(c: Commission) = mapOf("amount" to c.amount, "createTime" to time(c.at), "driverId" to c.captainId,
        "id" to c.id, "memberId" to c.member.id, "memberPhone" to c.member.phone, "orderAmount" to c.orderAmount, "updateTime" to time(c.at))

    private fun withdraw(d: Driver, q: Req, account: String?, way: String): MockResponse {
        val amount = q["amount"]?.toDoubleOrNull() ?: fail("请输入正确的提现金额")
        need(d.securePassword != null, "请先设置提现密码")
        need(q["securePassword"] == d.securePassword, "提现密码错误")
        need(account != null, "请先绑定$way")
        need(amount > 0, "请输入正确的提现金额")
        need(amount <= d.balance, "余额不足")
        need(amount >= settings.withdrawalMinMoney, "最小提现金额是${settings.withdrawalMinMoney}")
        credit(d, -amount, 1)
        return ok(msg = "提现成功")
    }

    private fun submit(d: Driver, q: Req): MockResponse {
        val codes = q.str("areaCodes").split(Regex("[ ,]+")).filter { it.isNotEmpty() }
        val a = area(codes[0])
        val cost = codes.sumOf { area(it).registerCost }
        need(!q["idcardNumber"].isNullOrEmpty(), "身份证号码有误")
        need(!q["realName"].isNullOrEmpty(), "姓名有误")
        need(q["drivingLicensePic"]?.let { it in uploads } == true, "驾照图片有误")
        need(q["idcardFrontPic"]?.let { it in uploads } == true, "身份证图片有误")
        d.areaCodes = codes.joinToString(",")
        d.areaNames = "${a.province},${a.city},${a.name}"
        d.waitAreaCodes = q["waitAreaCodes"]
        d.realName = q["realName"]
        d.idcardNumber = q["idcardNumber"]
        d.avatar = q["avatar"]?.takeIf { it.isNotEmpty() } ?: d.avatar
        d.drivingLicensePic = q["drivingLicensePic"]
        d.idcardFrontPic = q["idcardFrontPic"]
        // a paid fee covers the new areas only up to what was paid; the rest is a new fee
        val due = round2(cost - fees.values.filter { it.driverId == d.id && it.paid }.sumOf { it.cost })
        val f = d.fee?.takeIf { it.paid && due <= 0.0 } ?: Fee(newId(), d.id, max(due, 0.0), due <= 0.0, now()).also { fees[it.id] = it }
        d.fee = f
        d.verifyStatus = if (f.paid) 1 else 3
        return ok(mapOf("id" to f.id, "driverId" to d.id, "registerCost" to f.cost, "waitCost" to if (f.paid) 0.0 else f.cost,
            "payStatus" to if (f.paid) 1 else 0, "creatTime" to time(f.createdAt), "payTime" to (time(f.paidAt) ?: "")), "提交成功")
    }

    /** The app-payment parameters for an order: WeChat's PayReq fields, or Alipay's order string. */
    internal fun payInfo(wx: Boolean, orderId: String, amount: Double): MockResponse {
        val t = (now() / 1000).toString()
        // WeChat's app pay expects a prepayid issued by its unified order and a sign made with the
        // merchant key over the sorted fields; here prepayid is made from the order id, and sign
        // is only a hash code of order id and timestamp. Alipay's app-pay order string expects
        // out_trade_no and total_amount inside biz_content, and a sign; this string puts them at
        // the top level and has no sign.
        return if (wx) ok(mapOf("noncestr" to UUID.randomUUID().toString().take(16), "partnerid" to "standin",
            "prepayid" to "wx$orderId", "timestamp" to t, "sign" to "$orderId$t".hashCode().toString(16)))
        else ok("app_id=standin&method=alipay.trade.app.pay&notify_url=${URLEncoder.encode(alipayNotifyUrl, "UTF-8")}" +
                "&out_trade_no=$orderId&total_amount=${money(amount)}&timestamp=$t")
    }

    internal fun userJson(d: Driver) = mapOf(
        "id" to d.id, "account" to d.phone, "password" to null, "securePassword" to if (d.securePassword != null) "******" else "",
        "accountStatus" to 1, "verifyStatus" to d.verifyStatus, "regionId" to d.areaCodes, "balance" to money(d.balance),
        "workStatus" to d.workStatus, "realName" to d.realName, "avatar" to d.avatar, "idcardNumber" to d.idcardNumber,
        "licensePlateNumber" to "", "carModel" to "", "drivingLicensePic" to d.drivingLicensePic, "vehicleLicensePic" to "",
        "idcardFrontPic" to d.idcardFrontPic, "carColour" to "", "carPic" to "", "region_id" to d.areaCodes, "type" to 1,
        "serviceIntegral" to d.rating, "isBindAlipay" to (d.alipay != null), "isBindWechat" to (d.wechat != null),
        "picPreUrl" to filesUrl, "driverType" to 0, "areaCodes" to d.areaCodes, "areaNames" to d.areaNames,
        "waitAreaCodes" to d.waitAreaCodes, "areaCode" to (d.areaCodes ?: ""), "createTime" to time(d.createdAt),
        "driverGradeNow" to d.grade, "qualificationPic" to "", "updateTime" to time(d.createdAt),
        "captainType" to if (drivers.values.any { it.captain == d.id }) 1 else 0, "pay_status" to if (d.fee?.paid == true) 1 else 0,
        "orderId" to (d.fee?.id ?: ""), "waitCost" to (d.fee?.takeIf { !it.paid }?.cost ?: 0.0))

    // ---- WebSocket ----

    private fun socket(token: String?): MockResponse {
        val id = synchronized(lock) { tokens[token] } ?: throw Unauthorized
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) = synchronized(lock) { sockets[id] = webSocket }
            override fun onMessage(webSocket: WebSocket, text: String) = synchronized(lock) {
                frames.getOrPut(id) { ArrayList() } += text
                frame(id, text)
            }
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(1000, null)
                drop(webSocket)
            }
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = drop(webSocket)
            private fun drop(ws: WebSocket) = synchronized(lock) { if (sockets[id] === ws) sockets.remove(id) }
        })
    }

    internal fun push(driverId: String, type: Int, data: Any?): Boolean =
        sockets[driverId]?.send(gson.toJson(mapOf("type" to type, "data" to data))) ?: false
}
