package com.torridex.driving.driver.util

import com.chad.library.adapter.base.BaseQuickAdapter

//数据项状态变化后重绘列表
fun BaseQuickAdapter<*, *>.refresh() = notifyDataSetChanged()
