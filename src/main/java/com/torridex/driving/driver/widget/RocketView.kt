package com.torridex.driving.driver.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * 首页布局中的火箭装饰视图，代码不操作它。
 */
class RocketView(context: Context, attrs: AttributeSet?) : View(context, attrs)
