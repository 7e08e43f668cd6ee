/*
 * Part of the backend stand-in (see StandInServer.kt, which says why it exists): orders, the order
 * endpoints, and the WebSocket frames that carry offers, withdrawn offers, waiting fees, live fares
 * and payments.
 */
package server

import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import kotlin.math.asin
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

class Order internal constructor(
    val id: String, val passengerId: String, val passengerPhone: String,
    val startPlace: String, val startLon: Double, val startLat: Double,
    val endPlace: String, val endLon: Double, val endLat: Double,
    val payType: Int, val sendTo: String?, val isFirstOrder: Int, val createdAt: Long
) {
    /** 0 waiting for a driver, 1 grabbed, 2 driver set off, 3 at the meeting point, 4 passenger aboard,
     *  5 at the destination, 6 payment launched, 7 paid, 9 cancelled by passenger or system, 10 cancelled by the driver. */
    var status = 0
    var driver: String? = null // driver id
    val offered = LinkedHashSet<String>()
    val refused = HashSet<String>()
    val at = HashMap<String, Long>()
    var driverStart = listOf("", "", "") // longitude, latitude, place
    var pickUp = listOf("", "")
    var km = 0.0 // driven with the passenger, as the driver's frames report
    var payAmount = 0.0
    var waitingSeconds = 0L
    var waitingAmount = 0.0
    var payPlatform = 0
    var cancelReason: String? = null
    var audio: String? = null
    val estimate get() = meters(startLon, startLat, endLon, endLat)
    val total get() = round2(payAmount + waitingAmount)

    companion object {
        const val RECEIVE = "receive"
        const val DRIVER_START = "driverStart"
        const val ARRIVE = "arriveAppointment"
        const val PICK_UP = "pickUp"
        const val ARRIVE_DEST = "arriveDest"
        const val LAUNCH = "launchPay"
        const val PAY = "pay"
        const val CANCEL = "cancel"
    }
}

private const val SPEED = 40 / 3.6 // m/s, as the AMap search stand-in drives

/** Great-circle distance in metres. */
internal fun meters(lon1: Double, lat1: Double, lon2: Double, lat2: Double): Double {
    val dLat = Math.toRadians(lat2 - lat1)
    val dLon = Math.toRadians(lon2 - lon1)
    val a = sin(dLat / 2) * sin(dLat / 2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2) * sin(dLon / 2)
    return 2 * 6371000.0 * asin(sqrt(a))
}

internal fun StandInServer.fare(km: Double) =
    round2(settings.startingPrice + max(0.0, km - settings.overKilometer) * settings.pricePerKilometer)

internal fun StandInServer.waitFee(seconds: Long) =
    ceil(max(0L, seconds - settings.waitPassengerCountDown) / 60.0) * settings.timeoutPrice

internal fun StandInServer.running(d: Driver) = orders.values.lastOrNull { it.driver == d.id && it.status in 1..6 }

/** A passenger's order: offered (type 2, or 99 for a designated-driving notice) to listening, verified, idle drivers within range. */
internal fun StandInServer.offer(startPlace: String, startLon: Double, startLat: Double, endPlace: String, endLon: Double, endLat: Double,
                                 passengerPhone: String, payType: Int, toDriver: String?, designated: Boolean): String {
    val pid = "p$passengerPhone"
    val target = toDriver?.let { requireNotNull(byPhone(it)) { "no driver $it" } }
    val o = Order(newId(), pid, passengerPhone, startPlace, startLon, startLat, endPlace, endLon, endLat, payType, target?.id,
        if (orders.values.any { it.passengerId == pid }) 0 else 1, now())
    orders[o.id] = o
    val to = if (target != null) listOf(target) else drivers.values.filter { d ->
        d.verifyStatus == 2 && d.workStatus == 1 && running(d) == null && d.lon != null &&
                meters(d.lon!!, d.lat!!, startLon, startLat) <= settings.maxOrderRange * 1000
    }
    for (d in to) {
        val dist = d.lon?.let { meters(it, d.lat!!, startLon, startLat) } ?: 0.0
        val data = if (designated) mapOf("startPlace" to startPlace, "endPlace" to endPlace, "phone" to passengerPhone,
            "distance" to Math.round(dist).toDouble())
        else mapOf("passengerId" to pid, "startPlace" to startPlace, "endPlace" to endPlace, "startLongitude" to "$startLon",
            "startLatitude" to "$startLat", "endLongitude" to "$endLon", "endLatitude" to "$endLat", "distance" to dist.roundToInt(),
            "orderId" to o.id, "duration" to (dist / SPEED).roundToInt(), "passengerPhone" to passengerPhone,
            "wholeJourney" to o.estimate.roundToInt(), "isFirstOrder" to o.isFirstOrder, "isSendOrder" to if (target != null) 1 else 0)
        if (push(d.id, if (designated) 99 else 2, data)) o.offered += d.id
    }
    return o.id
}

/** The passenger (or, bySystem, the platform) cancels: -3/-5 to the drivers offered it, -1 to the driver who took it. */
internal fun StandInServer.cancelByPassenger(orderId: String, bySystem: Boolean): Boolean {
    val o = orders[orderId] ?: return false
    when (o.status) {
        0 -> o.offered.forEach { push(it, if (bySystem) -5 else -3, mapOf("orderId" to o.id)) }
        in 1..3 -> {
            push(o.driver!!, -1, mapOf("orderId" to o.id))
            drivers[o.driver]!!.unconfirmed++
        }
        else -> return false
    }
    o.status = 9
    o.at[Order.CANCEL] = now()
    return true
}

/** The passenger pays an order (or a driver's registration fee): the driver is credited, the captain gets a commission, type 10 goes out. */
internal fun StandInServer.settle(orderId: String, platform: Int): Boolean {
    fees[orderId]?.let { f ->
        if (f.paid) return false
        f.paid = true
        f.paidAt = now()
        drivers[f.driverId]?.takeIf { it.verifyStatus == 3 }?.verifyStatus = 1
        return true
    }
    val o = orders[orderId]?.takeIf { it.status in 5..6 } ?: return false
    o.status = 7
    o.payPlatform = platform
    o.at[Order.PAY] = now()
    val d = drivers[o.driver]!!
    credit(d, o.total, 2)
    d.captain?.let { drivers[it] }?.let { c ->
        val amount = round2(o.total * settings.commissionRate)
        credit(c, amount, 3)
        commissions += Commission(newId(), c.id, d, amount, o.total, now())
    }
    push(d.id, 10, mapOf("orderId" to o.id, "payAmount" to money(o.total)))
    d.unconfirmed++
    return true
}

internal fun StandInServer.orderJson(o: Order, isRefused: Int? = null): Map<String, Any?> {
    val d = o.driver?.let { drivers[it] }
    val done = o.status in 5..8
    return mapOf(
        "callType" to 0, "createTime" to time(o.createdAt), "driverId" to (d?.id ?: ""), "driverName" to (d?.realName ?: ""),
        "driverPhone" to (d?.phone ?: ""), "endLatitude" to "${o.endLat}", "endLongitude" to "${o.endLon}", "endPlace" to o.endPlace,
        "id" to o.id, "isNow" to 1, "orderDistance" to "${(if (done) o.km * 1000 else o.estimate).roundToInt()}",
        "orderStartTime" to time(o.at[Order.PICK_UP]), "orderStatus" to o.status, "orderType" to 0, "passengerId" to o.passengerId,
        "passengerPhone" to o.passengerPhone, "startLatitude" to "${o.startLat}", "startLongitude" to "${o.startLon}",
        "startPlace" to o.startPlace, "updateTime" to time(o.at.values.maxOrNull() ?: o.createdAt), "useCoupon" to 0,
        "driverStartTime" to (time(o.at[Order.DRIVER_START]) ?: ""), "pickUpTime" to (time(o.at[Order.PICK_UP]) ?: ""),
        "receiveTime" to (time(o.at[Order.RECEIVE]) ?: ""), "arriveAppointmentTime" to (time(o.at[Order.ARRIVE]) ?: ""),
        "arriveDestTime" to time(o.at[Order.ARRIVE_DEST]), "payAmount" to if (done) money(o.payAmount) else null,
        "isFirstOrder" to o.isFirstOrder, "isRefused" to isRefused, "areaCodes" to (d?.areaCodes ?: ""),
        "driverAvatar" to (d?.avatar ?: ""), "driverStartLongitude" to o.driverStart[0], "driverStartLatitude" to o.driverStart[1],
        "driverStartPlace" to o.driverStart[2], "orderDistanceEstimate" to o.estimate.roundToInt().toDouble(), "orderVersion" to "1",
        "payAmountEstimate" to fare(o.estimate / 1000), "payType" to o.payType, "pickUpLongitude" to o.pickUp[0],
        "pickUpLatitude" to o.pickUp[1], "realPayAmount" to if (o.status == 7) o.total else 0.0, "region" to (d?.areaCodes ?: ""),
        "totalAmount" to o.total, "waitingAmount" to o.waitingAmount, "waitingTime" to "${o.waitingSeconds}",
        "startingPrice" to settings.startingPrice, "overKilometer" to settings.overKilometer)
}

internal fun StandInServer.orderRoute(api: String, q: Req, me: () -> Driver): MockResponse? {
    fun mine(): Order = orders[q.str("orderId")]?.takeIf { it.driver == me().id } ?: fail("订单不存在")
    fun Order.step(from: IntRange, to: Int, key: String) {
        need(status in from, "订单状态已变更")
        status = to
        at[key] = now()
    }
    fun list(all: Collection<Order>) = all.filter { q.inRange(time(it.createdAt)!!) }.reversed().drop((q.page - 1) * 10).take(10)
    return when (api) {
        "order/grab" -> {
            val d = me()
            val o = orders[q.str("orderId")]?.takeIf { d.id in it.offered } ?: fail("订单不存在")
            need(o.status < 9, "订单已取消")
            need(o.status == 0, "订单已被抢走")
            need(running(d) == null, "您有进行中的订单")
            o.driver = d.id
            o.step(0..0, 1, Order.RECEIVE)
            (o.offered - d.id).forEach { push(it, -4, mapOf("orderId" to o.id, "driverId" to d.id)) }
            ok(msg = "抢单成功")
        }
        "order/refuse" -> {
            val d = me()
            val o = orders[q.str("orderId")]?.takeIf { d.id in it.offered } ?: fail("订单不存在")
            need(o.status == 0, "订单状态已变更")
            o.refused += d.id
            ok(msg = "已拒绝")
        }
        "order/driverStart" -> mine().run {
            step(1..2, 2, Order.DRIVER_START)
            driverStart = listOf("driverStartLongitude", "driverStartLatitude", "driverStartPlace").map { q[it].orEmpty() }
            ok()
        }
        "order/arriveAppointment" -> mine().run { step(1..2, 3, Order.ARRIVE); ok() }
        "order/pickUp" -> mine().run {
            step(3..3, 4, Order.PICK_UP)
            pickUp = listOf(q["pickUpLongitude"].orEmpty(), q["pickUpLatitude"].orEmpty())
            waitingSeconds = (now() - at[Order.ARRIVE]!!) / 1000
            waitingAmount = waitFee(waitingSeconds)
            ok()
        }
        "order/arriveDest" -> mine().run { step(4..4, 5, Order.ARRIVE_DEST); payAmount = fare(km); ok() }
        "order/complete" -> mine().run {
            need(status in 5..6, "订单状态已变更")
            payAmount = round2(listOf("orderAmount", "highSpeedAmount", "roadBridgeAmount", "parkingAmount").sumOf { q[it]?.toDoubleOrNull() ?: 0.0 })
            ok()
        }
        "order/launchPay" -> mine().run { step(5..6, 6, Order.LAUNCH); ok(msg = "发起收款成功") }
        "order/queryOrderPayStatus" -> ok(if (mine().status == 7) "1" else "0")
        "order/cancel" -> mine().run { step(1..3, 10, Order.CANCEL); cancelReason = q["reasonText"]; ok(msg = "取消成功") }
        "order/runtime" -> ok(running(me())?.let { orderJson(it) })
        "order/info" -> me().let { d ->
            ok(orderJson(orders[q.str("orderId")]?.takeIf { it.driver == d.id || d.id in it.offered } ?: fail("订单不存在")))
        }
        "order/list" -> me().let { d -> ok(list(orders.values.filter { it.driver == d.id }).map { orderJson(it) }) }
        "order/sendOrderList" -> me().let { d ->
            ok(list(orders.values.filter { it.sendTo == d.id }).map { orderJson(it, if (d.id in it.refused) 1 else 0) })
        }
        "order/noticeList" -> me().let { d ->
            ok(orders.values.filter { it.driver == d.id && it.status == 7 }.sortedByDescending { it.at[Order.PAY] }.take(20).map {
                mapOf("payTime" to time(it.at[Order.PAY]), "payAmount" to money(it.total), "passengerPhone" to it.passengerPhone,
                    "payPlatform" to it.payPlatform)
            })
        }
        "wxPay/scanCode", "aliPay/tradePreCreatePay" -> mine().run {
            if (status == 7) fail("订单已支付", 510)
            need(status == 6, "请先发起收款")
            // Both code URLs are built here from a fixed prefix and the order id. A real backend
            // gets its code URL from WeChat's native pay or Alipay's precreate, and each service
            // issues its own code.
            ok(mapOf("qrCodeUrl" to (if (api.startsWith("wx")) "weixin://wxpay/bizpayurl?pr=" else "alipays://standin/pay?orderId=") + id))
        }
        "wxPay/appPay", "aliPay/appPay" -> mine().run {
            if (status == 7) fail("订单已支付", 510)
            need(status in 5..6, "订单状态已变更")
            payInfo(api.startsWith("wx"), id, total)
        }
        "push/passenger" -> {
            me()
            inbox.getOrPut(q.str("passengerId")) { ArrayList() } += q.str("msg")
            ok(msg = "已推送")
        }
        "push/confirm" -> { me().unconfirmed = 0; ok(msg = "已确认") }
        "audio/saveAudio" -> {
            val path = q.str("path")
            need(path in uploads, "文件不存在")
            mine().audio = path
            ok(msg = "保存成功")
        }
        else -> null
    }
}

/** A frame from a driver's socket: each carries the position; 13 (waiting) and 11 (passenger aboard) are answered for the driver's order. */
internal fun StandInServer.frame(driverId: String, text: String) {
    try {
        val f = JsonParser.parseString(text).asJsonObject
        val data = f["data"]?.takeIf { it.isJsonObject }?.asJsonObject ?: return
        fun s(name: String) = data[name]?.takeIf { it.isJsonPrimitive }?.asString
        val d = drivers[driverId] ?: return
        val lon = s("longitude")?.toDoubleOrNull()
        val lat = s("latitude")?.toDoubleOrNull()
        if (lon != null && lat != null) {
            d.lon = lon
            d.lat = lat
        }
        val o = s("orderId")?.let { orders[it] }?.takeIf { it.driver == driverId } ?: return
        when (f["type"]?.asInt) {
            13 -> if (o.status == 3) {
                val between = (now() - o.at[Order.ARRIVE]!!) / 1000
                push(driverId, 13, mapOf("orderId" to o.id, "longitude" to lon, "latitude" to lat, "kmStr" to s("kmStr"),
                    "betweenTime" to between.toInt(), "waitingAmount" to waitFee(between).toInt()))
            }
            11 -> if (o.status == 4) {
                s("kmStr")?.toDoubleOrNull()?.let { o.km = it }
                push(driverId, 11, mapOf("orderId" to o.id, "money" to money(fare(o.km)), "kmStr" to o.km))
            }
        }
    } catch (e: RuntimeException) {
        println("[stand-in server] bad frame from driver $driverId: $text")
    }
}
