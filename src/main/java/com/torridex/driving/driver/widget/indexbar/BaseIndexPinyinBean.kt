package com.torridex.driving.driver.widget.indexbar

/**
 * 索引条的数据基类：子类给出按拼音排序、分组所依据的文字。
 */
abstract class BaseIndexPinyinBean {
    abstract fun getTarget(): String
}
