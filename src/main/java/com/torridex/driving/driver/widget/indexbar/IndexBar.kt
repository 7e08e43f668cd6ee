package com.torridex.driving.driver.widget.indexbar

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * 城市列表右侧的 A-Z 索引条；选择城市页还没有城市列表，代码不操作它。
 */
class IndexBar(context: Context, attrs: AttributeSet?) : View(context, attrs)
