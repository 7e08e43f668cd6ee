package com.torridex.driving.driver.bean

import java.io.Serializable

/**
 * 带payload结构的模型基类
 */
open class PayloadResult(
    /**
     * 请求结果标识
     */
    val status: Int? = 0,
    /**
     * 结果信息
     */
    val msg: String? = ""

) : Serializable
