/*
 * Carries one ride order as read-only values: the order's type and status codes, driver and
 * passenger details, start, driver-departure, pick-up and end points, a timestamp for each stage,
 * and estimated versus actual distance and charges. Coordinates are kept as strings. Only
 * orderStartTime, arriveDestTime, payAmount and isRefused may be null.
 */
package com.torridex.driving.driver.bean

import java.io.Serializable

/**
 * All properties are val, so changed copies come from copy(). Every field is a String, Int or
 * Double, which keeps Java serialization working. A field of a non-serializable type would throw
 * NotSerializableException.
 */
data class OrderInfoBean(
    val callType: Int,
    val createTime: String,
    val driverId: String,
    val driverName: String,
    val driverPhone: String,
    val endLatitude: String,
    val endLongitude: String,
    val endPlace: String,
    val id: String,
    val isNow: Int,
    val orderDistance: String,
    val orderStartTime: String?,
    val orderStatus: Int,
    val orderType: Int,
    val passengerId: String,
    val passengerPhone: String,
    val startLatitude: String,
    val startLongitude: String,
    val startPlace: String,
    val updateTime: String,
    val useCoupon: Int,
    val driverStartTime: String,//司机出发时间
    val pickUpTime: String,//乘客上车时间
    val receiveTime: String,//司机接单时间
    val arriveAppointmentTime: String,//司机到达时间
    val arriveDestTime: String?,//司机到达目的地时间
    val payAmount: String?,//实际付款费用
    val isFirstOrder: Int,
    val isRefused: Int?,
    val areaCodes: String,
    val driverAvatar: String,
    val driverStartLatitude: String,//司机出发时的纬度
    val driverStartLongitude: String,//司机出发时的经度
    val driverStartPlace: String,//司机出发时的位置
    val orderDistanceEstimate: Double,//预估里程
    val orderVersion: String,
    val payAmountEstimate: Double,//预估支付金额
    val payType: Int,
    val pickUpLatitude: String,//乘客上车时的纬度
    val pickUpLongitude: String,//乘客上车时的经度
    val realPayAmount: Double,//实际支付金额
    val region: String,//区域编码
    val totalAmount: Double,//订单金额
    val waitingAmount: Double,//等待费用
    val waitingTime: String,//等待时长
    val startingPrice: Double,//起步价费用
    val overKilometer: Double//超公里费用
) : Serializable
