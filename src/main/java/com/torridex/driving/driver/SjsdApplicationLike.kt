/*
 * getUserId reads Store on every call and caches nothing; getInstance just returns the object.
 */
package com.torridex.driving.driver

import com.torridex.driving.driver.util.Store

/**
 * 应用层的当前登录信息：登录司机的 id，取自 Store 保存的用户，未登录时为空串。
 */
object SjsdApplicationLike {
    fun getInstance() = this

    fun getUserId(): String = Store.instance.getUser()?.id.orEmpty()
}
