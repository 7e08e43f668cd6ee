package com.torridex.driving.driver.bean

/**
 * 配置文件实体类
 */
data class ConfigEntity  constructor(
    val areaCodes: String, //地区编码(多个以逗号隔开）
    val areaName: String, //区域名称
    val createTime: String,
    val grabCountDown: String,//抢单倒计时（单位秒）
    val id: Int,
    val maxOrderRange: Double,//最大接单范围，单位(km)
    val overKilometer: Double,//超出公里
    val pricePerKilometer: Double,//超出公里部分每公里价格（元，代驾价格计算）
    val serviceTel: String,//客服电话
    val startingPrice: Double,//起步价(元,代驾价格计算)
    val timeout: String,
    val timeoutPrice: Float,//超时费(元/分钟)
    val updateTime: String,
    val waitPassengerCountDown: String,//司机到达等待用户上车倒计时（单位秒）
    val waitReceiveCountDown: String,//等待司机接单倒计时（单位秒）
    val withdrawalMinMoney: Double//司机提现最低金额
)
