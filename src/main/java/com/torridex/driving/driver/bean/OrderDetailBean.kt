package com.torridex.driving.driver.bean

/**
 * 订单详情
 */
data class OrderDetailBean(
    val id: String,
    val comment: CommentBean?// 评语
)
